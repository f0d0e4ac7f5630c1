/*
 * Converts between WL colors, which keep red in the low byte, and Android ARGB colors by swapping
 * the red and blue bytes; green stays in place. For example, WL 0x00332211 (red 0x11, green 0x22,
 * blue 0x33) becomes 0xFF112233, and converts back to the same value.
 */
package fr.pcsoft.wdjava.framework.ihm.drawing;

/**
 * Conversion des couleurs WL (0x00BBGGRR, RVB(r, v, b) = r + 256 v + 65536 b) en couleurs Android (0xAARRGGBB) et inversement.
 */
public class ColorUtils
{
	public static int toAndroidColor(int couleur)
	{
		// Alpha is always forced to opaque, and the WL high byte is dropped.
		return 0xFF000000 | (couleur & 0xFF) << 16 | couleur & 0xFF00 | couleur >> 16 & 0xFF;
	}

	public static int fromAndroidColor(int couleur)
	{
		return (couleur & 0xFF) << 16 | couleur & 0xFF00 | couleur >> 16 & 0xFF;
	}

	/**
	 * @return La couleur Android d'une couleur WL des cadres et des dessins ; -1 (aucune) et les couleurs du gabarit (octet haut non nul) donnent 0 (rien n'est peint).
	 */
	public static int convertColor(int couleur)
	{
		// The unsigned shift makes -1 give 0xFF rather than -1. Any nonzero high byte therefore
		// yields 0, a fully transparent Android color.
		return couleur >>> 24 != 0 ? 0 : toAndroidColor(couleur);
	}

	/**
	 * Couleur d'un dessin (fonctions d*) : comme convertColor.
	 */
	public static int toRgb(int couleur)
	{
		return convertColor(couleur);
	}
}
