package fr.pcsoft.wdjava.framework.ihm.menu;

import android.os.Handler;
import android.view.MenuItem;

class OptionMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
	private final WDOptionMenu menu;

	OptionMenuItemClickListener(WDOptionMenu opt) {
		menu = opt;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem item) {
		boolean result = false;
		do {
			if (menu.state != 0)
				break;
			new Handler().post(new MenuClickRunnable(this));
			result = menu.mode == null || !(menu.mode instanceof ActionBarMode)
					|| !((ActionBarMode) menu.mode).isModeActionBar();
		} while (false);
		return result;
	}
}
