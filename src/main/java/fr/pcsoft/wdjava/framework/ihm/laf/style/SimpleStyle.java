/*
 * Standalone style with a paint at index 2, a resource at index 4 and an Integer at index 6, set
 * from the constructor's int argument. Unlike ComponentStyle it does not delegate to
 * AbstractStyle. getProperty returns null for any other index, and setValue ignores it without
 * logging.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.ihm.laf.paint.LafPaint;
import fr.pcsoft.wdjava.framework.ihm.laf.resource.LafResource;

/**
 * Classe modélisant un style.
 */
public class SimpleStyle
		extends
			AbstractStyle {

	private LafResource oResource = null;
	private LafPaint		oPaint00 = null;
	private Integer		oValue = new Integer(0);

	/**
	 * Crée une nouvelle instance de SimpleStyle.
	 * 
	 * @wd.nojavadoc 
	 */
	public SimpleStyle(final LafResource oResource,final LafPaint oPaint00,final int oColor) {
		this.oResource = oResource;
		this.oPaint00 = oPaint00;
		// The field starts as Integer 0, so a new Integer is made only when the argument differs:
		// 0 keeps the initial object, while 5 replaces it.
		if (oColor != oValue.intValue()) {
			oValue = new Integer(oColor);
		}
	}

	/** @wd.nojavadoc  */
	@Override
	public Object getProperty(int nIndex) {
		switch (nIndex) {
			case 2 :
				return oPaint00;
			/** @wd.nojavadoc  */
			case 4 :
				return oResource;
			/** @wd.nojavadoc  */
			case 6 :
				return oValue;

		}
		return null;
	}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public void reset( ) {
		oResource = null;
		oPaint00 = null;
		// After reset, index 6 reads as null, not as 0.
		oValue = null;
	}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public void setValue(int nStyleProperty , Object oValue) {
		switch (nStyleProperty) {
			case 2 :
				oPaint00 = (LafPaint) oValue;
				break;
			/** @wd.nojavadoc  */
			case 4 :
				oResource = (LafResource) oValue;
				break;
			/** @wd.nojavadoc  */
			case 6 :
				// Assigns the field through this because the parameter shadows it.
				this.oValue = (Integer) oValue;
				break;

		}
	}

}
