/*
 * Eases a pan of deltaX, deltaY over the duration. Each run computes the cubic ease-out offset
 * reached so far, moves the image by the difference from the previous run through keepInBounds,
 * and reposts itself until time is up. It then recentres the image if it is off centre.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

import android.graphics.PointF;

class PanAnimation implements Runnable {
  private final ZoomImageView view;
  private float lastX;
  private float lastY;
  private final int duration;
  private final long startTime;
  private final float deltaX;
  private final float deltaY;

  PanAnimation(ZoomImageView zoom,int durationMs,long time,float dx,float dy) {
    duration = durationMs;
    view = zoom;
    startTime = time;
    deltaX = dx;
    deltaY = dy;
    lastX = lastY = 0;
  }

  @Override
  public void run() {
	long elapsed = Math.min(duration, System.currentTimeMillis() - startTime);
    float dx = view.easeOut(elapsed, 0, deltaX, duration);
    float dy = view.easeOut(elapsed, 0, deltaY, duration);
    // Only the increment is applied, e.g. 87.5 then 100 px of a 100 px pan moves 12.5 px on the
    // last run.
    view.keepInBounds(dx - lastX, dy - lastY);
    lastX = dx;
    lastY = dy;
    if(elapsed < duration) {
      view.getUiHandler().post(this);
    }
    else {
      PointF c = view.getCenterOffset();
      if(c != null && (c.x != 0 || c.y != 0f)){
        view.keepInBounds(c.x,c.y);
      }
    }
  }
}
