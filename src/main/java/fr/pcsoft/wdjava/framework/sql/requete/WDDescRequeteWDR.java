/*
 * Builds a query as a tree: a Requete keeps one clause per clause class plus the queries united
 * with it, and each Composite keeps its child elements in insertion order. SQL code comes from
 * double dispatch: each element's getCodeSQL calls the matching format method of the SqlBuilder
 * passed in, and the builder walks the children through the accessors. Literal is the only element
 * that returns its own text without the builder. Rubrique looks up its column definition in the
 * current session each time it is asked whether it is numeric.
 */
package fr.pcsoft.wdjava.framework.sql.requete;

import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;
import fr.pcsoft.wdjava.framework.hyperfile.HFSessionContext;
import fr.pcsoft.wdjava.framework.hyperfile.HFSource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;

/**
 * Description d'une requête du projet : l'arbre de ses clauses et de leurs éléments, dont SqlBuilder produit le code SQL.
 */
public class WDDescRequeteWDR
{
	/**
	 * Élément d'une requête, avec ses options et son alias.
	 */
	public static abstract class Element
	{
		/**
		 * Setting an option again replaces its value; an option never set reads as null.
		 */
		private final EnumMap<EWDOptionRequete, String> options = new EnumMap<EWDOptionRequete, String>(EWDOptionRequete.class);
		/**
		 * Null means the element has no alias.
		 */
		private String alias = null;

		public String getOption(EWDOptionRequete option)
		{
			return options.get(option);
		}

		public void setOption(EWDOptionRequete option, String valeur)
		{
			options.put(option, valeur);
		}

		public String getAlias()
		{
			return alias;
		}

		public void setAlias(String alias)
		{
			this.alias = alias;
		}

		/**
		 * False unless overridden: Expression and Literal take the flag from their constructor,
		 * and Rubrique takes it from the analysis.
		 */
		public boolean isNumerique()
		{
			return false;
		}

		/**
		 * @return Le code SQL de l'élément, null s'il n'en produit pas.
		 */
		public abstract String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException;
	}

	/**
	 * Élément formé d'une suite d'éléments.
	 */
	public static abstract class Composite extends Element
	{
		private final ArrayList<Element> elements = new ArrayList<Element>();

		public int getNbElement()
		{
			return elements.size();
		}

		public Element getElementAt(int indice)
		{
			// An index past the end gives null instead of throwing; a negative index still throws
			// from ArrayList.
			return indice < elements.size() ? elements.get(indice) : null;
		}

		public void ajouterElement(Element element)
		{
			// The insertion order is the order in which the builder reads the elements.
			elements.add(element);
		}
	}

	public static abstract class Clause extends Composite
	{
	}

	public static class Select extends Clause
	{
		private final int type;

		/**
		 * @param type 0 pour toutes les colonnes.
		 */
		public Select(int type)
		{
			this.type = type;
		}

