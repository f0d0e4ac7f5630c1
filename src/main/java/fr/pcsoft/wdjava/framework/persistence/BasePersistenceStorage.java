/*
 * Chooses a PersistenceStorage implementation from an integer type code and gives concrete stores
 * shared default behavior. createStorage maps 1 to a shared-preferences store and 2 to a file
 * store, both built from support.toString(). Codes 3 and 4 build an XML store from the raw support
 * object with mode 0 or 1, after reporting an error when the project is not compatible with the
 * FROYO Android version. Any other code reports an error through WDErreurManager. The error texts
 * come from a message table decoded when the class loads.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;
import fr.pcsoft.wdjava.framework.ihm.PersistableChamp;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class BasePersistenceStorage implements PersistenceStorage {

	/**
	 * Built once at class initialization; index 0 is reported for an unknown type code and index 1
	 * for the FROYO compatibility check.
	 */
	private static final String[]	messages	= new String[]{decryptChars(toCharArray("")),decryptChars(toCharArray("")) };

	protected BasePersistenceStorage() {
	}

	public static PersistenceStorage createStorage(int type, Object support) {
		// Only the default branch assigns nothing, so an unknown code leaves null to be returned
		// if reportError returns; types 1 and 2 need a non-null support because toString is called
		// on it.
		PersistenceStorage persistenceStorage = null;
		switch (type) {
			case 1:
				persistenceStorage = new SharedPreferencesStorage(support.toString());
				break;
			case 2:
				persistenceStorage = new FilePersistenceStorage(support.toString());
				break;
			case 3:
				if (WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()) == false)
					WDErreurManager.reportError(new String[]{WDMSG.getMessage(messages[1])});
				persistenceStorage = new XmlStorage(support, 0);
				break;
			case 4:
				if (WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero()) == false)
					WDErreurManager.reportError(new String[]{WDMSG.getMessage(messages[1])});
				persistenceStorage = new XmlStorage(support, 1);
				break;
			default:
				WDErreurManager.reportError(new String[]{WDMSG.getMessage(messages[0])});
		}
		return persistenceStorage;
	}

	// XOR with a rotating five-value key
	private static String decryptChars(char[] p_sValue) {
		// Each char is XORed in place with a key picked by its index mod 5, so index 7 gives 7 % 5
		// = 2 and uses 45; the caller's array is overwritten and the result is interned.
		for (int i = 0, c = p_sValue.length; c > i; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 50;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 45;
					break;
				case 3:
					key = 72;
					break;
				default:
					key = 99;
					break;
			}
			p_sValue[i] = (char) (p_sValue[i] ^ key);
		}
		return new String(p_sValue).intern();
	}

	private static char[] toCharArray(String value) {
		// A one-character string is XORed with 0x63 here and then again with 50 in decryptChars,
		// since its only index is 0.
		char[] carValue = value.toCharArray();
		if (carValue.length == 1) carValue[0] = (char) (carValue[0] ^ 0x63);
		return carValue;
	}

	/**
	 * Returns an empty string for every object unless a subclass overrides it.
	 */
	@Override
	public String getNodePath(WDObjetAPCodeExtended wdObject) {
		return "";
	}

	@Override
	public String buildPath(String fullPath, PersistableChamp p_superChamp, String p_sBaseKey) {
		// Recurses up the super-control chain, prefixing each ancestor's name with the base key;
		// for a control in B inside A with base key k, the calls give k+B+full, then k+A+k+B+full,
		// and stop when A has no super-control.
		String p_sPath = fullPath;
		BaseChampWidget superChamp = p_superChamp.getSuperChamp();
		if (superChamp != null) p_sPath = buildPath(p_sBaseKey + superChamp._getNom() + p_sPath, superChamp, p_sBaseKey);
		return p_sPath;
	}

	/**
	 * These three hooks are empty here, so a store that does not override them does nothing on
	 * these calls.
	 */
	@Override
	public void attachFenetre(WDFenetre p_fenetre) {
		//rien
	}

	@Override
	public void applyChamp(PersistableChamp p_champ, boolean p_bTailleLue) {
	}

	@Override
	public void flush() {
	}

}
