package fr.pcsoft.wdjava.framework.hf.reference;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ReferenceTest
{
	@Test
	public void affichageSansLibelleNiFichier()
	{
		// référence vide, effacée, ou de liaison sans fichier : son texte affiché se construit quand même
		SimpleReference effacee = new SimpleReference("client", "nom");
		effacee.clear();
		for (Reference reference : new Reference[] {new SimpleReference(), effacee, new PairReference(), new TripleReference(null, null, null)})
			assertNotNull(reference.toDisplayString());
	}
}