		public int getType()
		{
			return type;
		}

		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			// Each clause class calls its own format method, so the builder's output depends on
			// the runtime class of the clause.
			return builder.formatSelect(this);
		}
	}

	public static class From extends Clause
	{
		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatFrom(this);
		}
	}

	public static class Where extends Clause
	{
		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatWhere(this);
		}
	}

	public static class GroupBy extends Clause
	{
		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatGroupBy(this);
		}
	}

	public static class Having extends Clause
	{
		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatHaving(this);
		}
	}

	public static class OrderBy extends Clause
	{
		/**
		 * Both positions stay 0 until setPositionDebut or setPositionFin is called.
		 */
		private int positionDebut = 0;
		private int positionFin = 0;

		/**
		 * @return La position de la clause dans le code SQL produit.
		 */
		public int getPositionDebut()
		{
			return positionDebut;
		}

		public void setPositionDebut(int position)
		{
			positionDebut = position;
		}

		public int getPositionFin()
		{
			return positionFin;
		}

		public void setPositionFin(int position)
		{
			positionFin = position;
		}

		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatOrderBy(this);
		}
	}

	public static class Set extends Clause
	{
		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatSet(this);
		}
	}

	public static class Insert extends Clause
	{
		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatInsert(this);
		}
	}

	public static class Update extends Clause
	{
		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatUpdate(this);
		}
	}

	public static class Delete extends Clause
	{
		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatDelete(this);
		}
	}

	public static class Limit extends Clause
	{
		private final int type;
		private final long nbEnregs;
		private final long offset;

		/**
		 * @param type 0 sans limite, 1 nombre d'enregistrements, 2 les derniers (le tri est inversé), 3 et 4 à partir d'un rang.
		 */
		public Limit(int type, long nbEnregs, long offset)
		{
			this.type = type;
			this.nbEnregs = nbEnregs;
			this.offset = offset;
		}

		public int getType()
		{
			return type;
		}

		public long getNbEnregs()
		{
			return nbEnregs;
		}

		public long getOffset()
		{
			return offset;
		}

		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatLimit(this);
		}
	}

	/**
	 * Opérateur ou fonction appliqué à ses éléments (opérandes ou paramètres).
	 */
	public static class Expression extends Composite
	{
		private final int typeOperateurOuFonction;
		private final String operateurOuFonction;
		private final String expression;
		private final boolean fonctionChaine;
		/**
		 * Given by the caller and not derived from the operands.
		 */
		private final boolean numerique;

		public Expression(int typeOperateurOuFonction, String operateurOuFonction, String expression, boolean fonctionChaine, boolean numerique)
		{
			this.typeOperateurOuFonction = typeOperateurOuFonction;
			this.operateurOuFonction = operateurOuFonction;
			this.expression = expression;
			this.fonctionChaine = fonctionChaine;
			this.numerique = numerique;
		}

		public int getTypeOperateurOuFonction()
		{
			return typeOperateurOuFonction;
		}

		public String getOperateurOuFonction()
		{
			return operateurOuFonction;
		}

		/**
		 * @return Le texte de l'expression tel qu'il est écrit dans la requête.
		 */
		public String getExpression()
		{
			return expression;
		}

		public boolean isFonctionChaine()
		{
			return fonctionChaine;
		}

		@Override
		public boolean isNumerique()
		{
			return numerique;
		}

		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatExpression(this);
		}
	}

	/**
	 * Rubrique d'un fichier de données.
	 */
	public static class Rubrique extends Element
	{
		private final String nom;
		private final String nomFichier;
		private final String aliasFichier;

		public Rubrique(String nom, String nomFichier, String aliasFichier)
		{
			this.nom = nom;
			this.nomFichier = nomFichier;
			this.aliasFichier = aliasFichier;
		}

		public String getNom()
		{
			return nom;
		}

		public String getNomFichier()
		{
			return nomFichier;
		}

		public String getAliasFichier()
		{
			return aliasFichier;
		}

		/**
		 * @return La description de la rubrique dans l'analyse, null si son fichier n'y est pas décrit.
		 */
		public ColumnDef getRubriqueAnalyse()
		{
			// The file is looked up by nomFichier, not by its alias, and the result of getRequest
			// is cast, so anything other than a ColumnDef throws ClassCastException.
			final HFSource fichier = HFSessionContext.getCurrentOrCreate().getRequestByName(nomFichier);
			return fichier != null ? (ColumnDef) fichier.getRequest(nom) : null;
		}

		@Override
		public boolean isNumerique()
		{
			// The lookup is redone on every call; an unknown file gives false.
			final ColumnDef rubrique = getRubriqueAnalyse();
			return rubrique != null && rubrique.isNumeric();
		}

		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatRubrique(this);
		}
	}

	/**
	 * Valeur écrite dans la requête.
	 */
	public static class Literal extends Element
	{
		private final String valeur;
		private final boolean numerique;

		public Literal(String valeur, boolean numerique)
		{
			this.valeur = valeur;
			this.numerique = numerique;
		}

		@Override
		public boolean isNumerique()
		{
			return numerique;
		}

		@Override
		public String getCodeSQL(SqlBuilder builder)
		{
			// The value is written into the SQL exactly as stored.
			return valeur;
		}
	}

	/**
	 * Paramètre de la requête, remplacé par sa valeur à l'exécution.
	 */
	public static class Parametre extends Element
	{
		private final String nom;

		public Parametre(String nom)
		{
			this.nom = nom;
		}

		public String getNom()
		{
			return nom;
		}

		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatParametre(this);
		}
	}

	/**
	 * Fichier de données parcouru par la requête.
	 */
	public static class Fichier extends Element
	{
		private final String nom;

		public Fichier(String nom)
		{
			this.nom = nom;
		}

		public String getNom()
		{
			return nom;
		}

		@Override
		public String getCodeSQL(SqlBuilder builder)
		{
			return builder.formatFichier(this);
		}
	}

	/**
	 * Jointure entre deux parties (fichiers ou jointures).
	 */
	public static class Jointure extends Element
	{
		private final int type;
		private final Element partieGauche;
		private final Element partieDroite;
		private final Expression conditionON;

		/**
		 * @param type 0 interne, 1 à 3 externes.
		 */
		public Jointure(int type, Element partieGauche, Element partieDroite, Expression conditionON)
		{
			this.type = type;
			this.partieGauche = partieGauche;
			this.partieDroite = partieDroite;
			this.conditionON = conditionON;
		}

		public int getType()
		{
			return type;
		}

		public Element getPartieGauche()
		{
			return partieGauche;
		}

		public Element getPartieDroite()
		{
			return partieDroite;
		}

		public boolean isTableGauche()
		{
			// A nested Jointure on this side gives false.
			return partieGauche instanceof Fichier;
		}

		public boolean isTableDroite()
		{
			return partieDroite instanceof Fichier;
		}

		public Expression getConditionON()
		{
			return conditionON;
		}

		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatJointure(this);
		}
	}

	/**
	 * Requête (ou sous-requête) : ses clauses et les requêtes qui lui sont unies.
	 */
	public static class Requete extends Element
	{
		private final int type;
		/**
		 * The key is the exact runtime class: adding a second clause of the same class replaces
		 * the first but keeps the first one's place in iteration order.
		 */
		private final LinkedHashMap<Class<? extends Clause>, Clause> clauses = new LinkedHashMap<Class<? extends Clause>, Clause>();
		private final ArrayList<Requete> unions = new ArrayList<Requete>();
		private final boolean unionAvecDoublons;
		private final Element operande;

		/**
		 * @param type 1 et 2 sélection, 3 modification, 4 insertion, 5 suppression.
		 * @param unionAvecDoublons vrai si la requête est unie à la précédente en gardant les doublons.
		 * @param operande L'élément comparé au résultat d'une sous-requête, null sinon.
		 */
		public Requete(int type, boolean unionAvecDoublons, Element operande)
		{
			this.type = type;
			this.unionAvecDoublons = unionAvecDoublons;
			this.operande = operande;
		}

		public int getType()
		{
			return type;
		}

		public <T extends Clause> T getClause(Class<T> classe)
		{
			// A missing clause gives null, since cast(null) returns null.
			return classe.cast(clauses.get(classe));
		}

		public void ajouterClause(Clause clause)
		{
			clauses.put(clause.getClass(), clause);
		}

		public int getNbRequetesUnion()
		{
			return unions.size();
		}

		public Requete getRequeteUnionAt(int indice)
		{
			// Unlike getElementAt, a bad index throws IndexOutOfBoundsException.
			return unions.get(indice);
		}

		public void ajouterRequeteUnion(Requete requete)
		{
			unions.add(requete);
		}

		public boolean isUnionAvecDoublons()
		{
			return unionAvecDoublons;
		}

		public Element getOperande()
		{
			return operande;
		}

		@Override
		public String getCodeSQL(SqlBuilder builder) throws WDInvalidSQLException
		{
			return builder.formatRequete(this, null);
		}
	}
}
