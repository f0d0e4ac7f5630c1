/*
 * Enum pairing three Android release names with a fixed API level number that getNumero returns.
 */
package fr.pcsoft.android;

/**
 * Versions d'Android comparées au niveau d'API de l'appareil.
 */
public enum AndroidVersion
{
	FROYO(8), GINGERBREAD(9), HONEYCOMB(11);

	private final int numero;

	private AndroidVersion(int numero)
	{
		this.numero = numero;
	}

	public final int getNumero()
	{
		return numero;
	}
}
