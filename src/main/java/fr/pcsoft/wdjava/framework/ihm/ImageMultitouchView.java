/*
 * Multitouch image view that takes its geometry and its drawing from the image field that owns it.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import fr.pcsoft.wdjava.framework.ihm.multitouch.MultiTouchImageView;

class ImageMultitouchView extends MultiTouchImageView {

	final WDChampImage image;

	ImageMultitouchView(final WDChampImage pImage, final Context context) {
		super(context);
		image = pImage;
	}

	/**
	 * Bitmap bounds start at the origin and span largeurBitmap by hauteurBitmap; a 200x100 bitmap
	 * gives (0,0,200,100).
	 */
	@Override
	protected RectF getBitmapRect() {
		return new RectF(0, 0, image.largeurBitmap, image.hauteurBitmap);
	}

	/**
	 * View rect is the display offset plus the display size: xAffichage=10 with
	 * largeurAffichage=50 gives left 10 and right 60.
	 */
	@Override
	protected RectF getViewRect() {
		return new RectF(image.xAffichage, image.yAffichage, image.xAffichage + image.largeurAffichage, image.yAffichage
				+ image.hauteurAffichage);
	}

	/**
	 * Default drawing is used only when dessinerImage returns false.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (!image.dessinerImage(canvas)) {
			super.onDraw(canvas);
		}
	}
}
