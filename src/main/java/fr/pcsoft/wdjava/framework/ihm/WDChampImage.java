package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;

/**
 * Champ image d'une fenêtre : un ImageView ; sa valeur est le nom de l'image affichée.
 */
public abstract class WDChampImage extends BaseChampWidget
{
	private ImageView imageView = null;
	private String cheminImage = "";

	@Override
	public View getCompPrincipal()
	{
		if (imageView == null)
			imageView = new ImageView(ActivityHolder.getActivity());
		return imageView;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(cheminImage);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		cheminImage = valeur.getString();
		((ImageView) getCompPrincipal()).setImageDrawable(DrawableLoader.loadDrawable(cheminImage));
	}

	@Override
	public boolean isChampImage()
	{
		return true;
	}

	/**
	 * @param mode 0 taille réelle centrée, 1 étirée, autre : agrandie en gardant ses proportions.
	 */
	public void setParamImage(int mode, int alignement, boolean lissage, int zoom)
	{
		((ImageView) getCompPrincipal()).setScaleType(mode == 0 ? ImageView.ScaleType.CENTER : mode == 1 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
	}

	public void setTransparence(int transparence)
	{
	}

	public void setZoneClicage(boolean zoneClicage)
	{
	}

	public void setChargementEnTacheDeFond(boolean tacheDeFond)
	{
	}

	public void setOrientationExif(boolean exif)
	{
	}

	public void setSymetrie(int symetrie)
	{
	}

	@Override
	public void release()
	{
		super.release();
		imageView = null;
	}
}
