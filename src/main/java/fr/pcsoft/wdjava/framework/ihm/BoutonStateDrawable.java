/*
 * Cropped bitmap drawable for a button whose image is a horizontal strip of equal-width frames,
 * one per visual state. The frame count comes from StyleUtils.getStateCount. On each state change
 * the crop window moves to the matching frame, and the drawable redraws itself only when the
 * window actually changes.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Bitmap;
import android.graphics.Rect;

import fr.pcsoft.wdjava.framework.ihm.drawing.CroppedBitmapDrawable;
import fr.pcsoft.wdjava.framework.ihm.view.StyleUtils;

class BoutonStateDrawable extends CroppedBitmapDrawable {
	final WDBouton bouton;

	BoutonStateDrawable(WDBouton paramWDBouton, Bitmap paramBitmap) {
		super(paramBitmap);
		bouton = paramWDBouton;
	}

	@Override
	public boolean isStateful() {
		// With a single frame there is nothing to switch, so the drawable declares itself
		// stateless.
		return StyleUtils.getStateCount(bouton, 32) > 1;
	}

	@Override
	protected boolean onStateChange(int[] value ) {
		boolean bResult = false;
		int i3 = StyleUtils.getStateCount(bouton, 32);
		if (i3 > 1) {
			// Integer division drops any remainder: a 401 px wide strip with 4 frames gives 100 px
			// frames.
			int widthf = getBitmap().getWidth() / i3;
			int i5 = getBitmap().getHeight();
			Rect localBounds = new Rect(0, 0, widthf, i5);
			// Frame 2 is used for the disabled look only when the strip has at least 3 frames; a
			// 2-frame strip on a disabled button still follows the pressed check below.
			if (bouton.buttonView.isEnabled() || i3 < 3 ) {
				int i7 = 0;
				while (i7 < value.length) {
					// 16842919 is android.R.attr.state_pressed; pressed selects frame 1 (x
					// 100..200 for 100 px frames) and stops the scan, so it wins over focus.
					if (value[i7] == 16842919 && i3 >= 2 ) {
						localBounds.set(widthf, 0, widthf * 2, i5 );
						break;
					}
					// 16842908 is android.R.attr.state_focused; there is no break, so a later
					// pressed entry in the array can still override frame 3.
					if (value[i7] == 16842908 && i3 >= 4) {
						localBounds.set(widthf * 3, 0, widthf * 4, i5);
					}
					++i7;
				}

			} else {
				localBounds.set(widthf * 2, 0, widthf * 3, i5 );
			}
			// Comparing against the current crop avoids needless invalidation; the returned true
			// tells the framework the appearance changed.
			if ( ! sourceRect.equals(localBounds)) {
				setCrop(localBounds.left, localBounds.top, localBounds.right, localBounds.bottom);
				invalidateSelf();
				bResult = true;
			}
		}
		return bResult;
	}
}
