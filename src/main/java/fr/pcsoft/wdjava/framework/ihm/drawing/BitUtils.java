package fr.pcsoft.wdjava.framework.ihm.drawing;

public class BitUtils
{
	/**
	 * Positionner un bit dans un état boolean Android n'a pas ou si peu adopté la classe java.util.BitSet. Plutôt que de la refaire de fond en comble, profitons de quelques
	 * petites expressions magiques très rapides pour jouer avec les bits.
	 *
	 * @param value
	 * @param pos
	 * @param bitState
	 * @return
	 */
	public final static int setBit(int value, int pos, boolean bitState)
	{
		return bitState ? ((1 << pos) | value) : ((~(1 << pos)) & value);
	}

	/**
	 * Tester si les bits indiqués sont positionnés.
	 *
	 * @param value
	 * @param bits
	 * @return
	 */
	public final static boolean hasBits(int value, int bits)
	{
		return (value & bits) == bits;
	}

	/**
	 * Tester si le bit indiqué est positionné
	 *
	 * @param value
	 * @param pos
	 * @return
	 */
	public final static boolean testBit(int value, int pos)
	{
		return (value >> pos & 1) == 1;
	}
}
