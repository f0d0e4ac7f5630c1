/*
 * ProgressBar that paints a translucent gray rounded rectangle over its full bounds, then lets the
 * standard drawing run on top. The paint and rectangle are built once in the constructor and
 * reused on every draw.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;

class RoundedProgressBar extends ProgressBar
{
	final ProgressBarHost progressBarHost;
	private Paint paint;
	private RectF arrondis;

	RoundedProgressBar(ProgressBarHost progressBarHost, Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.progressBarHost = progressBarHost;

		paint = new Paint();
		paint.setColor( Color.GRAY );
		// Set after setColor, so it overrides the opaque alpha of Color.GRAY with 80 out of 255.
		paint.setAlpha( 80 );
		paint.setStyle(Paint.Style.FILL);

		arrondis = new RectF();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas)
	{
		arrondis.set(0, 0, getWidth(), getHeight());
		// The corner radius is 5 passed through DisplayUtils.scaleToDpi and is recomputed on each
		// draw.
		float arrondi = DisplayUtils.scaleToDpi( 5 );
		canvas.drawRoundRect(arrondis, arrondi, arrondi, paint);

		// Called last so the progress drawing lands above the rounded background.
		super.onDraw(canvas);
	}
}
