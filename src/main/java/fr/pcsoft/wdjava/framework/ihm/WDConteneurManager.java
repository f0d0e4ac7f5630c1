package fr.pcsoft.wdjava.framework.ihm;

/**
 * Traitements d'ensemble des champs d'une fenêtre (FichierVersEcran, EcranVersFichier, RAZ, reprise des valeurs persistantes) : le type
 * que reçoivent leurs visiteurs ; les fenêtres de ce runtime n'en créent pas (BaseFenetre.restaurerValeur parcourt ses champs elle-même).
 */
public class WDConteneurManager
{
}
