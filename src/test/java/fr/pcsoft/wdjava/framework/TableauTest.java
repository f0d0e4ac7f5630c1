/*
 * Exercises WDTableauSimple through WDAPITableau: adding converts and copies the value, search and
 * deletion use 1-based indexes, assignment copies or shares depending on the project, and
 * ChaineComparateur sorts on two members. An anonymous WDProjet is built before each test, and
 * affectationParCopieOuParReference builds its own so that its override decides how arrays are
 * assigned.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.poo.TypeDescriptor;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TableauTest
{
	@Before
	public void creerProjet()
	{
		new WDProjet()
		{
		};
	}

	private static WDObjet tableau(int typeElement, String... valeurs)
	{
		WDObjet tab = new WDTableauSimple(1, new int[] { 0 }, 0, typeElement);
		// Each value is added as a WDChaineU, so the element type decides how it is converted.
		for (String v : valeurs)
			WDAPITableau.tableauAjoute(tab, new WDChaineU(v));
		return tab;
	}

	@Test
	public void ajoutDUneCopieConvertie()
	{
		WDObjet tab = tableau(8, "12");
		WDObjet valeur = new WDEntier(5);
		WDAPITableau.tableauAjoute(tab, valeur);
		// Changing the value after the add leaves the element at 5, so the array holds a copy.
		valeur.setValeur(6);
		assertEquals(2, ((IWDTableau) tab).getNbElementTotal());
		assertEquals(12, tab.get(1).getInt());
		// An index given as a WDReel reaches the same element as the integer 2.
		assertEquals(5, tab.get(new WDReel(2)).getInt());
		tab.get(2).opInc();
		assertEquals(6, tab.get(2).getInt());
	}

	@Test
	public void rechercheEtSuppression()
	{
		WDObjet tab = tableau(16, "BTC", "LTC", "DOGE");
		// Returns the 1-based position 2; the search is case-sensitive, so "ltc" gives -1.
		assertEquals(2, WDAPITableau.tableauCherche(tab, 2, new WDObjet[] { new WDChaineU("LTC") }).getInt());
		assertEquals(-1, WDAPITableau.tableauCherche(tab, 2, new WDObjet[] { new WDChaineU("ltc") }).getInt());
		WDAPITableau.tableauSupprime(tab, new WDEntier(1));
		assertEquals("LTC", tab.get(1).getString());
		WDAPITableau.tableauSupprimeTout(tab);
		assertEquals(0, ((IWDTableau) tab).getNbElementTotal());
		try
		{
			// After tableauSupprimeTout, even index 1 is out of bounds and throws WDException.
			tab.get(1);
			fail();
		}
		catch (WDException e)
		{
			// indice hors du tableau
		}
	}

	@Test
	public void affectationParCopieOuParReference()
	{
		// An array lets the anonymous project read a flag that the test changes later.
		final boolean[] parCopie = { true };
		new WDProjet()
		{
			@Override
			public boolean isAffectationTableauParCopie()
			{
				return parCopie[0];
			}
		};
		WDObjet source = tableau(16, "BTC");
		WDObjet copie = tableau(16);
		copie.setValeur(source);
		source.get(1).setValeur("LTC");
		// In copy mode, the later change to source is not seen by copie.
		assertEquals("BTC", copie.get(1).getString());
		parCopie[0] = false;
		copie.setValeur(source);
		source.get(1).setValeur("XPM");
		// In reference mode, copie shares the elements of source.
		assertEquals("XPM", copie.get(1).getString());
	}

	/** Un élément de tableau de structures : une monnaie et son marché. */
	@SuppressWarnings("serial")
	static class Paire extends WDChaineU implements TypeDescriptor
	{
		final WDObjet monnaie, marche;

		Paire(String monnaie, String marche)
		{
			// The text "monnaie/marche" is only used to check the order; the sort reads the two
			// members.
			super(monnaie + "/" + marche);
			this.monnaie = new WDChaineU(monnaie);
			this.marche = new WDChaineU(marche);
		}

		public int getTypeVar()
		{
			return 36;
		}

		public String getNomType()
		{
			return "Paire";
		}
	}

	@Test
	public void triSurDeuxMembres()
	{
		List<WDObjet> paires = new ArrayList<>(Arrays.asList(new Paire("LTC", "USD"), new Paire("BTC", "USD"),
				new Paire("LTC", "BTC"), new Paire("BTC", "EUR"), new Paire("DOGE", "BTC")));
		// monnaie croissante, puis marché décroissant : une égalité sur la monnaie ne change pas les comparaisons suivantes
		Collections.sort(paires, new ChaineComparateur(new Extracteur[] { p -> ((Paire) p).monnaie, p -> ((Paire) p).marche },
				new boolean[] { true, false }));
		StringBuilder ordre = new StringBuilder();
		for (WDObjet p : paires)
			ordre.append(p.getString()).append(' ');
		// Currencies ascending, BTC < DOGE < LTC; within BTC, USD comes before EUR and within LTC,
		// USD before BTC, because markets sort descending.
		assertEquals("BTC/USD BTC/EUR DOGE/BTC LTC/USD LTC/BTC ", ordre.toString());
	}
}
