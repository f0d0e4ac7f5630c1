/*
 * Activity that shows one message in a plain text view, taking the text from an extra of the
 * intent that launched it. WDWidgetProvider starts it with the extras of the broadcast it
 * received.
 */
package fr.pcsoft.wdjava.framework.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class WDWidgetErrorActivity extends Activity {	

	private static final String	EXTRA_MESSAGE	= decode(toChars(""));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Création de la vue
		FrameLayout rootView = new FrameLayout(this);
		TextView lErrorText = new TextView(this);
		// getExtras returns null when the intent carries no extras, so this line throws unless the
		// launcher supplied them.
		String lMessage = getIntent().getExtras().getString(EXTRA_MESSAGE);
		lErrorText.setText(lMessage);
		rootView.addView(lErrorText);
		setContentView(rootView);
	}
	
	private static String decode(char[] pChars) {
		int i = 0;
		for( int n : pChars )
			switch(i++%5) {
				case 0:	pChars[i-1] ^=	(char)	71;
					break;
				case 1:	pChars[i-1] ^=	(char)	61;
					break;
				case 2:	pChars[i-1] ^=	(char)	57;
					break;
				case 3:	pChars[i-1] ^=	(char)	2;
					break;
				default:	pChars[i-1] ^=	(char)	61;
			}
		return new String(pChars).intern();
	}
	
	private static char[] toChars(String pString) {
		char[] chars = pString.toCharArray();
		if( chars.length == 1 )
			chars[0] ^= 0x3d;
		return chars;
	}
}
