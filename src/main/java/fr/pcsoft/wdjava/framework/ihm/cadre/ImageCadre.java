/*
 * Frame whose background is a drawable stretched over the whole area, painted over the color or
 * gradient handled by ColoredCadre; it has no border and reports a border width of zero.
 */
package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.ihm.laf.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.framework.log.Logger;

/**
 * Classe de gestion des cadres basés sur une image d'encadrement (cadre 9 images)
 */
public class ImageCadre extends ColoredCadre {
	private final static String assertMessage=decodeString(toCharArray(""));
	
	/**
	 * Drawable utilisé pour l'arrière-plan 
	 */
	private Drawable drawable=null;

	public ImageCadre(Drawable argDrawable,int argCouleur) {
		super(argCouleur);
		drawable=argDrawable;
		Logger.printIf(drawable!=null,assertMessage);
	}

	public ImageCadre(Drawable argDrawable,IWDDegrade argDegrade) {
		super(argDegrade);
		drawable=argDrawable;
		Logger.printIf(drawable!=null,assertMessage);
	}
	
	@Override
	public int getBorderWidth() {
		return 0;
	}

	@Override
	public void release() {
		drawable=null;
	}

    @Override
    public void drawBackground(Canvas pCanvas, int x, int y, int pWidth,int pHeight,Path pPath) {
    	// The color or gradient fill is drawn first, so the drawable covers it; the drawable's
    	// bounds are reset to the requested rectangle on every call.
    	super.drawBackground(pCanvas, x, y, pWidth, pHeight, pPath);
    	if (drawable!=null){
			drawable.setBounds(x,y,x+pWidth,y+pHeight);
			drawable.draw(pCanvas);
		}
	}

	@Override
	public void drawBorder(Canvas pCanvas, int x, int y,int pWidth, int pHeight) {
	}
	
	/**
	 * Only a one-character string is altered, with its character XORed with 0x5a; a string of any
	 * other length is returned unchanged.
	 */
	private final static char[] toCharArray(String pString){
		char[] result=pString.toCharArray();

		if (result.length==1) {
			result[0]^=0x5a;
		}
		return result;
	}

	/**
	 * Rewrites the buffer in place, XOR-ing each character with one of five values picked by its
	 * index modulo 5, then returns the interned string.
	 */
	private final static String decodeString(char[] pBuffer){
		int length=pBuffer.length;

		int xor=0;
		for(int i=0;length>i;i++){
			switch(i%5){
				case 0:
					xor=0x1a;
					break;
				case 1:
					xor=0x2e;
					break;
				case 2:
					xor=0x4a;
					break;
				case 3:
					xor=0x51;
					break;
				default:
					xor=0x5a;
			}
			pBuffer[i]^=xor;
		}

		return new String(pBuffer).intern();
	}
}
