/*
 * Implements ShapeRenderer by drawing straight into the Bitmap of a DrawingState through an
 * Android Canvas, which setState creates only for a mutable bitmap; with no canvas every render
 * method draws nothing and returns false. Shapes go through dessiner, which paints the fill and
 * then the stroke from the DrawingContext. Every completed drawing ends in fini, which returns
 * whether drawing is active and, while it is suspended, records a change for flushChanges to
 * report once. Factory methods build LineStyle and FillStyle objects from dash effects, hatch
 * tiles or gradients.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.primitives;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayDeque;
import java.util.function.Consumer;

import fr.pcsoft.wdjava.framework.ihm.laf.theme.ThemeManager;

/**
 * Dessin dans l'image d'un état (DrawingState) par un Canvas Android ; une image non modifiable n'est pas dessinée.
 * Tant que le dessin est suspendu (setDrawingActive(false)), l'affichage n'est pas rafraîchi et flushChanges dit s'il y a eu des dessins.
 */
public class DrawingFactory implements ShapeRenderer
{
	private DrawingState etat = null;
	private Canvas canvas = null;
	private boolean actif = true, modifie = false;

	public DrawingFactory(DrawingState etat)
	{
		setState(etat);
	}

	@Override
	public void setState(DrawingState etat)
	{
		this.etat = etat;
		// An immutable bitmap or a null state leaves canvas null, which makes all later drawing
		// return false.
		canvas = etat != null && etat.getBitmap().isMutable() ? new Canvas(etat.getBitmap()) : null;
	}

	@Override
	public Object getState()
	{
		return etat;
	}

	@Override
	public LineStyle createLineStyle(int epaisseur)
	{
		return new LineStyle(epaisseur, null);
	}

	/**
	 * @param style 0 plein, 1 tirets, 2 points, 3 tirets et points, 5 invisible (aucun trait).
	 */
	@Override
	public LineStyle createPatternLineStyle(int epaisseur, int style)
	{
		// Dash lengths scale with the width, taken as at least 1: width 3 with style 1 gives 18 on
		// and 9 off, and width 0 still gives 6 and 3.
		final float e = Math.max(1, epaisseur);
		switch (style)
		{
			case 1:
				return new LineStyle(epaisseur, new DashPathEffect(new float[] {6 * e, 3 * e}, 0));
			case 2:
				return new LineStyle(epaisseur, new DashPathEffect(new float[] {e, 2 * e}, 0));
			case 3:
				return new LineStyle(epaisseur, new DashPathEffect(new float[] {6 * e, 2 * e, e, 2 * e}, 0));
			case 5:
				// The invisible style is a null LineStyle, which getStrokePaint treats as no
				// stroke at all.
				return null;
			default:
				return new LineStyle(epaisseur, null);
		}
	}

	@Override
	public FillStyle createFillStyle(int couleur)
	{
		return new FillStyle(couleur, null);
	}

