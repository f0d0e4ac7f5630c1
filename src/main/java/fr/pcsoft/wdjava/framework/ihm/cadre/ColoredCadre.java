/*
 * Base for frames whose background is either a solid color or a gradient, drawn with one Paint
 * created at construction. When a gradient is set, it wins over the color in drawBackground, and
 * setColor switches back to a solid color by clearing it. Subclasses supply drawBorder and may
 * override initPaint to configure the shared Paint.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Classe support de gestion des cadres avec couleurs
 */
public abstract class ColoredCadre extends FrameDecoration {
	/**
	 * Couleur de fond 
	 */
	protected int couleurFond=0;
	
	protected IWDDegrade degrade=null;

	protected Paint paint=null;

    public ColoredCadre(int argCouleur){
		couleurFond=argCouleur;
    	initPaint();
	}

    public ColoredCadre(IWDDegrade argDegrade){
		degrade=argDegrade;
    	initPaint();
	}
    
    @Override
    public void setColor(int argCouleur) {
    	couleurFond=argCouleur;
    	degrade=null;
    }
    
	@Override
	public void release() {
		paint=null;
		if (degrade!=null) {
			degrade.release();
			degrade=null;
		}
	}
	
	@Override
	public void drawBackground(Canvas pCanvas, int pX, int pY,int pWidth, int pHeight,Path pPath) {
        boolean draw=false;
        final int r=pX+pWidth;
        final int b=pY+pHeight;
        if (degrade!=null) {
        	// On applique le dégradé
        	paint.setShader(degrade.getShader(pWidth, pHeight));
        	draw=true;
        } else {
            // Dans le cas contraire on vient nettoyer avec la couleur demandée
            // si elle est définie
            if(couleurFond!=0) {
                paint.setShader(null);
                paint.setColor(couleurFond);
                draw=true;
            }
        }        	
        // A color of 0 paints nothing, but the rectangle is still added to pPath; for example
        // pX=10 and pWidth=20 give a right edge r=30.
        if (draw) {
        	paint.setStyle(Paint.Style.FILL);
            pCanvas.drawRect(pX,pY,r,b,paint);
        }
        if (pPath!=null) pPath.addRect(pX,pY,r,b,Path.Direction.CW);
	}

	@Override
	public int getColor(){
		return couleurFond;
	}
	
	/**
	 * Both constructors call this, so an override runs before the subclass constructor body and
	 * can rely only on static values such as BORDER_WIDTH.
	 */
	protected void initPaint(){
		paint=new Paint();
	}
}
