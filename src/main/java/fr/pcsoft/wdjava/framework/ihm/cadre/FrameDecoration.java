/*
 * Shared drawing logic for frames. drawFrame paints the background and then the border, so the
 * border lies on top. The three view helpers draw the border only, the background only, or both,
 * each at the view's full width and height.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Classe de base de gestion d'un encadrement de composant IHM
 *
 */
public abstract class FrameDecoration implements FrameBase {
	@Override
	public void drawFrame(Canvas pCanvas, int pX, int pY,int pWidth, int pHeight,Path pPath) {
		drawBackground(pCanvas, pX, pY, pWidth, pHeight,pPath);
		drawBorder(pCanvas, pX, pY, pWidth, pHeight);
	}

	@Override
	public void drawOnView(Canvas pCanvas, View pView) {
		final int x=pView.getScrollX();
		final int y=pView.getScrollY();
		// Shifting the canvas by the scroll offsets keeps the frame on the visible area of a
		// scrolled view, and the reverse translate afterwards restores the canvas for later
		// drawing; (x|y)==0 skips both translates when neither axis is scrolled.
		if((x|y)==0){
			drawBorder(pCanvas, 0,0,pView.getWidth(),pView.getHeight());
		}
		else{
			pCanvas.translate(x,y);
			drawBorder(pCanvas, 0,0,pView.getWidth(),pView.getHeight());
			pCanvas.translate(-x,-y);
		}
	}
	
	@Override
	public void drawOnViewPath(Canvas pCanvas, View pView,Path pPath) {
		final int x=pView.getScrollX();
		final int y=pView.getScrollY();
		if((x|y)==0){
			drawBackground(pCanvas, 0,0,pView.getWidth(),pView.getHeight(),pPath);
		}
		else{
			pCanvas.translate(x,y);
			drawBackground(pCanvas, 0,0,pView.getWidth(),pView.getHeight(),pPath);
			pCanvas.translate(-x,-y);
		}
	}

	@Override
	public void drawBorderOnViewPath(Canvas pCanvas, View pView,Path pPath) {
		final int x=pView.getScrollX();
		final int y=pView.getScrollY();
		if((x|y)==0){
			drawFrame(pCanvas, 0,0,pView.getWidth(),pView.getHeight(),pPath);
		}
		else{
			pCanvas.translate(x,y);
			drawFrame(pCanvas, 0,0,pView.getWidth(),pView.getHeight(),pPath);
			pCanvas.translate(-x,-y);
		}
	}
}
