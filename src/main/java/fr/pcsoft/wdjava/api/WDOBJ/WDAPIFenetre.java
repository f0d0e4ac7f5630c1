package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.drawing.DisplayUtils;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.registry.ServiceRegistry;

public class WDAPIFenetre extends WDAPIFenetre_Commun 
{
	
	private static final String contextKey = decipher(toCharArrayKey(""));
	 
  
 /**
	 * Renvoie l'orientation courante de la fenêtre. Renvoie -1
	 * si aucune fenêtre.
	 * 
	 * @return {@link WDEntier}
	 */
	public final static WDEntier fenOrientation( )
	{
		final WDContexte l_cc = ServiceRegistry.openContextWithMode(contextKey,4);
	    try
	    {
	      final WDFenetre l_f = (WDFenetre)  WDAppelContexte.getContexte().getFenetreEnCours();
	      return new WDEntier(l_f != null ? DisplayUtils.getCurrentOrientation(l_f.getActivite()) : -1);
	     
	    }finally
	    {
	      l_cc.finExecFoncWL();
	    }
	 }
	 
	 /**
	  * Définit l'orientation de la fenêtre. Renvoie -1 si aucune fenêtre.
	  * @param p_iOrientation {@link int}
	  * 
	  * @return {@link WDEntier}
	  */
	 public final static WDEntier fenOrientation( final int p_iOrientation)
	 {
		final WDContexte l_cc = ServiceRegistry.openContextWithMode(contextKey,4);
    try
    {
      final WDFenetre l_f = (WDFenetre)  WDAppelContexte.getContexte().getFenetreEnCours();
      return new WDEntier(l_f != null ? DisplayUtils.setOrientation(l_f.getActivite(),p_iOrientation) : -1);
     
    }finally
    {
      l_cc.finExecFoncWL();
    }
	 } 
	 
	 private static String decipher(char[] cipherTxt){
	  final int length = cipherTxt.length;
	  for(int i=0; length > i; i++) cipherTxt[i] = (char) (cipherTxt[i] ^ ((i % 5 == 0) ? 0x4a : (i % 5 == 1) ? 0x34 : (i % 5 == 2) ? 0x29 : (i % 5 == 3) ? 0x37 : 0x40));
	  return new String(cipherTxt).intern();
	 }
	 
	 // Masks the first character of strings shorter than two characters before decoding
	 private static char[] toCharArrayKey(String str) {
	   char tabDatas[] = str.toCharArray();
	   
	   if(tabDatas.length == 1)
	     tabDatas[0] = (char) (tabDatas[0] ^ 0x40);
	     
	   return tabDatas;
	 }
	 
}
