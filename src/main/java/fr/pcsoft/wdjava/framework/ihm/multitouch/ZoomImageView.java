/*
 * Shows a bitmap through two matrices: a base matrix fitted by setScaleType, and a supplement
 * matrix holding zoom and pan, combined into the matrix the image is drawn with. Touch events
 * reach a gesture detector whose listener scrolls, flings and double-taps by calling keepInBounds,
 * animateTranslate and animateScale. The animations repost themselves and funnel into applyScale
 * and keepInBounds. The scale fields are shared with those listener and animation classes, and
 * setScaleType reads both the drawable and the layout params.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import fr.pcsoft.wdjava.framework.log.Logger;

public class ZoomImageView extends ImageView {
	protected GestureDetector gestureDetector;
	protected TouchMode mode = TouchMode.SIMPLE;

	boolean scrollEnabled = false;

	boolean doubleTapEnabled = false;

	/**
	 * Fit of the bitmap to the view, set by setScaleType; supplementMatrix holds zoom and pan on
	 * top of it.
	 */
	private Matrix baseMatrix = new Matrix();
	private Matrix supplementMatrix = new Matrix();
	private Matrix drawMatrix = null;
	protected float matrixValues[] = null;

	protected float maxScale = 1.0f; // max and min of scale...
	protected float minScale = 0.9f;
	/**
	 * baseScale is the fitted scale and currentScale the last committed zoom; the snap margins are
	 * how far a gesture may pass the range before release animates it back.
	 */
	protected float baseScale = 0.9f;
	protected float currentScale = 1;
	protected float lowerSnapMargin = 0.1f;
	protected float upperSnapMargin = 0.1f;

	private static final int SNAP_DURATION_MS = 50;
	private static final int FLING_THRESHOLD = 800;
	private static final int ZOOM_DURATION_MS = 300;
	private static final int FLING_DURATION_MS = 300;

	/**
	 * Index 0 is logged for an unknown scale type, index 1 for a matrix index out of range.
	 */
	private static final String LOG_MESSAGES[] = new String[] { decode(prepare("")),
			decode(prepare("")) };
	protected Handler handler = null;

	protected TouchTransformListener listener = null;

	public ZoomImageView(Context context) {
		super(context);
	}

	// Cubic ease-out: progress of a change over the given duration
	float easeOut(float time, float begin, float end, float duration) {
		// time/duration - 1 runs from -1 to 0, so the result moves from begin to begin + end and
		// has covered 87.5% of end halfway; end is the total change, not the final value.
		return end * ((time = time / duration - 1) * time * time + 1) + begin;
	}

	private float getMatrixValue(Matrix matrix, int index) {
		// One nine-value scratch array is shared by every read; an index outside 0..8 logs and
		// returns 0.
		if(matrixValues == null) {
			matrixValues = new float[9];
		}
		matrix.getValues(matrixValues);
		float result = 0;
		if(index >= 0 && index < matrixValues.length) {
			result = matrixValues[index];
		}
		else {
			Logger.log(LOG_MESSAGES[1]);
		}
		return result;
	}

	// //////////////////////////////////////////////////////////////////
	// C O V E R / S C A L E / T R A N S L A T E
	// //////////////////////////////////////////////////////////////////
	private void scaleAround(float deltaScale, float xAround, float yAround) {
		if(supplementMatrix == null) {
			supplementMatrix = new Matrix();
		}
		// postScale multiplies onto the existing zoom, so deltaScale is relative: 1.5 makes the
		// image 50% larger than now, keeping (xAround, yAround) fixed on screen.
		supplementMatrix.postScale(deltaScale, deltaScale, xAround, yAround);
		setImageMatrix(getDrawMatrix());
	}
	
	private void animateScaleToCenter(float deltaScale, int duration) {
		animateScale(deltaScale, getViewWidth() / 2f, getViewHeight() / 2f, duration);
	}

	private void translateBy(float deltaX, float deltaY) {
		if(deltaX != 0 || deltaY != 0) {
			if(supplementMatrix == null) {
				supplementMatrix = new Matrix();
			}
			supplementMatrix.postTranslate(deltaX, deltaY);
			setImageMatrix(getDrawMatrix());
		}
	}

	// //////////////////////////////////////////////////////////////////
	// B I T M A P
	// //////////////////////////////////////////////////////////////////
	private final Bitmap getBitmap2() {
		Bitmap bmp = null;
		Drawable image = getDrawable();
		// Only a BitmapDrawable yields a bitmap; any other drawable gives null, which makes
		// getDisplayRect null and turns off bounding and centring.
		if(image != null && image instanceof BitmapDrawable) {
			bmp = ((BitmapDrawable) image).getBitmap();
		}
		return bmp;
	}

	// //////////////////////////////////////////////////////////////////
	// I M A G E
	// //////////////////////////////////////////////////////////////////
	private void centerImage() {
		PointF c = getCenterOffset();
		if(c != null && (c.x != 0 || c.y != 0)) {
			translateBy(c.x, c.y);
		}
	}

	final PointF getCenterOffset() {
		PointF center = null;
		do {
			RectF disp = getDisplayRect();
			if(disp == null) {
				break;
			}
			float deltaY = 0, deltaX = 0;
			float displayHeight = disp.height();
			float displayWidth = disp.width();
			int height = getViewHeight();
			int width = getWidth();
			center = new PointF();
			// Per axis, an image smaller than the view is centred; otherwise a gap at one edge is
			// closed. E.g. view height 500, image height 300 with top 50: deltaY = 100 - 50 = 50.
			// A taller image with top 20 gives -20.
			if(displayHeight < height) {
				// CENTER
				deltaY = ((height - displayHeight) / 2) - disp.top;
			}
			else if(disp.top > 0) {
				// TOP
				deltaY = -disp.top;
			}
			else if(disp.bottom < height) {
				// BOTTOM
				deltaY = height - disp.bottom;
			}
			center.y = deltaY;
			if(displayWidth < width) {
				// CENTER
				deltaX = ((width - displayWidth) / 2) - disp.left;
			}
			else if(disp.left > 0) {
				// LEFT
				deltaX = -disp.left;
			}
			else if(disp.right < width) {
				// RIGHT
				deltaX = width - disp.right;
			}
			center.x = deltaX;
		} while(false);
		return center;
	}

	// //////////////////////////////////////////////////////////////////
	// S C A L E
	// //////////////////////////////////////////////////////////////////
	final float getMatrixScale() {
		// Reads only the supplement's x scale, i.e. the zoom on top of the base fit; with no
		// supplement matrix it is 1.
		return supplementMatrix != null ? getMatrixValue(supplementMatrix, Matrix.MSCALE_X) : 1f;
	}

	private final Matrix getDrawMatrix() {
		Matrix result = null;
		do {
			if(supplementMatrix == null) {
				result = baseMatrix;
				break;
			}
			if(drawMatrix == null) {
				drawMatrix = new Matrix(baseMatrix);
			}
			else {
				drawMatrix.set(baseMatrix);
			}
			// postConcat applies the supplement after the base, so zoom and pan act in view
			// coordinates on the fitted image.
			drawMatrix.postConcat(supplementMatrix);
			result = drawMatrix;
		} while(false);
		return result;
	}

	private static String decode(char chars[]) {
		int length = chars.length;
		// XORs each character in place with a key that cycles every five positions, then interns
		// the result.
		for(int i = 0; i < length; i++) {
			char currentChar = chars[i];
			int xor = 0;
			switch(i % 5) {
			case 0:
				xor = 0x60;
				break;
			case 1:
				xor = 0x4F;
				break;
			case 2:
				xor = 0x59;
				break;
			case 3:
				xor = 0x63;
				break;
			default:
				xor = 0x42;
			}
			chars[i] = (char) (currentChar ^ xor);
		}
		return new String(chars).intern();
	}

	private static char[] prepare(String s) {
		char[] chaine = s.toCharArray();
		if(chaine.length == 1) {
			chaine[0] ^= 0x42;
		}
		return chaine;
	}

	// //////////////////////////////////////////////////////////////////
	// P U B L I C
	// //////////////////////////////////////////////////////////////////
	public void extendScaleRange(float newScale) {
		RectF rect = getDisplayRect();
		// Widens the range 10% beyond a scale that falls outside it, e.g. 0.5 below minScale 0.9
		// sets minScale to 0.45, then applies the scale around the displayed image's centre.
		if(newScale < minScale) {
			minScale = newScale - (10 * newScale / 100f);
		}
		else if(newScale > maxScale) {
			maxScale = newScale + (10 * newScale / 100f);
		}
		applyScale(newScale, rect.centerX(), rect.centerY());
	}

	/**
	 * Keep image in bounds after translate
	 */
	protected void keepInBounds(float dx, float dy) {
		do {
			RectF rect = getDisplayRect();
			if(rect == null) {
				break;
			}
			int width = getWidth();
			int height = getViewHeight();

			// An axis on which the image already fits inside the view gets no movement.
			if(rect.top >= 0 && rect.bottom <= height) {
				dy = 0;
			}
			if(rect.left >= 0 && rect.right <= width) {
				dx = 0;
			}
			// For a taller image, a move that would open a gap at the top stops with the top at 0,
			// and one that would open a gap at the bottom stops with the bottom at the view
			// height; results are truncated to whole pixels.
			if(rect.top + dy >= 0 && rect.bottom > height) {
				dy = (int) (-rect.top);
			}
			if(rect.bottom + dy <= height && rect.top < 0) {
				dy = (int) (height - rect.bottom);
			}
			// E.g. width 400, left -50, right 600 and dx 80 give left + dx = 30, so dx becomes 50
			// and the left edge lands on 0.
			if(rect.left + dx >= 0) {
				dx = (int) (-rect.left);
			}
			if(rect.right + dx <= width) {
				dx = (int) (width - rect.right);
			}
			translateBy(dx, dy);
			centerImage();
		} while(false);
	}

	protected void animateScale(final float targetScale, final float xAround, final float yAround,
			final int msDuration) {
		// The per-millisecond step is (target - old) / duration, e.g. going from 1 to 2 over 300
		// ms is 1/300 per ms.
		final float oldScale = getMatrixScale();
		final long startTime = System.currentTimeMillis();
		getHandler().post(
				new ZoomAnimation(this, msDuration, startTime, oldScale, (targetScale
						- oldScale)
						/ msDuration, xAround, yAround));
	}

	protected void animateTranslate(float dx, float dy, int msDuration) {
		final long startTime = System.currentTimeMillis();
		getHandler().post(new PanAnimation(this, msDuration, startTime, dx, dy));
	}

	public final void setMaxZoomPercent(int maxZoompPercent) {
		// Never below 100 percent: 250 gives 2.5, 50 gives 1.0.
		maxScale = Math.max(100, maxZoompPercent) / 100f;
	}

	public final void setTouchListener(TouchTransformListener transformListener) {
		listener = transformListener;
	}

	public void setMode(TouchMode touchMode) {
		mode = touchMode;
		if(isActive()) {
			initGestureDetector();
		}
	}

	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
		if(enabled) {
			initGestureDetector();
		}
	}

	public final boolean isActive() {
		return mode != TouchMode.AUCUN;
	}

	// //////////////////////////////////////////////////////////////////
	// G E S T U R E
	// //////////////////////////////////////////////////////////////////
	protected boolean isUpEvent(MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_UP;
	}

	protected int getPointerCount(MotionEvent e1) {
		// The base class counts every event as one pointer, so the pointer-count comparison in
		// fling and scroll always passes.
		return 1;
	}

	public void disable() {
		mode = TouchMode.AUCUN;
	}

	protected void onScaleChanged(float newScale) {
	}

	protected void applyScale(float newScale, float xAround, float yAround) {
		// Clamps, then divides by the current matrix scale because scaleAround multiplies: going
		// from 0.8 to 1.0 scales by 1.25.
		newScale = Math.min(maxScale, Math.max(newScale, minScale));
		scaleAround(newScale / getMatrixScale(), xAround, yAround);
		onScaleChanged(newScale);
		centerImage();
	}

	public final void setMinZoomPercent(int minZoompPercent) {
		// Never above 100 percent: 40 gives 0.4, 150 gives 1.0.
		minScale = Math.min(100, minZoompPercent) / 100f;
	}

	public final void setDoubleTapEnabled(boolean enabled) {
		doubleTapEnabled = enabled;
	}

	public final int getViewWidth() {
		return getLayoutParams().width;
	}

	public final void setScaleType(int type) {
		baseMatrix.reset();
		if(supplementMatrix != null) {
			supplementMatrix.reset();
		}
		if(isActive()) {
			Bitmap bmp = getBitmap2();
			if(bmp != null) {
				float deltaScale = 1.0f;
				float scale_x = getViewWidth() / (float) bmp.getWidth();
				float scale_y = getViewHeight() / (float) bmp.getHeight();
				switch(type) {
				// Types 9 and 10 fit the bitmap without enlarging it, 5 and 72 fit it at any size,
				// 7 and 8 fill the view and crop the overflow, and 67 and 78 keep natural size;
				// any other type logs and stays at 1.
				case 9:
				case 10:
					deltaScale = Math.min(1.0f, Math.min(scale_x, scale_y));
					break;

				case 5:
				case 72:
					deltaScale = Math.min(scale_x, scale_y);
					break;

				case 7:
				case 8:
					deltaScale = Math.max(scale_x, scale_y);
					break;

				case 67:
				case 78:
					deltaScale = 1f;
					break;

				default:
					Logger.log(LOG_MESSAGES[0]);
					break;
				}
				// Scales from the origin, then centres: for a 400x300 view and an 800x400 bitmap,
				// a fit gives 0.5 and a translation of ((400 - 400) / 2, (300 - 200) / 2) = (0,
				// 50).
				scaleAround(deltaScale, 0, 0);
				translateBy((getViewWidth() - (bmp.getWidth() * deltaScale)) / 2f,
						(getViewHeight() - (bmp.getHeight() * deltaScale)) / 2f);
				currentScale = deltaScale;
				baseScale = currentScale;
				// Margins are 10% of the previous limits: min 0.9, max 1.0 and base 0.5 give
				// margins 0.09 and 0.1, so minScale becomes 0.41 and maxScale 1.1. Each call adds
				// another margin to maxScale.
				lowerSnapMargin = minScale * 10 / 100f;
				upperSnapMargin = maxScale * 10 / 100f;
				minScale = baseScale - lowerSnapMargin;
				maxScale = maxScale + upperSnapMargin;
			}
		}
		else {
			// Inactive views stretch the bitmap over the whole view with FILL, ignoring aspect
			// ratio.
			baseMatrix.setRectToRect(getBitmapRect(), getViewRect(), Matrix.ScaleToFit.FILL);
		}
		setImageMatrix(getDrawMatrix());
	}

	protected boolean isScaling() {
		return false;
	}

	public void reset() {
		baseMatrix = null;
		supplementMatrix = null;
		drawMatrix = null;
		matrixValues = null;
		gestureDetector = null;
		handler = null;
		listener = null;
	}

	public final TouchMode getMode() {
		return mode;
	}

	// ///////////////////////////////////////////////////////////////////////
	// H A N D L I N G E V E N T
	// ///////////////////////////////////////////////////////////////////////
	public void initGestureDetector() {
		if(gestureDetector == null) {
			gestureDetector = new GestureDetector(getContext(), new ImageGestureListener(this),null);
		}
	}

	// //////////////////////////////////////////////////////////////////
	// B I T M A P
	// //////////////////////////////////////////////////////////////////
	protected RectF getBitmapRect() {
		RectF result = null;
		Bitmap bmp = getBitmap2();
		if(bmp != null) {
			result = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
		}
		else {
			result = new RectF();
		}
		return result;
	}

	// //////////////////////////////////////////////////////////////////
	// V I E W
	// //////////////////////////////////////////////////////////////////
	public final int getViewHeight() {
		return getLayoutParams().height;
	}

	public final TouchTransformListener getTouchListener() {
		return listener;
	}

	protected RectF getViewRect() {
		return new RectF(0, 0, getViewWidth(), getViewHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// During a pinch the gesture detector is skipped, so a two-finger move is not also read as
		// a scroll or fling.
		if(!isScaling() && gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		// On release, snap the scale back inside the allowed range
		if(isUpEvent(event) && isActive()) {
			// With the values from setScaleType, the lower threshold 0.41 + 0.09 is back at the
			// base scale 0.5, and the upper threshold 1.1 - 0.1 is 1.0. The lower test reads the
			// matrix scale, the upper test reads currentScale.
			if(getMatrixScale() < minScale + lowerSnapMargin) {
				animateScaleToCenter(minScale + lowerSnapMargin, SNAP_DURATION_MS);
			}
			else if(currentScale > maxScale - upperSnapMargin) {
				animateScaleToCenter(maxScale - upperSnapMargin, SNAP_DURATION_MS);
			}
		}
		return super.onTouchEvent(event);
	}

	public final float getCurrentScale() {
		return currentScale;
	}

	public final Handler getUiHandler() {
		if(handler == null) {
			handler = new Handler();
		}
		return handler;
	}

	protected RectF getDisplayRect() {
		RectF reference = null;
		do {
			Bitmap bmp = getBitmap2();
			if(bmp == null) {
				break;
			}
			// Maps the bitmap's bounds through the combined matrix to get where the image lies on
			// screen; returns null without a bitmap.
			Matrix matrix = getDrawMatrix();
			reference = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
			matrix.mapRect(reference);
		} while(false);
		return reference;
	}
}
