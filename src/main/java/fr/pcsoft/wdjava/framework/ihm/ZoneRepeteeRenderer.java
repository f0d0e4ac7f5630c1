/*
 * Renderer that paints one row of a repeated zone: background or selection, then decorator, then
 * the renderer's own content unless a cached bitmap already exists, then separators. It reads
 * shared state set on WDZoneRepetee by the row layout's bindItem, notably currentRowColor. It is
 * reached from ZoneRepeteeRowLayout through the static drawRowFor.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;

class ZoneRepeteeRenderer extends WDZoneRepetee.AbstractRenderer {
	final WDZoneRepetee zoneRepetee;

	public ZoneRepeteeRenderer( WDZoneRepetee paramWDZoneRepetee, Context paramContext) {
		super(paramContext);
		zoneRepetee = paramWDZoneRepetee;
	}

	/**
	 * The int parameter is a model index, and the boolean parameter says whether the row is drawn
	 * as selected.
	 */
	private void drawRow(Canvas canvas, int paramInt, boolean paramBoolean) {
		int width = getWidth();
		int height = getHeight();
		// Background, decorator and separators are painted only when no cache bitmap is being
		// built, so a bitmap built by the cache holds only the row content.
		boolean bDirectDraw = ( zoneRepetee.cache == null || !zoneRepetee.cache.isBuilding() ) ;
		if (bDirectDraw) {
			// A zero color counts as no color, and the selection drawable replaces the row color
			// when the row is selected.
			if ( zoneRepetee.currentRowColor != null && zoneRepetee.currentRowColor.getColor() != 0 && !paramBoolean) {
				canvas.drawColor(zoneRepetee.currentRowColor.getColor());
			} else if (paramBoolean && zoneRepetee.selectionDrawable != null) {
				zoneRepetee.selectionDrawable.setBounds(0, 0, width, height);
				zoneRepetee.selectionDrawable.draw(canvas);
			}
			if (zoneRepetee.rowDecorator != null && zoneRepetee.rowDecorator.getOwner() == zoneRepetee)
				zoneRepetee.rowDecorator.draw(canvas, width, height);
		}
		BitmapCanvas localBitmapCanvas = null;
		// The cache is keyed by view index, so the model index is converted before lookup.
		if (zoneRepetee.cache != null)
			localBitmapCanvas = zoneRepetee.cache.getCacheAt(zoneRepetee.convertirIndiceModeleVersVue(paramInt));
		if (localBitmapCanvas == null || !localBitmapCanvas.hasBitmap()) {
			// The editor reports a view index, hence the conversion back to model before comparing
			// with this row.
			if ( zoneRepetee.cache == null && zoneRepetee.isEnEdition() && zoneRepetee.convertirIndiceVueVersModele( zoneRepetee.cellEditor.getIndiceCelluleEnEdition()) == paramInt) {
				// The edit field is hidden while the row content is drawn; the finally block makes
				// it visible again even if draw throws.
				zoneRepetee.cellEditor.getChampEdition().appliquerVisibilite(false);
				try {
					draw(canvas);
				} finally {
					zoneRepetee.cellEditor.getChampEdition().appliquerVisibilite(true);
				}
			} else {
				draw(canvas);
			}
		}
		if (bDirectDraw)
			zoneRepetee.dessinerSeparateurs(canvas, width, height);
	}

	static void drawRowFor(ZoneRepeteeRenderer renderer, Canvas canvas, int paramInt, boolean paramBoolean) {
		renderer.drawRow(canvas, paramInt, paramBoolean);
	}

}
