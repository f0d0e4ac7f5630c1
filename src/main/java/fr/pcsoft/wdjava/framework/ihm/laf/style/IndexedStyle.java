/*
 * Extends ComponentStyle with an Integer at index 10. That index is checked before the inherited
 * ones in getProperty and setValue, and reset clears it together with the paints and the resource.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

/**
 * Classe encapsulant un style indexé
 */
public class IndexedStyle extends ComponentStyle {

	private Integer number = null;

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.laf.style.ComponentStyle#getProperty(int)
	 */
	@Override
	public Object getProperty(int nIndex) {
		switch(nIndex) {
		case 10 : return number;
		}
		return super.getProperty(nIndex);
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.laf.style.ComponentStyle#reset()
	 */
	@Override
	public void reset() {
		super.reset();
		number=null;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.laf.style.ComponentStyle#setValue(int, java.lang.Object)
	 */
	@Override
	public void setValue(int nStyleProperty, Object oValue) {
		switch( nStyleProperty ) {
		// Returning here keeps index 10 away from the logging fallback in AbstractStyle; a value
		// that is not an Integer throws ClassCastException.
		case 10 : number = (Integer)oValue; return;
		}
		super.setValue(nStyleProperty, oValue);
	}

}
