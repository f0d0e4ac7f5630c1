package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Séparateurs des listes de valeurs échangées par les fonctions d'accès aux données (rubrique composée, série de valeurs).<br>
 * Une liste commence par LIST_MARKER ; ses éléments « nom VALUE_SEPARATOR valeur » sont séparés par ITEM_SEPARATOR.
 */
public interface HFFacade
{
	char LIST_MARKER = '\u0001';
	char LIST_PREFIX = LIST_MARKER;
	char SERIES_MARKER = LIST_MARKER;
	char ITEM_SEPARATOR = '\u0002';
	char FIELD_SEPARATOR = ITEM_SEPARATOR;
	char LIST_SEPARATOR = ITEM_SEPARATOR;
	char VALUE_SEPARATOR = '\u0003';
}
