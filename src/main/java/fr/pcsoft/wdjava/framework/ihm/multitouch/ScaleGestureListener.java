/*
 * In MULTITOUCH mode, multiplies currentScale by the detector's per-event factor, clamps it to
 * minScale..maxScale, and applies it around the pinch focus point; the current span is reported to
 * the listener even when the view is skipped.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.view.ScaleGestureDetector;

class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
  private final MultiTouchImageView view;

  ScaleGestureListener(MultiTouchImageView multiTouchImage) {
    view = multiTouchImage;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    boolean isOk = false;
    try {
      do {
        if(!view.isEnabled() || view.getDrawable() == null) {
          break;
        }
        if(view.mode == TouchMode.MULTITOUCH) {
          // E.g. currentScale 1.2 and factor 1.05 give 1.26; with maxScale 1.1 the clamp yields
          // 1.1.
          float newScale = view.currentScale * detector.getScaleFactor();
          newScale = Math.min(view.maxScale, Math.max(newScale, view.minScale));
          view.applyScale(newScale, detector.getFocusX(), detector.getFocusY());
          view.currentScale = newScale;
          view.invalidate();
        }
        isOk = true;
      } while(false);
		}
    finally {
      if(view.listener != null) {
        view.listener.onScale((int)detector.getCurrentSpan());
      }
    }
    return isOk;
  }
}
