package fr.pcsoft.wdjava.framework.ihm.datemask;

import fr.pcsoft.wdjava.framework.ihm.TextField;

/**
 * Contrôleur de saisie dans un champ de saisie. Vérifie qu'un contenu est conforme au format attendu. 
 */
public interface TextInputController
{
	/**
	 * Permet de réinitialiser le manager
	 */
	public void reset();

	/**
	 * Applique le masque de saisie sur le contenu texte donné en paramètre.
	 * @param p_strNouveauTexte le contenu texte à vérifier
	 * @param p_nPositionInsertionTexte la position d'insertion du texte
	 * @param p_nLongueurSuppressionTexte la longueur de suppression du texte
	 * @return le contenu texte après application du masque de saisie.
	 */
	public String formatText(TextField p_ctrl, String p_strNouveauTexte, int p_nPositionInsertionTexte, int p_nLongueurSuppressionTexte);

	
	/**
	 * Applique le masque de saisie sur le contenu texte donné en paramètre.
	 * @param p_strNouveauTexte le contenu texte à vérifier
	 * @param p_nPositionInsertionTexte la position d'insertion du texte
	 * @param p_nLongueurSuppressionTexte la longueur de suppression du texte
	 * @return le contenu texte après application du masque de saisie.
	 */
	public String formatTextWithFlags(TextField p_ctrl, String p_strNouveauTexte, int p_nPositionInsertionTexte, int p_nLongueurSuppressionTexte, boolean p_bEstModeEcoleInformatique, boolean p_bOption);


	/**
	 * Permet de positionner le texte de départ sur lequel le manager devra se basé pour ajouter des caractères.
	 * 
	 * @param p_strNouveauTexte le texte de départ à prendre en compte.
	 */
	public void setText(String p_strNouveauTexte);


	/**
	 * Retourne un flag qui indique si le texte fourni au manager est valide ou pas.
	 * 
	 * @return true si le texte est valide.
	 */
	public boolean isValid();


	/**
	 * Retourne la longueur max du texte résultant à la derniere saisie.
	 */
	public int getMaxLength();


	/**
	 * Retourne la position du curseur dans le texte après la derniere saisie.
	 * 
	 * @return la position du curseur dans la zone de texte
	 */
	public int getCursorPosition();
}
