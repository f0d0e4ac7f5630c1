/*
 * Callback for truncated scroll distances, pinch span and fling velocities.
 */
package fr.pcsoft.wdjava.framework.ihm.multitouch;

public interface TouchTransformListener {
  void onScroll(int spanX,int span);

  void onScale(int scaleFactor);

  void onFling(int velocityX,int velocityY);
}
