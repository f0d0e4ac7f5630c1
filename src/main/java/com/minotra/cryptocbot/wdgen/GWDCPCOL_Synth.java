/*
 * These are thin wrappers around the shared speech engine: they start it with the current
 * activity, stop it, and speak text only once initialisation has completed, returning whether the
 * text was spoken.
 */
package com.minotra.cryptocbot.wdgen;

import com.zalrelix.synthese.SyntheseVocaleManager;

import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;

class GWDCPCOL_Synth extends WDCollProcAndroid
{
public static boolean LitTexte(String sLibelle)
{boolean result = false;
if (SyntheseVocaleManager.gSyntheseVocale.bInitDone)
	{
	SyntheseVocaleManager.gSyntheseVocale.LitTexte(sLibelle);
	result = true;
	}
return result;

}
public static void InitialiseSyntheseVocale()
{
SyntheseVocaleManager.gSyntheseVocale.Init(getActiviteEnCours());

}
public static void ArreteSyntheseVocale()
{
SyntheseVocaleManager.gSyntheseVocale.Stop();

}
}
