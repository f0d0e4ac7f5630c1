/*
 * Builds a table from EWDPropriete ordinals to case numbers 1 to 8; ordinals not listed keep 0.
 * Each assignment catches NoSuchFieldError, so if a constant is absent at run time the class still
 * loads and that entry stays 0.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.EWDPropriete;

// Maps EWDPropriete ordinals to the case indexes used by property switches.
class PropertyIndexMap {
	/**
	 * Sized from the enum's value count, so every ordinal is a valid index.
	 */
	final static int[] PROPERTY_INDEX = new int[EWDPropriete.values().length];
	static {
		try {
			PROPERTY_INDEX[EWDPropriete.PROP_LARGEUR.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			PROPERTY_INDEX[EWDPropriete.PROP_HAUTEUR.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			PROPERTY_INDEX[EWDPropriete.PROP_VALIDE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			PROPERTY_INDEX[EWDPropriete.PROP_AVECALPHA.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			PROPERTY_INDEX[EWDPropriete.PROP_BITPARPIXEL.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			PROPERTY_INDEX[EWDPropriete.PROP_PIXEL.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			PROPERTY_INDEX[EWDPropriete.PROP_COULEURREMPLISSAGE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			PROPERTY_INDEX[EWDPropriete.PROP_IMAGE.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
	}
}
