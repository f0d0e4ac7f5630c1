package fr.pcsoft.wdjava.framework.ihm.drawing;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.framework.util.OomSafeTask;

final class BitmapCopyTask extends OomSafeTask<Bitmap>
{
	/**
	 * Bitmap à copier
	 */
	final Bitmap bitmap;

	/**
	 * Config de la cible
	 */
	final Bitmap.Config config;

	/**
	 * Constructeur
	 *
	 * @param _bitmap
	 * @param _config
	 */
	BitmapCopyTask(Bitmap _bitmap, Bitmap.Config _config)
	{
		super();
		bitmap = _bitmap;
		config = _config;
	}

	@Override
	public Bitmap call()
		throws Exception
	{
		Bitmap bmp = bitmap.copy(config, true);
		bitmap.recycle();
		return bmp;
	}
}
