package fr.pcsoft.wdjava.framework.collection;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Interface définisant les fonctions pouvant être utilisé sur un conteneur
 * d'éléments.
 */
public interface ElementContainer {
	/**
	 * Ajoute un élément dans le conteneur.
	 * <br>La classe de l'élément à ajouté doit correspondre au type des éléments 
	 * de la collection. 
	 * @param eElement l'élément à ajouter dans la collection.
	 */
	public int ajouterElement(WDObjet eElement);
	/**
	 * Méthode permettant de rechercher un élément dans une structure.
	 * @param nModeRecherche valeur numérique indiquant le mode de recherche voulu.
	 * @param vArg le ou les argument(s) de la rechercher
	 */
	public int chercher(int nModeRecherche,WDObjet[] vArg);
	/**
	 * Créer un parcours sur la collection.
	 */
	public IWDParcours creerParcours(WDObjet vGS, WDObjet vGE, WDObjet vLS, WDObjet vLE,boolean bUniqueRead,boolean bSeulementDifferent);
	/**
	 * Permet de récupérer une variable de parcours.
	 */
	public WDObjet creerVariableParcours();
	/**
	 * Fonction permettant d'obtenir le type de classe de la collection.
	 * @return le type de classe
	 */
	public Class getClasseType();

	/**
	 * Retourne l'élément à une position donnée.
	 * <br>L'indice des éléments dans les conteneurs commence à 0.
	 * @param nIndice l'indice de l'élément à retourner. 
	 * @return l'élément ou <code>null</code> si cet élément n'existe pas.
	 */
	public WDObjet getElementByIndice(long nIndice);
	/**
	 * Permet de retourner une élément de la collection en précisant son nom.
	 * <br>Dans les conteneurs, le nom des éléments sont des chaines de carctère 
	 * )"1","2",...) 
	 * @param sNom le nom de l'élément.
	 */
	public WDObjet getElementByName(String sNom);
	/**
	 * @return le nombre d'éléments dans la collection.
	 */
	public long getNbElementTotal();
	/**
	 * @return le type des éléments de la collection
	 */
	public int getTypeElement();
	/**
	 * Insère un éléments dans un conteneur à l'endroit donné.
	 * <br>Si la collection est vide on ajoute l'élement à l'indice 1 et l'indice 
	 * de positionnement est ignoré. 
	 * @param eAAjouter l'élément à ajouter. Cet élément doit être du type de la collection
	 * @param vIndice l'indice où est inséré cet élément.
	 */
	public void insererElement(WDObjet eAAjouter,WDObjet vIndice);
	/**
	 * Indique si la variable est initialisée et donc utilisable.
	 */
	public boolean isAlloue();
	/**
	 * Supprime l'élément précisé par l'indice.
	 * @param vIndice l'indice de l'élément à supprimer.
	 */
	public void supprimerElement(WDObjet vIndice);
	/**
	 * Supprime tous les éléments d'une collection.
	 * <br>On oublie donc tous les éléments de la liste.
	 */
	public void supprimerTout();
	/**
	 * Permet de trier les éléments d'un conteneur.
	 * @param nModeTri une valeur indiquant le mode de tri à utiliser
	 * @param vrRang une variable ou un champ dans lequel sera stocké les indices 
	 * des éléments après le tri.
	 */
	public void trier(int nModeTri,WDObjet vrRang);

}
