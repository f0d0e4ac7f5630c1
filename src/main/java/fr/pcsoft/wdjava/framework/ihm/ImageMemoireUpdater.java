/*
 * Deferred task that refreshes an image control's in-memory image, optionally clearing it first.
 * The control is repainted only when updateImageMemoire reports a change.
 */
package fr.pcsoft.wdjava.framework.ihm;

class ImageMemoireUpdater implements Runnable {
	final WDChampImage image;
	final boolean      bEffacementImgMemoire;

	ImageMemoireUpdater(WDChampImage paramWDChampImage, boolean paramBoolean) {
		image = paramWDChampImage;
		bEffacementImgMemoire = paramBoolean;
	}

	@Override
	public void run() {
		// By the time the task runs, the control may have been released or may have dropped its
		// memory image; both cases make it a no-op.
		if (image.isReleased() || image.imageMemoire == null)
			return;
		if( image.updateImageMemoire(bEffacementImgMemoire) ) {
			image.repeindreChamp();
		}
	}
}
