/*
 * Posted action that smooth-scrolls the tab scroll view to center the given tab. It then clears
 * the view's pending-scroll reference.
 */
package fr.pcsoft.wdjava.framework.ihm.tabs;

class ScrollToTabRunnable implements Runnable
{
	final TabScrollView scrollView;
	final TabLabel tab;
	ScrollToTabRunnable(TabScrollView scroll, TabLabel tv)
	{
		scrollView = scroll;
		tab = tv;
	}
	@Override
	public void run() 
	{
		// For example, a tab at left 500 and width 100 in a 300-wide view gives 500 - 100 = 400.
		final int scrollPos = tab.getLeft() - (scrollView.getWidth() - tab.getWidth()) / 2;
		scrollView.smoothScrollTo(scrollPos, 0);
		scrollView.pendingScroll = null;
	}
}
