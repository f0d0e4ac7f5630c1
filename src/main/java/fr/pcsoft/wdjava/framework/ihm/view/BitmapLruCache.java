/*
 * Caches bitmaps by string key and weighs each entry in bytes, as row bytes times height, so
 * maxSize is a byte budget; a null value weighs zero.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap>
{
	final ImageCacheHost imageCacheHost;

	BitmapLruCache(ImageCacheHost imageCacheHost, int maxSize )
	{
		super( maxSize );

		this.imageCacheHost = imageCacheHost;
	}

	@Override
	protected int sizeOf(String key, Bitmap value )
	{
		return value != null ? value.getRowBytes() * value.getHeight() : 0;
	}
}
