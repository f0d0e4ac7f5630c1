/*
 * Action bar control that paints its background colour onto the activity's ActionBar.
 * appliquerCouleurs re-sends the stored colour once the activity exists, because earlier calls
 * find no bar.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import fr.pcsoft.wdjava.framework.ihm.drawing.ColorUtils;

/**
 * Barre d'action d'une fenêtre : celle de son activité ; sa couleur de fond y est appliquée quand l'activité existe.
 */
public abstract class WDActionBar extends BaseChampWidget
{
	public void setActionHome(int action)
	{
	}

	@Override
	protected void appliquerCouleurFond(int couleur)
	{
		// Only a WDFenetre parent supplies an activity; any other parent, or no activity yet,
		// leaves the colour unapplied.
		final Activity activite = fenetreMere instanceof WDFenetre ? ((WDFenetre) fenetreMere).getActivite() : null;
		final ActionBar barre = activite != null ? activite.getActionBar() : null;
		// getActivity().getActionBar() returns null when the activity has no action bar.
		if (barre != null)
			barre.setBackgroundDrawable(new ColorDrawable(ColorUtils.toAndroidColor(couleur)));
	}

	/**
	 * L'activité de la fenêtre est créée : la barre y prend ses couleurs.
	 */
	void appliquerCouleurs()
	{
		setCouleurFond(couleurFond);
	}
}
