package fr.pcsoft.wdjava.framework.ihm;

/**
 * Vue d'une ligne d'une zone répétée (ZoneRepeteeRowLayout).
 */
interface ZoneRepeteeRow
{
}
