package fr.pcsoft.wdjava.framework.ihm.drawing;

/**
 * Conversion des couleurs WL (0x00BBGGRR, RVB(r, v, b) = r + 256 v + 65536 b) en couleurs Android (0xAARRGGBB) et inversement.
 */
public class ColorUtils
{
	public static int toAndroidColor(int couleur)
	{
		return 0xFF000000 | (couleur & 0xFF) << 16 | couleur & 0xFF00 | couleur >> 16 & 0xFF;
	}

	public static int fromAndroidColor(int couleur)
	{
		return (couleur & 0xFF) << 16 | couleur & 0xFF00 | couleur >> 16 & 0xFF;
	}
}
