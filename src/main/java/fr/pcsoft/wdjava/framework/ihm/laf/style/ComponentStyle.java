/*
 * Component style that keeps two paints at indexes 2 and 3 and a resource at index 4. getProperty
 * and setValue map those indexes to the fields and pass any other index to AbstractStyle, which
 * logs it. getParent is not overridden, so once reset has cleared the fields, a forced getValue(4,
 * true) yields the default resource of LafResources.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.laf.paint.LafPaint;
import fr.pcsoft.wdjava.framework.ihm.laf.resource.LafResource;

/**
 * Classe modélisant un style de composant.
 */
public class ComponentStyle
		extends
			AbstractStyle {
	private LafResource oResource = null;
	private LafPaint		oPaint00 = null;
	private LafPaint		oPaint01 = null;

	/**
	 * Istancie une nouvelle instance de ComponentStyle.
	 */
	public ComponentStyle() {
	}

	/**
	 * @wd.nojavadoc 
	 */
	public ComponentStyle(final LafResource oResource, final LafPaint oPaint00, final LafPaint oPaint01) {
		// Any argument may be null; it then behaves as if that property were never set.
		this.oResource = oResource;
		this.oPaint00 = oPaint00;
		this.oPaint01 = oPaint01;
	}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public Object getProperty(int nIndex) {
		// 2 et 3 : peintures, 4 : ressource
		switch (nIndex) {
			case 2 :
				return oPaint00;
			case 3 :
				return oPaint01;
			case 4 :
				return oResource;
		}
		return super.getProperty(nIndex);
	}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public void reset( ) {
		oResource = null;
		oPaint00 = null;
		oPaint01 = null;
	}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public void setValue(int nStyleProperty , Object oValue) {
		switch (nStyleProperty) {
			case 2 :
				// The casts throw ClassCastException for a value of the wrong type, and a null
				// value clears the property.
				oPaint00 = (LafPaint) oValue;
				break;
			/** @wd.nojavadoc  */
			case 3 :
				oPaint01 = (LafPaint) oValue;
				break;
			/** @wd.nojavadoc  */
			case 4 :
				oResource = (LafResource) oValue;
				break;
			default :
				super.setValue(nStyleProperty , oValue);
				break;
		}
	}

}
