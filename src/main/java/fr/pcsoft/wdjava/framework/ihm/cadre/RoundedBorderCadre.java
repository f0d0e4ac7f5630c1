/*
 * Frame with a rounded outline of radii rayonX and rayonY, over a background that is either
 * rounded or plain rectangular depending on utiliseRect. Border and fill share the antialiased
 * Paint from ColoredCadre, and each call sets the style and color it needs. A border color of 0
 * skips the outline.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Classe de gestion des cadres arrondis.
 */
public class RoundedBorderCadre extends ColoredCadre {
	/**
	 * Epaisseur de la bordure
	 */
	private final static int BORDER_WIDTH=DisplayUtils.scaleToDpi(1); 
	
	/**
	 * Couleur du bord.
	 */
	protected int couleurBord=0;
	/**
	 * Rayon horizontal du coin.
	 */
	private int rayonX=0;
	/**
	 * Rayon vertical du coin.
	 */
	private int rayonY=0;
	/**
	 * Rectangle réutilisé pour le dessin du cadre. 
	 */
	private RectF rect=null;

	/**
	 * Définit si le fond est dessiné arrondi (drawRoundRect) plutôt que rectangulaire.
	 */
	private boolean utiliseRect=false;
	
	public RoundedBorderCadre(int argCouleurBord,int argCouleurFond,int argRayonHori,int argRayonVert,boolean argModeRect) {
		super(argCouleurFond);
		couleurBord=argCouleurBord;
		rayonX=argRayonHori;
		rayonY=argRayonVert;
		utiliseRect=argModeRect;
	}

	public RoundedBorderCadre(int argCouleurBord,IWDDegrade argDegrade,int argRayonHori,int argRayonVert,boolean argModeRect) {
		super(argDegrade);
		couleurBord=argCouleurBord;
		rayonX=argRayonHori;
		rayonY=argRayonVert;
		utiliseRect=argModeRect;
	}

	@Override
	public int getBorderWidth() {
		return BORDER_WIDTH;
	}

	@Override
	public void drawBorder(Canvas pCanvas, int x, int y,int argWidth, int argHeight) {
		if(couleurBord!=0) {
			// Couleur de la bordure
			paint.setStyle(Paint.Style.STROKE);
			// Epaisseur 0 : trait d'un pixel
			paint.setStrokeWidth(0);
			paint.setColor(couleurBord);
			// The outline is inset by half the border width, using floor on the top and left and
			// ceil on the bottom and right, so the stroke stays inside the area: with BORDER_WIDTH
			// 3 the box runs from x+1 to x+argWidth-2.
			pCanvas.drawRoundRect(new RectF((int)Math.floor(BORDER_WIDTH/2.0)+x,
					                        (int)Math.floor(BORDER_WIDTH/2.0)+y,
							                x+argWidth-(int)Math.ceil(BORDER_WIDTH/2.0),
							                y+argHeight-(int)Math.ceil(BORDER_WIDTH/2.0)),rayonX,rayonY,paint);
		}
	}

	@Override
	public void release() {
		super.release();
		rect=null;
	}

    @Override
    public void drawBackground(Canvas pCanvas, int x, int y, int argWidth,
                               int argHeight,Path pPath) {
        if(utiliseRect) {
            // The RectF is allocated once and reused on later draws; release drops it, so the next
            // draw creates a new one.
            if(rect==null)
                rect=new RectF();
            rect.set(x,y,x+argWidth,y+argHeight);
            // In rounded mode only couleurFond is painted; a value of 0 skips the fill, but the
            // rounded outline is still added to pPath.
            if(couleurFond!=0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(couleurFond);
				pCanvas.drawRoundRect(rect,rayonX,rayonY,paint);
            }
            if (pPath!=null) pPath.addRoundRect(rect,rayonX,rayonY,Path.Direction.CW);
        }
        else {
        	super.drawBackground(pCanvas, x, y, argWidth, argHeight, pPath);
        }
    }
    
    @Override
	protected void initPaint(){
		super.initPaint();
		paint.setAntiAlias(true);
	}
}
