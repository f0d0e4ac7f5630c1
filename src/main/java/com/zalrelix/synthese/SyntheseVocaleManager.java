/*
 * Holds one static speech instance shared by every caller.
 */
package com.zalrelix.synthese;

public class SyntheseVocaleManager
{
	public static SyntheseVocale gSyntheseVocale = new SyntheseVocale();
}
