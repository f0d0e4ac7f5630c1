package fr.pcsoft.wdjava.framework.dialogue;

import fr.pcsoft.wdjava.framework.ihm.ParentComponent;

import java.io.File;

public abstract class DialogueFactory {
	
	/**
	 * Crée et retourne la boîte de dialogue souhaitée ou l'implémentation équivalente.
	 * 
	 * @param parent
	 * @param title
	 * @param message
	 * @param positiveButtonText
	 * @param negativeButtonText
	 * @return {@link DialogueHandle}
	 */
	public abstract DialogueHandle createDialog(ParentComponent parent, String title, String message, String positiveButtonText, String negativeButtonText);

	/**
	 * Crée et retourne la boîte de dialogue de sélection et de navigation dans l'arborescence
	 * de fichier souhaité ou l'implémentation équivalente.
	 * 
	 * @param cheminDefaut
	 * @param selDir
	 * @return {@link DialogueHandle}
	 */
	public abstract DialogueHandle createFileDialog(File cheminDefaut, File selDir);

	/**
	 * Crée et retourne la boîte de dialogue de sélection simple de la boîte de dialogue souhaitée ou l'implémentation équivalente.
	 * 
	 * @param sTitre
	 * @param sLegende
	 * @param sIssues
	 * @param sTemplate
	 * @param sSous
	 * @param iTypeSortie
	 * @return {@link DialogueHandle}
	 */
	public abstract DialogueHandle createSelectionDialog(String sTitre, String sLegende, String sIssues,
									String sTemplate, String sSous, int iTypeSortie);

	/**
	 * Crée et retourne la boîte de dialogue de progression de la tâche souhaitée ou l'implémentation équivalente.
	 * 
	 * @param titleIn String
	 * @param msgIn String
	 * @param sItemsPattern  String
	 * @param sComplemPattern  String
	 * @param sAttText  String
	 * @param nCancel  int
	 * @return DialogueHandle
	 */
	public abstract DialogueHandle createProgressDialog(
			String titleIn,
			String msgIn,
			String sItemsPattern,
			String sComplemPattern,
			String sAttText,
			int nCancel);
}
