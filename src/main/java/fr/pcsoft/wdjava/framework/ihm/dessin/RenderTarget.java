/*
 * Redraw request after drawing, for everything or only the given rectangle.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

/**
 * Cible des dessins : elle redessine la zone modifiée (ou tout) après un dessin.
 */
public interface RenderTarget
{
	void majAffichage();

	void majAffichage(int x, int y, int largeur, int hauteur);
}
