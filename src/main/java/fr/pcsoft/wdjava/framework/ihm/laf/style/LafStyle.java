/*
 * Contract for indexed styles: getValue reads a property by index, with bForce asking for
 * inherited and resolved values, setValue stores one, reset clears them and getParent gives the
 * style to inherit from.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

public interface LafStyle {

	/**
	 * 63 has its low six bits set.
	 */
	int BIT_MASK_63			= 63;

	int STYLE_ID_0			= 0;

	int STYLE_MODE_1		= 1;
	int STYLE_MODE_2		= 2;
	int STYLE_MODE_4		= 4;
	int STYLE_MODE_5		= 5;

	int STYLE_TYPE_1		= 1;
	int STYLE_TYPE_2		= 2;
	int STYLE_TYPE_3		= 3;
	int STYLE_TYPE_4		= 4;

	int STYLE_ID_6			= 6;
	int STYLE_ID_8			= 8;
	int STYLE_ID_10			= 10;
	int STYLE_ID_16			= 16;
	int STYLE_ID_32			= 32;
	int STYLE_ID_128 		= 128;
	int STYLE_ID_256 		= 256;
	int STYLE_ID_512 		= 512;

	/**
	 * @wd.nojavadoc 
	 */
	void reset();
	/**
	 * @wd.nojavadoc 
	 */
	public Object getValue(int nIndex, boolean bForce);
	/**
	 * @wd.nojavadoc 
	 */
	public void setValue(int nIndex, Object oValue);
	LafStyle getParent();
	
}
