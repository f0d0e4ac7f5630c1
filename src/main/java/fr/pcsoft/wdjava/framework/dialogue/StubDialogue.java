/*
 * Implements the dialog manager with console and log output only: information and errors go to
 * stdout, alerts and notifications to stderr, and the confirmation path prints one line and ends
 * the application. Questions, pickers and builders log one entry of the messages table and return
 * a fixed answer (false, 0, -1, an empty string or null). The one exception is showChoiceDialog,
 * which returns the cancel id. The table is filled once at class load, each literal passing
 * through prepareChars and then decodeChars.
 */
package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.io.File;

/**
 * Classe utilisée comme implémentation de l'interface de gestion des dialogues.
 *
 */
public class StubDialogue extends AbstractDialogManager {
	/**
	 * Ten log messages read by index 0 to 9; index 2 is shared by the three yes/no questions and
	 * copy.
	 */
	private static final String messages [] = new String [] {
		 decodeChars( prepareChars("")),
		 decodeChars( prepareChars("")),
		 decodeChars( prepareChars("")),
		 decodeChars( prepareChars("")),
		 decodeChars( prepareChars("")),
		 decodeChars( prepareChars("")),
		 decodeChars( prepareChars("")),
		 decodeChars( prepareChars("")),
		 decodeChars( prepareChars("")),
		 decodeChars( prepareChars(""))
	};

	/**
	 * Works in place: each char is XORed with a mask chosen by its index modulo 5, so indexes 0
	 * and 5 both use 0x6B and index 7 uses 0x73.
	 */
	private static String decodeChars(final char pcBytes[]) {
		for(int i=0,n=pcBytes.length;n>i;++i) {
			final char cCar = pcBytes[i];
			int masque;
			switch(i%5) {
				case 0:
					masque = 0x6B;
					break;
				case 1:
					masque = 0x5;
					break;
				case 2:
					masque = 0x73;
					break;
				case 3:
					masque = 0x12;
					break;
				default:
					masque = 0x4B;
					break;
			}
			// The input array is overwritten, so it must be a fresh array such as the one
			// prepareChars returns.
			pcBytes[i] = (char) (cCar ^ masque);
		}
		return new String(pcBytes).intern();
	}

