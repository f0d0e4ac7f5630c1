package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.cadre.FrameBase;
import fr.pcsoft.wdjava.framework.ihm.cadre.GradientFrame;
import fr.pcsoft.wdjava.framework.ihm.laf.paint.LafPaint;
import fr.pcsoft.wdjava.framework.ihm.laf.resource.LafResource;

/**
 * Classe modélisant un style de fenêtre.
 */
public class WindowStyle
extends
ComponentStyle {

	private FrameBase 		oFrame = null;
	private boolean			gradient = Boolean.FALSE;
	/**
	 * Crée une nouvelle instance de WindowStyle.
	 */
	public WindowStyle() {
		gradient = Boolean.FALSE;
		oFrame = null;
	}

	/**
	 * Crée une nouvelle instance de WindowStyle.
	 * <br>
	 * Cette instance "wrappe" un cadre réel à afficher.
	 * 
	 * @param oFrame Le cadre à afficher.
	 */
	public WindowStyle(final FrameBase oFrame,final LafResource  oResource,final LafPaint oPaint00,final LafPaint oPaint01) {
		super(oResource, oPaint00,oPaint01);

		if( oFrame instanceof GradientFrame ) {
			gradient = Boolean.TRUE;
			this.oFrame = ((GradientFrame)oFrame).asFrameBase();
		} else {
			this.oFrame = oFrame;
		}



	}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public Object getProperty(int nIndex) {
		// 1 : cadre, 5 : dégradé
		switch (nIndex) {
			case 1 :
				return oFrame;
			case 5 :
				return gradient;
		}
		return super.getProperty(nIndex);
	}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public void reset( ) {
		super.reset();
		if( oFrame != null ) {
			if( oFrame instanceof FrameBase ) {
				((FrameBase)oFrame).release();
			}
			oFrame = null;
		}
	}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public void setValue(int nStyleProperty , Object oValue) {
		switch (nStyleProperty) {
			case 1 :
				oFrame = (FrameBase)oValue;
			break;
			case 5 :
				gradient = (Boolean) oValue;
			break;
			default :
				super.setValue(nStyleProperty , oValue);
			break;
		}
	}

}
