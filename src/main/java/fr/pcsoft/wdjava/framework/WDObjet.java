/*
 * Root of every value. Each operation first asks getValeur(): an object that returns itself is a
 * plain value and must override what it supports, while an object that returns another object
 * forwards the call to it, possibly through several such links. autre() returns the forwarded
 * object, or null for a plain value, and valeur() reports an error when there is none. The
 * primitive overloads of setValeur, opEgal, opPlus and the like wrap their argument in a WDEntier,
 * WDChaine, WDBooleen, WDEntier8 or WDReel and fall into the WDObjet version, so a subclass
 * normally overrides only that one.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

import java.math.BigDecimal;

/**
 * Base de toutes les valeurs manipulées par le code généré.
 * <br>Un objet qui tient lieu d'une autre valeur (champ, instance...) rend cette valeur par {@link #getValeur()} :
 * les conversions, comparaisons, calculs et accès de cette classe passent alors par elle. Un objet qui est
 * sa propre valeur redéfinit ce qu'il accepte ; le reste provoque une erreur.
 */
public abstract class WDObjet implements Cloneable
{
	/** La valeur Null. */
	public static final WDObjet NULL = new WDVoid("");

	/** La variable ErreurDétectée. */
	public static final WDObjet ErreurDetectee = new ErreurDetecteeBooleen(false);

	/**
	 * @return la valeur portée par l'objet, null s'il est lui-même une valeur.
	 */
	private WDObjet autre()
	{
		WDObjet v = getValeur();
		// Identity is the test: only a getValeur() that returns this very object marks a plain
		// value, and anything else is treated as forwarding.
		return v == this ? null : v;
	}

	/**
	 * @return la valeur portée par l'objet ; erreur s'il n'en porte pas.
	 */
	private WDObjet valeur()
	{
		WDObjet v = autre();
		if (v == null)
			WDErreurManager.throwMessage("Opération impossible sur le type " + getNomType());
		return v;
	}

	public WDObjet getValeur()
	{
		return this;
	}

	public WDObjet getValeurMemorisee()
	{
		return getValeur();
	}

	public String getNomType()
	{
		WDObjet v = autre();
		return v != null ? v.getNomType() : ValueConverter.getErrorMessage(getTypeVar());
	}

	public int getTypeVar()
	{
		WDObjet v = autre();
		// A plain value that does not override getTypeVar reports 0.
		return v != null ? v.getTypeVar() : 0;
	}

	public int getTypeVarExt()
	{
		return getTypeVar();
	}

	public String getString()
	{
		return valeur().getString();
	}

	public int getInt()
	{
		return valeur().getInt();
	}

	public long getLong()
	{
		return valeur().getLong();
	}

	public double getDouble()
	{
		return valeur().getDouble();
	}

	public boolean getBoolean()
	{
		return valeur().getBoolean();
	}

	public BigDecimal getMonetaire()
	{
		return valeur().getMonetaire();
	}

	public byte[] getDonneeBinaire()
	{
		return valeur().getDonneeBinaire();
	}

	/**
	 * @return la valeur en texte.
	 */
	@Override
	public String toString()
	{
		WDObjet v = autre();
		// A plain value that does not override this gets Object's class-and-hash text;
		// WDOperandBase overrides it with getString().
		return v != null ? v.toString() : super.toString();
	}

	public void setValeur(WDObjet valeur)
	{
		// A plain value that does not override setValeur(WDObjet) cannot be assigned.
		valeur().setValeur(valeur);
	}

