package fr.pcsoft.wdjava.framework.exception;

/**
 * Traitement des erreurs non fatales attaché à un PCode.
 */
public abstract class WDGestionErreur
{
	/**
	 * @return Le mode de traitement (5 et 6 : l'erreur non traitée passe au niveau de pile suivant).
	 */
	public abstract int getMode();

	/**
	 * Traite l'erreur ; la relance pour la transmettre au niveau de pile suivant.
	 */
	public abstract void traiterErreur(WDErreurNonFatale erreur);
}
