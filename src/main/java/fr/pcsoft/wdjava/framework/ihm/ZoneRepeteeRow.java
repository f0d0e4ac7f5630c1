package fr.pcsoft.wdjava.framework.ihm;

/**
 * Vue d'une ligne d'une zone répétée : elle affiche la ligne de cet indice.
 */
interface ZoneRepeteeRow
{
	void setCellIndex(int indice);

	void bindItem(int indice);
}
