/*
 * Caches thumbnails by string key and weighs each entry in bytes, as row bytes times height, so
 * maxSize acts as a byte budget; a null value weighs zero.
 */
package fr.pcsoft.wdjava.framework.ihm.view;

import android.graphics.Bitmap;
import android.util.LruCache;

class ThumbnailLruCache extends LruCache<String, Bitmap> 
{
	final ThumbnailCacheHost thumbnailCacheHost;

    ThumbnailLruCache(ThumbnailCacheHost thumbnailCacheHost, int maxSize) 
    {
        super(maxSize);

        this.thumbnailCacheHost = thumbnailCacheHost;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) 
    {
        return value != null ? value.getRowBytes() * value.getHeight() : 0;
    }
}
