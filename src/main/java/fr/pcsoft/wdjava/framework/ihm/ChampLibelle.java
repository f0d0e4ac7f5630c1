/*
 * Keeps a label's text and layout settings in fields and pushes them to the TextView from
 * getCompLibelle. setLibelle updates both the stored text and the view. Each alignment setter
 * rebuilds the view's gravity from both stored alignments. Ellipsis and animation values are only
 * stored, and are read back as new WDEntier or WDBooleen wrappers.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;

/**
 * Base des libellés (de fenêtre ou de widget) : un texte et sa disposition ; la valeur d'un libellé est son texte.
 */
public abstract class ChampLibelle extends BaseChampWidget
{
	protected String texteLibelle = "";
	private int cadrageHorizontal = 0, cadrageVertical = 0, ellipse = 0;
	private boolean animation = false, animationInitiale = false;

	/**
	 * @return La vue qui affiche le texte du libellé.
	 */
	public abstract TextView getCompLibelle();

	@Override
	public View getCompPrincipal()
	{
		return getCompLibelle();
	}

	@Override
	public void setLibelle(String libelle)
	{
		super.setLibelle(libelle);
		// The text is cached so getTexteAffiche never reads back from the view.
		texteLibelle = libelle;
		getCompLibelle().setText(libelle);
	}

	public String getTexteAffiche()
	{
		return texteLibelle;
	}

	public void setTypeSaisie(int type)
	{
	}

	public void setMasqueSaisie(WDChaineU masque)
	{
	}

	private void appliquerCadrage()
	{
		final int[] horizontal = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
		final int[] vertical = {Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};
		// Both axes are combined on every call; values above 2 are clamped to the last entry, so
		// horizontal 1 with vertical 5 gives CENTER_HORIZONTAL | BOTTOM.
		getCompLibelle().setGravity(horizontal[Math.min(cadrageHorizontal, 2)] | vertical[Math.min(cadrageVertical, 2)]);
	}

	public WDEntier getCadrageHorizontal()
	{
		// A new wrapper on each call, so changing the returned object does not touch the field.
		return new WDEntier(cadrageHorizontal);
	}

	/**
	 * @param cadrage 0 à gauche, 1 centré, 2 à droite.
	 */
	public void setCadrageHorizontal(int cadrage)
	{
		cadrageHorizontal = cadrage;
		appliquerCadrage();
	}

	public WDEntier getCadrageVertical()
	{
		return new WDEntier(cadrageVertical);
	}

	/**
	 * @param cadrage 0 en haut, 1 centré, 2 en bas.
	 */
	public void setCadrageVertical(int cadrage)
	{
		cadrageVertical = cadrage;
		appliquerCadrage();
	}

	public WDEntier getEllipse()
	{
		return new WDEntier(ellipse);
	}

	public void setEllipse(int ellipse)
	{
		this.ellipse = ellipse;
	}

	public WDBooleen getAnimation()
	{
		return new WDBooleen(animation);
	}

	public void setAnimation(boolean animation)
	{
		this.animation = animation;
	}

	public WDBooleen getAnimationInitiale()
	{
		return new WDBooleen(animationInitiale);
	}

	public void setAnimationInitiale(boolean animation)
	{
		animationInitiale = animation;
	}
}
