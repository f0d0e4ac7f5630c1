/*
 * PagerTabStrip subclass that gets hold of its three title views (previous, current, next) and
 * customises them. Each gets a TabTitleTextWatcher. When the TabPager names a background image,
 * each also gets that image and extra horizontal padding. The views come from the first three
 * children if those are TextViews; otherwise they are read by reflection from PagerTitleStrip
 * fields named in the constant table. onDraw can paint a highlight band behind the current title
 * and can skip drawing the titles themselves.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.PagerTitleStrip;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.view.DrawableLoader;
import fr.pcsoft.wdjava.framework.log.Logger;

import java.lang.reflect.Field;

class TabTitleStrip extends PagerTabStrip
{
	final TabPager tabPager;
	/**
	 * Decoded once at class load through prepareChars and xorDecode; entries 1 to 3 name fields
	 * read by reflection, and entry 0 is the first argument to Logger.logException.
	 */
	private static final String[] strings;
	static {
		strings = new String[] {
			// constantes 
			xorDecode(prepareChars( "" )), //$NON-NLS-1$
			xorDecode(prepareChars( "" )), //$NON-NLS-1$
			xorDecode(prepareChars( "" )), //$NON-NLS-1$
			xorDecode(prepareChars( "" )), //$NON-NLS-1$
		};
	}
		
	private TextView mPrevText = null;
	private TextView mCurrText = null;
	private TextView mNextText = null;
  	/**
  	 * When false, onDraw paints only the highlight and skips super.onDraw.
  	 */
  	private boolean drawTitles = true;
  	private Paint highlightPaint = null;	
	  

	
	TabTitleStrip(TabPager tabPager, Context context)
	{
		super(context);
		this.tabPager = tabPager;
		int nbChilds = getChildCount();
		// Children 0, 1 and 2 are taken as previous, current and next; a slot holding something
		// other than a TextView stays null.
		if (nbChilds >= 3)
		{
			View vTmp = null;
			for(int i = 0;i<3;i++)
			{
				vTmp = getChildAt(i);
				if (vTmp != null && vTmp instanceof TextView)
				{
					switch(i)
					{
						case 0:
							mPrevText = (TextView)vTmp;
						break;
						case 1:
							mCurrText = (TextView)vTmp;
						break;
						case 2:
							mNextText = (TextView)vTmp;
						break;
					}
				}				
			}
		}
		// Récupération des titres par réflexion s'ils ne sont pas parmi les enfants
		if (mPrevText == null || mCurrText == null || mNextText == null)
		{
			try
			{
				// Entry 3 gives the previous title, entry 1 the current and entry 2 the next; each
				// private field must be made accessible before it is read.
				Field field = PagerTitleStrip.class.getDeclaredField(strings[3]);
				field.setAccessible(true);
				mPrevText = (TextView)field.get(this);
				field = PagerTitleStrip.class.getDeclaredField(strings[1]);
				field.setAccessible(true);
				mCurrText = (TextView)field.get(this);
				field = PagerTitleStrip.class.getDeclaredField(strings[2]);
				field.setAccessible(true);
				mNextText = (TextView)field.get(this);
			}
			catch(final Exception e)
			{
				Logger.logException(strings[0],e);
				// Returning here skips the watcher and background setup, and any title fields
				// already assigned keep their values.
				return;
			}
		}
		// Each watcher is bound to one title view so it can tell which of the three slots changed.
		mPrevText.addTextChangedListener(new TabTitleTextWatcher(this,mPrevText));
		mCurrText.addTextChangedListener(new TabTitleTextWatcher(this,mCurrText));
		mNextText.addTextChangedListener(new TabTitleTextWatcher(this,mNextText));
		
		// Gestion des background des titres
		final String backgroundImage = tabPager.getBackgroundImage();
		if (!StringUtils.isEmpty(backgroundImage))
		{
			applyBackground(mPrevText, backgroundImage);
			applyBackground(mCurrText, backgroundImage);
			applyBackground(mNextText, backgroundImage);
		}	 
	}
	private final void applyBackground(TextView v, String backgroundImage)
	{
		Drawable d = DrawableLoader.loadDrawable(backgroundImage);
		// A null drawable leaves the view's background and padding unchanged.
		if (d!= null)
		{			
			v.setBackgroundDrawable(d);
			// Half of TabPager.padding is added to each side on top of the existing padding; a
			// padding of 10 adds 5 on the left and 5 on the right.
			v.setPadding(v.getPaddingLeft() + TabPager.padding/2,v.getPaddingTop(),v.getPaddingRight() + TabPager.padding/2,v.getPaddingBottom());
		}
	}

	void setDrawTitles(boolean drawTitles)
	{
		this.drawTitles = drawTitles;
	}

	Paint getHighlightPaint()
	{
		return highlightPaint;
	}

	void setHighlightPaint(Paint highlightPaint)
	{
		this.highlightPaint = highlightPaint;
	}

	TextView getNextText()
	{
		return mNextText;
	}

	TextView getPrevText()
	{
		return mPrevText;
	}

	TextView getCurrText()
	{
		return mCurrText;
	}
	
	/**
	 * XORs each char in place with one of five keys chosen by its index mod 5, then interns the
	 * result.
	 */
	private static String xorDecode(char[] tab) {
		final int len = tab.length;
		for(int i = 0;len>i;i++) {
			char c = tab[i];
			int k = 0;
			switch(i%5) {
				case 0: k = 0x4E;break;
				case 1: k = 0x12;break;
				case 2: k = 0x52;break;
				case 3: k = 0x3D;break;
				default: k = 0x70;break;
			}
			tab[i] = (char)(c^k);
		}
		return new String(tab).intern();
	}

	/**
	 * A one-char input is first XORed with the same value as the index-4 key.
	 */
	private static char[] prepareChars(String value) {
		char[] t = value.toCharArray();
		if (t.length==1)
			t[0] ^= 0x70;
		return t;
	}
	@Override
	protected void onDraw(Canvas canvas) 
	{  		    		
  		// The band spans the current title widened by TabPager.padding on each side and the
  		// strip's full height; it is drawn before super.onDraw so the titles appear over it.
  		if (highlightPaint != null && mCurrText != null)
  			canvas.drawRect(mCurrText.getLeft()-TabPager.padding, 0, mCurrText.getRight()+TabPager.padding, getHeight(), highlightPaint);
  		if (drawTitles)
  			super.onDraw(canvas);
	}
}
