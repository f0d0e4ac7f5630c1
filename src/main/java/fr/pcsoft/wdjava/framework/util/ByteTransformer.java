/*
 * Implements the Transformer byte operations by handing encodeBytes and decodeBytes directly to
 * StringUtils. The two file variants have empty bodies, so they return without reading or writing
 * either file.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;

class ByteTransformer extends Transformer {
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.util.Transformer#encodeFile(java.io.File, java.io.File)
	 */
	public void encodeFile(File fichSource, File fichCible) throws Exception {
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.util.Transformer#encodeBytes(byte[])
	 */
	public byte[] encodeBytes(final byte[] unencoded) throws Exception {
	    // The result comes entirely from StringUtils.encodeBytes, and decodeBytes below delegates
	    // to StringUtils.decodeBytes in the same way.
	    return(StringUtils.encodeBytes(unencoded));
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.util.Transformer#decodeFile(java.io.File, java.io.File)
	 */
	public void decodeFile(final File pFichSource, final File pFichCible) throws Exception {
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.util.Transformer#decodeBytes(byte[])
	 */
	public byte[] decodeBytes(final byte[] encodedText) throws Exception {
	    return(StringUtils.decodeBytes(encodedText));
	}
}
