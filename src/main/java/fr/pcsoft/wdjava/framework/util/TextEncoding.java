package fr.pcsoft.wdjava.framework.util;

/**
 * Classe décrivant les différents codages possibles d'un texte
 * <p>
 *
 * TextEncoding est la classe permettant de décrire un codage de texte: UTF-8, UTF-16 et UTF-32, ces deux derniers
 * en little-endian (LE) ou big-endian (BE). Un codage peut être associé à une séquence d'octets marquant le début
 * du texte.
 * <p>
 */

public final class TextEncoding extends ByteSequence
{
	/**
	 * TYPE D'ENCODAGE: Universal Character Set (UCS) Transformation Format - 8 bits.
	 * <p>
	 */
	public static final TextEncoding UTF_8		= new TextEncoding(new byte[] {}, decode(splitChars("")));
	/**
	 * TYPE D'ENCODAGE: UCS Transformation Format - 16 bits little-endian.
	 * <p>
	 */
	public static final TextEncoding UTF_16_LE	= new TextEncoding(new byte[] {}, decode(splitChars("")));
	/**
	 * TYPE D'ENCODAGE: UCS Transformation Format - 16 bits big-endian.
	 * <p>
	 */
	public static final TextEncoding UTF_16_BE	= new TextEncoding(new byte[] { (byte) 0xFE, (byte) 0xFF }, decode(splitChars("")));
	/**
	 * TYPE D'ENCODAGE: UCS Transformation Format - 32 bits little-endian.
	 * <p>
	 */
	public static final TextEncoding UTF_32_LE	= new TextEncoding(new byte[] {}, decode(splitChars("")));
	/**
	 * TYPE D'ENCODAGE: UCS Transformation Format - 32 bits big-endian.
	 * <p>
	 */
	public static final TextEncoding UTF_32_BE	= new TextEncoding(new byte[] {}, decode(splitChars("")));
	/**
	 * Nom du schéma utilisé pour la création du codage
	 * <p>
	 */
	private final String			name;


	/**
	 * Construit un schéma d'encodage spécifiant une séquence (peut être vide)
	 *
	 * @param p_bytes : séquence du schéma d'encodage
	 * @param p_nameEnc : nom associé au schéma d'encodage
	 */
	private TextEncoding(byte[] p_bytes, String p_nameEnc)
	{
		super(p_bytes);
		maxLength = Math.max(maxLength, p_bytes.length);
		name = p_nameEnc;
	}

	public static final TextEncoding fromName(String p_nameEncoding)
	{
		String nameEncUp = p_nameEncoding.toUpperCase();
		// Associe le nom au bon descripteur de codage
		if (nameEncUp.equals(UTF_8.name))
		{
			return UTF_8;
		}
		if (nameEncUp.equals(UTF_16_BE.name))
		{
			return UTF_16_BE;
		}
		if (nameEncUp.equals(UTF_16_LE.name))
		{
			return UTF_16_LE;
		}
		if (nameEncUp.equals(UTF_32_BE.name))
		{
			return UTF_32_BE;
		}
		if (nameEncUp.equals(UTF_32_LE.name))
		{
			return UTF_32_LE;
		}

		return null;
	}

	//==================================================================================================================
	// Section Caractéristiques
	//==================================================================================================================

	/**
	 * Taille maximale de la séquence des schémas de codage (mise à jour par le constructeur)
	 * <p>
	 */
	private static int maxLength;

	/**
	 * Retourne le nom associé au schéma d'encodage
	 *
	 * @return le nom associé au type d'encodage.
	 */
	public final String getName()
	{
		return name;
	}

	/**
	 * Retourne la taille maximale de la séquence utilisée pour préciser un schéma d'encodage
	 *
	 * @return taille maximum des séquences associées aux schémas
	 */
	public static final int getMaxLength()
	{
		return maxLength;
	}

	@Override
	public final String toString()
	{
		return getName();
	}

	/**
	 * Décode une chaîne obfusquée.
	 */
	private static String decode(char[] p_s)
	{
		for (int i = 0, l = p_s.length; l > i; i++)
		{
			char c = p_s[i];
			switch (i % 5)
			{
				case 1:
					c ^= 0x5f;
					break;
				case 0:
					c ^= 0x6;
					break;
				case 2:
					c ^= 0x54;
					break;
				case 3:
					c ^= 0x2;
					break;
				default:
					c ^= 0x4c;
					break;
			}
			p_s[i] = c;
		}
		return (new String(p_s)).intern();
	}

	/**
	 * Prépare le tableau de caractères à décoder.
	 */
	private static char[] splitChars(String s)
	{
		int code = 76;
		char p_s[] = s.toCharArray();
		if (p_s.length == 1)
		{
			p_s[0] = (char) (p_s[0] ^ (char) code);
		}
		return p_s;
	}
}
