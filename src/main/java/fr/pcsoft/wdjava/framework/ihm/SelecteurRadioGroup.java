/*
 * Radio group for a selector control that neither measures nor positions its children. Its size is
 * taken directly from its layout params.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.widget.RadioGroup;

class SelecteurRadioGroup extends RadioGroup {
	final WDSelecteur selecteur;

	SelecteurRadioGroup(WDSelecteur paramWDSelecteur, Context paramContext) {
		super(paramContext);
		selecteur = paramWDSelecteur;
	}

	/**
	 * The width and height from getLayoutParams are used as-is and the measure specs are ignored,
	 * so layout params must be set before the first measure pass.
	 */
	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
		setMeasuredDimension(getLayoutParams().width, getLayoutParams().height);
	}

	@Override
	protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
		// on ne place pas les elements (les champs)
	}
}
