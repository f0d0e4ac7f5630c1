package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Gestionnaire qui sert à gérer les différents modes de "persistence" et à
 * fournir le stockage pour le mode en cours.<br>
 * 
 */
public class StorageManager {

	public final static String LABEL     = decrypt(toChars(""));

	private static final String[] encodedStrings = {decrypt(toChars("")),decrypt(toChars("")),decrypt(toChars(""))};

	/**
	 * Le mode de stockage actuel
	 */
	private static int mode = 0;

	private static PersistenceStorage current = BasePersistenceStorage.createStorage(1, WDProjet.getInstance().getNom());

	/**
	 * @return le stockage en cours
	 */
	public static PersistenceStorage getCurrent() {
		return current;
	}

	/**
	 * Methode utilisé par le programme WLangage pour fixer le mode de stockage
	 * de la persistence ainsi, éventuellement, qu'un élément complémentaire à
	 * ce mode.
	 * 
	 * @param _iMode
	 *            le mode de stockage
	 * @param _wdComp
	 *            un objet complémentaire à ce mode (chaine ou connection) ou
	 *            null
	 */
	public static void setMode(int _iMode, WDObjet _wdComp) {
		switch(_iMode) {
			case 0 :
				mode     = _iMode;
				current = BasePersistenceStorage.createStorage(1,WDProjet.getInstance().getNom());
				break;
			case 1 :
				mode     = _iMode;
				// sans élément complémentaire, on utilise un fichier du répertoire d'exécution
				current = BasePersistenceStorage.createStorage(3, _wdComp == null
						? FileUtils.ensureTrailingSeparator(WDProjet.getInstance().getRepertoireExecution()) + WDProjet.getInstance().getNom() + encodedStrings[2]
						: _wdComp.getString());
				break;
			case 2 :
				mode     = _iMode;
				current = BasePersistenceStorage.createStorage(4, _wdComp);
				break;
			case 3 :
				mode     = _iMode;
				// sans élément complémentaire, on utilise un fichier du répertoire d'exécution
				current = BasePersistenceStorage.createStorage(2, _wdComp == null
						? FileUtils.ensureTrailingSeparator(WDProjet.getInstance().getRepertoireExecution()) + WDProjet.getInstance().getNom() + encodedStrings[1]
						: _wdComp.getString());
				break;
			default :
				WDErreurManager.throwMessage(WDMSG.formatMessage(encodedStrings[0]));
				break;
		}
	}

	/**
	 * Permet de vider le stockage actuel si ce stockage le permet (sauvegarde
	 * le cache). rien ne se passe dans le cas contraire<br>
	 * 
	 */
	public static void flush() {
		if (mode == 1 || mode == 2) {
			current.flush();
		}
	}

	/**
	 * Décripte une chaine de caractères
	 * @param _tcCrypted
	 *            , la chaine à décrypter (type char[])
	 * @return une chaine décryptée
	 */
	private static String decrypt(char[] _tcCrypted) {
		for (int i=0,f=_tcCrypted.length;f>i;i++) {
			char c = _tcCrypted[i];
			switch(i%5) {
				case 0:
					c=(char)(c ^ 15);
					break;
				case 1:
					c=(char)(c ^ 75);
					break;
				case 2:
					c=(char)(c ^ 4);
					break;
				case 3:
					c=(char)(c ^ 39);
					break;
				default:
					c=(char)(c ^ 65);
					break;
			}
			_tcCrypted[i]=c;
		}
		/* on interne */
		return new String(_tcCrypted).intern();
	}

	/**
	 * Converti une chaine en caractères
	 * @param _sString
	 *            , la chaîne à convertir
	 * @return la chaine sous la forme d'un type char[]
	 */
	private static char[] toChars(String _sString) {
		char[] acString = _sString.toCharArray();
		if (acString.length==1) {
			acString[0]=(char)(acString[0] ^ 65);
		}
		return acString;
	}


}
