/*
 * Carries an untyped image object for ShapeRenderer's image drawing methods and holds no other
 * state.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.primitives;

/**
 * Image à dessiner : l'image Android (Bitmap) qu'elle porte.
 */
public class ImagePainter
{
	private final Object image;

	public ImagePainter(Object image)
	{
		this.image = image;
	}

	public Object getImage()
	{
		return image;
	}
}
