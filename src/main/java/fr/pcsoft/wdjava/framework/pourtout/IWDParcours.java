/*
 * Declares a loop-walking contract, with accessors for a source, a loop variable and a current
 * element, a test and end step, and bit flags.
 */
package fr.pcsoft.wdjava.framework.pourtout;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * <pre>
 * DESC: Interface du parcours du Pour Tout
 * </pre>
 * 
 */
public interface IWDParcours
{
	WDObjet	getSource();

	WDObjet	getVariableParcours();

	Object 	getElementCourant();

	boolean testParcours();

	void finParcours();

	void release();

    /**
     * Flags 1, 2 and 4 each occupy one distinct bit, so they can be OR-combined; FLAG_NONE (0)
     * sets none.
     */
    public static final int FLAG_NONE       = 0;   
	public static final int FLAG_BIT4 	    = 4;
	public static final int FLAG_BIT2 		= 2;
	public static final int FLAG_BIT1 		= 1;

}
