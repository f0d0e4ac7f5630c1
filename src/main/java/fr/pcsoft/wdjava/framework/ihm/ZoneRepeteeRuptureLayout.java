/*
 * Row layout for a repeated zone with breaks, stacking header break views, a content frame and
 * footer break views vertically in a RelativeLayout. The n header views are inserted at child
 * indexes 0..n-1 with ids 1..n. The content frame ends up at index n with id n+1. Footers are
 * appended in reverse break order, so the footer of break i sits at index 2n-i. Example with n =
 * 2: [H0 id1, H1 id2, content id3, F1 id4, F0 id5]. Break views start GONE and are shown or hidden
 * individually.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;

class ZoneRepeteeRuptureLayout extends ZoneRepeteeRowLayout {
	public ZoneRepeteeRuptureLayout(WDZoneRepetee r, Context context) {
		super(r, context);
	}

	private final View createRuptureView(Context context, WDRuptureZR rupture) {
		View localView = new RuptureView(this, context, rupture);
		localView.setMinimumHeight(rupture.getHauteurRupture());
		// Break views start GONE (8) and are revealed later through setShown.
		localView.setVisibility(8);
		return localView;
	}


	@Override
	protected ViewGroup getContentView() {
		// While the superclass constructor runs, the content frame is the only child, so index 0
		// is used; once headers are inserted it moves to index n.
		ViewGroup localObject = (ViewGroup) ((getChildCount() > 1) ? getChildAt(zoneRepetee.ruptures.size()) : getChildAt(0));

		return (ViewGroup) localObject;
	}


	public void setRuptureExpanded(int paramInt, boolean paramBoolean) {
		RuptureView localRuptureView = (RuptureView) getChildAt(paramInt);
		localRuptureView.setShown(true);
		if (zoneRepetee.isAvecBtnEnrouleDeroule())
			localRuptureView.setIcon(paramBoolean ? zoneRepetee.expandedIcon : zoneRepetee.collapsedIcon);
	}

	
	@Override
	protected void initMinHeight(Context context) {
		// The superclass call creates the content frame first; the headers below are then inserted
		// in front of it.
		super.initMinHeight(context);
		
		// ajout des ruptures haut et bas, sous conteneurs du conteneur
		
		int i = 0;
		int i1 = zoneRepetee.ruptures.size();
		View localView;

		for (i = 0; i < i1; i++) {
			localView = createRuptureView(context, zoneRepetee.ruptures.get(i).getHautRupture());
			RelativeLayout.LayoutParams localObject2 = new RelativeLayout.LayoutParams(-1, -2);
			// The first header is pinned to the parent top (rule 10); each later one goes below
			// the view whose id equals its index (rule 3, BELOW).
			if (i == 0)
				localObject2.addRule(10);
			else
				localObject2.addRule(3, i);
			localView.setLayoutParams(localObject2);
			localView.setId(i + 1);
			addView(localView, i);
		}

		int i3 = 0;
		for (i = i1 - 1; i >= 0; i--) {
			localView = createRuptureView(context, zoneRepetee.ruptures.get(i).getBasRupture());
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
			// Each footer is placed below the previous view in the chain, starting from the
			// content frame's id n+1.
			localLayoutParams.addRule(3, i1 + i3 + 1);
			localView.setLayoutParams(localLayoutParams);
			localView.setId(1 + (i1 + i3 + 1));
			addView(localView);
			i3++;
		}
	}

	void setContentVisible(boolean flag) {
		View localView = getContentView();
		// 0 is VISIBLE and 8 is GONE; nothing happens when the visibility is already the requested
		// one.
		int newVisibility = flag ? 0 : 8;
		if (localView.getVisibility() != newVisibility) {
			// Before content is hidden, any pending cache work for this row is cancelled.
			if ( zoneRepetee.cache != null && newVisibility != 0 ) {
				BitmapCanvas localBitmapCanvas = zoneRepetee.cache.getCacheAt(zoneRepetee.convertirIndiceModeleVersVue(cellIndex));
				if (localBitmapCanvas != null)
					localBitmapCanvas.cancelAll();
			}
			localView.setVisibility(newVisibility);
		}
	}

	@Override
	protected ViewGroup createContainer(Context context) {
		FrameLayout layout = new RuptureContentFrame(this, context);
		int ruptureCount = zoneRepetee.ruptures.size();
		LayoutParams params = new LayoutParams(-1, -2);
		// The frame goes below the last header (id n) and takes id n+1, the id the first footer
		// attaches to.
		params.addRule(3, ruptureCount);
		layout.setLayoutParams(params);
		layout.setId(ruptureCount + 1);
		addView(layout);
		return layout;
	}

	public void collapseHeaderRupture(int paramInt) {
		RuptureView localRuptureView = (RuptureView) getChildAt(paramInt);
		localRuptureView.setShown(false);
	}

	public void expandFooterRupture(int paramInt) {
		// The footer for break paramInt sits at child index 2n - paramInt, matching the reverse
		// order used in initMinHeight.
		RuptureView localRuptureView = (RuptureView) getChildAt(2 * zoneRepetee.ruptures.size() - paramInt);
		localRuptureView.setShown(true);
	}

	public void collapseFooterRupture(int paramInt) {
		RuptureView localRuptureView = (RuptureView) getChildAt(2 * zoneRepetee.ruptures.size() - paramInt);
		localRuptureView.setShown(false);
	}
}
