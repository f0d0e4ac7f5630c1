package fr.pcsoft.wdjava.framework.ihm.menu;

/**
 * Option du menu d'une fenêtre (WDWindow.chercherOptionMenu).
 */
public class OptionMenu
{
}
