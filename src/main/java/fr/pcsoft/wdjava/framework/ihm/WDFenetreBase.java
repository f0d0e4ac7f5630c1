package fr.pcsoft.wdjava.framework.ihm;

/**
 * Fenêtre du projet, telle que le contexte d'exécution la rend (fenêtre en cours, fenêtre mère).
 */
public abstract class WDFenetreBase extends WDWindow
{
}
