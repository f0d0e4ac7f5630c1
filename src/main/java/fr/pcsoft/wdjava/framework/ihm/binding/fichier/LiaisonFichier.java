/*
 * Contract for a field (list, repeated zone) filled from a file. A caller adds records one at a
 * time with a displayed value or cell values, a parent id and a stored value, can build an element
 * without adding it, and reads back each element's record position. The field also exposes its
 * selection model, whether selecting moves within the file, its init code and its visible window:
 * first visible record and maximum visible rows and columns.
 */
package fr.pcsoft.wdjava.framework.ihm.binding.fichier;

import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Champ (liste, zone répétée...) rempli par le parcours d'un fichier : ses éléments affichés, avec pour chacun la
 * position de son enregistrement dans le fichier, et sa sélection.
 */
public interface LiaisonFichier
{
	/**
	 * La sélection du champ et son mode (99 : l'élément pressé s'affiche sélectionné).
	 */
	interface ModeleSelection
	{
		int getModeSelection();

		boolean isSelectionne(int indice);

		void selectionner(int ligne, int colonne);

		/**
		 * Désélectionne les éléments d'indices debut à fin.
		 */
		void supprimerSelection(int debut, int fin);
	}

	ModeleSelection getModeleSelection();

	boolean isSelectionParProgrammation();

	void setSelectionParProgrammation(boolean parProgrammation);

	/**
	 * @return vrai si sélectionner un élément se place sur son enregistrement dans le fichier.
	 */
	boolean isPositionnementDansFichierEnSelection();

	/**
	 * Le champ se prépare à être rempli par le fichier.
	 */
	void initLiaisonFichier();

	boolean isExecCodeInit();

	/**
	 * Exécute le code d'initialisation du champ.
	 */
	void execCodeInit();

	int getNbEnregAffiche();

	/**
	 * @return La position dans le fichier de l'enregistrement de l'élément, -1 s'il n'en a pas.
	 */
	int getPositionHFEnreg(int indice);

	/**
	 * Ajoute l'enregistrement courant : sa valeur affichée, l'identifiant de son parent (null sans parent) et sa valeur
	 * mémorisée.
	 */
	void ajouterEnreg(String valeur, String idParent, WDObjet valeurMemorisee, int indiceDebut, int nbColonneRepetition);

	/**
	 * Same as the previous method, without a stored value.
	 */
	void ajouterEnreg(String valeur, String idParent, int indiceDebut, int nbColonneRepetition);

	/**
	 * Ajoute l'enregistrement courant avec les valeurs de ses cellules (zone répétée).
	 */
	void ajouterEnreg(WDObjet[] valeurs, WDObjet valeurMemorisee, int indiceDebut, int nbColonneRepetition);

	/**
	 * @return L'élément de l'enregistrement courant, pour la position donnée dans le fichier, sans l'ajouter.
	 */
	Object creerElement(String valeur, String idParent, WDObjet valeurMemorisee, int position);

	/**
	 * Same as the previous method, without a stored value.
	 */
	Object creerElement(String valeur, String idParent, int position);

	void supprimerEnreg(int indice);

	void setValeurMemoriseeElement(int indice, WDObjet valeur);

	int getPremierEnregVisible();

	void setPremierEnregVisible(int indice);

	int getNbMaxLigneVisible();

	int getNbMaxColonneVisible();
}
