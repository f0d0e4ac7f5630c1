/*
 * Frame with no border: the background comes from ColoredCadre, the border width is zero and
 * drawBorder draws nothing.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;

import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;

/**
 * Classe de gestion des cadres sans bordures.
 */
public class EmptyCadre extends ColoredCadre {
    public EmptyCadre(int argCouleur){
    	super(argCouleur);
    }

    public EmptyCadre(IWDDegrade argDegrade){
    	super(argDegrade);
    }

	@Override
	public int getBorderWidth() {
		return 0;
	}
    
	@Override
	public void drawBorder(Canvas pCanvas, int x, int y,int pWidth, int pHeight) {
	}
}
