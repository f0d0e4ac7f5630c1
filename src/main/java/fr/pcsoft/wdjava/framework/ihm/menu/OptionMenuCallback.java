package fr.pcsoft.wdjava.framework.ihm.menu;

/**
 * Ce qui reçoit les options du menu d'une fenêtre.
 */
public interface OptionMenuCallback
{
}
