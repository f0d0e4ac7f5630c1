package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException2;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;
import fr.pcsoft.wdjava.framework.ressource.RessourceHelper;

/**
 * Classe proposant les fonctions natives de la catégorie Fichier.
 * 
 */
public class WDAPIFichier extends WDAPIFichier_Commun {

	private final static String contextName = decodeString(toXorChars(""));

	/**
	 * Fonction API
	 * @doc
	 * Cette fonction extrait un fichier des ressources de l'application.
	 * @end
	 * @param ressource
	 *           Nom de la ressource à extraire.
	 * @return boolean
	 *         VRAI si le fichier est correctement extrait, FAUX sinon.
	 */
	public final static WDBooleen fExtraitRessource(final String ressource) {
		return fExtraitRessource(ressource, "");
	}

	/**
	 * Fonction API
	 * @doc
	 * Cette fonction extrait un fichier des ressources de l'application vers le disque.
	 * @end
	 * @param ressource
	 *           Nom de la ressource à extraire.
	 * @param fichier
	 *           Chemin du fichier à créer.
	 * @return boolean
	 *         VRAI si le fichier est correctement extrait, FAUX sinon.
	 */
	public final static WDBooleen fExtraitRessource(final String ressource, final String fichier) {
		// Echec par défaut
		boolean retour = false;
		WDContexte contexte = ServiceRegistry.openContext(contextName);
		try {
			RessourceHelper.copyResourceToFile(ressource, fichier, true);
			// succés
			retour = true;
		} catch (WDException2 e) {
			WDErreurManager.notifyNonFataleWithDetail(contexte, e.getMessage(), e.getDetail());
			retour  = false;
		} finally {
			contexte.finExecFoncWL();
		}
		return new WDBooleen(retour);
	}
	
	/**
	Fonction API
	@doc
	Cette fonction retourne le chemin du répertoire des fichiers de données.
	@end
	@return Une chaine de caractères
	*/
    public final static WDChaine fRepDonnees() {
	    return new WDChaine(WDAppManager.getRepertoireBDD().getPath());
    }

	// Décode une chaîne masquée par un XOR cyclique sur 5 clés
	private static String decodeString(char[] chars) {
		final int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			final int p = i % 5;
			int _xor;
			switch (p) {
				case 0:
					_xor = (int) 0x5cL;
					break;
				case 1:
					_xor = (int) 0x1aL;
					break;
				case 2:
					_xor = (int) 0x5fL;
					break;
				case 3:
					_xor = (int) 0x1dL;
					break;
				default:
					_xor = (int) 0x9L;
					break;
			}
			c ^= _xor;
			chars[i] = c;
		}
		return (new String(chars)).intern();
	}

	private static char[] toXorChars(String value) {
		final char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= (char) 0x9L;
		}
		return chars;
	}
}
