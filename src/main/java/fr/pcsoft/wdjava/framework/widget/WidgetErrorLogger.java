package fr.pcsoft.wdjava.framework.widget;

import android.util.Log;

import fr.pcsoft.wdjava.framework.dialogue.StubDialogue;
import fr.pcsoft.wdjava.framework.ihm.WDWindow;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.widget.ihm.WDFenetreWidget;

public class WidgetErrorLogger extends StubDialogue {

	@Override
	protected void showConfirmation(String pTitre,String pMessage,String pDetail,String pCode) {
		Log.e(pTitre, pMessage); 
		final WDWindow lFenetre = WDAppelContexte.getContexte().getFenetreEnCours();
		
		if( lFenetre != null && lFenetre instanceof WDFenetreWidget )
			((WDFenetreWidget)lFenetre).afficherErreur(pDetail);
	}
}
