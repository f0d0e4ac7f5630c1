package fr.pcsoft.wdjava.framework.ihm;

/**
 * Interface d'un champ pouvant afficher un popup calendrier.
 */
public interface CalendarPopupHost extends TextField {

	/**
	 * Methode à utiliser lorsque l'on souhaite afficher la mini-calendrier.
	 */
	void afficherPopupCalendrier();

}
