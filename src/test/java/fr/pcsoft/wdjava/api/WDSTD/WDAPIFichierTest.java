package fr.pcsoft.wdjava.api.WDSTD;

import static org.junit.Assert.assertEquals;

import com.minotra.cryptocbot.R;

import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WDAPIFichierTest
{
	static class Projet extends WDProjet
	{
	}

	@Before
	public void creerProjet()
	{
		WDAppManager.setCtxAndroid(RuntimeEnvironment.getApplication());
		new Projet().ajouterFichierAssocie("coinname.txt", R.raw.coinname_45, "");
	}

	/**
	 * Sauvegarde comme fWD_saveAlert (chaque passe récrit le fichier, une ligne par monnaie), relecture comme fWD_readBackup.
	 */
	@Test
	public void recritPuisRelitLigneALigne() throws Exception
	{
		for (String[] passe : new String[][] { { "BTC;USD", "DOGE;BTC", "LTC;BTC" }, { "LTC;BTC", "DOGE;BTC" } })
		{
			int h = WDAPIFichier.fOuvre("CryptoCurrencyBot.dat", 512).getInt();
			for (String ligne : passe)
				WDAPIFichier.fEcritLigne(h, ligne);
			WDAPIFichier.fFerme(h);
		}
		assertEquals("LTC;BTC\r\nDOGE;BTC\r\n", new String(Files.readAllBytes(FileUtils.toFile("CryptoCurrencyBot.dat").toPath())));
		int h = WDAPIFichier.fOuvre("CryptoCurrencyBot.dat", 1).getInt();
		assertEquals("LTC;BTC", WDAPIFichier.fLitLigne(h).getString());
		assertEquals("DOGE;BTC", WDAPIFichier.fLitLigne(h).getString());
		assertEquals("\u0004", WDAPIFichier.fLitLigne(h).getString());
		WDAPIFichier.fFerme(h);
		// premier lancement : pas de sauvegarde, -1, que les procédures ferment aussi
		assertEquals(-1, WDAPIFichier.fOuvre("absent.dat", 1).getInt());
		WDAPIFichier.fFerme(-1);
	}

	@Test
	public void extraitUneRessourceEtLaLit()
	{
		WDAPIFichier.fExtraitRessource("coinname.txt");
		int h = WDAPIFichier.fOuvre("coinname.txt", 1).getInt();
		assertEquals("365coin", WDAPIFichier.fLitLigne(h).getString());
		assertEquals("Aiden", WDAPIFichier.fLitLigne(h).getString());
		WDAPIFichier.fFerme(h);
	}
}
