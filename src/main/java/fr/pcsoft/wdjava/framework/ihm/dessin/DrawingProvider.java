/*
 * Declares one accessor through which an implementer supplies an ImagePainter.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.ihm.dessin.primitives.ImagePainter;

public interface DrawingProvider {
	public ImagePainter getDrawable();
}
