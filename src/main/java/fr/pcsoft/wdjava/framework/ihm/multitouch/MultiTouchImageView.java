/*
 * Adds pinch zoom to ZoomImageView: switching to MULTITOUCH mode creates a ScaleGestureDetector
 * that sees each touch event before the base class does. While a pinch is in progress isScaling is
 * true, which stops the base class from feeding its gesture detector and makes fling and scroll
 * bail out. Real pointer counts replace the base class's constant 1, so a fling or scroll whose
 * finger count changed is ignored.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class MultiTouchImageView extends ZoomImageView {

  protected ScaleGestureDetector scaleDetector = null;

  public MultiTouchImageView(Context context) {
    super(context);
  }

  @Override
  public void setMode(TouchMode touchMode) {
    super.setMode(touchMode);
    if(touchMode == TouchMode.MULTITOUCH) {
      initScaleDetector();
    }
  }

  @Override
  protected final boolean isUpEvent(MotionEvent event) {
    // Masks off the pointer index bits so the last finger lifting is recognised as ACTION_UP.
    return (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
  }

  @Override
  protected int getPointerCount(MotionEvent event) {
    return event.getPointerCount();
  }

  @Override
  protected void onScaleChanged(float newScale) {
    super.onScaleChanged(newScale);
    if(!isScaling()) {
      // During a pinch the ScaleGestureListener sets currentScale itself, so only scale changes
      // made outside a pinch are recorded here.
      currentScale = newScale;
    }
  }

  @Override
  protected boolean isScaling() {
    return scaleDetector != null && scaleDetector.isInProgress();
  }

  @Override
  public void reset() {
    super.reset();
    scaleDetector = null;
  }

  // ///////////////////////////////////////////////////////////////////////
  // H A N D L I N G E V E N T
  // ///////////////////////////////////////////////////////////////////////
  @Override
  public void initGestureDetector() {
    if(gestureDetector == null) {
      gestureDetector = new GestureDetector(getContext(), new ImageGestureListener(this),null,true);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if(scaleDetector != null) {
      scaleDetector.onTouchEvent(ev);
    }
    return super.onTouchEvent(ev);
  }

  public final void initScaleDetector() {
    if(scaleDetector == null) {
      scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener(this));
    }
  }
}
