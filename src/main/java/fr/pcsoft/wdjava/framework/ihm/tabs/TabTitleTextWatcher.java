/*
 * Reacts to each text change of one title view in a TabTitleStrip. Empty text hides the view.
 * Other text shows it, colours it from the tab style or the background style depending on whether
 * it is the current title, sets its selected state, and places the tab icon on the side given by
 * the pager's icon position. The icon comes from the model entry at the adapter's current position
 * and is dropped when it is taller than the room left in the strip. Blank text that is not empty
 * shows only the icon, on the left.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.laf.color.ColorSpec;

class TabTitleTextWatcher implements android.text.TextWatcher 
{
	final TabTitleStrip strip;
    private TextView target;
    public TabTitleTextWatcher(TabTitleStrip strip, TextView v) 
    {
    	this.strip = strip;
        target = v;
    } 
    @Override
    public void afterTextChanged(Editable s) 
    { }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after) 
    { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before,int count) 
    {
        Drawable iconeVolet = null;
    	String sOut = s.toString();
    	if( ! sOut.equals("")) //$NON-NLS-1$
    	{
			ViewPager pager = (ViewPager)strip.getParent();
			TabPagerAdapter adapter = (TabPagerAdapter)pager.getAdapter();
			// The icon is looked up only while the adapter's current position lies within its page
			// count.
			boolean displayIcon = TabPagerAdapter.getCurrentPosition(adapter) >= 0 && TabPagerAdapter.getCurrentPosition(adapter) < adapter.getCount();
			if(displayIcon)
			{
				// The position is converted from a view index to a model index before the tab's
				// drawable is read.
				iconeVolet = ((TabPager)strip.tabPager).getModel().get(((TabPager)strip.tabPager).getModel().convertIndexViewToModel(TabPagerAdapter.getCurrentPosition(adapter))).getDrawable();
				// Le bandeau a la hauteur des onglets : une image plus haute que la place que lui laisse le titre n'y figure pas (elle en chasserait le titre)
				final int position = strip.tabPager.getIconPosition();
				// The room is the strip height minus vertical padding, minus one text line when
				// the icon sits above or below non-blank text. A strip of 48 with 4 + 4 padding
				// and a 16 line height leaves 24 for a top icon, so a 32 px icon is dropped; left
				// and right icons get 40.
				if (iconeVolet != null && iconeVolet.getIntrinsicHeight() > strip.tabPager.getStripHeight() - strip.getPaddingTop() - strip.getPaddingBottom()
					- (sOut.trim().equals("") || position == TabContainer.FLAG_POSITION_ICON_LEFT || position == TabContainer.FLAG_POSITION_ICON_RIGHT ? 0 : target.getLineHeight()))
					iconeVolet = null;
			}
			target.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		target.setVisibility(View.INVISIBLE);
    	}
    	// An empty text has a null icon, so this clears the drawables; blank text keeps the icon
    	// on the left whatever the icon position.
    	if (sOut.trim().equals(""))
    	{
    		target.setCompoundDrawablesWithIntrinsicBounds(iconeVolet, null, null, null);
    	}
    	else
    	{
  	        // Le precedent ou le suivant
    		if (target == strip.getNextText() || target == strip.getPrevText())
  	        {
    			// The colour is slot 2 of the style, read as a ColorSpec; a null style leaves the
    			// colour unchanged.
    			if (((TabTitleStrip)strip).tabPager.getBackgroundStyle() != null)
    				target.setTextColor(((ColorSpec)((TabTitleStrip)strip).tabPager.getBackgroundStyle().getValue(2, false)).getColor());
    			target.setSelected(false);
  	        }  	        //mCurrText
  	        else if (target == strip.getCurrText())
  	        {
	        	if (((TabTitleStrip)strip).tabPager.getTabStyle() != null)
					target.setTextColor(((ColorSpec)((TabTitleStrip)strip).tabPager.getTabStyle().getValue(2, false)).getColor());
	        	target.setSelected(true);
  	        }
  	        // Codes 16384, 32768 and 8192 put the icon left of, right of and below the text; any
  	        // other value puts it above.
  	        switch(((TabTitleStrip)strip).tabPager.getIconPosition())
  	        {
  	        	case 16384:
  	        		target.setCompoundDrawablesWithIntrinsicBounds(iconeVolet, null, null, null);
  	        	break;
  	        	case 32768:
  	        		target.setCompoundDrawablesWithIntrinsicBounds(null, null, iconeVolet, null);
  	        	break;
  	        	case 8192:
  	        		target.setCompoundDrawablesWithIntrinsicBounds(null, null ,null, iconeVolet);
  	        	break;  	        	
  	        	default:
  	        		target.setCompoundDrawablesWithIntrinsicBounds(null,iconeVolet,null, null);
  	        	break;
  	        }
    	}
    }    
  
}
