/*
 * Declares a drawing surface. Factory methods build LineStyle and FillStyle objects. Render
 * methods draw points, lines, rectangles, arcs, polygons, text and images through a
 * DrawingContext. Each render method returns whether the display must be refreshed at once.
 * setState gives the surface the DrawingState whose bitmap it draws into.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.primitives;

/**
 * Surface de dessin (DrawingFactory) : traits, pinceaux et formes. Un dessin rend vrai s'il faut rafraîchir son affichage tout de suite.
 */
public interface ShapeRenderer
{
	LineStyle createLineStyle(int epaisseur);

	LineStyle createPatternLineStyle(int epaisseur, int style);

	FillStyle createFillStyle(int couleur);

	FillStyle createHatchFillStyle(int couleur, int hachure);

	FillStyle createGradientFillStyle(int x1, int y1, int couleur1, int x2, int y2, int couleur2);

	boolean renderPoint(int x, int y, DrawingContext stylo);

	boolean renderLine(int x1, int y1, int x2, int y2, DrawingContext stylo);

	boolean renderRectangle(int x, int y, int largeur, int hauteur, DrawingContext stylo);

	boolean renderInnerRectangle(int x, int y, int largeur, int hauteur, DrawingContext stylo);

	boolean renderArc(int x, int y, int largeur, int hauteur, int debut, int angle, int style, DrawingContext stylo);

	boolean renderPolygon(int[] coordonnees, DrawingContext stylo);

	boolean renderText(int x, int y, String texte, int couleur, boolean souligne, DrawingContext stylo, int[] zone);

	boolean renderImageRotated(ImagePainter image, double angle);

	boolean renderImageAt(ImagePainter image, int x, int y, int largeur, int hauteur);

	boolean renderImageInto(ImagePainter image, int x, int y, int largeur, int hauteur);

	boolean setPixel(int x, int y, int couleur);

	boolean applyColor(int couleur);

	boolean applyColorAt(int x, int y, int couleur);

	void setState(DrawingState etat);

	/**
	 * Returns Object and not DrawingState, even though setState takes a DrawingState, so callers
	 * must cast the result.
	 */
	Object getState();

	boolean isAdvancedMode();

	void setClippingEnabled(boolean actif);

	void setDrawingActive(boolean actif);

	boolean flushChanges();

	void release();
}
