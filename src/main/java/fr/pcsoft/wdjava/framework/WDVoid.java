/*
 * getValeur is not overridden, so this is a plain value with no conversions or operations of its
 * own: every read or operation ends in WDObjet's error.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Absence de valeur : résultat d'une procédure qui ne renvoie rien, ou valeur Null.
 * <br>Aucune conversion ni opération n'est possible dessus.
 */
public class WDVoid extends WDObjet
{
	/** Nom de la procédure dont c'est le résultat. */
	private final String nomProcedure;

	public WDVoid(String nomProcedure)
	{
		this.nomProcedure = nomProcedure;
	}

	@Override
	public String getNomType()
	{
		// That error message shows this procedure name as the type name.
		return nomProcedure;
	}

	@Override
	public boolean isValeurNull()
	{
		// isNull is not overridden and stays false; only isValeurNull is true.
		return true;
	}
}
