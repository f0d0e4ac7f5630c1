/*
 * Image field whose value is the image name: setValeur stores the name and loads its drawable into
 * a lazily built ImageView, and getValeur returns the stored name. Replacement views read the
 * package-visible fields. dessinerImage works out where the picture sits in the view for the mode
 * chosen by setParamImage, and draws the memory bitmap of the drawing functions there when one
 * exists. updateImageMemoire refreshes that bitmap from the displayed drawable, and repeindreChamp
 * asks for a redraw.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
	public ImageView getCompPrincipal()
	{
		if (imageView == null)
			imageView = new ImageView(ActivityHolder.getActivity());
		return imageView;
	}

	@Override
	public WDObjet getValeur()
	{
		// Returns the stored name, not the drawable, so the value reads back exactly as it was
		// set.
		return new WDChaine(cheminImage);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		cheminImage = valeur.getString();
		getCompPrincipal().setImageDrawable(DrawableLoader.loadDrawable(cheminImage));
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
		modeAffichage = mode;
		// Only the mode is kept; it also decides the rectangle that dessinerImage computes.
		getCompPrincipal().setScaleType(mode == 0 ? ImageView.ScaleType.CENTER : mode == 1 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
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

	// Ce que lisent les vues de remplacement du champ (ImageTouchView, ImageClickListener, ImageMemoireUpdater) ; le champ garde son ImageView.

	/** Taille de l'image, rectangle où elle s'affiche dans la vue (selon le mode de setParamImage), en pixels. */
	int largeurBitmap = 0, hauteurBitmap = 0, xAffichage = 0, yAffichage = 0, largeurAffichage = 0, hauteurAffichage = 0;
	/** 0 tant qu'aucun geste (zoom, déplacement) n'est en cours sur l'image : un clic lance alors l'événement de clic. */
	int etatTouch = 0;
	/** L'image mémoire des fonctions de dessin, affichée à la place de l'image ; null sans dessin. */
	Bitmap imageMemoire = null;
	private int modeAffichage = 0;

	/**
	 * @return Vrai si le champ n'est pas actif : le toucher ne lance pas ses événements.
	 */
	boolean isBloqueTouchEvent()
	{
		return etat != 0;
	}

	/**
	 * Calcule le rectangle d'affichage de l'image dans la vue dessinée ; y dessine l'image mémoire s'il y en a une.
	 *
	 * @return Faux sans image mémoire : la vue dessine l'image.
	 */
	boolean dessinerImage(Canvas canvas)
	{
		final Drawable image = getCompPrincipal().getDrawable();
		// When a memory bitmap exists, its size takes precedence over the drawable's; with
		// neither, both sizes are 0.
		largeurBitmap = imageMemoire != null ? imageMemoire.getWidth() : image != null ? image.getIntrinsicWidth() : 0;
		hauteurBitmap = imageMemoire != null ? imageMemoire.getHeight() : image != null ? image.getIntrinsicHeight() : 0;
		final Rect vue = canvas.getClipBounds();
		// Mode 0 keeps scale 1, and a zero size also keeps 1 so there is no division by zero.
		// Otherwise the smaller ratio makes the whole image fit: a 50x50 image in a 200x100 view
		// gives min(4, 2) = 2.
		final float echelle = modeAffichage == 0 || largeurBitmap <= 0 || hauteurBitmap <= 0 ? 1
			: Math.min((float) vue.width() / largeurBitmap, (float) vue.height() / hauteurBitmap);
		// Mode 1 fills the view; other modes scale the bitmap, so the example gives 100x100 in
		// mode 2 and stays 50x50 in mode 0.
		largeurAffichage = modeAffichage == 1 ? vue.width() : Math.round(largeurBitmap * echelle);
		hauteurAffichage = modeAffichage == 1 ? vue.height() : Math.round(hauteurBitmap * echelle);
		// Centres the rectangle: (200 - 100) / 2 = 50 from the left and 0 from the top; in mode 0
		// the 50x50 image lands at 75, 25.
		xAffichage = vue.left + (vue.width() - largeurAffichage) / 2;
		yAffichage = vue.top + (vue.height() - hauteurAffichage) / 2;
		// The rectangle fields are updated even without a memory bitmap, so touch handling can
		// read them in both cases.
		if (imageMemoire == null)
			return false;
		canvas.drawBitmap(imageMemoire, null, new Rect(xAffichage, yAffichage, xAffichage + largeurAffichage, yAffichage + hauteurAffichage), null);
		return true;
	}

	/**
	 * Met à jour l'image mémoire : effacée, ou reprise de l'image affichée.
	 *
	 * @return Vrai si elle a changé (le champ est à repeindre).
	 */
	boolean updateImageMemoire(boolean effacement)
	{
		final Drawable image = getCompPrincipal().getDrawable();
		// Both branches write into imageMemoire, so it must be set before this method is called.
		if (effacement)
			imageMemoire.eraseColor(Color.TRANSPARENT);
		else if (image != null)
		{
			// Stretches the drawable over the whole memory bitmap before drawing it into that
			// bitmap.
			image.setBounds(0, 0, imageMemoire.getWidth(), imageMemoire.getHeight());
			image.draw(new Canvas(imageMemoire));
		}
		return effacement || image != null;
	}

	void repeindreChamp()
	{
		// postInvalidate queues the redraw, so this method can be called off the UI thread.
		getCompPrincipal().postInvalidate();
	}
}