	public void setValeur(String valeur)
	{
		// The wrapped value reaches setValeur(WDObjet), so a subclass that overrides only that
		// method still accepts text, int, long, double and boolean.
		setValeur(new WDChaine(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeur(new WDEntier8(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	public void setValeurXMLDeserialisation(String valeur)
	{
		setValeur(valeur);
	}

	public boolean isChaine()
	{
		WDObjet v = autre();
		// Each type test answers false for a plain value unless the value overrides it; for a
		// forwarding object, the forwarded value answers.
		return v != null && v.isChaine();
	}

	public boolean isEntier()
	{
		WDObjet v = autre();
		return v != null && v.isEntier();
	}

	public boolean isReel()
	{
		WDObjet v = autre();
		return v != null && v.isReel();
	}

	public boolean isBooleen()
	{
		WDObjet v = autre();
		return v != null && v.isBooleen();
	}

	public boolean isNumerique()
	{
		WDObjet v = autre();
		return v != null && v.isNumerique();
	}

	public boolean isMonetaire()
	{
		WDObjet v = autre();
		return v != null && v.isMonetaire();
	}

	public boolean isDecimal()
	{
		WDObjet v = autre();
		return v != null && v.isDecimal();
	}

	public boolean isDate()
	{
		WDObjet v = autre();
		return v != null && v.isDate();
	}

	public boolean isHeure()
	{
		WDObjet v = autre();
		return v != null && v.isHeure();
	}

	public boolean isDateHeure()
	{
		WDObjet v = autre();
		return v != null && v.isDateHeure();
	}

	public boolean isDuree()
	{
		WDObjet v = autre();
		return v != null && v.isDuree();
	}

	public boolean isMemoBinaire()
	{
		WDObjet v = autre();
		return v != null && v.isMemoBinaire();
	}

	public boolean isValeurNull()
	{
		WDObjet v = autre();
		return v != null && v.isValeurNull();
	}

	public boolean isNull()
	{
		WDObjet v = autre();
		return v != null && v.isNull();
	}

	public boolean isTableau()
	{
		WDObjet v = autre();
		return v != null && v.isTableau();
	}

	public boolean isTableauAssociatif()
	{
		WDObjet v = autre();
		return v != null && v.isTableauAssociatif();
	}

	public boolean isSerie()
	{
		WDObjet v = autre();
		return v != null && v.isSerie();
	}

	public boolean isFenetre()
	{
		// These tests never forward, so only a subclass that overrides one of them can answer
		// true.
		return false;
	}

	public boolean isSourceDonnees()
	{
		return false;
	}

	public boolean isConnexion()
	{
		return false;
	}

	public boolean isRubrique()
	{
		return false;
	}

	public boolean isObjetAPCode()
	{
		return false;
	}

	public boolean isVariableInterne()
	{
		return false;
	}

	protected boolean isEvaluable()
	{
		return true;
	}

	public boolean opEgal(WDObjet valeur)
	{
		return valeur().opEgal(valeur);
	}

	public boolean opEgal(int valeur)
	{
		return opEgal(new WDEntier(valeur));
	}

	public boolean opEgal(boolean valeur)
	{
		return opEgal(new WDBooleen(valeur));
	}

	public boolean opEgal(String valeur)
	{
		return opEgal(new WDChaine(valeur));
	}

	public boolean opDiff(WDObjet valeur)
	{
		// Defined as the negation of opEgal, so it follows whatever opEgal a subclass defines.
		return !opEgal(valeur);
	}

	public boolean opDiff(int valeur)
	{
		return opDiff(new WDEntier(valeur));
	}

	public boolean opDiff(boolean valeur)
	{
		return opDiff(new WDBooleen(valeur));
	}

	public boolean opDiff(String valeur)
	{
		return opDiff(new WDChaine(valeur));
	}

	public boolean opSup(WDObjet valeur)
	{
		return valeur().opSup(valeur);
	}

	public boolean opSup(int valeur)
	{
		return opSup(new WDEntier(valeur));
	}

	public boolean opSupEgal(WDObjet valeur)
	{
		return valeur().opSupEgal(valeur);
	}

	public boolean opSupEgal(int valeur)
	{
		return opSupEgal(new WDEntier(valeur));
	}

	public boolean opInf(WDObjet valeur)
	{
		return valeur().opInf(valeur);
	}

	public boolean opInf(int valeur)
	{
		return opInf(new WDEntier(valeur));
	}

	public boolean opInf(double valeur)
	{
		return opInf(new WDReel(valeur));
	}

	public boolean opInfEgal(WDObjet valeur)
	{
		return valeur().opInfEgal(valeur);
	}

	public boolean opInfEgal(int valeur)
	{
		return opInfEgal(new WDEntier(valeur));
	}

	public WDObjet opPlus(WDObjet valeur)
	{
		return valeur().opPlus(valeur);
	}

	public WDObjet opPlus(String valeur)
	{
		return opPlus(new WDChaine(valeur));
	}

	public WDObjet opPlus(int valeur)
	{
		return opPlus(new WDEntier(valeur));
	}

	public WDObjet opMoins(WDObjet valeur)
	{
		return valeur().opMoins(valeur);
	}

	public WDObjet opMoins(int valeur)
	{
		return opMoins(new WDEntier(valeur));
	}

	public WDObjet opMult(WDObjet valeur)
	{
		return valeur().opMult(valeur);
	}

	public WDObjet opMult(int valeur)
	{
		return opMult(new WDEntier(valeur));
	}

	public WDObjet opDiv(WDObjet valeur)
	{
		return valeur().opDiv(valeur);
	}

	public WDObjet opDiv(int valeur)
	{
		return opDiv(new WDEntier(valeur));
	}

	public WDObjet opInc()
	{
		valeur().opInc();
		// Returns this wrapper, not the forwarded value, so the caller keeps the same variable.
		return this;
	}

	public WDObjet opDec()
	{
		valeur().opDec();
		return this;
	}

	/**
	 * @param position position du caractère, à partir de 1.
	 * @return le caractère à cette position, chaîne vide en dehors du texte.
	 */
	public WDObjet extraireChaine(int position)
	{
		String s = getString();
		// Example: "abc" at 2 gives "b", while 0 or 4 give an empty text.
		return new WDChaine(position >= 1 && position <= s.length() ? s.substring(position - 1, position) : "");
	}

	/**
	 * @return l'élément à la position donnée (à partir de 1) du tableau ou de la liste que porte l'objet.
	 */
	public WDObjet get(int indice)
	{
		return valeur().get(indice);
	}

	public WDObjet get(long indice)
	{
		// The index is narrowed to int before the lookup.
		return get((int) indice);
	}

	public WDObjet get(WDObjet indice)
	{
		return get(indice.getInt());
	}

	/**
	 * @return le membre de ce nom (structure, ligne de zone répétée...).
	 */
	public WDObjet get(String nom)
	{
		return valeur().get(nom);
	}

	public WDObjet getProp(EWDPropriete propriete)
	{
		return valeur().getProp(propriete);
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		valeur().setProp(propriete, valeur);
	}

	public void setProp(EWDPropriete propriete, boolean valeur)
	{
		setProp(propriete, new WDBooleen(valeur));
	}

	public void setProp(EWDPropriete propriete, String valeur)
	{
		setProp(propriete, new WDChaine(valeur));
	}

	/**
	 * @return l'objet, ou la valeur qu'il porte, s'il est du type donné ; null sinon.
	 */
	@SuppressWarnings("unchecked")
	public <T> T checkType(Class<?> classe)
	{
		// A null class never matches; the search still goes on through the forwarded values and
		// then ends with null.
		if (classe != null && classe.isInstance(this))
			return (T) this;
		WDObjet v = autre();
		return v != null ? v.<T>checkType(classe) : null;
	}

	public WDObjet getClone()
	{
		try
		{
			// Object.clone makes a shallow copy, so fields that hold objects are shared with the
			// clone. WDObjet implements Cloneable, so the checked exception can only come from a
			// subclass's clone, and it is rethrown unchecked.
			return (WDObjet) clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void razVariable()
	{
		WDObjet v = autre();
		// A plain value has nothing to reset here unless it overrides this method.
		if (v != null)
			v.razVariable();
	}

	public void release()
	{
	}
}
