package fr.pcsoft.wdjava.framework.exception;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.framework.dialogue.AbstractDialogManager;
import fr.pcsoft.wdjava.framework.dialogue.StubDialogue;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDExceptionTest
{
	private final int[] termine = { 0 };

	private final WDProjet projet = new WDProjet()
	{
		@Override
		public void terminerApplication()
		{
			termine[0]++;
		}
	};

	@Test
	public void chaqueErreurGardeSesInformations()
	{
		WDException premiere = new WDException("Source injoignable", "Bittrex", 70019, false);
		new WDException("Fichier absent", "CryptoCurrencyBot.dat", 73001, false);
		// une erreur créée ensuite ne change pas celles d'avant
		assertEquals("Source injoignable", premiere.getMessageException());
		assertEquals("Bittrex", premiere.getMessageDetail());
		assertEquals(70019, premiere.getCode());
		// lire sa cause n'affiche pas l'erreur (ici : ne termine pas l'application)
		premiere.getCause();
		assertEquals(0, termine[0]);
		// une erreur enveloppée, traitée en haut de la pile, s'affiche une fois, sans second affichage en plantage
		WDErreurManager.handleThrowable(new RuntimeException(premiere));
		assertEquals(1, termine[0]);
	}

	@Test
	public void erreurFataleSansChainesComplementaires()
	{
		// la boîte d'erreur fatale s'affiche (ici : termine l'application) sans chaînes ajoutées au message
		new StubDialogue().showMessage(AbstractDialogManager.DIALOG_ERREUR_FATALE, "Erreur fatale", null, 0);
		assertEquals(1, termine[0]);
	}
}
