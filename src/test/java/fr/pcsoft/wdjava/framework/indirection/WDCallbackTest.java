/*
 * Checks that WDCallback.chercherProcedure finds a procedure of a collection registered with the
 * project, by either its qualified or its bare name, and returns null otherwise. The helper
 * collection's fWD_double returns twice its argument, which shows that the call went through.
 */
package fr.pcsoft.wdjava.framework.indirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.BeforeClass;
import org.junit.Test;

public class WDCallbackTest
{
	static class Projet extends WDProjet
	{
	}

	@BeforeClass
	public static void creerProjet()
	{
		// Registering the collection name is what lets the bare name "fWD_double" be searched in
		// it.
		new Projet().setNomCollectionProcedure(new String[] { "GWDCPCOL_Essai" });
	}

	@Test
	public void trouveLaProcedureParSonNom() throws Exception
	{
		final WDObjet[] parametres = { new WDEntier(21) };
		// The 21 passed through the callback comes back as 42 by both lookups.
		assertEquals(42, WDCallback.chercherProcedure("GWDCPCOL_Essai.fWD_double", 1).executerProcedureCallback(parametres, 0).getInt());
		assertEquals(42, WDCallback.chercherProcedure("fWD_double", 1).executerProcedureCallback(parametres, 0).getInt());
	}

	@Test
	public void neTrouvePasUneProcedureAbsente()
	{
		// A missing procedure and a missing collection both give null rather than an exception.
		assertNull(WDCallback.chercherProcedure("GWDCPCOL_Essai.fWD_absente", 1));
		assertNull(WDCallback.chercherProcedure("GWDCPCOL_Absente.fWD_double", 1));
	}
}

/**
 * Collection de procédures générée (package de la classe du projet).
 */
class GWDCPCOL_Essai extends WDCollProcAndroid
{
	public static WDObjet fWD_double(WDObjet n)
	{
		return new WDEntier(n.getInt() * 2);
	}
}
