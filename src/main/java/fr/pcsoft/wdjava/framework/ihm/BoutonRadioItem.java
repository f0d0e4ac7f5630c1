/*
 * A radio button owned by a WDBoutonRadio that defers to the parent's selecteur. While that
 * selector's state is 1, key and touch events are swallowed. Hiding the checked button moves the
 * selection to the next option.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class BoutonRadioItem extends RadioButton {
    final WDBoutonRadio parent;

    BoutonRadioItem(WDBoutonRadio boutonRadio, Context context) {
        super(context);
        parent = boutonRadio;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no selector, or a selector in any state other than 1, events go through normally.
        // Returning false drops the event unhandled.
        if (parent.selecteur==null || parent.selecteur._getEtat()!=1)
            return super.dispatchKeyEvent(event);
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (parent.selecteur == null || parent.selecteur._getEtat() != 1) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    @Override
    public void setVisibility(int visibility) {
        // The superclass call comes first, so the new visibility is in place before the selector
        // picks the next option. The switch only happens while the selector's main component is
        // itself visible.
        super.setVisibility(visibility);
        // Si le bouton sélectionné devient invisible, on passe à l'option suivante.
        if (isChecked() && visibility == View.INVISIBLE && parent.selecteur != null && parent.selecteur.getCompPrincipal().getVisibility() == View.VISIBLE) {
            parent.selecteur.selectionnerOptionSuivante();
        }
    }
}
