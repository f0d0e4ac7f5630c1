package fr.pcsoft.wdjava.api.WDVM;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.chaine.WDParcoursSousChaine;

import org.junit.Test;

public class WDAPIChaineTest
{
	private static final int PREMIER = Integer.MIN_VALUE, SUIVANT = Integer.MIN_VALUE + 1;
	private static final WDChaineU BARRE = new WDChaineU("}|");

	/**
	 * Lecture d'un cours dans un flux comme le robot : corps HTTP décodé, objets séparés par "}|", parcours par rangs.
	 */
	@Test
	public void litUnCoursDansLeFlux()
	{
		WDObjet flux = WDAPIChaine.remplace(WDAPIChaine.ansiVersUnicode(new WDBuffer(
				"{\"BTC_LTC\":{\"lowestAsk\":\"0.01\",\"x\":\"1\"},\"BTC_DOGE\":{\"lowestAsk\":\"0.00000053\",\"x\":\"2\"}}".getBytes())),
				new WDChaineU("},"), BARRE);
		WDObjet morceau = WDAPIChaine.extraitChaine(flux, PREMIER, BARRE);
		while (WDAPIChaine.chaineOccurrence(morceau, new WDChaineU("BTC_DOGE"), 2).getInt() == 0)
			morceau = WDAPIChaine.extraitChaine(flux, SUIVANT, BARRE);
		WDObjet cle = new WDChaineU("\"lowestAsk\":\"");
		int debut = WDAPIChaine.position(morceau, cle).getInt() + WDAPIChaine.taille(cle).getInt();
		int fin = WDAPIChaine.position(morceau, new WDChaineU("\",\""), debut).getInt();
		assertEquals("0.00000053", WDAPIChaine.milieu(morceau, debut, fin - debut).getString());
		assertEquals(5.3E-7, WDAPIChaine.val(WDAPIChaine.milieu(morceau, debut, fin - debut)).getDouble(), 0);
		// champ absent de l'objet : longueur négative, chaîne vide
		assertEquals("", WDAPIChaine.milieu(morceau, debut, 0 - debut).getString());
		// après le dernier morceau : EOT, par rang suivant comme par numéro
		assertEquals("\u0004", WDAPIChaine.extraitChaine(flux, SUIVANT, BARRE).getString());
		assertEquals("\u0004", WDAPIChaine.extraitChaine(flux, 3, BARRE, 0).getString());
		assertEquals("\"BTC_DOGE\":{\"lowestAsk\":\"0.00000053\",\"x\":\"2\"}}", WDAPIChaine.extraitChaine(flux, 2, BARRE, 0).getString());
	}

	/**
	 * Le parcours par rangs est propre à chaque thread : le robot et la fenêtre lisent des flux en même temps.
	 */
	@Test
	public void unParcoursParThread() throws Exception
	{
		assertEquals("a", WDAPIChaine.extraitChaine(new WDChaineU("a}|b}|c"), PREMIER, BARRE).getString());
		final StringBuilder autre = new StringBuilder();
		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				WDObjet source = new WDChaineU("1}|2");
				for (WDObjet m = WDAPIChaine.extraitChaine(source, PREMIER, BARRE); !m.getString().equals("\u0004"); m = WDAPIChaine.extraitChaine(source, SUIVANT, BARRE))
					autre.append(m.getString());
			}
		};
		t.start();
		t.join();
		assertEquals("12", autre.toString());
		assertEquals("b", WDAPIChaine.extraitChaine(new WDChaineU("a}|b}|c"), SUIVANT, BARRE).getString());
	}

	/**
	 * Identifiant de marché Cryptsy comme le robot : parcours des morceaux de la page séparés par le libellé du marché, puis
	 * premier morceau du dernier avant "_arrow".
	 */
	@Test
	public void trouveLeMarcheDansLaPage()
	{
		final String marque = "DOGE/BTC <span class=\"x leftmarketinfo_";
		WDObjet id = new WDChaineU();
		IWDParcours parcours = WDParcoursSousChaine.pourTout(new WDChaineU(), "<li>LTC/BTC</li>" + marque + "132_arrow\"></span>", marque, 2);
		while (parcours.testParcours())
			id.setValeur(WDAPIChaine.extraitChaine(parcours.getVariableParcours(), 1, new WDChaineU("_arrow"), 0));
		parcours.finParcours();
		assertEquals(132, WDAPIChaine.val(id).getInt());
	}
}
