/*
 * With the N quoted as a literal, replace(2, 3, "5b") fills the second digit slot and the
 * uppercase slot, so index 1 keeps the placeholder _.
 */
package fr.pcsoft.wdjava.framework.ihm.datemask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MaskedTextTest
{
	@Test
	public void saisieApresUnLitteralEchappe()
	{
		MaskedText texte = new MaskedText();
		// un N littéral, deux chiffres, une majuscule
		texte.setText("'N##U");
		texte.replace(2, 3, "5b");
		assertEquals("N_5B", texte.getText());
	}
}
