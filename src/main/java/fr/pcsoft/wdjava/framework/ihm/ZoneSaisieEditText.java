/*
 * The EditText inside a WDChampSaisieSimple, deferring to parent state. Editability decides
 * whether it acts as a text editor, menuContextuelActif gates the context menu, and the parent's
 * cadre paints when there is no background. Gaining focus swaps in the editing form of the text,
 * and losing it puts back the display form, both chosen by typeSaisie. formatageEnCours is raised
 * around each such setText so the setText override can tell formatting from other text changes.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.widget.EditText;

import fr.pcsoft.wdjava.framework.ihm.datemask.DateMaskEditor;
import fr.pcsoft.wdjava.framework.ihm.datemask.MaskController;
import fr.pcsoft.wdjava.framework.ihm.datemask.NumericInputFilter;
import fr.pcsoft.wdjava.framework.ihm.util.ViewUtils;

/**
 * Champ d'édition interne d'une zone de saisie.
 */
class ZoneSaisieEditText extends EditText {

	final WDChampSaisieSimple parent;
	
	ZoneSaisieEditText(WDChampSaisieSimple parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	public boolean onCheckIsTextEditor() {
		// A non-editable parent makes the view report that it is not a text editor, so the input
		// method does not treat it as one.
		return parent.isEditable() ? super.onCheckIsTextEditor() : false;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onCreateContextMenu(android.view.ContextMenu)
	 */
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
       if(parent.menuContextuelActif)
            super.onCreateContextMenu(menu);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame is drawn only when no background drawable is set, and before the text, so the
		// text lands on top.
		if (getBackground() == null && parent.cadre != null)
			parent.cadre.drawOnViewPath(canvas, this, null);
		super.onDraw(canvas);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (parent.isEditable()) {
            String texte;
            // Mis à jour de l'affichage en fonction du mode
            if (focused) {
                // Type 0 restores the mask controller's last input, or does nothing when there is
                // none. Types 1, 4 and 7 reformat the displayed text with the numeric filter, and
                // types 2 and 3 show the date editor's text. Other types leave the text unchanged.
                switch (parent.typeSaisie) {
                    case 0:
                        final MaskController masque = (MaskController) parent.masque;
                        texte = masque.getLastInput();
                        if (texte != null) {
                            parent.formatageEnCours = true;
                            parent.zoneTexte.setText(texte);
                            parent.formatageEnCours = false;
                        }
                        break;
                    case 1:
                    case 4:
                    case 7:
                        final NumericInputFilter filtreNombre = (NumericInputFilter) parent.masque;
                        texte = parent.getTexteAffiche();
                        texte = filtreNombre.reformat(texte);
                        // With formatageEnCours set, an empty reformatted number stays empty
                        // instead of being turned into a space by the setText override.
                        parent.formatageEnCours = true;
                        parent.zoneTexte.setText(texte);
                        parent.formatageEnCours = false;
                        break;
                    case 2:
                    case 3:
                        final DateMaskEditor filtreDate = (DateMaskEditor) parent.masque;
                        texte = filtreDate.getText();
                        parent.formatageEnCours = true;
                        parent.zoneTexte.setText(texte);
                        parent.formatageEnCours = false;
                        break;
                }
                // Sélection automatique du texte à l'entrée dans la zone de saisie
                if (parent.selectionAutomatique && parent._getEtat() == 0) {
                    // Select-all on entry needs selectionAutomatique, parent state 0 and an
                    // enclosing ChampConteneur.
                    if (parent.getChampParent(ChampConteneur.class) != null) {
                        parent.zoneTexte.selectAll();
                    }
                }
            } else {
                switch (parent.typeSaisie) {
                    case 1:
                    case 4:
                    case 7: {
                        // On leaving, numbers are formatted with the display mask when there is
                        // one, otherwise with the input mask.
                        final NumericInputFilter filtre = (NumericInputFilter) (parent.masqueAffichage != null ? parent.masqueAffichage : parent.masque);
                        texte = parent.getTexteAffiche();
                        texte = filtre.formatValue(texte);
                        parent.formatageEnCours = true;
                        parent.zoneTexte.setText(texte);
                        parent.formatageEnCours = false;
                    }
                    break;
                    case 2:
                    case 3: {
                        final DateMaskEditor filtre = (DateMaskEditor) parent.masqueAffichage;
                        // The input-mask date editor builds the display text, taking the display
                        // editor as its format.
                        texte = ((DateMaskEditor) parent.masque).formatText(filtre);
                        parent.formatageEnCours = true;
                        parent.zoneTexte.setText(texte);
                        parent.formatageEnCours = false;
                    }
                    break;
                }
            }
        } else {
            // A read-only field hides the keyboard and skips all reformatting.
            ViewUtils.hideKeyboardAfterCode();
        }
        // The superclass runs after the text swap, so its focus handling sees the reformatted
        // text.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

    /* (non-Javadoc)
    * @see android.widget.TextView#onKeyPreIme(int, android.view.KeyEvent)
    */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // With perteFocusSurRetour, Back clears focus before the input method handles the key. The
        // event still goes to the superclass, so the normal handling runs as well.
        if( parent.perteFocusSurRetour && keyCode == KeyEvent.KEYCODE_BACK ) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Appelé par le constructeur de TextView avant l'affectation de parent
		if (parent == null) {
			super.setText(text, type);
			return;
		}
		// The previous modificationTexteEnCours value is saved and restored in finally, so a
		// nested call does not clear the flag set by an outer one.
		boolean ct = parent.modificationTexteEnCours;
		parent.modificationTexteEnCours = true;
		try {
			// For types 1, 4 and 7, an empty text set outside formatting becomes a single space.
			// For example, setText("") on type 1 shows " ", while an empty formatValue result on
			// focus loss stays empty.
			if (text.equals("") && !parent.formatageEnCours && (parent.typeSaisie == 1||parent.typeSaisie == 4||parent.typeSaisie == 7))
				text = " ";
			super.setText(text, type);
		} finally {
			parent.modificationTexteEnCours = ct;
		}
	}
}
