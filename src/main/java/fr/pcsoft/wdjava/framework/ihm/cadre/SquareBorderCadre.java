/*
 * Frame with a square outline one scaled pixel thick, drawn over the color or gradient background
 * of ColoredCadre; a border color of 0 skips the outline.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Paint;

import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Classe de gestion des cadres carrés.
 */
public class SquareBorderCadre extends ColoredCadre {
	/**
	 * Epaisseur de la bordure
	 */
	private final static int BORDER_WIDTH=DisplayUtils.scaleToDpi(1); 

	/**
	 * Couleur du bord.
	 */
	protected int couleurBord=0;

	public SquareBorderCadre(int argCouleurBord,int argCouleurFond) {
		super(argCouleurFond);
		couleurBord=argCouleurBord;
	}
	
	public SquareBorderCadre(int argCouleurBord,IWDDegrade argDegrade) {
		super(argDegrade);
		couleurBord=argCouleurBord;
	}

	@Override
	public int getBorderWidth() {
		return BORDER_WIDTH;
	}

	@Override
	public void drawBorder(Canvas pCanvas, int x,int y, int argWidth, int argHeight) {
		if (couleurBord!=0) {
			// Couleur de la bordure
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(couleurBord);
			// Each side is inset by half the stroke, using floor on the top and left and ceil on
			// the bottom and right, so the line stays within the area: with BORDER_WIDTH 2 the box
			// spans x+1 to x+argWidth-1.
			pCanvas.drawRect((int)Math.floor(BORDER_WIDTH/2.0)+x,
							 (int)Math.floor(BORDER_WIDTH/2.0)+y,
							 x+argWidth-(int)Math.ceil(BORDER_WIDTH/2.0),
							 y+argHeight-(int)Math.ceil(BORDER_WIDTH/2.0),
						     paint);
		}
	}
	
	@Override
	protected void initPaint(){
		super.initPaint();
		paint.setStrokeWidth(BORDER_WIDTH);
	}
}