	/**
	 * Returns a new char array; only a one-character literal is altered, XORed with 0x4B, which
	 * decodeChars then XORs again with its index-0 mask 0x6B.
	 */
	private static char[] prepareChars(final String sVal) {
		final char pcVal[] = sVal.toCharArray();
		if(pcVal.length==1) {
			pcVal[0] ^= 0x4B;
		}
		return pcVal;
	}


	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#showInfo(java.lang.String)
	 */
	@Override
	protected void showInfo(final String sMessage) {
		// Like showError, this writes to standard output; alerts, confirmations and notifications
		// use standard error.
		System.out.println(sMessage);
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#showError(java.lang.String)
	 */
	@Override
	protected void showError(final String sMessage) {
		System.out.println(sMessage);
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#showAlert(java.lang.String)
	 */
	@Override
	protected void showAlert(final String sMessage) {
		System.err.println(sMessage);
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#showConfirmation(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected void showConfirmation(final String sPremiereLigne, final String sSecondeLigne, final String sSous, final String sBandeau) {
		// Only the second line is printed, and the call then terminates the application instead of
		// waiting for an answer.
		System.err.println(sSecondeLigne);
		WDProjet.getInstance().terminerApplication();
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#askYesNo(java.lang.String, int)
	 */
	@Override
	protected boolean askYesNo(String sMessage, int typeIcone) {
		// Answers false without asking; askYesNoCancel, askOuiNon and copy also log messages[2]
		// and return 0.
		Logger.log(messages[2]);
		return false;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#askYesNoCancel(java.lang.String, int)
	 */
	@Override
	protected int askYesNoCancel(String sMessage, int typeIcone) {
		Logger.log(messages[2]);
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#askOuiNon(java.lang.String, int)
	 */
	@Override
	protected int askOuiNon(String sMessage, int typeIcone) {
		Logger.log(messages[2]);
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#notifyUser(java.lang.String, int)
	 */
	@Override
	public void notifyUser(String sMessage, int nType) {
		// Every notification type goes to standard error; nType does not change the output.
		System.err.println(sMessage);
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#showNotice(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void showNotice(final String sTitre,final String sMessage,final String sTextOkButton) {
		// The notice is not displayed; only messages[1] is logged.
		Logger.log(messages[1]);
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#buildCaption(fr.pcsoft.wdjava.framework.dialogue.DialogueFactory, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int)
	 */
	@Override
	public String buildCaption(
			DialogueFactory uiFactory,
			String sTitre,
			String sMessage,
			String sLegende,
			String sStyle,
			String sTemplate,
			int iTemplDefaut) {
		// Returns an empty string rather than null, as buildText and buildTextLong do.
		Logger.log(messages[8]);
		return "";
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#buildTextLong(fr.pcsoft.wdjava.framework.dialogue.DialogueFactory, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int)
	 */
	@Override
	public String buildTextLong(
			DialogueFactory uiFactory,
			String chaine,
			String legende,
			String issues,
			String defaut,
			String templ,
			int iTypeSortie) {
		Logger.log(messages[3]);
		return "";
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#buildText(fr.pcsoft.wdjava.framework.dialogue.DialogueFactory, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public String buildText(
			DialogueFactory uiFactory,
			String sTitre,
			String sLegende,
			String sIssues,
			String sTemplate) {
		Logger.log(messages[4]);
		return "";
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#pickTime(fr.pcsoft.wdjava.framework.WDHeure, boolean, java.lang.String)
	 */
	@Override
	public WDHeure pickTime(
			WDHeure heureParDefaut,
			boolean bAffichageSecondes,
			String sTitre) {
		// Returns null, so callers get no time and must handle null.
		Logger.log(messages[6]);
		return null;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#pickDate(fr.pcsoft.wdjava.framework.WDDate, java.lang.String)
	 */
	@Override
	public WDDate pickDate(
			WDDate dateInit,
			String sTitre) {
		// Returns null whatever dateInit holds, so the initial date is not echoed back.
		Logger.log(messages[5]);
		return null;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#showListDialog(java.lang.String[])
	 */
	@Override
	public int showListDialog(String[] listeChoix) {
		// Returns -1, outside every valid list index 0 to n-1.
		Logger.log(messages[0]);
		return -1;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#promptValue(java.lang.String, fr.pcsoft.wdjava.framework.WDObjet)
	 */
	@Override
	public WDObjet promptValue(
			String sLegende,
			WDObjet valeurParDefaut) {
		// Returns null rather than valeurParDefaut, so the default is not applied here.
		Logger.log(messages[7]);
		return null;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#showChoiceDialog(java.lang.String, fr.pcsoft.wdjava.framework.WDObjet, java.lang.String[], int[], int, int, int, java.lang.String)
	 */
	@Override
	public int showChoiceDialog(
			String sLegende,
			WDObjet wdImage,
			String[] tabItem,
			int[] tabId,
			int nValiderId,
			int nAnnulerId,
			int nTypeSignal,
			String sTitre) {
		Logger.log(messages[9]);
		// Answers as if cancel were pressed: with tabId {10, 20, 30} and nAnnulerId 2 it returns
		// 30; an index outside tabId throws ArrayIndexOutOfBoundsException.
		return tabId[nAnnulerId];
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager#copy(fr.pcsoft.wdjava.framework.dialogue.DialogueFactory, java.io.File, java.io.File)
	 */
	@Override
	public int copy(
			DialogueFactory uiFactory,
			File source,
			File destination) {
		// Copies nothing: logs messages[2] and returns 0 with source and destination untouched.
		Logger.log(messages[2]);
		return 0;
	}

}
