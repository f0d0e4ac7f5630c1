/*
 * Lists image formats with their MIME type and their leading-byte signature. matches tests a byte
 * buffer against one signature. getMaxSignatureLength tells callers how many leading bytes to read
 * so that any format can be tested.
 */
package fr.pcsoft.wdjava.framework.ihm.drawing;

/**
 * Formats d'image reconnus à leur signature (premiers octets du fichier).
 */
enum ImageFormat
{
	PNG("PNG", "image/png", 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A),
	JPEG("JPEG", "image/jpeg", 0xFF, 0xD8, 0xFF),
	GIF_87A("GIF", "image/gif", 'G', 'I', 'F', '8', '7', 'a'),
	GIF_89A("GIF", "image/gif", 'G', 'I', 'F', '8', '9', 'a');

	private final String nom;
	private final String typeMime;
	private final int[] signature;

	ImageFormat(String nom, String typeMime, int... signature)
	{
		this.nom = nom;
		this.typeMime = typeMime;
		this.signature = signature;
	}

	/**
	 * @return Vrai si les octets commencent par la signature du format.
	 */
	boolean matches(byte[] octets)
	{
		// A buffer shorter than the signature never matches, and this covers an empty buffer too.
		if (octets.length < signature.length)
			return false;
		// Java bytes are signed, so each byte is masked to 0-255 before the compare; without the
		// mask, 0xFF would read as -1 and never equal 255.
		for (int i = 0; i < signature.length; i++)
			if ((octets[i] & 0xFF) != signature[i])
				return false;
		return true;
	}

	String getMimeType()
	{
		return typeMime;
	}

	@Override
	public String toString()
	{
		// Both GIF variants print as GIF.
		return nom;
	}

	static int getMaxSignatureLength()
	{
		// PNG has the longest signature, 8 bytes against 6 for GIF and 3 for JPEG, so its length
		// covers them all.
		return PNG.signature.length;
	}
}
