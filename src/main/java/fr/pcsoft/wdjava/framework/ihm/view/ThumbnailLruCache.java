package fr.pcsoft.wdjava.framework.ihm.view;

import android.graphics.Bitmap;
import fr.pcsoft.wdjava.framework.util.cache.SizeBoundedCache;

class ThumbnailLruCache extends SizeBoundedCache<String, Bitmap> 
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
