/*
 * Abstracts where window and control persistence is stored, so the same callers can target
 * preferences, XML or an INI file and ask getSupportType which one they have. Controls are
 * addressed by node names and paths built with the support's own separator, and single keys go
 * through readString, writeString and removeValue. Window-wide data is written through the
 * summary, details and options writers and is read back as arrays of WDEntier for a window, a
 * control or a panel.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.PersistableChamp;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;

/**
 * Support de la persistance des fenêtres et des champs (préférences, fichier INI, XML).
 */
public interface PersistenceStorage
{
	/**
	 * @return Le type du support (0 préférences, 1 XML, 3 fichier INI).
	 */
	int getSupportType();

	String getSeparator();

	String computeNodeName(WDObjetAPCodeExtended objet);

	String getNodePath(WDObjetAPCodeExtended objet);

	String buildPath(String chemin, PersistableChamp champ, String cle);

	String[] splitKey(String cle);

	void attachFenetre(WDFenetre fenetre);

	void applyChamp(PersistableChamp champ, boolean tailleLue);

	/**
	 * Valeur du champ : écrite avec son QUID et son checksum, relue seulement s'ils n'ont pas changé.
	 */
	void writeValue(PersistableChamp champ, String valeur);

	String readChecked(PersistableChamp champ);

	WDEntier readEntier(PersistableChamp champ);

	String readString(String cle);

	void writeString(String cle, String valeur);

	boolean removeValue(String cle);

	/**
	 * Vide le support.
	 */
	boolean clearAll();

	/**
	 * Enregistre ce qui n'est écrit qu'en mémoire.
	 */
	void flush();

	void writeSummary(String noeud, String position, String taille, String maximisee, String checksum);

	void writeDetails(String noeud, String contenu, String positions, String tailles, String multiLignes, String alignements,
			String visibilites, String checksum, boolean colonnes);

	/**
	 * Unlike writeSummary and writeDetails, this writer takes no node name and receives its flags
	 * as booleans rather than strings.
	 */
	void writeOptions(String position, String taille, boolean maximisee, boolean couleur, boolean fond, boolean contenu);

	WDEntier[] readWindowEntiers(WDFenetre fenetre);

	WDEntier[] readControlEntiers(WDObjetAPCodeExtended objet);

	WDEntier[] readPanelEntiers();
}
