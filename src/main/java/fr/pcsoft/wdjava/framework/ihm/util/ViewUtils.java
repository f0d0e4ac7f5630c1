/*
 * Static helpers for Android views in the framework's absolute layout. They read and write size
 * and position through WDLayout.LayoutParams, map gravity to alignment codes 0, 1 and 2 and back,
 * grey out disabled text, swap scroll content, focus views, and show or hide the soft keyboard.
 * The setters call setLayoutParams only when a value actually changes, which avoids needless
 * relayouts. Component lookup is inherited from WDComponentFinder.
 */
package fr.pcsoft.wdjava.framework.ihm.util;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLayout;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class ViewUtils extends WDComponentFinder {
	/**
	 * System service name passed to getSystemService in setKeyboardVisible, built at class load
	 * with this class's own XOR keys.
	 */
	private static final String inputMethodService = decodeString(toCharBuffer(""));

	/**
	 * Uses the width stored in the WDLayout params when there is one. Otherwise it uses the
	 * measured width, which is 0 until the view has been measured.
	 */
	public static final int getViewWidth(final View vue) {
		final ViewGroup.LayoutParams params = vue.getLayoutParams();
		return params != null && params instanceof WDLayout.LayoutParams ? params.width : vue.getMeasuredWidth();
	}

	/**
	 * Left gives 0, centred gives 1 and right gives 2. For example, LEFT|CENTER_VERTICAL masks to
	 * LEFT and gives 0. Bits that match no case, such as FILL_HORIZONTAL, also give 0.
	 */
	public static final int getHorizontalAlignment(final TextView vue) {
		int res = 0;
		switch (vue.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.LEFT:
				res = 0;
				break;

			case Gravity.CENTER:
			case Gravity.CENTER_HORIZONTAL:
				res = 1;
				break;

			case Gravity.RIGHT:
				res = 2;
		}
		return res;
	}

	/**
	 * ColorStateList uses the first spec that matches. The disabled entry therefore has to come
	 * before the empty spec, which matches every state. Disabled text gets opaque grey 0xFF888888.
	 * The empty spec also makes defaultColor the list's default color.
	 */
	private static final ColorStateList createDisabledTextColors(final int defaultColor) {
		ColorStateList csl = new ColorStateList(
		        new int[][] {
		                new int[] { -android.R.attr.state_enabled },
		                new int[0],
		        },
		        new int[] { -0x777778, defaultColor });
		return csl;
	}

	/**
	 * toggleSoftInput flips the keyboard's current state rather than forcing it on.
	 */
	public static void showKeyboard() {
		setKeyboardVisible(true);
	}

	/**
	 * Works with any LayoutParams type. A view without params gets new WDLayout params at zero,
	 * which are attached only if the new size differs; for example, setSize(v, 0, 0) attaches
	 * nothing.
	 */
	public static void setSize(final View vue, final int width, final int height) {
		ViewGroup.LayoutParams params = vue.getLayoutParams();
		if (params == null) {
			params = new WDLayout.LayoutParams(0, 0, 0, 0);
		}
		if (params.width != width || params.height != height) {
			params.width = width;
			params.height = height;
			vue.setLayoutParams(params);
		}
	}

	public static void setBounds(final View vue, final int px, final int py, final int width, final int height) {
		// The cast needs the view's params to be WDLayout.LayoutParams or null; any other type
		// throws ClassCastException.
		WDLayout.LayoutParams params = (WDLayout.LayoutParams) vue.getLayoutParams();
		if (params == null) {
			params = new WDLayout.LayoutParams(0, 0, 0, 0);
		}
		if (params.width != width || params.height != height || params.x != px || params.y != py) {
			params.x = px;
			params.y = py;
			params.width = width;
			params.height = height;
			vue.setLayoutParams(params);
		}
	}

	/**
	 * Adds vue's window position and subtracts relativeTo's, so a point in vue becomes a point in
	 * relativeTo. For example, vue at (100,50), relativeTo at (20,10) and dimensions {0,0} give
	 * {80,40}. tmp is reused for both reads.
	 */
	public static final void addRelativeOffset(final View vue, final int[] dimensions, final View relativeTo) {
		final int[] tmp = new int[] { 0, 0 };
		vue.getLocationInWindow(tmp);
		dimensions[0] += tmp[0];
		dimensions[1] += tmp[1];

		relativeTo.getLocationInWindow(tmp);
		dimensions[0] -= tmp[0];
		dimensions[1] -= tmp[1];
	}

	/**
	 * When the window is wider than the work area, the content is wrapped in a
	 * HorizontalScrollView so it scrolls both ways. That is rebuilt only when the current child is
	 * the bare content or there is no child, so an existing wrapper is kept. Otherwise the content
	 * becomes the direct child and is first detached from its old parent, such as the wrapper,
	 * because a view can have only one parent.
	 */
	public static final void setScrollContent(final ScrollView vsvPanel, final View newContent, final int windowWidth, final int workWidth) {
		if (windowWidth > workWidth) {
			final View v = vsvPanel.getChildAt(0);
			if (v == newContent || v == null) {
				vsvPanel.removeAllViews();
				final HorizontalScrollView scroll = new HorizontalScrollView(ActivityHolder.getActivity());
				scroll.addView(newContent);
				vsvPanel.addView(scroll);
			}
		} else {
			final View v = vsvPanel.getChildAt(0);
			if (v != newContent) {
				if (v != null) {
					final ViewParent parentwork = newContent.getParent();
					if (parentwork != null && parentwork instanceof ViewGroup) {
						((ViewGroup) parentwork).removeView(newContent);
					}
					vsvPanel.removeAllViews();
				}
				vsvPanel.addView(newContent);
			}
		}
	}

	public static final void setHorizontalAlign(final TextView vue, final int hAlign) {
		int align = 0;
		switch (hAlign) {
			case 0:
			default:
				align = Gravity.LEFT;
				break;
			case 1:
				align = Gravity.CENTER_HORIZONTAL;
				break;
			case 2:
				align = Gravity.RIGHT;
				break;
		}
		// Keeps the existing vertical bits. For example, a vertically centred view set to 2
		// becomes RIGHT|CENTER_VERTICAL.
		vue.setGravity(align & Gravity.HORIZONTAL_GRAVITY_MASK | vue.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
	}

	/**
	 * Does nothing if the view is already in the wanted state. The disabled list's default color
	 * is the original color, so tc read on re-enabling restores that color rather than the grey.
	 * Edit fields get no shadow.
	 */
	public static final void setEnabledState(final TextView vue, final boolean enabled) {
		if (vue.isEnabled() != enabled) {

			final int tc = vue.getTextColors().getDefaultColor();
			if (!enabled) {
				vue.setTextColor(ViewUtils.createDisabledTextColors(tc));
				if (!(vue instanceof EditText)) {
					vue.setShadowLayer(1, 1, 1, Color.WHITE);
				}
			} else {
				vue.setTextColor(tc);
				if (!(vue instanceof EditText)) {
					vue.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
				}
			}

			vue.setEnabled(enabled);
		}
	}

	/**
	 * Only for a non-maximised, dialog-style window: dimAmount 0 stops the area behind it from
	 * being darkened. The attributes are read, changed and written back because the change takes
	 * effect only through setAttributes.
	 */
	public static final void dimParentWindow(final BaseChampWidget champ) {
		final WDFenetre fenetre = (WDFenetre) champ.getFenetreMere();
		if (fenetre != null && !fenetre.isMaximisee()) {
			final WindowManager.LayoutParams lp = fenetre.getActivite().getWindow().getAttributes();
			lp.dimAmount = 0.0f;
			fenetre.getActivite().getWindow().setAttributes(lp);
		}
	}

	/**
	 * Showing uses the application context. Hiding needs a window token, taken from the current
	 * activity's decor view.
	 */
	private static final void setKeyboardVisible(final boolean visible) {
		if (visible) {
			final InputMethodManager imm = (InputMethodManager) WDAppManager.getCtxAndroid().getSystemService(ViewUtils.inputMethodService);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		} else {
			final Activity activity = ActivityHolder.getActivity();
			final InputMethodManager imm = (InputMethodManager) activity.getSystemService(ViewUtils.inputMethodService);
			final View vue = activity.getWindow().getDecorView();
			if (vue != null)
				imm.hideSoftInputFromWindow(vue.getWindowToken(), 0);
		}
	}

	/**
	 * For example, an offset of (80,40) with a 50x30 view inside a 200x100 container gives 130 <=
	 * 200 and 70 <= 100, so the result is true.
	 */
	public static final boolean isFullyInside(final View vue, final View cont) {
		final int[] p = new int[] { 0, 0 };

		addRelativeOffset(vue, p, cont);

		return p[0] >= 0 && p[0] + vue.getWidth() <= cont.getWidth() && p[1] >= 0 && p[1] + vue.getHeight() <= cont.getHeight();
	}

	/**
	 * Top gives 0, centred gives 1 and bottom gives 2. CENTER masks to CENTER_VERTICAL; unmatched
	 * bits give 0.
	 */
	public static final int getVerticalAlignment(final TextView vue) {
		int res = 0;
		switch (vue.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.TOP:
				res = 0;
				break;

			case Gravity.CENTER:
			case Gravity.CENTER_VERTICAL:
				res = 1;
				break;

			case Gravity.BOTTOM:
				res = 2;
		}
		return res;
	}

	public static void hideKeyboardAfterCode() {
		// pour ces instructions, le masquage du clavier est différé sur le thread UI
		final WDContexte.PCode lastPCode = WDAppelContexte.getContexte().getLastPCode();
		// When the last PCode id is 11 or 15, hiding is posted so that it runs after the work
		// already queued on the UI thread; in every other case it hides at once.
		if (lastPCode != null && (lastPCode.getId() == 11 || lastPCode.getId() == 15))
		{
			UiThread.postToUiThread(new Runnable() {
				@Override
				public void run() {
					ViewUtils.setKeyboardVisible(false);
				}
			});
		} else
			setKeyboardVisible(false);
	}

	/**
	 * Non-focusable views are ignored. The view is made focusable in touch mode for the duration
	 * of requestFocus, and finally restores the old flag even if an exception is thrown. The
	 * keyboard opens only for an enabled EditText that reports itself as a text editor.
	 */
	public static final void requestFocusSafely(final View view) {
		if (view.isFocusable()) {
			final boolean isFtm = view.isFocusableInTouchMode();
			try {
				if (!isFtm)
					view.setFocusableInTouchMode(true);
				view.requestFocus();
				if (view instanceof EditText && view.isEnabled() && view.onCheckIsTextEditor()) {
					ViewUtils.showKeyboard();
				}
			} finally {
				if (!isFtm)
					view.setFocusableInTouchMode(false);
			}
		}
	}

	/**
	 * Same cast rule as setBounds; only x and y change.
	 */
	public static void setPosition(final View vue, final int px, final int py) {
		WDLayout.LayoutParams params = (WDLayout.LayoutParams) vue.getLayoutParams();
		if (params == null) {
			params = new WDLayout.LayoutParams(0, 0, 0, 0);
		}
		if (params.x != px || params.y != py) {
			params.x = px;
			params.y = py;
			vue.setLayoutParams(params);
		}
	}

	/**
	 * A disabled view keeps the grey state while txtColor becomes its default color, so a later
	 * setEnabledState(true) restores txtColor.
	 */
	public static final void setTextColorState(final TextView vue, final int txtColor) {
		if (!vue.isEnabled()) {
			vue.setTextColor(createDisabledTextColors(txtColor));
		} else {
			vue.setTextColor(txtColor);
		}
	}

	/**
	 * getHandler returns null for a view that is not attached. The fallback new Handler() binds to
	 * the calling thread's Looper and throws on a thread that has none.
	 */
	public static Handler getViewHandler(final View vue) {
		Handler handler = null;
		if (vue != null) {
			handler = vue.getHandler();
		}
		if (handler == null) {
			handler = new Handler();
		}
		return handler;
	}

	public static final void setVerticalAlign(final TextView vue, final int vAlign) {
		int align = 0;
		switch (vAlign) {
			case 0:
			default:
				align = Gravity.TOP;
				break;
			case 1:
				align = Gravity.CENTER_VERTICAL;
				break;
			case 2:
				align = Gravity.BOTTOM;
				break;
		}
		// Keeps the existing horizontal bits, the mirror of setHorizontalAlign.
		vue.setGravity(align & Gravity.VERTICAL_GRAVITY_MASK | vue.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
	}

	public static final int getViewHeight(final View vue) {
		final ViewGroup.LayoutParams params = vue.getLayoutParams();
		return params != null && params instanceof WDLayout.LayoutParams ? params.height : vue.getMeasuredHeight();
	}

	//---------------------------------------------------------------------
	private static String decodeString(char[] s) {
		int len = s.length;
		for (int i = 0; len > i; i++) {
			// Same per-index XOR step as in the other helpers, with this class's keys.
			s[i] ^= (i % 5) == 0 ? 87 : (i % 5) == 1 ? 97 : (i % 5) == 2 ? 61 : (i % 5) == 3 ? 52 : 67;
		}
		return (new String(s)).intern();
	}

	/**
	 * A one-character input is XORed here and again at index 0 of decodeString.
	 */
	private static char[] toCharBuffer(String pString) {
		char[] chars = pString.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 67;
		}
		return chars;
	}

}
