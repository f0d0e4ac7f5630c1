/*
 * Frame that first lets its owning row draw the row content, and then draws its own child views on
 * top.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

/**
 * Contenu d'une ligne de zone répétée placé dans un sous-conteneur de sa ligne (sous un décor, entre des ruptures) : il dessine la ligne
 * sous les vues qu'il contient.
 */
class RowContentLayout extends FrameLayout
{
	final ZoneRepeteeRowLayout ligne;

	RowContentLayout(ZoneRepeteeRowLayout ligne, Context contexte)
	{
		super(contexte);
		this.ligne = ligne;
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// Must come before super.dispatchDraw; swapping the two calls would paint the row over the
		// children.
		ligne.drawRowContent(canvas);
		super.dispatchDraw(canvas);
	}
}
