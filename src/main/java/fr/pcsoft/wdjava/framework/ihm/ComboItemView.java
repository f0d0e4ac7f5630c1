/*
 * Draws one row of a WDCombo drop-down as a checked text view with a radio mark. configurer sets
 * the text, colours, font and height, and checks the row when its indice equals the list's
 * selected position. onDraw paints the stored background colour, and onMeasure forces the stored
 * height. setIndice has to run before configurer, or the checked test compares against a stale
 * position.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.CheckedTextView;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.util.ViewUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;

/**
 * Vue permettant de dessiner les éléments de la liste du combo.
 */
class ComboItemView extends CheckedTextView implements VueElementListe {
    final WDCombo parent;

    /**
     * Row height given to setMeasuredDimension. It is 48 until configurer replaces it.
     */
    private int hauteur = 48;
    /**
     * Background painted in onDraw. It starts white and is replaced by configurer.
     */
    private int couleurFond = Color.WHITE;
    /**
     * Row position compared with the drop-down's selected position in configurer. It is -1 until
     * setIndice assigns it.
     */
    protected int indice = -1;

    /**
     * Constructeur
     */
    public ComboItemView(WDCombo parent, Context context) {
        super(context);
        this.parent = parent;
        setPadding(4, 0, 4, 0);
        setBackgroundColor(Color.TRANSPARENT);
        ViewUtils.setHorizontalAlign(this, 1);
        setCheckMarkDrawable(android.R.drawable.btn_radio);
    }

    @Override
    public TextView getVue() {
        return this;
    }

    @Override
    public final void setIndice(int indice) {
        this.indice = indice;
    }

    @Override
    public void configurer(String texte, int couleur, int couleurFond, Police font, int hauteur) {
        setTextColor(couleur);
        font.appliquer(this);
        this.hauteur = hauteur;
        setText(texte);
        setChecked(parent.listeDeroulante.getSelectedItemPosition() == indice);
        this.couleurFond = couleurFond;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The custom background is skipped while the row is selected or pressed, so the state
        // highlight drawn by the superclass stays visible.
        if (!isSelected() && !isPressed()) {
            // Fond de l'élément lorsqu'il n'est ni sélectionné ni pressé
            canvas.drawColor(couleurFond);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width measured by the superclass is kept, but the height is replaced by hauteur
        // whatever the height spec asked for.
        setMeasuredDimension(getMeasuredWidth(), hauteur);
    }
}
