package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.framework.format.NumericFormatter;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.DateHelper;
import fr.pcsoft.wdjava.framework.util.HexUtils;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import org.junit.Test;

public class ValeursTest
{
	@Test
	public void comparaisonsEntreTypes()
	{
		// chaîne et nombre : comparaison numérique ; deux chaînes : comparaison de textes, casse comprise
		assertTrue(new WDChaineU("9").opInf(10));
		assertTrue(new WDChaineU("9").opSup(new WDChaineU("10")));
		assertFalse(new WDChaineU("btc").opEgal("BTC"));
		assertTrue(new WDChaineU("\u0004").opDiff(""));
		// réel et entier, entier et booléen (vrai = 1)
		assertTrue(new WDReel(2.0).opEgal(2));
		assertTrue(new WDReel(0.00052).opInf(0.001));
		assertTrue(new WDEntier(1).opEgal(true));
		assertFalse(new WDEntier(2).opEgal(true));
		assertTrue(new WDEntier(3).opSupEgal(new WDReel(2.5)));
	}

	@Test
	public void calculsEntreTypes()
	{
		WDObjet somme = new WDEntier(2).opPlus(3);
		assertTrue(somme.isEntier());
		assertEquals(5, somme.getInt());
		assertEquals(2.5, new WDEntier(2).opPlus(new WDReel(0.5)).getDouble(), 0);
		// avec une chaîne, + concatène le nombre écrit en texte
		assertEquals("+ 1.5 %", new WDChaineU("+ ").opPlus(new WDReel(1.5)).opPlus(" %").getString());
		assertEquals("JSONParser-1", new WDChaineU("JSONParser-").opPlus(new WDEntier(1)).getString());
		assertEquals(3.5, new WDEntier(7).opDiv(2).getDouble(), 0);
		// un monétaire divisé par un réel de moins de 1
		assertEquals(20, new WDMonetaire(10).opDiv(new WDReel(0.5)).getDouble(), 0);
		// écart entre deux dates dont la seconde a un jour plus petit : le mois qui la précède (février 2024) est emprunté
		assertEquals("00000103", DateHelper.getDateDifference(new WDDate("20240131"), new WDDate("20240305")));
		assertEquals(12, new WDChaineU("4").opMult(3).getInt());
		WDObjet compteur = new WDEntier(6);
		compteur.opInc();
		assertEquals(7, compteur.getInt());
		// heure + heure : somme modulo 24 heures
		assertEquals("12001050", new WDHeure("12000050").opPlus(new WDHeure("00001000")).getString());
		assertEquals("00000500", new WDHeure("23595500").opPlus(new WDHeure("00001000")).getString());
	}

	@Test
	public void conversionsEntreChainesEtNombres()
	{
		assertEquals(0.0251, new WDChaineU("0.0251").getDouble(), 0);
		assertEquals(0, new WDChaineU("<html>").getDouble(), 0);
		assertEquals(0, new WDChaineU("").getInt());
		assertEquals(445, new WDChaineU("445.9 USD").getInt());
		// seize chiffres hexadécimaux, bit de poids fort compris, se relisent en la même valeur
		assertEquals(-2L, HexUtils.parseHexLong(HexUtils.formatHex(new WDEntier8(-2), 0)));
		// huit chiffres hexadécimaux au-delà d'un entier
		assertEquals(4294967295.0, ValueConverter.parseReelBase("FFFFFFFF", 16), 0);
		// un nombre donné à une heure compte ses centièmes, une durée ses millisecondes ; à une date-heure, c'est un jour à minuit
		WDObjet heure = new WDHeure();
		heure.setValeur(new WDEntier(360050));
		assertEquals("01000050", heure.getString());
		heure.setValeur(new WDDuree(90000));
		assertEquals("00013000", heure.getString());
		WDObjet dateHeure = new WDDateHeure();
		dateHeure.setValeur(new WDEntier(45000));
		assertEquals(new WDDate(new WDEntier(45000)).getString() + "00000000", dateHeure.getString());
		// une date en centièmes de seconde au-delà d'un entier une fois en millisecondes
		assertEquals(ValueConverter.toDateFromMillis(1700000000000L, true), ValueConverter.toDateFromMillis(170000000000L, false));
		WDObjet entier = new WDEntier();
		entier.setValeur("42");
		assertEquals(42, entier.getInt());
		WDObjet chaine = new WDChaineU();
		chaine.setValeur(7);
		assertEquals("7", chaine.getString());
		WDObjet booleen = new WDBooleen();
		booleen.setValeur(new WDChaineU("1"));
		assertTrue(booleen.getBoolean());
	}

	@Test(timeout = 10000)
	public void affichageDesReels()
	{
		assertEquals("0.00000052", new WDReel(5.2E-7).getString());
		assertEquals("3", new WDReel(3.0).getString());
		assertEquals("115", new WDReel(0.00000115).opMult(new WDReel(1e8)).getString());
		assertEquals("-0.5", new WDReel(-0.5).getString());
		// ce qui est écrit se relit en la même valeur
		for (double d : new double[] { 0.0251, 445.9, 5.2E-7, 123456789.125 })
			assertEquals(d, new WDChaineU(new WDReel(d).getString()).getDouble(), 0);
		// au format 'f', une partie décimale sous 0.001 garde ses chiffres
		assertEquals("2.000010", NumericFormatter.formatDouble(2.00001, ".6f").getString());
		// une partie décimale arrondie à 1 ajoute une unité à la valeur absolue, négative comprise
		assertTrue(NumericFormatter.formatDouble(-2.96, ".1f").getString().endsWith("3.0"));
		// au format 'e', une valeur sous 1 a sa mantisse entre 1 et 10
		assertTrue(NumericFormatter.formatDouble(0.05, ".1e").getString().startsWith("5.0"));
		// en hexadécimal sans largeur, un négatif garde tous ses chiffres
		assertEquals("ffffffffffffffff", NumericFormatter.formatDouble(-1, ".0x").getString());
	}

	@Test
	public void texteMultilingueSelonLaLangue()
	{
		WDProjet projet = new WDProjet()
		{
		};
		projet.setLangueProjet(new int[] { 5, 3, 1, 16 }, new int[] { 0, 0, 0, 204 }, 1);
		assertEquals("fr", WDChaineMultilangue.getString("fr", "en", "de", "ru"));
		projet.setLangueCourante(16);
		assertEquals("ru", WDChaineMultilangue.getString("fr", "en", "de", "ru"));
		projet.setLangueCourante(1);
		assertEquals("de", WDChaineMultilangue.getString("fr", "en", "de", "ru"));
	}
}