	/**
	 * @param hachure 0 horizontales, 1 verticales, 2 croisées, 3 et 4 diagonales, 5 diagonales croisées.
	 */
	@Override
	public FillStyle createHatchFillStyle(int couleur, int hachure)
	{
		// An 8x8 tile drawn once and repeated by the shader; styles 2 and 5 draw two lines in the
		// same tile.
		final Bitmap motif = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		final Canvas c = new Canvas(motif);
		final Paint p = new Paint();
		p.setColor(couleur);
		if (hachure == 0 || hachure == 2)
			c.drawLine(0, 4, 8, 4, p);
		if (hachure == 1 || hachure == 2)
			c.drawLine(4, 0, 4, 8, p);
		// (0,8) to (8,0) rises to the right, while (0,0) to (8,8) in the next test falls to the
		// right.
		if (hachure == 3 || hachure == 5)
			c.drawLine(0, 8, 8, 0, p);
		if (hachure == 4 || hachure == 5)
			c.drawLine(0, 0, 8, 8, p);
		return new FillStyle(couleur, new BitmapShader(motif, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	}

	@Override
	public FillStyle createGradientFillStyle(int x1, int y1, int couleur1, int x2, int y2, int couleur2)
	{
		// The gradient runs from (x1,y1) to (x2,y2), and CLAMP keeps the end colors beyond those
		// points; couleur1 is kept as the style's base color.
		return new FillStyle(couleur1, new LinearGradient(x1, y1, x2, y2, couleur1, couleur2, Shader.TileMode.CLAMP));
	}

	/**
	 * Dessine la forme avec le pinceau, puis avec le trait du stylo.
	 */
	private boolean dessiner(DrawingContext stylo, Consumer<Paint> forme)
	{
		if (canvas == null)
			return false;
		// The fill goes first so the outline stays on top, and the stroke falls back to the
		// current theme's default color when the pen has none.
		final Paint fond = stylo.getFillPaint(), trait = stylo.getStrokePaint(ThemeManager.getCurrentTheme().getDefaultColor());
		if (fond != null)
			forme.accept(fond);
		if (trait != null)
			forme.accept(trait);
		return fini();
	}

	private boolean fini()
	{
		// A suspended drawing still changes the pixels but returns false, and modifie keeps the
		// change for flushChanges.
		modifie |= !actif;
		return actif;
	}

	@Override
	public boolean renderPoint(int x, int y, DrawingContext stylo)
	{
		return dessiner(stylo, p -> canvas.drawPoint(x, y, p));
	}

	@Override
	public boolean renderLine(int x1, int y1, int x2, int y2, DrawingContext stylo)
	{
		return dessiner(stylo, p -> canvas.drawLine(x1, y1, x2, y2, p));
	}

	@Override
	public boolean renderRectangle(int x, int y, int largeur, int hauteur, DrawingContext stylo)
	{
		return dessiner(stylo, p -> canvas.drawRect(x, y, x + largeur, y + hauteur, p));
	}

	/**
	 * Rectangle dont le trait reste à l'intérieur.
	 */
	@Override
	public boolean renderInnerRectangle(int x, int y, int largeur, int hauteur, DrawingContext stylo)
	{
		// Inset by half the line width so a centered stroke stays inside: with line width 4, x 10
		// and width 100, the rectangle spans 12 to 108.
		final float d = stylo.getLineStyle() != null ? stylo.getLineStyle().getWidth() / 2 : 0;
		return dessiner(stylo, p -> canvas.drawRect(x + d, y + d, x + largeur - d, y + hauteur - d, p));
	}

	/**
	 * Arc (style 1) ou portion d'ellipse ; angles en degrés dans le sens trigonométrique.
	 */
	@Override
	public boolean renderArc(int x, int y, int largeur, int hauteur, int debut, int angle, int style, DrawingContext stylo)
	{
		// Angles are negated because Android's y axis points down and its angles run clockwise:
		// start 0 and angle 90 go counterclockwise from 3 o'clock to 12. useCenter is true unless
		// style is 1, giving a pie slice instead of a bare arc.
		return dessiner(stylo, p -> canvas.drawArc(new RectF(x, y, x + largeur, y + hauteur), -debut, -angle, style != 1, p));
	}

	@Override
	public boolean renderPolygon(int[] coordonnees, DrawingContext stylo)
	{
		final Path chemin = new Path();
		// Coordinates are x,y pairs: a trailing odd value is ignored, fewer than two values throw
		// ArrayIndexOutOfBoundsException, and the path closes back to the first point.
		chemin.moveTo(coordonnees[0], coordonnees[1]);
		for (int i = 2; i + 1 < coordonnees.length; i += 2)
			chemin.lineTo(coordonnees[i], coordonnees[i + 1]);
		chemin.close();
		return dessiner(stylo, p -> canvas.drawPath(chemin, p));
	}

	/**
	 * Texte dont (x, y) est le coin haut gauche, avec la police et la rotation du stylo ; <code>zone</code> reçoit le rectangle du texte.
	 */
	@Override
	public boolean renderText(int x, int y, String texte, int couleur, boolean souligne, DrawingContext stylo, int[] zone)
	{
		if (canvas == null)
			return false;
		final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		stylo.getFont().appliquer(p);
		p.setUnderlineText(souligne || p.isUnderlineText());
		// -9999 selects no explicit color, so the pen color is used, or else the theme default.
		p.setColor(couleur != -9999 ? couleur : stylo.getColor() != null ? stylo.getColor() : ThemeManager.getCurrentTheme().getDefaultColor());
		canvas.save();
		// The rotation is stored in radians and converted to degrees for Canvas; it pivots on the
		// top-left corner, and save and restore limit it to this text.
		canvas.rotate((float) Math.toDegrees(stylo.getRotation()), x, y);
		// drawText places the baseline and ascent is negative, so y - ascent puts the top of the
		// text at y.
		canvas.drawText(texte, x, y - p.ascent(), p);
		canvas.restore();
		// zone must hold at least four ints: x, y, and the width and height of the unrotated text,
		// rounded up.
		zone[0] = x;
		zone[1] = y;
		zone[2] = (int) Math.ceil(p.measureText(texte));
		zone[3] = (int) Math.ceil(p.descent() - p.ascent());
		return fini();
	}

	private static Bitmap bitmap(ImagePainter image)
	{
		// Only images that are Bitmaps can be drawn; anything else gives null, and the caller
		// returns false.
		return image != null && image.getImage() instanceof Bitmap ? (Bitmap) image.getImage() : null;
	}

	/**
	 * L'image, tournée de l'angle donné (degrés), au centre de la surface.
	 */
	@Override
	public boolean renderImageRotated(ImagePainter image, double angle)
	{
		final Bitmap b = bitmap(image);
		if (canvas == null || b == null)
			return false;
		canvas.save();
		// Rotates about the canvas center, then draws the image centered, so it turns in place.
		canvas.rotate((float) angle, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
		canvas.drawBitmap(b, (canvas.getWidth() - b.getWidth()) / 2f, (canvas.getHeight() - b.getHeight()) / 2f, null);
		canvas.restore();
		return fini();
	}

	/**
	 * L'image à sa taille en (x, y), limitée à la largeur et à la hauteur données quand elles sont positives.
	 */
	@Override
	public boolean renderImageAt(ImagePainter image, int x, int y, int largeur, int hauteur)
	{
		final Bitmap b = bitmap(image);
		if (canvas == null || b == null)
			return false;
		// Crops rather than scales: a 200x100 image with largeur 50 and hauteur 0 draws its left
		// 50x100 part.
		final int l = largeur > 0 ? Math.min(largeur, b.getWidth()) : b.getWidth(), h = hauteur > 0 ? Math.min(hauteur, b.getHeight()) : b.getHeight();
		canvas.drawBitmap(b, new Rect(0, 0, l, h), new Rect(x, y, x + l, y + h), null);
		return fini();
	}

	/**
	 * L'image étirée dans le rectangle donné.
	 */
	@Override
	public boolean renderImageInto(ImagePainter image, int x, int y, int largeur, int hauteur)
	{
		final Bitmap b = bitmap(image);
		if (canvas == null || b == null)
			return false;
		// A null source rectangle takes the whole image, which is scaled to the target rectangle.
		canvas.drawBitmap(b, null, new Rect(x, y, x + largeur, y + hauteur), null);
		return fini();
	}

	@Override
	public boolean setPixel(int x, int y, int couleur)
	{
		// Out-of-image coordinates are refused before Bitmap.setPixel, which would throw on them.
		if (canvas == null || x < 0 || y < 0 || x >= etat.getWidth() || y >= etat.getHeight())
			return false;
		etat.getBitmap().setPixel(x, y, couleur);
		return fini();
	}

	/**
	 * Toute l'image prend la couleur.
	 */
	@Override
	public boolean applyColor(int couleur)
	{
		if (canvas == null)
			return false;
		canvas.drawColor(couleur);
		return fini();
	}

	/**
	 * Remplissage : la zone de la couleur du point (x, y) qui le touche prend la couleur donnée.
	 */
	@Override
	public boolean applyColorAt(int x, int y, int couleur)
	{
		if (canvas == null || x < 0 || y < 0 || x >= etat.getWidth() || y >= etat.getHeight())
			return false;
		final Bitmap image = etat.getBitmap();
		final int l = image.getWidth(), h = image.getHeight(), cible = image.getPixel(x, y);
		// Filling with the color already there returns false at once; without this check,
		// recolored pixels would still match and the loop would never end.
		if (cible == couleur)
			return false;
		// Works on one int array of all pixels, indexed y * l + x, which is written back in a
		// single call at the end.
		final int[] pixels = new int[l * h];
		image.getPixels(pixels, 0, l, 0, 0, l, h);
		final ArrayDeque<Integer> aTraiter = new ArrayDeque<Integer>();
		// An explicit stack instead of recursion keeps large regions from overflowing the call
		// stack; a pixel pushed twice is skipped by the color check.
		aTraiter.push(y * l + x);
		while (!aTraiter.isEmpty())
		{
			final int i = aTraiter.pop();
			if (pixels[i] != cible)
				continue;
			pixels[i] = couleur;
			// i % l is the column, so neighbors are pushed only inside the image: left and right
			// within the row, above when i >= l, below when i < l * (h - 1).
			if (i % l > 0)
				aTraiter.push(i - 1);
			if (i % l < l - 1)
				aTraiter.push(i + 1);
			if (i >= l)
				aTraiter.push(i - l);
			if (i < l * (h - 1))
				aTraiter.push(i + l);
		}
		image.setPixels(pixels, 0, l, 0, 0, l, h);
		return fini();
	}

	/**
	 * Les fonctions de dessin ont toutes un Canvas Android : leurs modes sont tous disponibles (motifs de trait compris).
	 */
	@Override
	public boolean isAdvancedMode()
	{
		return true;
	}

	/**
	 * Les dessins restent toujours dans l'image (le Canvas d'un Bitmap la limite).
	 */
	@Override
	public void setClippingEnabled(boolean actif)
	{
	}

	@Override
	public void setDrawingActive(boolean actif)
	{
		// Only changes the flag; changes made while it is off add up in modifie until
		// flushChanges.
		this.actif = actif;
	}

	@Override
	public boolean flushChanges()
	{
		// Reports and clears in one step, so a second call returns false until another drawing is
		// made while suspended.
		final boolean r = modifie;
		modifie = false;
		return r;
	}

	@Override
	public void release()
	{
		// With canvas null, every render returns false until setState attaches a new state.
		canvas = null;
		etat = null;
	}
}
