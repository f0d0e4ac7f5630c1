package fr.pcsoft.wdjava.framework.sql.requete;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlBuilderTest
{
	@Test
	public void limiteAuxDerniersEnregistrements() throws Exception
	{
		// les n derniers : la même limite que les n premiers, le tri étant inversé
		assertEquals(new SqlBuilder(null).formatLimit(new WDDescRequeteWDR.Limit(1, 5, 0)),
				new SqlBuilder(null).formatLimit(new WDDescRequeteWDR.Limit(2, 5, 0)));
	}
}
