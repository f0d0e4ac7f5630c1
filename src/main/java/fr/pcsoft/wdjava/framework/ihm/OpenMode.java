/*
 * Opening parameters with no values; WIDGET is one shared instance whose parameter array is empty.
 */
package fr.pcsoft.wdjava.framework.ihm;

/**
 * Mode d'ouverture d'une fenêtre : WIDGET ouvre la fenêtre d'un widget (sur ses vues distantes, sans activité ni paramètre).
 */
public class OpenMode extends ParametresOuverture
{
	public static final OpenMode WIDGET = new OpenMode();
}
