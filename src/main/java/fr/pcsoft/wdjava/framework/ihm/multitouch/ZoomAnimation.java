/*
 * Animates the scale linearly around a fixed pivot: each run applies oldScale plus scaleStep for
 * every millisecond elapsed, capped at the duration, and reposts itself until the duration has
 * passed.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

class ZoomAnimation implements Runnable {
  private final float oldScale;
  private final float scaleStep;
  private final ZoomImageView view;
  private final int duration;
  private final long startTime;
  private final float pivotX;
  private final float pivotY;

  ZoomAnimation(ZoomImageView zoom,int durationMs,long time,float old,float step,float px,float py) {
    duration = durationMs;
    view = zoom;
    startTime = time;
    oldScale = old;
    scaleStep = step;
    pivotX = px;
    pivotY = py;
  }

  @Override
  public void run() {
    long elapsed = Math.min(duration, System.currentTimeMillis() - startTime);
    // E.g. old scale 1 with a step of 1/300 per ms gives 1.5 after 150 ms.
    float stepScale = oldScale + (scaleStep * elapsed);
    view.applyScale(stepScale, pivotX, pivotY);
    if(elapsed < duration) {
      view.getUiHandler().post(this);
    }
  }
}
