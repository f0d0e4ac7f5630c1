/*
 * Base class for styles whose properties are stored under integer indexes. Subclasses answer
 * getProperty and setValue for their own indexes and pass any other index up to here, where it is
 * only logged: no value is stored and null is returned. getValue adds inheritance on top of that.
 * With bForce set, a missing value is asked of the parent chain, and index 4 falls back to the
 * default resource of LafResources when no style in the chain has one. A resource found for index
 * 4 that is a reference is resolved before it is returned.
 */
package fr.pcsoft.wdjava.framework.ihm.laf.style;

import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.ihm.laf.resource.LafResource;
import fr.pcsoft.wdjava.framework.ihm.laf.resource.LafResourceRef;
import fr.pcsoft.wdjava.framework.ihm.laf.resource.LafResources;

/**
 * Classe de base abstraite définissant les styles.
 * 
 */
public abstract class AbstractStyle
		implements
			LafStyle {

	private static final String[] STRINGS = {decodeString(toCharArrayPadded("")), //$NON-NLS-1$
			decodeString(toCharArrayPadded(""))}; //$NON-NLS-1$

	private static String decodeString(char[] msg) {
		int l = msg.length;
		char c;
		for (int i = 0; i < l; i++) {
			switch (i % 5) {
				case 0 :
					c = 0x09;
					break;
				case 1 :
					c = 0x41;
					break;
				case 2 :
					c = 0x50;
					break;
				case 3 :
					c = 0x72;
					break;
				default :
					c = 0x1E;
					break;
			}
			msg[i] ^= c;
		}
		return (new String(msg)).intern();
	}

	private static char[] toCharArrayPadded(String msg) {
		char[] retour = msg.toCharArray();
		if (retour.length == 1) {
			retour[0] ^= 0x1E;
		}
		return retour;
	}

	private LafResource resolveTarget(boolean bForce) {
		LafResource target = getResource();
		if (bForce) {
			if (target == null) {
				// Le style est donc défini par rapport à son style parent
				LafStyle parent = getParent();
				if (parent != null && parent instanceof AbstractStyle) {
					target = ((AbstractStyle) parent).resolveTarget(bForce);
				} else {
					target = LafResources.getDefault();
				}
			} else if (target.isReference()) {
				target = ((LafResourceRef) target).resolve(this);
			}
		}
		return target;
	}

	/**
	 * @wd.nojavadoc 
	 */
	protected Object getProperty(int nIndex) {
		// Fallback for indexes no subclass handles: the index is logged between two fixed strings
		// and null is returned.
		Logger.log(STRINGS[1] + nIndex + STRINGS[0]);
		return null;
	}

	/**
	 * @wd.nojavadoc 
	 */
	protected void onResourceChanged(LafResource oResource) {}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public LafStyle getParent() {
		return null;
	}

	/**
	 * @wd.nojavadoc 
	 */
	protected LafResource getResource() {
		return null;
	}

	/**
	 * @wd.nojavadoc 
	 */
	@Override
	public Object getValue(int nIndex , boolean bForce) {
		// Example with bForce true: a child with no resource at index 4 asks its parent, the
		// parent returns its own resource, and any reference is resolved inside the parent's call,
		// against the parent.
		Object value = getProperty(nIndex);
		if (value == null && bForce) {
			LafStyle parent = this.getParent();
			if (parent != null) {
				value = parent.getValue(nIndex , bForce);
			} else {
				// 4 : ressource du style
				if (nIndex == 4) {
					// Reached only at the top of the chain, so index 4 never yields null when
					// forced.
					value = LafResources.getDefault();
				} else {
					value = null;
				}
			}
		} else {
			// A value for index 4 must be a LafResource here, because the cast below fails on any
			// other type.
			if (bForce && nIndex == 4) {
				LafResource oRes = (LafResource) value;
				if (oRes.isReference()) {
					value = ((LafResourceRef) oRes).resolve(this);
				}

			}
		}
		return value;
	}

	@Override
	public void setValue(int nIndex , Object oValue) {
		// Nothing is stored; subclasses reach this only for indexes they do not keep.
		Logger.log(STRINGS[1] + nIndex + STRINGS[0]);
	}

}
