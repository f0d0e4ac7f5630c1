/*
 * Button control whose Android Button is created lazily on the first getCompPrincipal call and
 * dropped by release, so the next call builds a new one. Label, images, alignment and the
 * rest-state style are pushed to that view, while button type and alignments are also kept in
 * fields. Hover and pressed styles, and several other settings, have no effect in this class.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.Gravity;
import android.widget.Button;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.laf.police.Police;
import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;

/**
 * Bouton d'une fenêtre : un Button, avec son libellé, son image et son image de fond ; le clic lance son événement.
 */
public abstract class WDBouton extends BaseChampWidget
{
	Button buttonView = null;
	/**
	 * Alignments start at 1, so a new button's label is centred on both axes.
	 */
	private int typeBouton = 0, libelleHAlign = 1, libelleVAlign = 1;

	@Override
	public Button getCompPrincipal()
	{
		if (buttonView == null)
		{
			// Built on the activity from ActivityHolder, so the first call needs an activity to
			// exist.
			buttonView = new Button(ActivityHolder.getActivity());
			// Clears the platform defaults (upper-case text, padding and minimum size) so the
			// button keeps its designed size and text; both setMinWidth and setMinimumWidth are
			// needed because TextView and View each keep their own minimum.
			buttonView.setAllCaps(false);
			buttonView.setPadding(0, 0, 0, 0);
			buttonView.setMinWidth(0);
			buttonView.setMinHeight(0);
			buttonView.setMinimumWidth(0);
			buttonView.setMinimumHeight(0);
		}
		return buttonView;
	}

	@Override
	public void setLibelle(String libelle)
	{
		super.setLibelle(libelle);
		getCompPrincipal().setText(libelle);
	}

	@Override
	protected boolean isChampFocusable()
	{
		// Always focusable, so a visible button in state 0 takes part in first focus and tab
		// navigation.
		return true;
	}

	@Override
	public boolean isBouton()
	{
		return true;
	}

	/**
	 * @param type 0 normal, 1 validation, 2 abandon (la touche retour le clique), ...
	 */
	public void setTypeBouton(int type)
	{
		typeBouton = type;
	}

	public int getTypeBouton()
	{
		return typeBouton;
	}

	public void setTypeActionPredefinie(int action)
	{
	}

	public void setBoutonOnOff(boolean onOff)
	{
	}

	private void appliquerAlignement()
	{
		final int[] horizontal = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
		final int[] vertical = {Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};
		// Same clamping as label alignment: a value above 2 counts as 2, and the defaults 1 and 1
		// give CENTER_HORIZONTAL | CENTER_VERTICAL.
		getCompPrincipal().setGravity(horizontal[Math.min(libelleHAlign, 2)] | vertical[Math.min(libelleVAlign, 2)]);
	}

	public void setLibelleHAlign(int alignement)
	{
		libelleHAlign = alignement;
		appliquerAlignement();
	}

	public void setLibelleVAlign(int alignement)
	{
		libelleVAlign = alignement;
		appliquerAlignement();
	}

	/**
	 * Image du bouton, à gauche de son libellé.
	 */
	public void setImage(String image, int etats, int mode)
	{
		setImage(image);
		// The image goes in the left compound drawable at its intrinsic size, beside the label.
		getCompPrincipal().setCompoundDrawablesWithIntrinsicBounds(DrawableLoader.loadDrawable(image), null, null, null);
	}

	/**
	 * Image de fond du bouton (image 9 parties à états).
	 */
	public void setImageFond(String image, int etats, int mode, int x, int y)
	{
		setImageFond(image);
		// Replaces the view's whole background, including the platform's default button
		// background.
		getCompPrincipal().setBackground(DrawableLoader.loadDrawable(image));
	}

	public void setImageFond9Images(int[] parties, int haut, int bas, int gauche, int droite)
	{
	}

	/**
	 * Style du libellé au repos : couleur et police (le bouton garde ce style survolé et enfoncé).
	 */
	public void setStyleLibelleRepos(int couleur, Police police)
	{
		setCouleur(couleur);
		// The font is stored before appliquerPolice, which applies the stored font.
		this.police = police;
		appliquerPolice();
	}

	public void setStyleLibelleSurvol(int couleur, Police police)
	{
	}

	public void setStyleLibelleEnfonce(int couleur, Police police)
	{
	}

	/**
	 * Cadre au repos ; sans image de fond, sa couleur de fond est celle du bouton.
	 */
	public void setStyleCadreRepos(int type, int couleurFond, int couleurHaut, int couleurBas, int rayonH, int rayonV)
	{
		// An image background takes priority: once imageFond is non-empty, the rest-state frame is
		// ignored.
		if (imageFond.length() == 0)
			setCadreExterieur(type, couleurFond, couleurHaut, couleurBas, rayonH, rayonV);
	}

	public void setStyleCadreSurvol(int type, int couleurFond, int couleurHaut, int couleurBas, int rayonH, int rayonV)
	{
	}

	public void setStyleCadreEnfonce(int type, int couleurFond, int couleurHaut, int couleurBas, int rayonH, int rayonV)
	{
	}

	@Override
	public void release()
	{
		super.release();
		// Dropping the view makes the next getCompPrincipal build a new Button.
		buttonView = null;
	}
}
