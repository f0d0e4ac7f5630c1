/*
 * Contract for a repeated-zone row background: its owning zone, drawing within a given width and
 * height, and content alignment.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Canvas;

/**
 * Décor des lignes d'une zone répétée, dessiné sous le contenu de chaque ligne de la zone qui le possède.
 */
interface RowDecorator
{
	WDZoneRepetee getOwner();

	void draw(Canvas canvas, int largeur, int hauteur);

	/**
	 * @return 1 : le contenu de la ligne est aligné en bas du décor.
	 */
	int getAlignment();
}
