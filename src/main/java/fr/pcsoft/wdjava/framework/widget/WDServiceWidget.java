/*
 * Base Android service that runs a widget window's code when the provider forwards an update or
 * click intent, then refreshes every placed instance of the widget. It registers itself as a
 * project listener when built if the project exists, stops itself when the project closes, and
 * unregisters on destroy. Subclasses supply the widget window through getFenetre.
 */
package fr.pcsoft.wdjava.framework.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.OpenMode;
import fr.pcsoft.wdjava.framework.ihm.BaseChampWidget;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.log.Logger;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.projet.EcouteurProjet;
import fr.pcsoft.wdjava.framework.widget.ihm.WDFenetreWidget;

public abstract class WDServiceWidget 
extends Service
implements EcouteurProjet {
	
	private static final String[]	strings_type_decrypt	= {
		decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
		, decode(toChars(""))
	};
	
/**
 * Registration only happens here if the project already exists. A service built before that is not
 * added as a listener by this constructor.
 */
public WDServiceWidget() {
		super();
		if( WDProjet.isCree() )
			WDProjet.getInstance().ajouterEcouteurProjet(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service is only ever started.
		return null;
	}

	protected abstract WDFenetreWidget getFenetre();

	@Override
	public void onChangementTitre(String pTitre) {
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		final WDProjet l_projet = WDProjet.getInstance();
		
		if( l_projet != null )
			l_projet.supprimerEcouteurProjet(this);
	}

	@Override
	public void onFermetureProjet() {
		stopSelf();
	}

	@Override
	public void onStart(Intent pIntent, int pStartId) {
		final String action = pIntent != null ? pIntent.getAction() : null;
		// Actions beginning with the provider class name mark per-control intents, such as those
		// built by WidgetHelper.getPendingIntentWithPrefix. The standard update action is handled
		// as the click branch below.
		final boolean lAutomaticUpdate = action!=null && action.startsWith(getFenetre().getClasseWidgetProvider().getName()) ; 
		final boolean lOnWidgetClic = action!=null && action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		
		if( !lAutomaticUpdate && !lOnWidgetClic )
			return;
		
		try {
			final WDFenetreWidget lFenetre = getFenetre();
			// The window is opened in widget mode on first use so that its controls exist before
			// any code runs.
			if( !lFenetre.estOuverte() )
				lFenetre.ouvre(OpenMode.WIDGET);
			if( lAutomaticUpdate ) {
				Bundle extras = pIntent.getExtras();
				if( extras != null ) {
					String nom = extras.getString(strings_type_decrypt[4]);
					// The control is found by the name carried in the extras. A null result is
					// only logged and the call is skipped.
					final BaseChampWidget champ = (BaseChampWidget)WDIndirection.get2(nom,4);
					boolean isNamed = champ!=null;
					Logger.printIf(isNamed,strings_type_decrypt[2]+nom+strings_type_decrypt[3]);
					if( champ != null )
						champ.appelPCode(18);
				}
			} else if(lOnWidgetClic) {
				// Sur événement click sur le widget
				lFenetre.appelPCode(1140);	
			}

			// On rafraichit le widget dans tous les cas
			WidgetHelper.updateWidget(getFenetre(),false);
		} catch(Exception e) {
			WDErreurManager.handleThrowable(e);
		}
	}

	private static String decode(char[] pChars) {
		int i = 0;
		for( int n : pChars )
			switch(i++%5) {
				case 0:	pChars[i-1] ^=	(char)	58;
					break;
				case 1:	pChars[i-1] ^=	(char)	96;
					break;
				case 2:	pChars[i-1] ^=	(char)	45;
					break;
				case 3:	pChars[i-1] ^=	(char)	75;
					break;
				default:	pChars[i-1] ^=	(char)	57;
			}
		return new String(pChars).intern();
	}
	
	private static char[] toChars(String pString) {
		char[] chars = pString.toCharArray();
		if( chars.length == 1 )
			chars[0] ^= 0x39;
		return chars;
	}
}
