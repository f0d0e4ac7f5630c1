/*
 * Writes XML to the given Writer one tab-indented line at a time, and callers raise and lower the
 * indentation around child elements. ecrireValeur either writes a plain escaped element from the
 * value's string or hands the writer to an XmlSerializable value. That value then reads
 * getNomElement to learn which element name to use.
 */
package fr.pcsoft.wdjava.framework.serialisation;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.io.IOException;
import java.io.Writer;

/**
 * Écrit la sérialisation XML d'objets, une ligne indentée par élément.
 */
public class XmlWriter
{
	private final Writer sortie;
	private int indentation = 0;
	/** Nom de l'élément que l'objet en cours d'écriture doit employer. */
	private String nomElement = "";

	public XmlWriter(Writer sortie)
	{
		this.sortie = sortie;
	}

	public String getNomElement()
	{
		return nomElement;
	}

	public void incrementerIndentation()
	{
		indentation++;
	}

	public void decrementerIndentation()
	{
		indentation--;
	}

	/**
	 * Écrit une ligne de XML au niveau d'indentation courant.
	 */
	public void ecrire(String xml) throws IOException
	{
		for (int i = 0; i < indentation; i++)
			sortie.write('\t');
		sortie.write(xml);
		sortie.write('\n');
	}

	/**
	 * Écrit un élément de ce nom qui porte la valeur ; un objet sérialisable écrit lui-même son élément.
	 */
	public void ecrireValeur(String nom, WDObjet valeur) throws IOException
	{
		// In the plain case & is escaped before < and >, so the entities those produce are not
		// escaped a second time: "a<b" becomes <nom>a&lt;b</nom>.
		if (valeur instanceof XmlSerializable)
		{
			// The caller's name is saved and put back afterwards, so a nested serializable value
			// sees its own element name and the parent gets its name back once the value returns.
			String nomParent = nomElement;
			nomElement = nom;
			((XmlSerializable) valeur).serialiser_XML(this);
			nomElement = nomParent;
		}
		else
			ecrire("<" + nom + ">" + valeur.getString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + nom + ">");
	}
}
