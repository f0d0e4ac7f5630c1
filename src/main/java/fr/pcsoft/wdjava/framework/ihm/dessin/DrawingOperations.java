/*
 * Declares the operations a drawing surface must offer, with no state or default bodies: image
 * size queries, pixel and dot writes, rectangles, arcs, polygons and text, composited fills, shape
 * painting through an ImagePainter, clipping and enable switches, a refresh check, release, and
 * access to the host RenderTarget.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.ImagePainter;

public interface DrawingOperations
{
	int getImageWidth();

	void setPixelColor(int x, int y, int couleur);

	void drawDot(int x, int y, int couleur, int alpha);

	void drawRectangle(int x, int y, int x2, int y2, int epaisseur, int couleur);

	void drawRotatedRectangle(int x1, int y1, int x2, int y2, int couleur, int epaisseur, int angle);

	void drawArc(int x1, int y1, int x2, int y2, int startX, int startY, int endX, int endY, int epaisseur, int couleur, int style);

	void drawText(int x, int y, String text, int couleur, boolean underline);

	void drawPolygon(int nbSommet, int[] tcoord, int epaisseur, int couleur);

	void drawRotatedText(String texte, int couleur, int style, int rotation);

	void setAlphaEnabled(boolean avecTransparence);

	boolean drawShape(ImagePainter painter, double angle);

	boolean drawShapeAt(ImagePainter painter, int x, int y, int w, int h);

	void release();

	/**
	 * fillRect and setBrushMode take the same four parameters in the same order: colour,
	 * composition mode, source colour and alpha.
	 */
	void fillRect(int colorRef, int compositionMode, int sourceColorRef, int alpha);

	void drawFilledShape(int x, int y, int x2, int y2, int couleur, int epaisseur);

	void setClipping(boolean clippingAEtat);

	boolean drawShapeInto(ImagePainter painter, int x, int y, int w, int h);

	boolean applyColor(int x, int y, int couleur);

	int getImageHeight();

	void setBrushMode(int couleur, int compositionMode, int sourceColorRef, int alpha);

	void drawFramedRect(int x, int y, int x2, int y2, int epaisseur, int couleur);

	void setDrawingEnabled(boolean dessinActive);

	boolean refreshIfChanged();

	boolean isReleased();

	RenderTarget getHost();
}
