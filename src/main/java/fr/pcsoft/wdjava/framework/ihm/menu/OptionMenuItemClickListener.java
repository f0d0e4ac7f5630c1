/*
 * With the menu state at zero, queues a MenuClickRunnable on a Handler to run after this callback
 * returns, and returns true unless the mode is an ActionBarMode in action-bar mode; any other
 * state returns false without posting.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import android.os.Handler;
import android.view.MenuItem;

class OptionMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
	final OptionMenu menu;

	OptionMenuItemClickListener(OptionMenu opt) {
		menu = opt;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem item) {
		boolean result = false;
		do {
			if (menu._getEtat() != 0)
				break;
			new Handler().post(new MenuClickRunnable(this));
			result = menu.mode == null || !(menu.mode instanceof ActionBarMode)
					|| !((ActionBarMode) menu.mode).isModeActionBar();
		} while (false);
		return result;
	}
}
