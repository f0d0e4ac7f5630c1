package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ qu'une fenêtre installe (BaseFenetre.installerChamp).
 */
public interface ChampGraphique extends ComponentBase
{
}
