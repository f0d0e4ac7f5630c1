package fr.pcsoft.wdjava.framework.util;

import java.io.File;

class ByteTransformer extends Transformer2 {
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.util.Transformer2#encodeFile(java.io.File, java.io.File)
	 */
	public void encodeFile(File fichSource, File fichCible) throws Exception {
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.util.Transformer2#encodeBytes(byte[])
	 */
	public byte[] encodeBytes(final byte[] pEncrypted) throws Exception {
	    return(StringUtils.encodeBytes(pEncrypted));
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.util.Transformer2#decodeFile(java.io.File, java.io.File)
	 */
	public void decodeFile(final File pFichSource, final File pFichCible) throws Exception {
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.util.Transformer2#decodeBytes(byte[])
	 */
	public byte[] decodeBytes(final byte[] pUnencrypted) throws Exception {
	    return(StringUtils.decodeBytes(pUnencrypted));
	}
}
