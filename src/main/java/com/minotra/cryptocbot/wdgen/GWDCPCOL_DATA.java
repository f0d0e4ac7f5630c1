/*
 * Saves and restores the currency-monitoring state held in the parallel global tables of
 * GWDPCryptoCBot, indexed 1 to gnNombreMonnaieChargee, as a semicolon-separated text file with one
 * line per currency. fWD_saveAlert writes ten fields per index, and fWD_readBackup splits each
 * line back by position, so both must keep the same field order. fWD_readBackup appends to the
 * existing table contents and grows the flag and per-source tables alongside. This keeps every
 * table as long as the count that fWD_saveAlert iterates over.
 */
package com.minotra.cryptocbot.wdgen;

import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIThread;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;

class GWDCPCOL_DATA extends WDCollProcAndroid
{
/**
 * Runs until vWD_gbStopBitThread becomes true. Each pass reopens CryptoCurrencyBot.dat with mode
 * 512, rewrites every loaded currency, then waits 2 s (threadPause counts hundredths of a second).
 */
public static void fWD_saveAlert()
{
initExecProcGlobale("SaveAlert");
try {
WDObjet vWD_I = new WDEntier();
vWD_I.setValeur(1);
WDObjet vWD_pItem = new WDChaineU();
WDObjet vWD_MonFichier = new WDEntier();
vWD_MonFichier.setValeur(0);
WDObjet vWD_NombreMonnaie = new WDEntier();
vWD_NombreMonnaie.setValeur(0);
while (GWDPCryptoCBot.vWD_gbStopBitThread.opDiff(true))
{
// fOuvre yields -1 when the file cannot be opened, and the check below then skips every write for
// this pass.
vWD_MonFichier.setValeur(WDAPIFichier.fOuvre("CryptoCurrencyBot.dat", 512));
// The count is read once per pass; with zero currencies the file is simply reopened and closed.
vWD_NombreMonnaie.setValeur(GWDPCryptoCBot.vWD_gnNombreMonnaieChargee);

vWD_I.setValeur(1);
while (vWD_I.opInfEgal(vWD_NombreMonnaie))
{
// The fields are name;market;source;buy;sell;last;percentage;monitoring type;upper alert;lower
// alert. For example, the values A, M, 2, 10, 12, 11, 5, 1, 15, 8 give the line
// A;M;2;10;12;11;5;1;15;8.
vWD_pItem.setValeur(GWDPCryptoCBot.vWD_gtabTableNomMonnaie.get(vWD_I).opPlus(";").opPlus(GWDPCryptoCBot.vWD_gtabTableNomMarche.get(vWD_I)).opPlus(";").opPlus(GWDPCryptoCBot.vWD_gtabTableDepuisSource.get(vWD_I)).opPlus(";").opPlus(GWDPCryptoCBot.vWD_gtabTablePrixAchat.get(vWD_I)).opPlus(";").opPlus(GWDPCryptoCBot.vWD_gtabTablePrixVente.get(vWD_I)).opPlus(";").opPlus(GWDPCryptoCBot.vWD_gtabTableDernierPrix.get(vWD_I)).opPlus(";").opPlus(GWDPCryptoCBot.vWD_gtabTableValeurPourcentage.get(vWD_I)).opPlus(";").opPlus(GWDPCryptoCBot.vWD_gtabTableTypeSurveillance.get(vWD_I)).opPlus(";").opPlus(GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup.get(vWD_I)).opPlus(";").opPlus(GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf.get(vWD_I)));
if (vWD_MonFichier.opDiff(-1))
	{
	WDAPIFichier.fEcritLigne(vWD_MonFichier.getInt(), vWD_pItem.getString());
	}
vWD_I.opInc();
}
WDAPIFichier.fFerme(vWD_MonFichier.getInt());
WDAPIThread.threadPause(200);

}
} finally {
finExecProcGlobale();
}
}
public static void fWD_readBackup()
{
initExecProcGlobale("ReadBackup");
try {
WDObjet vWD_pItem = new WDChaineU();
WDObjet vWD_MonFichier = new WDEntier();
// Mode 1 opens the file for reading; on -1 the loop is skipped and the tables stay untouched.
vWD_MonFichier.setValeur(WDAPIFichier.fOuvre("CryptoCurrencyBot.dat", 1));
WDObjet vWD_Pourcentage = new WDReel();
vWD_Pourcentage.setValeur(0);
WDObjet vWD_Source = new WDEntier();
vWD_Source.setValeur(0);
if (vWD_MonFichier.opDiff(-1))
	{
	vWD_pItem.setValeur(WDAPIFichier.fLitLigne(vWD_MonFichier.getInt()));
	// Reading stops at the first line of two characters or fewer, so a blank or near-blank line
	// ends loading and any lines after it are ignored.
	while (WDAPIChaine.taille(vWD_pItem).opSup(2))
		{
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableNomMonnaie, WDAPIChaine.extraitChaine(vWD_pItem, 1, new WDChaineU(";"), 0));
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableNomMarche, WDAPIChaine.extraitChaine(vWD_pItem, 2, new WDChaineU(";"), 0));
		vWD_Source.setValeur(WDAPIChaine.extraitChaine(vWD_pItem, 3, new WDChaineU(";"), 0));
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableDepuisSource, vWD_Source);
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTablePrixAchat, WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_pItem, 4, new WDChaineU(";"), 0)));
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTablePrixVente, WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_pItem, 5, new WDChaineU(";"), 0)));
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableDernierPrix, WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_pItem, 6, new WDChaineU(";"), 0)));
		vWD_Pourcentage.setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_pItem, 7, new WDChaineU(";"), 0)));
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableValeurPourcentage, vWD_Pourcentage);
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableTypeSurveillance, WDAPIChaine.extraitChaine(vWD_pItem, 8, new WDChaineU(";"), 0));
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableValeurAlerteSup, WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_pItem, 9, new WDChaineU(";"), 0)));
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableValeurAlerteInf, WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_pItem, 10, new WDChaineU(";"), 0)));
		// Every restored currency starts with its change flag set and its alert flag cleared.
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableChgmtDetecte, new WDBooleen(true));
		WDAPITableau.tableauAjoute(GWDPCryptoCBot.vWD_gtabTableauSignalisationAlertes, new WDBooleen(false));
		GWDPCryptoCBot.vWD_gnNombreMonnaieChargee.opInc();
		// The third field is used as an index into the per-source counter table, so a line whose
		// source is 2 increments element 2; the source value must be a valid index there.
		GWDPCryptoCBot.vWD_gtabTableNombreMonnaieParSource.get(WDAPIChaine.val(WDAPIChaine.extraitChaine(vWD_pItem, 3, new WDChaineU(";"), 0))).opInc();
		vWD_pItem.setValeur(WDAPIFichier.fLitLigne(vWD_MonFichier.getInt()));
		}
	}

WDAPIFichier.fFerme(vWD_MonFichier.getInt());

} finally {
finExecProcGlobale();
}
}
}
