package fr.pcsoft.wdjava.framework.util;

public class ByteSequence
{
	/**
	 * Adresse des bytes de la séquence
	 */
	private final byte[] bytes;

	/**
	 * Construit un schéma d'encodage spécifiant une séquence de byte (peut être vide)
	 *
	 * @param p_bytes séquence de byte
	 */
	protected ByteSequence(byte[] p_bytes)
	{
		super();
		bytes = p_bytes;
	}

	/**
	 * Retourne true si les premiers bytes du tableau sont la séquence
	 *
	 * @param p_bytes : tableau de byte dans lequel on recherche si la séquence est présente
	 * @return true si le tableau commence par la séquence, else false
	 */
	public final boolean startsWith(byte[] p_bytes)
	{
		if (p_bytes == null || p_bytes.length < bytes.length)
		{
			return false;
		}
		// Teste l'équalité byte pour byte
		for (int index = 0, n = bytes.length; index < n; index++)
		{
			if (bytes[index] != p_bytes[index])
			{
				return false;
			}
		}
		// On a ainsi accordé la séquence au début
		return true;
	}

	/**
	 * Retourne une copie de la séquence de bytes
	 *
	 * @return la séquence de bytes
	 */
	public final byte[] copyBytes()
	{
		byte[] bytesCopy = new byte[bytes.length];
		System.arraycopy(bytes, 0, bytesCopy, 0, bytes.length);
		return bytesCopy;
	}

	/**
	 * Retourne la longueur en byte de la séquence
	 *
	 * @return nombre de byte
	 */
	public final int length()
	{
		return bytes.length;
	}
}
