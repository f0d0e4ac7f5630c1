/*
 * Widget broadcast receiver that first makes sure the project exists and is started, then routes
 * each intent by its action. One action closes the widget window. Provider-prefixed and standard
 * update actions go to the widget service. The error-activity action opens WDWidgetErrorActivity,
 * and any other action goes to AppWidgetProvider. Subclasses supply project creation, the window
 * and the service class.
 */
package fr.pcsoft.wdjava.framework.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.widget.ihm.WDFenetreWidget;

public abstract class WDWidgetProvider 
extends AppWidgetProvider {

	///////////////////////////////////////////
	// Constantes internes pour l'Intent
	///////////////////////////////////////////
	private static final String[]	strings_type_decrypt	= {
		decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
	};
	
public WDWidgetProvider() {
		super();
	}

	/**
	 * Méthode appelée pour la création du projet
	 */
	protected abstract void creerProjet();
	protected abstract WDFenetreWidget getFenetre();
	protected abstract Class getClasseServiceWidget();
	
	@Override
	public void onReceive(Context pContext, Intent intent) {
		// The context is stored first because the widget helpers and the service read it back
		// through WDAppManager.
		WDAppManager.setCtxAndroid(pContext);
		if( !WDProjet.isCree() ) {
			WDAppManager.setModeWidget();
			// Dialog output is switched to WidgetErrorLogger before the project is created. Error
			// messages then go to the log and the widget window instead of to dialogs.
			AbstractDialogManager.ms_strClasseImpl = WidgetErrorLogger.class.getName();
			creerProjet();
		}
		if( !WDProjet.getInstance().isApplicationChargee() )
			WDProjet.getInstance().demarrer();
		final String action = intent.getAction();
		if( action != null && action.equals(strings_type_decrypt[1]) ) {
			final WDFenetreWidget lWin = getFenetre();
			if( lWin.estOuverte() )
				lWin.ferme(true,true,null);
		} else
		if( action != null && ( action.startsWith(getClass().getName()) || action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) ) {
			// Copying the intent keeps its action and extras, so the service runs the same action
			// tests and sees the same control name.
			Intent intentStartService = new Intent(intent);
			intentStartService.setClass(pContext,getClasseServiceWidget());
			pContext.startService(intentStartService);
		} else
		if( action != null && action.equals(WDWidgetErrorActivity.class.getName()) ) {
			// On ouvre la fenêtre d'erreur
			Intent lErrorActivity = new Intent(pContext,WDWidgetErrorActivity.class);
			lErrorActivity.putExtras(intent.getExtras());
			// The new-task flag is needed because the activity is started from a receiver context,
			// not from an activity.
			lErrorActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			pContext.startActivity(lErrorActivity);
		} else
			// On laisse le système traiter les autres intents
			super.onReceive(pContext,intent);
	}
	
	private static String decode(char[] pChars) {
		int i = 0;
		for( int n : pChars )
			switch(i++%5) {
				case 0:	pChars[i-1] ^=	(char)	109;
					break;
				case 1:	pChars[i-1] ^=	(char)	6;
					break;
				case 2:	pChars[i-1] ^=	(char)	120;
					break;
				case 3:	pChars[i-1] ^=	(char)	64;
					break;
				default:	pChars[i-1] ^=	(char)	1;
			}
		return new String(pChars).intern();
	}
	
	private static char[] toChars(String pString) {
		char[] chars = pString.toCharArray();
		if( chars.length == 1 )
			chars[0] ^= 1;
		return chars;
	}
}
