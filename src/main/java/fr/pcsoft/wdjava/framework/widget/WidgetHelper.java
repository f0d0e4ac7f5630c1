/*
 * Static helpers for widget windows. They build broadcast PendingIntents carrying a control name
 * or target, push the window's remote views to every placed instance of its provider, launch the
 * application on a given window with string parameters, and report unsupported properties. Keys
 * and message codes come from strings filled once at class load by decode and toChars. Most
 * helpers read the Android context from WDAppManager.
 */
package fr.pcsoft.wdjava.framework.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.WDWindow;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.widget.ihm.VuesWidget;
import fr.pcsoft.wdjava.framework.widget.ihm.WDFenetreWidget;

public class WidgetHelper {
	
	////////////////////////////////////////
	// Constantes internes pour l'intent
	////////////////////////////////////////
	static final String	EXTRA_NAME	= decode(toChars(""));
	static final String	ACTION_UPDATE	= decode(toChars(""));
	static final String	ACTION_CLICK	= decode(toChars(""));
	static final String	EXTRA_TARGET	= decode(toChars(""));

	
	private static final String[]	strings_type_decrypt	= {
		decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
	};
	
	/**
	 * The action is the receiver class name, a dot and the prefix: receiver a.B with prefix btn
	 * gives a.B.btn. Extras do not count when PendingIntents are compared. Since every call uses
	 * request code 0, only distinct actions keep one control's intent from being overwritten by
	 * another's under FLAG_UPDATE_CURRENT.
	 */
	public static final PendingIntent getPendingIntentWithPrefix(String pPrefix,Class pReceiver) {
		final Context ctx = WDAppManager.getCtxAndroid();
		Intent receiver = new Intent(ctx, pReceiver);

		receiver.setAction(pReceiver.getName() + "." + pPrefix);

		receiver.putExtra(EXTRA_NAME, pPrefix);

		// Invocation du champ widget grâce à un broadcast
		return PendingIntent.getBroadcast(WDAppManager.getCtxAndroid(), 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static final void showPropertyError(EWDPropriete propriete,WDObjet champ) {
		WDErreurManager.throwMessages(new String[]{ WDMSG.formatMessageArgs(strings_type_decrypt[3], propriete.getNom(),champ.getNomType()) });
	}

	public static final void updateWidget(WDFenetreWidget pFenetre,boolean pFromAsyncTask) {
		final Context ctx = WDAppManager.getCtxAndroid();
		AppWidgetManager lAppWidgetManager = AppWidgetManager.getInstance(ctx);
		// The ids cover every placed instance of this window's provider. An empty array means
		// nothing gets updated.
		final int[] appWidgetIds = lAppWidgetManager.getAppWidgetIds(new ComponentName(ctx,pFenetre.getClasseWidgetProvider()));
		
		// From an async task, the update goes by broadcast to the provider, whose onReceive hands
		// it to the widget service. Otherwise each instance is updated directly from freshly built
		// views.
		if( pFromAsyncTask ) {
			// Mise à jour du widget par un broadcast vers la classe d'enregistrement
			Intent lUpdateIntent = new Intent(ctx, pFenetre.getClasseWidgetProvider());
			lUpdateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			lUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			ctx.sendBroadcast(lUpdateIntent);
		} else {
			// On met les donnée à jour directement
			for( int id : appWidgetIds )
				lAppWidgetManager.updateAppWidget(id, ((VuesWidget)pFenetre.getRemoteViews()).creerVues());
		}
	}
	
	///////////////////////////////////////
	// Lancer l'application avec fenêtre
	///////////////////////////////////////
	public static final boolean launchAppWithWindow(WDWindow pWin,WDObjet... pParams) {
		// Returns false when the package has no launch intent. With a window, the extras hold its
		// name, the parameter count and one string per parameter under a key ending in its index:
		// two parameters give suffixes 0 and 1.
		final Context lCtx = WDAppManager.getCtxAndroid();
		boolean l_return = false;
		
		final Intent l_intent = lCtx.getPackageManager().getLaunchIntentForPackage( lCtx.getPackageName() );                
		if( l_intent != null ) {                  
			// NEW_TASK is needed because the context need not be an activity. CLEAR_TOP brings an
			// existing launch activity to the front instead of stacking a new one.
			l_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);   
		
			if( pWin != null ) {
				l_intent.putExtra(strings_type_decrypt[0], pWin.getNomFenetre() );
				final int l_nbParam = pParams.length; 
				l_intent.putExtra(strings_type_decrypt[1], l_nbParam);
				for( int i=0 ; i<l_nbParam ; ++i )
					l_intent.putExtra(strings_type_decrypt[2] + String.valueOf(i), pParams[i].getString());                		
			}        
			
			lCtx.startActivity(l_intent);
			l_return = true;           
		}
		return l_return;
	}
	
	/**
	 * The action is the error activity's class name, which WDWidgetProvider.onReceive matches to
	 * open WDWidgetErrorActivity. The method name travels only as an extra.
	 */
	public static final PendingIntent getPendingIntent(String pMethod,Class pReceiver) {
		final Context ctx = WDAppManager.getCtxAndroid();
		final Intent l_intent = new Intent(ctx,pReceiver);
		
		l_intent.setAction(WDWidgetErrorActivity.class.getName());
		// On ajoute la clef en tant que donnée
		l_intent.putExtra(EXTRA_TARGET,pMethod);		
		return PendingIntent.getBroadcast(WDAppManager.getCtxAndroid(), 0, l_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
	
	/**
	 * This view is created at class load, so the Android context must already be set when
	 * WidgetHelper is first used.
	 */
	public static final TextView FAKE_VIEW = new TextView(WDAppManager.getCtxAndroid());
	
	private static String decode(char[] pChars) {
		int i = 0;
		for( int n : pChars )
			switch(i++%5) {
				case 0:	pChars[i-1] ^=	(char)	70;
					break;
				case 1:	pChars[i-1] ^=	(char)	106;
					break;
				case 2:	pChars[i-1] ^=	(char)	111;
					break;
				case 3:	pChars[i-1] ^=	(char)	25;
					break;
				default:	pChars[i-1] ^=	(char)	113;
			}
		return new String(pChars).intern();
	}
	
	private static char[] toChars(String pString) {
		char[] chars = pString.toCharArray();
		if( chars.length == 1 )
			chars[0] ^= 0x71;
		return chars;
	}

	/**
	 * This method, handleProperty and reportUnsupportedProperty all just raise the property error
	 * through showPropertyError.
	 */
	public static final void proprieteNonSupportee(EWDPropriete propriete,WDObjet champ) {
		showPropertyError(propriete, champ);
	}

	public static final void handleProperty(EWDPropriete propriete,WDObjet champ) {
		showPropertyError(propriete, champ);
	}

	public static final void reportUnsupportedProperty(EWDPropriete propriete,WDObjet champ) {
		showPropertyError(propriete, champ);
	}
}
