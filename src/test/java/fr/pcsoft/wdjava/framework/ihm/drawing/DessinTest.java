/*
 * Runs drawing-layer checks under Robolectric, mostly on one 40×20 ARGB bitmap field. They cover
 * rotation, a drawable whose display mode changes before its first draw, font cache lookups,
 * frames drawn over a gradient background, and pixel colours set through a DrawingHandler. JUnit
 * builds a new test instance for each test, so pixels written by one test do not carry over to
 * another.
 */
package fr.pcsoft.wdjava.framework.ihm.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import fr.pcsoft.wdjava.framework.ihm.cadre.LineCadre;
import fr.pcsoft.wdjava.framework.ihm.dessin.DrawingHandler;
import fr.pcsoft.wdjava.framework.ihm.dessin.RenderTarget;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.DrawingState;
import fr.pcsoft.wdjava.framework.ihm.cadre.RoundedBorderCadre;
import fr.pcsoft.wdjava.framework.ihm.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.framework.ihm.laf.font.Font;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.GradientDegrade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DessinTest
{
	private final Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);

	@Test
	public void rotationSansSymetrie()
	{
		// sans angle ni symétrie demandée, l'image reste la même
		assertSame(image, DisplayUtils.rotateBitmap(image, 0, 0));
	}

	@Test
	public void passageDUnModeHomothetiqueAUnModeCentre()
	{
		// The drawable starts in mode 6 with 100×100 bounds and switches to mode 1 before its
		// first draw; the test expects no matrix to reach the canvas after the switch.
		AlignedBitmapDrawable dessin = new AlignedBitmapDrawable(image, RuntimeEnvironment.getApplication().getResources(), 6);
		dessin.setBounds(0, 0, 100, 100);
		dessin.setMode(1);
		// A one-element array lets the anonymous Canvas record the call, because a captured local
		// must be effectively final.
		final boolean[] transforme = { false };
		dessin.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
		{
			@Override
			public void concat(Matrix matrix)
			{
				transforme[0] = true;
				super.concat(matrix);
			}
		});
		// centrée, l'image n'est plus mise à l'échelle de l'ancien rectangle
		assertFalse(transforme[0]);
	}

	@Test
	public void policesDeTaillesEtStylesVoisins()
	{
		// Size 31 bold and size 30 regular differ in both size and weight, so the cache must not
		// hand back the same Font object for both.
		Font grasse = FontCache.getFontPixels("Roboto", 31, true, false);
		Font normale = FontCache.getFontPixels("Roboto", 30, false, false);
		assertNotSame(grasse, normale);
	}

	@Test
	public void cadresLigneEtArrondiSurUnDegrade()
	{
		// comme sur une couleur de fond : le type 15 est un trait, le 29 un arrondi
		GradientDegrade degrade = new GradientDegrade(new int[] { 0xFF2C2C2D, 0xFF5F5F5F }, 90);
		assertTrue(WDCadreFactory.createCadre(15, 0xFF000000, 0xFF000000, degrade, 4, 4) instanceof LineCadre);
		assertTrue(WDCadreFactory.createCadre(29, 0xFF000000, 0xFF000000, degrade, 4, 4) instanceof RoundedBorderCadre);
	}

	@Test
	public void pixelALaCouleurCouranteDuStylo()
	{
		// Both refresh callbacks are empty because the test only reads back the bitmap held by
		// DrawingState.
		DrawingHandler dessin = new DrawingHandler(new RenderTarget()
		{
			@Override
			public void majAffichage()
			{
			}

			@Override
			public void majAffichage(int x, int y, int largeur, int hauteur)
			{
			}
		}, new DrawingState(image));
		// le point donne sa couleur au stylo ; -9999 est la couleur courante
		dessin.drawDot(0, 0, 0x0000FF, 255);
		// Comparing the two pixels with each other, and not with a fixed value, keeps the test
		// independent of how 0x0000FF is turned into an ARGB pixel.
		dessin.setPixelColor(1, 1, 0x0000FF);
		dessin.setPixelColor(2, 2, -9999);
		assertEquals(image.getPixel(1, 1), image.getPixel(2, 2));
	}
}
