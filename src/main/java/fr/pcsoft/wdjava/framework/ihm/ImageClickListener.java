/*
 * Calls appelPCode(18) on click, unless touch events are blocked or etatTouch is non-zero.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

	final WDChampImage image;

	ImageClickListener(WDChampImage pImage) {
		image = pImage;
	}

	@Override
	public void onClick(View v) {

		if (!image.isBloqueTouchEvent()) {
			if (image.etatTouch == 0) {
				image.appelPCode(18);
			}
		}
	}

}
