package fr.pcsoft.wdjava.framework.ihm.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public class CroppedBitmapDrawable extends BitmapDrawable
{
	// Dimensions d'origine
	protected Rect sourceRect = null;

	public CroppedBitmapDrawable(Bitmap bitmap)
	{
		super(bitmap);
		//Initialiser le rectangle aux dimensions d'origine
		sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public void setCrop(int left, int top, int right, int bottom)
	{
		if (left <= right && top <= bottom && //
			right - left <= getBitmap().getWidth() && //
			bottom - top <= getBitmap().getHeight())
		{
			// Redéfinir les bounds avec les nouvelles dimensions (0,0,w,h)
			setBounds(0, 0, right - left, bottom - top);

			// Redéfinir la source du rectangle
			sourceRect.set(left, top, right, bottom);
		}
	}

	/**
	 * Dessine uniquement la zone source du bitmap dans les bounds.
	 */
	@Override
	public void draw(Canvas cavas)
	{
		cavas.drawBitmap(getBitmap(), sourceRect, getBounds(), null);
	}

	@Override
	public int getIntrinsicHeight()
	{
		return sourceRect.bottom - sourceRect.top;
	}

	@Override
	public int getIntrinsicWidth()
	{
		return sourceRect.right - sourceRect.left;
	}
}
