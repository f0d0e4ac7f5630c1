/*
 * Splits a packed display mode into the drawing mode used by AlignedBitmapDrawable and the image
 * position.
 */
package fr.pcsoft.wdjava.framework.ihm.image;

/**
 * Mode d'affichage d'une image : l'octet bas donne le mode (0 normal, 1 centré, 3 étiré, 4 répété, 5 homothétique, 6 homothétique centré,
 * 7 homothétique étendu, 8 homothétique étendu centré, 9 homothétique sans agrandissement, 10 le même centré), l'octet suivant la position
 * de l'image (0 à 8 : haut gauche, haut centre, ... bas droite, dans l'ordre de lecture).
 */
public class ImageAlignment
{
	/**
	 * @return Le mode de dessin d'AlignedBitmapDrawable : 78 normal, 67 centré, 69 étiré, 77 répété, 72 homothétique centré, 5, 7, 8, 9, 10 les homothéties.
	 */
	public static int getMode(int mode)
	{
		// Only the low byte counts: 0x0203 gives 3, hence 69. Mode 2 and any value above 10 fall
		// to the default, like 0.
		switch (mode & 0xFF)
		{
			case 1:
				return 67;
			case 3:
				return 69;
			case 4:
				return 77;
			case 6:
				return 72;
			case 5:
			case 7:
			case 8:
			case 9:
			case 10:
				return mode & 0xFF;
			default:
				return 78;
		}
	}

	public static int getPosition(int mode)
	{
		// Reads the second byte; positions above 8 fall back to 0, so 0x0905 gives 0 and 0x0205
		// gives 2.
		final int position = mode >> 8 & 0xFF;
		return position <= 8 ? position : 0;
	}
}
