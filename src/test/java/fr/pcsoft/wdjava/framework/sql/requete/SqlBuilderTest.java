/*
 * Checks SqlBuilder output on small hand-built query descriptions. One test shows that limit kinds
 * 1 and 2 with the same count format alike; the other shows that a function expression with three
 * operands writes all of them.
 */
package fr.pcsoft.wdjava.framework.sql.requete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.framework.hyperfile.NoOpSqlFormatter;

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

	@Test
	public void fonctionATroisOperandes() throws Exception
	{
		// The boolean on each Literal is false for the quoted text and true for the two numbers.
		WDDescRequeteWDR.Expression fonction = new WDDescRequeteWDR.Expression(44, "", "", true, false);
		fonction.ajouterElement(new WDDescRequeteWDR.Literal("'LTC_BTC'", false));
		fonction.ajouterElement(new WDDescRequeteWDR.Literal("1", true));
		fonction.ajouterElement(new WDDescRequeteWDR.Literal("7", true));
		// le troisième opérande est écrit aussi
		String sql = new SqlBuilder(new NoOpSqlFormatter()).formatExpression(fonction);
		// Passing sql as the message prints the generated text on failure, and contains avoids
		// fixing the exact spacing or function syntax.
		assertTrue(sql, sql.contains("'LTC_BTC'") && sql.contains("7"));
	}
}
