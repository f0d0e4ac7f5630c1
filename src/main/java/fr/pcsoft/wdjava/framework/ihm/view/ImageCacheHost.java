package fr.pcsoft.wdjava.framework.ihm.view;

/**
 * Propriétaire d'un cache d'images (BitmapLruCache).
 */
interface ImageCacheHost
{
}
