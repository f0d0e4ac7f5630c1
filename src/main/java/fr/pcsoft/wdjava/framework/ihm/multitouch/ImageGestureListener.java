/*
 * Maps gestures on a ZoomImageView to zoom and pan: a double tap animates the scale, a fling
 * faster than 800 px/s pans, and a scroll moves the image within bounds. Every handler ignores a
 * disabled view or one with no drawable. Fling and scroll also ignore a missing first event, a
 * changed pointer count or a pinch in progress, but still report their raw values to the view's
 * listener.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import fr.pcsoft.wdjava.framework.util.DoubleEquality;

class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
  private final ZoomImageView view;

  ImageGestureListener(ZoomImageView zoomImage) {
    view = zoomImage;
  }

  @Override
  public boolean onDoubleTap(MotionEvent motionEvent) {
    boolean isOk = false;
    do {
      if(!view.isEnabled() || view.getDrawable() == null) {
        break;
      }
      if(view.doubleTapEnabled) {
        float matrixScale = view.getMatrixScale();
        float newScale = 1f;
        // A view zoomed past the base scale returns to it, otherwise it goes to 1: with baseScale
        // 0.5, a matrix scale of 0.8 animates to 0.5, while a scale of 0.5 animates to 1.
        if(matrixScale > view.baseScale && !DoubleEquality.approxEquals(matrixScale, view.baseScale)) {
          newScale = view.baseScale;
        }
        view.currentScale = newScale;
        view.animateScale(newScale, motionEvent.getX(), motionEvent.getY(), 300);
        view.invalidate();
      }
      isOk = super.onDoubleTap(motionEvent);
    } while(false);
    return isOk;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    boolean isOk = false;
    try {
      do {
        if(!view.isEnabled() || view.getDrawable() == null || e1 == null || view.getPointerCount(e1) != view.getPointerCount(e2) || view.isScaling()) {
          break;
        }
        if(view.scrollEnabled && (Math.abs(velocityX) > 800f || Math.abs(velocityY) > 800f)) {
          // Pans over 300 ms by half the distance between the fling's start and end points, e.g. a
          // 200 px swipe to the right moves the image 100 px.
          view.animateTranslate((e2.getX()-e1.getX())/2f, (e2.getY()-e1.getY())/2f, 300);
          view.invalidate();
        }
        isOk = super.onFling(e1, e2, velocityX, velocityY);
      } while(false);
    }
    finally {
      if(view.listener != null) {
        view.listener.onFling((int)velocityX, (int)velocityY);
      }
    }
    return isOk;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    boolean isOk = false;
    try {
      do {
        if(!view.isEnabled() || view.getDrawable() == null || e1 == null || e2 == null || view.getPointerCount(e1) != view.getPointerCount(e2) || view.isScaling()) {
          break;
        }
        if(view.scrollEnabled) {
          // Scroll distances are old position minus new position, so they are negated to move the
          // image with the finger.
          view.keepInBounds(-distanceX, -distanceY);
          view.invalidate();
        }
        isOk = super.onScroll(e1, e2, distanceX, distanceY);
      } while(false);
    }
    finally {
      if(view.listener != null) {
        view.listener.onScroll((int)distanceX, (int)distanceY);
      }
    }
    return isOk;
  }
}
