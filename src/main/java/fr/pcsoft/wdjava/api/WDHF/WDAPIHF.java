/*
 * hErreurInfo asks the session returned by HFSessionContext.getCurrentOrCreate for the text of the
 * requested error detail and wraps that text in a WDChaine.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.hyperfile.HFSessionContext;

/**
 * Fonctions d'accès aux données.
 */
public class WDAPIHF
{
	/**
	 * @param info 1070 message de l'erreur, 1089 description complète, 1071 à 1091 autres informations sur l'erreur.
	 * @return L'information demandée sur la dernière erreur d'accès aux données.
	 */
	public static WDChaine hErreurInfo(int info)
	{
		return new WDChaine(HFSessionContext.getCurrentOrCreate().getMessage(info));
	}
}
