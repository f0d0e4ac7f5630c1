package fr.pcsoft.wdjava.api.WDSTD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minotra.cryptocbot.R;

import fr.pcsoft.wdjava.framework.cache.FileCopier;
import fr.pcsoft.wdjava.framework.cache.FileHandleTable;
import fr.pcsoft.wdjava.framework.cache.TempFile;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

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

	@Test
	public void lectureDeZeroOctetEtFermetureRepetee() throws Exception
	{
		Files.write(FileUtils.toFile("cours.txt").toPath(), "LTC;BTC".getBytes());
		int h = WDAPIFichier.fOuvre("cours.txt", 3).getInt();
		// écrit et lu dans un autre thread, qu'une boucle sans fin ne bloque pas le test
		FutureTask<byte[]> lecture = new FutureTask<>(() -> {
			FileHandleTable.writeBytes2(h, "DOGE".getBytes(), 0, null);
			return FileHandleTable.readBytes(h, 0);
		});
		Thread t = new Thread(lecture);
		t.setDaemon(true);
		t.start();
		assertEquals(0, lecture.get(10, TimeUnit.SECONDS).length);
		assertEquals("LTC", new String(FileHandleTable.readBytes(h, 3)));
		WDAPIFichier.fFerme(h);
		// un fichier temporaire supprimé à sa fermeture se ferme aussi une seconde fois
		File f = FileUtils.toFile("temp.dat");
		TempFile temp = new TempFile(f, 1, 1);
		temp.setDeleteOnClose(true);
		temp.close();
		temp.close();
		assertFalse(f.exists());
	}

	@Test
	public void copieRecursiveDUnRepertoire() throws Exception
	{
		File sous = FileUtils.toFile("source/sous");
		sous.mkdirs();
		Files.write(FileUtils.toFile("source/a.txt").toPath(), "a".getBytes());
		Files.write(new File(sous, "b.txt").toPath(), "b".getBytes());
		FileCopier.copyPath("source" + File.separator + "*", "copie", 0, true, false);
		assertTrue(FileUtils.toFile("copie/a.txt").exists());
		assertTrue(FileUtils.toFile("copie/sous/b.txt").exists());
	}
}
