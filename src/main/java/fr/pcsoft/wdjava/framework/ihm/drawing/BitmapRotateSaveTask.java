package fr.pcsoft.wdjava.framework.ihm.drawing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.pcsoft.wdjava.framework.exception.WDFrameworkException;
import fr.pcsoft.wdjava.framework.util.OomSafeTask;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.BitmapImage;

/**
 * Task that rotates an image file by angle and writes the result back to the same path, recycling
 * both bitmaps when done.
 */
final class BitmapRotateSaveTask extends OomSafeTask<Void>
{
	/**
	 * strings[0] is the tag passed to Logger.logException; strings[1] is the last argument passed
	 * to save.
	 */
	private static final String[] strings = new String[]{decrypt(prepareKey("")), decrypt(prepareKey(""))};
	final String imagePath;
	final int angle;

	BitmapRotateSaveTask(String _imagePath, int _angle)
	{
		super();
		imagePath = _imagePath;
		angle = _angle;
	}

	/**
	 * XORs each char in place with a key picked by its index modulo 5, then returns the interned
	 * string.
	 */
	private static String decrypt(char[] data)
	{
		int key;
		for (int i = 0, length = data.length; length > i; i++)
		{
			switch (i % 5)
			{
				case 0:
					key = 62;
					break;
				case 1:
					key = 88;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 19;
					break;
			}
			data[i] ^= key;
		}
		return new String(data).intern();
	}

	/**
	 * Only a one-char input is changed, by XOR with 19; any other length comes back as is.
	 */
	private static char[] prepareKey(String key)
	{
		char[] data = key.toCharArray();
		final int length = data.length;
		if (length == 1)
		{
			data[0] ^= 19;
		}
		return data;
	}

	@Override
	public Void call()
		throws Exception
	{
		Bitmap b = BitmapFactory.decodeFile(imagePath);
		// If the file cannot be decoded, nothing is rotated or saved and the task returns null.
		if (b != null)
		{
			//Effectuer la rotation
			Bitmap rotated = DisplayUtils.rotateAround(b, angle, Integer.MIN_VALUE, Integer.MIN_VALUE, 1);

			// When rotateAround hands back the same bitmap, nothing is written and only the
			// decoded bitmap is recycled.
			if (rotated != b)
			{
				try
				{
					//Sauver cette nouvelle image à sa place.
					BitmapImage outputStream = new BitmapImage(rotated);
					try
					{
						outputStream.save(imagePath, 100, 0, strings[1]);
					}
					catch (WDFrameworkException e)
					{
						// A save failure is logged, not rethrown, so the task still ends normally.
						Logger.logException(strings[0], e);
					}
				}
				finally
				{
					if (b != null)
					{
						b.recycle();
					}
					if (rotated != null)
					{
						rotated.recycle();
					}
				}
			}
			else
			{
				if (b != null)
				{
					b.recycle();
				}
			}
		}
		return null;
	}
}
