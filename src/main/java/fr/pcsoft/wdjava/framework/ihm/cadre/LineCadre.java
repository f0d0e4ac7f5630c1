/*
 * Frame made of a single line along the bottom edge, one scaled pixel thick, drawn over the
 * ColoredCadre background; a line color of 0 skips the line.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Paint;

import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;
import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Classe de gestion des cadres type <code>ligne</code>.
 */
public class LineCadre extends ColoredCadre {
	/**
	 * Epaisseur de la ligne
	 */
	private final static int BORDER_WIDTH=DisplayUtils.scaleToDpi(1);
	
	/**
	 * Couleur de la ligne pour le dessin des bordures.
	 */
	protected int lineColor=0;

	public LineCadre(int argCouleurLigne,int argCouleurFond) {
		super(argCouleurFond);
		lineColor=argCouleurLigne;
	}

	public LineCadre(int argCouleurLigne,IWDDegrade argDegrade) {
		super(argDegrade);
		lineColor=argCouleurLigne;
	}

	@Override
	public int getBorderWidth() {
		return BORDER_WIDTH;
	}

	@Override
	public void drawBorder(Canvas pCanvas, int x, int y,int argWidth, int argHeight) {
		if(lineColor!=0){
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(lineColor);
			// Raising the line by half the stroke, rounded up, keeps it inside the area: with
			// BORDER_WIDTH 3 the line sits at y+argHeight-2.
			final int b=y+argHeight-(int)Math.ceil(BORDER_WIDTH/2.0);
			pCanvas.drawLine(0,b,x+argWidth,b,paint);
		}
	}
	
	/**
	 * The stroke width is set once here, since drawBorder changes only the style and color of the
	 * paint.
	 */
	@Override
	protected void initPaint(){
		super.initPaint();
		paint.setStrokeWidth(BORDER_WIDTH);
	}
}
