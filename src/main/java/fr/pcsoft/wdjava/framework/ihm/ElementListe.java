/*
 * Immutable list entry that keeps only its displayed text. The short constructor uses the name as
 * both identifier and text, and _getValeurAffichee hands that text to the adapter.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Élément d'une liste ou d'un combo (ListeElements) : le texte affiché pour lui.
 */
public class ElementListe
{
	private final String libelle;

	/**
	 * @param nom Le nom de l'élément, affiché.
	 * @param type Le type de l'élément.
	 */
	public ElementListe(ListeElements parent, String nom, int type)
	{
		this(parent, nom, nom, type);
	}

	/**
	 * @param typeId L'identifiant de l'élément.
	 * @param libelle Le texte affiché.
	 * @param type Le type de l'élément.
	 */
	public ElementListe(ListeElements parent, String typeId, String libelle, int type)
	{
		this.libelle = libelle;
	}

	public String _getValeurAffichee()
	{
		return libelle;
	}
}
