/*
 * Declares the contract for a reversible byte transformation, applied either to whole files or to
 * in-memory arrays; the decode methods are the inverse of the encode methods, and every method may
 * throw any exception.
 */
package fr.pcsoft.wdjava.framework.util;

import java.io.File;

abstract class Transformer {

	/**
	 * Encodes the specified "original" and writes the encoded bytes to 
	 * the "target".
	 */
	public abstract void encodeFile(File original, File target) throws Exception;
	
	/**
	 * Encodes a byte array.
	 * 
	 * @return the encoded byte array
	 */
	public abstract byte[] encodeBytes(byte unencoded[] ) throws Exception;
	
	/**
	 * Decodes the specified "original" and writes the decoded bytes to
	 * the "target".
	 */
	public abstract void decodeFile(File original, File target) throws Exception;
	
	/**
	 * Decodes a byte array.
	 * 
	 * @return Returns the decoded byte array
	 */
	public abstract byte[] decodeBytes(byte encodedText[]) throws Exception;
}
