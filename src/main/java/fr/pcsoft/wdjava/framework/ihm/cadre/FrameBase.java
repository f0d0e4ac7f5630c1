package fr.pcsoft.wdjava.framework.ihm.cadre;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Représentation de encadrement d'un composant IHM
 */
public interface FrameBase {
	/**
	 * Libération de l'objet.
	 * 
	 * Supprime les ressources annexes.
	 */
	void release();

	/**
	 * Initialisation de la couleur d'arrière-plan du cadre
	 * 
	 * @param argCouleur
	 *          Couleur d'arrière-plan à appliquer au fond du cadre
	 */
	void setColor(int argCouleur);
	
	/**
	 * Obtention de la couleur d'arrière-plan du cadre
	 * 
	 * @return Couleur d'arrière-plan appliqué au fond du cadre
	 */
	int getColor();
	
	/**
	 * Dessin du cadre à l'emplacement décrit par le rectangle passé en paramètre
	 * @param argCanvas
	 *          Zone graphique sur laquelle dessiné le cadre.
	 * @param argX
	 *          Position X du cadre.
	 * @param argY
	 *          Position Y du cadre.
	 * @param argWidth
	 *          Largeur du cadre.
	 * @param argHeight
	 *          Hauteur du cadre.
	 */
	void drawFrame(Canvas argCanvas,int argX,int argY,int argWidth,int argHeight,Path argPath);
		
	/**
	 * Obtention de la taille couramment utilisée pour le cadre.
	 * @return Epaisseur du cadre.
	 */
	int getBorderWidth();
	
	void drawOnView(Canvas pCanvas,View pView);
	void drawOnViewPath(Canvas pCanvas,View pView,Path pPath);
	void drawBorderOnViewPath(Canvas pCanvas,View pView,Path pPath);
	void drawBorder(Canvas pCanvas, int pX, int pY,int pWidth, int pHeight);
	void drawBackground(Canvas pCanvas, int pX, int pY,int pWidth, int pHeight, Path pPath);
}
