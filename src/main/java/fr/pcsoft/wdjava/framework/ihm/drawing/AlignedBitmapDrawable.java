package fr.pcsoft.wdjava.framework.ihm.drawing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import fr.pcsoft.wdjava.framework.ihm.image.ImageAlignment;

public class AlignedBitmapDrawable extends BitmapDrawable
{
	/**
	 * Mode d'affichage du bitmap
	 */
	private byte gravityMode = 78;
	/**
	 * Position du bitmap
	 */
	private byte alignment = 4;

	/**
	 * Zone source à dessiner
	 */
	private RectF sourceRect = null;

	/**
	 * Rectangle de destination de notre dessin
	 */
	private RectF targetRect = null;

	/**
	 * Constructeur
	 * La densité cible est la densité de base.
	 *
	 * @param bitmap
	 */
	public AlignedBitmapDrawable(Bitmap bitmap)
	{
		super(bitmap);
		setTargetDensity(DisplayUtils.getBaseDimension());
		setMode(3);
	}

	/**
	 * Constructeur
	 *
	 * @param bitmap
	 */
	public AlignedBitmapDrawable(Bitmap bitmap, Resources res)
	{
		this(bitmap, res, 3);
	}

	public AlignedBitmapDrawable(Bitmap bitmap, Resources res, int _mode)
	{
		super(res, bitmap);
		setMode(_mode);
	}

	/**
	 * Applique le gravity sur nous selon la position.
	 */
	private void applyAlignmentGravity()
	{
		switch (alignment)
		{
			case 0 :
				setGravity(Gravity.LEFT | Gravity.TOP);
				break;
			case 1 :
				setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
				break;
			case 2 :
				setGravity(Gravity.RIGHT | Gravity.TOP);
				break;
			case 3 :
				setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				break;
			case 4 :
				setGravity(Gravity.CENTER);
				break;
			case 5 :
				setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				break;
			case 6 :
				setGravity(Gravity.LEFT | Gravity.BOTTOM);
				break;
			case 7 :
				setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				break;
			case 8 :
				setGravity(Gravity.RIGHT | Gravity.BOTTOM);
				break;
		}
	}

	private void setFillGravity()
	{
		//Etirer le bitmap pour remplir toute la zone.
		setGravity(Gravity.FILL);
	}

	private void setTileGravity()
	{
		setGravity(Gravity.FILL);
		setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	}

	/**
	 * Retourne le rectangle représentant le bitmap qui sert de source à l'opération
	 * de dessin.
	 *
	 * @return
	 */
	private final RectF getSourceRect()
	{
		if (sourceRect == null)
		{
			sourceRect = new RectF(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
		}
		return sourceRect;
	}

	/**
	 * Défini les dimensions de targetRect selon le mode et la position
	 */
	private void computeTargetRect()
	{
		//Gravité neutre: la position est gérée par targetRect.
		if (targetRect == null)
		{
			targetRect = new RectF();
			setGravity(Gravity.TOP | Gravity.LEFT);
		}

		final int iW = getIntrinsicWidth();
		final int iH = getIntrinsicHeight();
		final Rect clientRect = getBounds();

		//On détermine les deux facteurs de reduction ou d'agrandissement possibles
		//en largeur et en hauteur.
		final double xRatio = clientRect.width() / ((double) iW);
		final double yRatio = clientRect.height() / ((double) iH);

		//Il faut choisir le plus petit ou le plus grand mais pas les deux
		double ratio;
		if (gravityMode == 7 || gravityMode == 8)
		{
			ratio = Math.max(xRatio, yRatio);
		}
		else
		{
			ratio = Math.min(xRatio, yRatio);

			if (gravityMode == 9 || gravityMode == 10)
			{
				ratio = Math.min(ratio, 1);
			}
		}
		//On défini les nouvelles dimensions souhaitées.
		final int newWidth = (int) (((double) iW) * ratio);
		final int newHeight = (int) (((double) iH) * ratio);

		switch (alignment)
		{
			case 0 :
				targetRect.left = 0;
				targetRect.top = 0;
				break;
			case 1 :
				targetRect.left = (clientRect.width() - newWidth) / 2;
				targetRect.top = 0;
				break;
			case 2 :
				targetRect.left = clientRect.width() - newWidth;
				targetRect.top = 0;
				break;
			case 3 :
				targetRect.left = 0;
				targetRect.top = (clientRect.height() - newHeight) / 2;
				break;
			case 4 :
				targetRect.left = (clientRect.width() - newWidth) / 2;
				targetRect.top = (clientRect.height() - newHeight) / 2;
				break;
			case 5 :
				targetRect.left = clientRect.width() - newWidth;
				targetRect.top = (clientRect.height() - newHeight) / 2;
				break;
			case 6 :
				targetRect.left = 0;
				targetRect.top = clientRect.height() - newHeight;
				break;
			case 7 :
				targetRect.left = (clientRect.width() - newWidth) / 2;
				targetRect.top = clientRect.height() - newHeight;
				break;
			case 8 :
				targetRect.left = clientRect.width() - newWidth;
				targetRect.top = clientRect.height() - newHeight;
				break;
		}

		targetRect.right = targetRect.left + newWidth;
		targetRect.bottom = targetRect.top + newHeight;
	}

	/**
	 * Mise a jour de la gravité.
	 */
	private void updateGravity()
	{
		switch (gravityMode)
		{
			case 78 :
				applyAlignmentGravity();
				break;
			case 7 :
				//recalcul lors du onBounds();
				computeTargetRect();
				break;
			case 9 :
				//recalcul lors du onBounds();
				computeTargetRect();
				break;
			case 67 :
				setCenterGravity();
				break;
			case 8 :
				//recalcul lors du onBounds();
				alignment = 4;
				computeTargetRect();
				break;
			case 10 :
				//recalcul lors du onBounds();
				alignment = 4;
				computeTargetRect();
				break;
			case 77 :
				setTileGravity();
				break;
			case 5 :
				computeTargetRect();
				break;
			case 72 :
				alignment = 4;
				computeTargetRect();
				break;
			case 69 :
				setFillGravity();
				break;
		}
	}

	private void setCenterGravity()
	{
		setGravity(Gravity.CENTER);
	}

	/**
	 * Défini le mode et sa position
	 *
	 * @param _mode
	 */
	public void setMode(int _mode)
	{
		gravityMode = (byte) ImageAlignment.getMode(_mode);
		alignment = (byte) ImageAlignment.getPosition(_mode);
		targetRect = null;
		updateGravity();
	}

	@Override
	public void draw(Canvas canvas)
	{
		boolean needTransform = targetRect != null;
		if (needTransform)
		{
			//On défini la matrice de transformation pour atteindre le rectangle visé.
			final Matrix matrix = new Matrix();
			matrix.setRectToRect(getSourceRect(), targetRect, Matrix.ScaleToFit.FILL);
			canvas.save();
			canvas.concat(matrix);
		}

		super.draw(canvas);

		if (needTransform)
		{
			canvas.restore();
		}
	}

	/**
	 * Suivre les changements de dimensions
	 */
	@Override
	protected void onBoundsChange(Rect bounds)
	{
		super.onBoundsChange(bounds);
		if (targetRect != null)
		{
			updateGravity();
		}
	}
}
