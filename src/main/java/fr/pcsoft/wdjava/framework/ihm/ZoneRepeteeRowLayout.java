/*
 * Row view of a repeated zone. On each dispatchDraw it binds the record at cellIndex, paints
 * background and selection through the zone's renderer, and draws its children. When the zone has
 * a cache, it renders itself once into a per-row bitmap that is drawn on later passes. State is
 * shared with the renderer through WDZoneRepetee fields such as currentRowColor, cache and
 * cellEditor. setCellIndex must be called before drawing; with the initial -1, bindItem does
 * nothing.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import fr.pcsoft.wdjava.framework.ihm.laf.color.ColorSpec;
import fr.pcsoft.wdjava.framework.log.Logger;

class ZoneRepeteeRowLayout extends RelativeLayout implements ZoneRepeteeRow {
	final WDZoneRepetee zoneRepetee;
	/**
	 * Model index of the record shown by this row, or -1 before one is assigned.
	 */
	protected int       cellIndex = -1;
	private static final String[] encryptedStrings = {
		decrypt(toXorChars("")),
		decrypt(toXorChars(""))
	};

	public ZoneRepeteeRowLayout(WDZoneRepetee paramWDZoneRepetee, Context paramContext) {
		super(paramContext);
		zoneRepetee = paramWDZoneRepetee;
		setBackgroundDrawable(null);
		// initMinHeight, and createContainer through it, are overridable and run here during
		// construction, so subclass overrides execute before the subclass constructor body.
		initMinHeight(paramContext);
		if (zoneRepetee.cache != null) {
			// With a zone cache, rows rely on their own bitmaps, so Android's view drawing cache
			// is switched off.
			setWillNotCacheDrawing(true);
			setDrawingCacheEnabled(false);
		}
	}

	final private void drawCache(BitmapCanvas paramBitmapCanvas, Canvas paramCanvas) {
		Bitmap localBitmap = paramBitmapCanvas.getBitmap();
		// Alignment 1 draws the bitmap bottom-aligned: a 120 px row with an 80 px bitmap draws it
		// at y = 40.
		if (zoneRepetee.rowDecorator != null && zoneRepetee.rowDecorator.getAlignment() == 1)
			paramCanvas.drawBitmap(localBitmap, 0.0F, getHeight() - localBitmap.getHeight(), null);
		else
			paramCanvas.drawBitmap(localBitmap, 0.0F, 0.0F, null);
	}
	
	/**
	 * Each char is XORed in place with a key chosen by its position modulo 5, and the result is
	 * interned.
	 */
	private static String decrypt(char[] chars) {
		int count = chars.length;
		for (int c = 0; count > c; c++) {
			char curChar = chars[c];
			int key;
			switch (c % 5) {
			case 0:
				key = 38;
				break;
			case 1:
				key = 85;
				break;
			case 2:
				key = 27;
				break;
			case 3:
				key = 64;
				break;
			default:
				key = 96;
			}
			chars[c] = (char) (key ^ curChar);
		}
		return new String(chars).intern();
	}


	private static char[] toXorChars(final String value)
	{
		char[] chars = value.toCharArray();
		// A one-char input is XORed with 96 before decrypt applies its own key.
		if( chars.length == 1 ) {
			chars[0] = (char) (96 ^ chars[0]);
		}
		return chars;
	}


	/**
	 * Returns the row itself unless its first child is a separate container, meaning neither the
	 * renderer nor the cell editor; createContainer adds such a container first when a decorator
	 * is owned by the zone.
	 */
	protected ViewGroup getContentView() {
		ViewGroup localObject = this;
		if (getChildCount() != 0) {
			View localView = getChildAt(0);
			if (localView != zoneRepetee.renderer && localView != zoneRepetee.cellEditor)
				localObject = (ViewGroup) getChildAt(0);
		}
		return (ViewGroup) localObject;
	}

	public final void bindItem(int paramInt) {
		// Negative indexes are ignored, and a missing record is only logged.
		if (paramInt >= 0) {
			WDRecord localWDRecord = (WDRecord) zoneRepetee.contenu.getElement(paramInt);
			if (localWDRecord == null) {
				Logger.print(encryptedStrings[1]);
			} else {
				// The row color is chosen only when drawing directly, matching the renderer's
				// bDirectDraw test.
				if (zoneRepetee.cache == null || !zoneRepetee.cache.isBuilding()) {
					ColorSpec localObject2 = (ColorSpec) localWDRecord.getInfoStyle(3);
					// Without a color of its own, the record falls back to alternating colors:
					// index 4 takes evenRowColor and index 5 takes oddRowColor.
					if (localObject2 == null)
						if (paramInt % 2 == 0)
							localObject2 = zoneRepetee.evenRowColor;
						else
							localObject2 = zoneRepetee.oddRowColor;
					zoneRepetee.currentRowColor = localObject2;
				}
				// Record values are pushed into the controls only when there is no cache or a
				// cache bitmap is being built; rows with a finished bitmap skip this.
				if (zoneRepetee.cache == null || zoneRepetee.cache.isBuilding())
					zoneRepetee.affecterAttributVersPropChamp(localWDRecord, null);
			}
		}
	}

	protected void initMinHeight(Context paramContext) {
		ViewGroup localObject = createContainer(paramContext);
		// The minimum height goes on whichever view createContainer returns, which may be the row
		// itself.
		localObject.setMinimumHeight(zoneRepetee._getHauteurLigne());
	}

	protected void drawRowContent(Canvas paramCanvas) {
		boolean b = false;
		// Modes 3 and 4 ask the selection manager using the view index, and mode 99 uses the row's
		// own pressed or selected state; any other mode draws the row unselected.
		switch (zoneRepetee.gestionnaireSelection.getMode()) {
		case 3:
		case 4:
			b = zoneRepetee.gestionnaireSelection.isSelected(zoneRepetee.convertirIndiceModeleVersVue(cellIndex));
			break;
		case 99:
			if (isPressed() || isSelected())
				b = true;
			break;
		}
		ZoneRepeteeRenderer.drawRowFor(zoneRepetee.renderer, paramCanvas, cellIndex, b);
	}

	protected ViewGroup createContainer(Context context) {
		ViewGroup localView = this;
		// A decorator owned by the zone gets a full-width, wrap-height content layout pinned to
		// the parent bottom (rule 12, ALIGN_PARENT_BOTTOM).
		if (zoneRepetee.rowDecorator != null && zoneRepetee.rowDecorator.getOwner() == zoneRepetee) {
			localView = new RowContentLayout(this, context);
			LayoutParams localLayoutParams = new LayoutParams(-1, -2);
			localLayoutParams.addRule(12);
			localView.setLayoutParams(localLayoutParams);
			addView(localView);
		}
		return localView;
	}

	public final void setCellIndex(int i) {
		cellIndex = i;
		// When the row is recycled for another index, any edit running inside this row for a
		// different row is stopped.
		if (zoneRepetee.isEnEdition() && zoneRepetee.cellEditor.getParent() == getContentView() && zoneRepetee.convertirIndiceVueVersModele( zoneRepetee.cellEditor.getIndiceCelluleEnEdition()) != i)
			zoneRepetee.cellEditor.stopEdition();
	}

	/**
	 * Surcharge de la methode dispatchSetPressed de la classe ViewGroup
	 */
	@Override
	protected void dispatchSetPressed(boolean pressed) {
		// l'etat "presse" n'est pas propage aux fils de la ligne
	}


	/**
	 * Surcharge de la méthode dispatchDraw de la classe ViewGroup
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		BitmapCanvas localBitmapCanvas = null;
		// Only a finished cache is used here; on first use the row's bitmap is sized to the view
		// and filled by drawing this view into it.
		if (zoneRepetee.cache != null && !zoneRepetee.cache.isBuilding()) {
			localBitmapCanvas = zoneRepetee.cache.getCacheAt(zoneRepetee.convertirIndiceModeleVersVue(cellIndex));
			if (localBitmapCanvas != null) {
				if ( !localBitmapCanvas.hasBitmap()) {
					localBitmapCanvas.setBitmapSize(getWidth(), getHeight());
					localBitmapCanvas.drawView(this);
				}
			} else
				Logger.print(encryptedStrings[0]);
		}
		// Binding happens on every draw so currentRowColor and control values match this row
		// before the renderer runs.
		bindItem(cellIndex);
		boolean bInContainer = ( getContentView() == this );
		if (bInContainer)
			drawRowContent(canvas);
		if (localBitmapCanvas != null && localBitmapCanvas.hasBitmap()) {
			// When content sits directly in the row, the bitmap goes under the children; with a
			// separate container, it is drawn over them.
			if (bInContainer) {
				drawCache(localBitmapCanvas, canvas);
				super.dispatchDraw(canvas);
			} else {
				super.dispatchDraw(canvas);
				drawCache(localBitmapCanvas, canvas);
			}
		} else
			super.dispatchDraw(canvas);
	}
	
	@Override
	public boolean hasFocusable() {
		// Always false, so the row never reports focusable descendants.
		return false;
	}

	


}
