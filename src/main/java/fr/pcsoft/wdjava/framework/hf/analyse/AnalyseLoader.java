/*
 * Opens the project's analysis on a data-access session through openAnalyzer. Whether loading
 * worked is seen afterwards through the analyzer held by the session.
 */
package fr.pcsoft.wdjava.framework.hf.analyse;

import fr.pcsoft.wdjava.framework.hyperfile.HFSessionContext;

import java.io.InputStream;

/**
 * Chargement de l'analyse du projet (description des fichiers de données) dans un contexte d'accès aux données.
 */
public class AnalyseLoader
{
	/**
	 * Le moteur d'accès aux données lit l'analyse depuis la ressource du projet (HFFileLoader) : le flux ouvert par l'appelant
	 * indique que cette ressource existe. Le contexte dispose ensuite de son analyseur si le chargement a réussi.
	 */
	public static void load(HFSessionContext session, InputStream analyse)
	{
		session.openAnalyzer("");
	}
}
