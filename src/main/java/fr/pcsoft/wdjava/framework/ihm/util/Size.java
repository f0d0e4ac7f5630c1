/*
 * Holds a width and a height as public, mutable ints and prints them as width, separator, height.
 * The separator is built once, at class load, by the same per-index XOR step used in the other
 * helpers, with its own five keys.
 */
package fr.pcsoft.wdjava.framework.ihm.util;

public class Size {
	private static final String	separator	= decodeString(toCharBuffer(""));

	public int	m_nLargeur	= 0;
	public int	m_nHauteur	= 0;

	public Size(final int pnLargeur, final int pnHauteur) {
		m_nLargeur = pnLargeur;
		m_nHauteur = pnHauteur;
	}

	//---------------------------------------------------------------------
	private static String decodeString(char[] s) {
		int len = s.length;
		for (int i = 0; len > i; i++) {
			s[i] ^= (i % 5) == 0 ? 47 : (i % 5) == 1 ? 83 : (i % 5) == 2 ? 28 : (i % 5) == 3 ? 31 : 87;
		}
		return (new String(s)).intern();
	}

	private static char[] toCharBuffer(String pString) {
		char[] chars = pString.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 87;
		}
		return chars;
	}

	/**
	 * Retourne la largeur.
	 *
	 * @return la largeur
	 */
	public int getLargeur() {
		return m_nLargeur;
	}

	/**
	 * Retourne la hauteur.
	 *
	 * @return la hauteur
	 */
	public int getHauteur() {
		return m_nHauteur;
	}

	@Override
	public String toString() {
		// For example, Size(320, 480) prints 320, then the separator, then 480.
		return m_nLargeur + separator + m_nHauteur;
	}
}
