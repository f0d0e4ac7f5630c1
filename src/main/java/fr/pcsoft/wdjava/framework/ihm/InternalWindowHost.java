package fr.pcsoft.wdjava.framework.ihm;

/**
 * Internal interface which can be used to contain an internal window.
 */
public interface InternalWindowHost extends ChampConteneur {

	/**
	 * Get current loaded internal window.
	 *
	 * @return internal window.
	 */
	FenetreInterne getFenetreInterneChargee();

	/**
	 * Allow to give useful size of the container.
	 *
	 * @param pWidth
	 *            The width
	 * @param pHeight
	 *            The height
	 */
	void setTailleUtileFenetreInterne(int pWidth, int pHeight);

}
