/*
 * Contract for image controls, combining ComponentBase, Marker and RenderTarget. It groups several
 * kinds of operations: setting the displayed content (drawable, bytes, path), managing an
 * in-memory drawing image (get, test for, release), reading single pixels, and applying resize,
 * mirror and rotation transforms. It also declares accessors for the image's position and size.
 * Only the two pixel readers are declared to throw WDFrameworkException.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;
import fr.pcsoft.wdjava.framework.ihm.dessin.DrawingOperations;
import fr.pcsoft.wdjava.framework.ihm.dessin.RenderTarget;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.ImagePainter;
import fr.pcsoft.wdjava.framework.registry.Marker;

import java.io.OutputStream;

public abstract interface ImageControl extends ComponentBase, Marker, RenderTarget {
	public abstract boolean isClicable();

	public abstract void libererImageMemoire();

	public abstract void convertirPositionDansImage(int[] paramArrayOfInt);

	public abstract void setDrawable(Drawable paramDrawable);

	public abstract boolean sauverImage(OutputStream paramOutputStream);

	public abstract void setValeur(byte[] image);

	public abstract String getCheminImage();

	/**
	 * Painter access is parameterised by a mode and a copy flag, and a painter can be set back
	 * through setImagePeintre.
	 */
	public abstract ImagePainter getImagePeintre(int mode, boolean copie);

	public abstract void setImagePeintre(ImagePainter peintre);

	public abstract DrawingOperations getImageMemoire(int mode);

	public abstract boolean isAvecImageMemoire();

	public abstract int getCouleurPixel(int x, int y) throws WDFrameworkException;

	public abstract int getOpacitePixel(int x, int y) throws WDFrameworkException;

	/**
	 * The transform methods report their outcome as a boolean instead of throwing.
	 */
	public abstract boolean appliquerRedimensionnement(int largeur, int hauteur, int mode);

	public abstract boolean appliquerSymetrieHorizontale();

	public abstract boolean appliquerSymetrieVerticale();

	public abstract boolean appliquerRotation(double angle, int x, int y, int mode);

	/**
	 * Position and size getters return WDEntier values, while the matching setters take plain
	 * ints.
	 */
	public abstract WDEntier getXImage();

	public abstract void setXImage(int x);

	public abstract WDEntier getYImage();

	public abstract void setYImage(int y);

	public abstract WDEntier getLargeurImage();

	public abstract void setLargeurImage(int largeur);

	public abstract WDEntier getHauteurImage();

	public abstract void setHauteurImage(int hauteur);
}
