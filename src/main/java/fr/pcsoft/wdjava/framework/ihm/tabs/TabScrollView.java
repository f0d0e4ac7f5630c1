/*
 * Horizontally scrolling row of tab labels, kept in step with a TabContainer that it registers
 * with as a selection listener. refreshTabs rebuilds one equally weighted TabLabel per model
 * entry. updateSelection then restyles labels whose selected state changed and schedules a
 * centering scroll. pendingScroll holds the scroll runnable waiting to run: it is cancelled before
 * a new one is posted, on detach and on release, and posted again on attach. refreshTabs,
 * updateSelection and onMeasure dereference the container, so they need to run before release.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

public class TabScrollView extends HorizontalScrollView implements View.OnClickListener, TabSelectionListener
{
	/**
	 * Supplies the tab model, styles, current index and strip height; release sets it to null.
	 */
	TabContainer controller;
	/**
	 * The ScrollToTabRunnable waiting to run; the runnable clears this itself once it has
	 * scrolled.
	 */
	Runnable pendingScroll;
	private LinearLayout tabContainer;
	/**
	 * Set in onMeasure to -1 with zero or one visible tab, half the measured width with two, and
	 * 40 percent with three or more; a 1000 px spec with three visible tabs gives 400.
	 */
	int centerWidth = -1;
    public TabScrollView(Context context, TabContainer controller) 
    {    
        super(context);                    
        this.controller = controller;
        controller.addListener(this, 0);
        tabContainer = new LinearLayout(context);        
		this.setHorizontalScrollBarEnabled(false);
        // Wrapping the content width lets the container grow wider than the viewport so it can
        // scroll.
        addView(tabContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
    private final void scrollToTab(int tabIndex) 
    {
    	// Cancelling the earlier scroll keeps only the latest target.
    	if (pendingScroll != null)
    	{
    	   removeCallbacks(pendingScroll);
    	   pendingScroll = null;
    	}    	
        // An out-of-range index, including -1, cancels without scheduling a new scroll.
        if ((tabIndex >= 0) && (tabIndex < tabContainer.getChildCount())) 
        {
            final TabLabel tabView = (TabLabel)tabContainer.getChildAt(tabIndex);
            pendingScroll = new ScrollToTabRunnable(this,tabView);
            // Posting runs the scroll later from the view's message queue rather than inside this
            // call.
            post(pendingScroll);
        }
    }
	public final int getTabCount() 
	{
		return tabContainer.getChildCount();
	}
	public final TextView getTab(int index) 
	{
		// Returns null rather than throwing for an out-of-range index.
		return (index>= 0 && index < getTabCount() ? (TextView)tabContainer.getChildAt(index) : null);
	}	
	
	public final void setTabIcon(Drawable icone, int index) 
	{
		if (index >= 0 && index < tabContainer.getChildCount()) 
			((TabLabel)tabContainer.getChildAt(index)).setIconDrawable(icone);
	}
	/**
	 * A second call finds the controller and pendingScroll already null and only clears the views
	 * again.
	 */
	public final void release() 
    {
    	if (controller != null)
    	{
    		controller.removeListener(this);
    		controller = null;
    	}
    	tabContainer = null;
    	if (pendingScroll != null)
    	{
    		removeCallbacks(pendingScroll);
    		pendingScroll = null;
    	}
    	removeAllViews();
    }
    public final void refreshTabs() 
    {
        if (pendingScroll != null) 
        {
        	removeCallbacks(pendingScroll);
            pendingScroll = null;
        }
        // Labels are rebuilt from scratch, so icons set through setTabIcon are replaced by the
        // model's drawables.
        tabContainer.removeAllViews();
        final WDOnglet.ModeleDonneesOnglet model = controller.getModel();
        final int tabCount = model.getNbVolets();
        TabLabel tabView;    
		// Width 0 with weight 1 splits the container's width equally among the labels that take
		// space; GONE labels get no share.
		final LinearLayout.LayoutParams defaultTabLayoutParams =  
                new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1.0F);
        for (int i = 0; i < tabCount; i++) 
        {        	        	
        	tabView = new TabLabel(this,ActivityHolder.getActivity());
        	tabView.setFocusable(true);        	
			WDVoletOnglet volet = model.get(i);			
            tabView.setOnClickListener(this);   
            tabView.applyStyle(controller.getBackgroundStyle());
            tabView.setText(volet._getLibelle());
            Drawable icone = volet.getDrawable();   
            if (icone != null)
            	tabView.setIconDrawable(icone);
			if( ! volet._isVisible() )
			{
				tabView.setVisibility(GONE);
			}
            tabContainer.addView(tabView, defaultTabLayoutParams);
        }
        // Applies the selection styling and schedules the scroll to the current tab before the
        // relayout.
        updateSelection();
        requestLayout();
    }
    public void updateSelection() 
    {
    	final int selected = controller.getCurrentIndex();
    	final int nbTabs = tabContainer.getChildCount();    	
        // A current index outside the label range leaves every label untouched.
        if ((selected >= 0) && (selected < nbTabs)) 
		{
			for (int i = 0; i < nbTabs; i++) 
			{
				TabLabel tabView = (TabLabel)tabContainer.getChildAt(i);
                boolean isSelected = (i == selected);
                // Style is reapplied only when the selected state changes, so labels already in
                // the right state are not restyled on each call.
                if (tabView.isSelected() != isSelected) 
                {
            		tabView.applyStyle((isSelected) ? controller.getTabStyle() : controller.getBackgroundStyle());
                    tabView.setSelected(isSelected);
                }
                // scrollToTab cancels the prior pending scroll, so repeated updates keep a single
                // scheduled scroll.
                if (isSelected)
                	scrollToTab(selected);
			}
		}
    }

    @Override
    public void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
        // A scroll removed on detach is kept in pendingScroll and posted again here.
        if (pendingScroll != null)
        	post(pendingScroll);
    }

    @Override
    public void onClick(View v) 
    {
    	// Labels are added in model order, so the child index is the model index; GONE labels
    	// still count.
    	int index = tabContainer.indexOfChild(v);
        if (index != controller.getCurrentIndex()) 
			controller.setSelected(index,true);        	
    }
    @Override
    public void onDetachedFromWindow() 
    {
        super.onDetachedFromWindow();
        if (pendingScroll != null)
        	removeCallbacks(pendingScroll);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec,int heightSpec)
    {
    	// Fill viewport stretches the container to at least the view's width when the labels are
    	// narrower.
    	this.setFillViewport(true);
    	// Starts from the child count and subtracts every label that is not VISIBLE, so both GONE
    	// and INVISIBLE labels are excluded.
    	int nbTabs = tabContainer.getChildCount();
        // Count the tabs that actually are visible
        for (int i = nbTabs - 1; i >= 0; --i) 
        	nbTabs -= (tabContainer.getChildAt(i).getVisibility() != VISIBLE ? 1 : 0);   
        centerWidth = -1;
        if (nbTabs > 1)
        	centerWidth = (nbTabs > 2) ? (int)(MeasureSpec.getSize(widthMeasureSpec)*0.4f) : MeasureSpec.getSize(widthMeasureSpec)/2;        
    	int oldWidth = this.getMeasuredWidth();
    	int newHeight = controller.getStripHeight();
    	super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    	// A width change moves the current tab's centered position, so the scroll is recomputed.
    	if (oldWidth != this.getMeasuredWidth())
    	{
			scrollToTab(controller.getCurrentIndex());
    	}
    }
	@Override
	public void onSelectionVolet(int index) {
		updateSelection();		
	}	  
 }
