/*
 * Exercises FileCopier against real files in a JUnit temporary folder that is created for each
 * test and deleted afterwards. One test checks that a copy or move that cannot be done throws
 * IOException and leaves the source file in place. The other checks that a source path ending in a
 * wildcard mask copies the matching files recursively into a destination tree and skips the files
 * that do not match. The helper writes UTF-8 content and creates parent directories before
 * writing.
 */
package fr.pcsoft.wdjava.framework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.framework.WDBooleen;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCopierTest
{
	@Rule
	public final TemporaryFolder dossier = new TemporaryFolder();

	private File fichier(String nom, String contenu) throws IOException
	{
		File f = new File(dossier.getRoot(), nom);
		// Names such as "src/sous/seuils.txt" need their parent directories to exist first,
		// otherwise Files.write throws NoSuchFileException.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), contenu.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void copieOuDeplacementImpossibleEstUneErreur() throws Exception
	{
		File sauvegarde = fichier("CryptoCurrencyBot.dat", "LTC;BTC");
		// copié vers son propre dossier : refusé, le contenu reste
		try
		{
			// The destination is the folder that already holds the file, so the target path is the
			// source itself; the call must throw, and the content check below shows the source
			// survived.
			FileCopier.copyFile(sauvegarde, dossier.getRoot(), new WDBooleen(false), false);
			fail();
		}
		catch (IOException e)
		{
		}
		assertEquals("LTC;BTC", new String(Files.readAllBytes(sauvegarde.toPath()), StandardCharsets.UTF_8));
		// déplacé là où un dossier non vide porte son nom : le renommage échoue, le fichier reste
		fichier("archive/CryptoCurrencyBot.dat/ancien", "");
		try
		{
			// The last argument is true here, which selects a move; the target name is already
			// taken by the non-empty directory created just above.
			FileCopier.copyFile(sauvegarde, new File(dossier.getRoot(), "archive"), new WDBooleen(false), true);
			fail();
		}
		catch (IOException e)
		{
		}
		assertTrue(sauvegarde.exists());
	}

	@Test
	public void copieRecursiveSelonLeMasque() throws Exception
	{
		fichier("src/alertes.txt", "a");
		fichier("src/journal.log", "b");
		fichier("src/sous/seuils.txt", "c");
		File dest = new File(dossier.getRoot(), "dest");
		// The assertions expect the relative layout to be kept (sous/seuils.txt lands under
		// dest/sous) and journal.log to be dropped because it does not match *.txt.
		FileCopier.copyPath(new File(dossier.getRoot(), "src/*.txt").getPath(), dest.getPath(), 0, true, false);
		assertTrue(new File(dest, "alertes.txt").exists());
		assertTrue(new File(dest, "sous/seuils.txt").exists());
		assertFalse(new File(dest, "journal.log").exists());
	}
}
