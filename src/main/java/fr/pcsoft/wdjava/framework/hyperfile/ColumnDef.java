/*
 * Describes one column of a data source and holds its state there. Final fields set at
 * construction (type code, size, key kind, option bits, default) drive every is/get query, and the
 * many alias methods return the same fields. A column is tied to its HFSource by setOwner or
 * copyFor, and reads and writes its value in the owner's current row at its index. When that row
 * is absent, it falls back to its own assigned value and then to the default. attach fetches the
 * engine handle, disconnect clears it, and reset or release free the record set walked on the
 * column.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemote;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDBuffer;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hf.dialect.BaseDialect;
import fr.pcsoft.wdjava.framework.hf.dialect.HFDialectBase;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Rubrique d'une source de données : sa description (nom, type, taille, clé) et son état dans la source
 * (valeur, handle de la rubrique dans le moteur, jeu d'enregistrements parcouru sur cette rubrique).<br>
 * Types du moteur d'accès aux données : 2/39 texte, 28 texte fixe, 29/40 mémo texte, 30 mémo binaire, 3/4/5/9/26/36/38 entiers, 24/25/27
 * entiers sur 8 octets, 6/7 réels, 17/41 monétaires, 37 booléen, 11 heure, 14 date, 34 date-heure ; 24 et 38 sont
 * des identifiants automatiques.
 */
public class ColumnDef extends WDDataAccess implements ColumnSpec
{
	/** Options de la rubrique. */
	public static final int OPT_SANS_CASSE = 1, OPT_RECHERCHE_DEBUT = 2, OPT_EXACTE = 4, OPT_OBLIGATOIRE = 8, OPT_CALCULEE = 16,
		OPT_EXCLUE = 32, OPT_NON_SUPPORTEE = 64, OPT_CLE_PRIMAIRE = 128;

	private final String name;
	private final int type;
	private final int size;
	/** 0 pas une clé, 1 clé unique, 2 clé avec doublons. */
	private final int keyType;
	/**
	 * Bit set of the OPT_ constants, tested through option().
	 */
	private final int options;
	private final Object defaultValue;
	/** Rubriques d'une clé composée, avec leur sens de parcours (Boolean, vrai si croissant). */
	private final LinkedHashMap components = new LinkedHashMap();

	/**
	 * Source the column belongs to. It is null until setOwner or copyFor, and again after release,
	 * which is what isReleased reports.
	 */
	private HFSource owner = null;
	/**
	 * Position of the column in the owner's values array, used by getValue, setValeur and
	 * extractKey.
	 */
	private int index = 0;
	/**
	 * -1 means the column is not attached to the engine. attach sets it, disconnect and copy put
	 * it back to -1, and isReady tests it.
	 */
	private long handle = -1L;
	private long cursorPosition = -1L;
	private RecordSet recordSet = null;
	/**
	 * The column's own sort direction, compared with the requested direction in toSqlString.
	 */
	private boolean ascending = true;
	/**
	 * Set alike by setFilterApplied, setFiltered and setUpdateFlag, and cleared by reset.
	 */
	private boolean filterApplied = false;
	/**
	 * Converted value assigned through setValeur, used when the owner has no current row that
	 * holds it.
	 */
	private Object valeur = null;

	public ColumnDef(String name, int type, int size, int keyType, int options, Object defaultValue)
	{
		this.name = name;
		this.type = type;
		this.size = size;
		this.keyType = keyType;
		this.options = options;
		this.defaultValue = defaultValue;
	}

	private boolean option(int option)
	{
		// Every bit of the argument must be set, e.g. options 129 (OPT_CLE_PRIMAIRE plus
		// OPT_SANS_CASSE) match 128 and 1 but not 2.
		return (options & option) == option;
	}

	// --- Description

	public String getName()
	{
		return name;
	}

	public String getNomRubrique()
	{
		return name;
	}

	public String getItemName()
	{
		return name;
	}

	public String getSynonymName()
	{
		return name;
	}

	@Override
	public WDChaine getNom()
	{
		return new WDChaine(name);
	}

	@Override
	public boolean isRubrique()
	{
		return true;
	}

	public int getType()
	{
		return type;
	}

	public int getDataType()
	{
		return type;
	}

	@Override
	public String getTypeName()
	{
		return String.valueOf(type);
	}

	public int getSize()
	{
		return size;
	}

	public int getLength()
	{
		return size;
	}

	private boolean isInteger()
	{
		return type == 3 || type == 4 || type == 5 || type == 9 || type == 26 || type == 36 || type == 38;
	}

	private boolean isLong()
	{
		return type == 24 || type == 25 || type == 27;
	}

	private boolean isReal()
	{
		return type == 6 || type == 7 || type == 17 || type == 41;
	}

	public boolean isNumeric()
	{
		// Boolean (37) counts as numeric, so the dialects write its literal defaults unquoted.
		return isInteger() || isLong() || isReal() || type == 37;
	}

	public boolean isMemo()
	{
		return type == 29 || type == 30 || type == 40;
	}

	public boolean isAutoId()
	{
		return type == 24 || type == 38;
	}

	public boolean isAutoIncrement()
	{
		return isAutoId();
	}

	public boolean isInternal()
	{
		return isAutoId();
	}

	public int getKeyType()
	{
		return keyType;
	}

	public int getKind()
	{
		return keyType;
	}

	public int getLinkType()
	{
		return keyType;
	}

	public boolean isKey()
	{
		// A primary key counts as a key, and as unique, even when keyType is 0.
		return keyType != 0 || isPrimaryKey();
	}

	public boolean isUnique()
	{
		return keyType == 1 || isPrimaryKey();
	}

	public boolean isUniqueKey()
	{
		return isUnique();
	}

	public boolean isPrimaryKey()
	{
		return option(OPT_CLE_PRIMAIRE);
	}

	public boolean hasIndex()
	{
		return isKey();
	}

	public boolean isDirectLink()
	{
		return isPrimaryKey();
	}

	/**
	 * @return La priorité de la clé pour choisir la rubrique de parcours : clé primaire, unique, avec doublons.
	 */
	public int getPriority()
	{
		// E.g. a primary key with keyType 2 gives 3, a plain unique key gives 2, a key with
		// duplicates gives 1 and a non-key gives 0.
		return isPrimaryKey() ? 3 : keyType == 1 ? 2 : keyType == 2 ? 1 : 0;
	}

	public int getWeight()
	{
		return getPriority();
	}

	public boolean isMandatory()
	{
		return option(OPT_OBLIGATOIRE);
	}

	public boolean isRequired()
	{
		return isMandatory();
	}

	@Override
	public boolean isNullable()
	{
		return !isMandatory();
	}

	public boolean isCalculated()
	{
		return option(OPT_CALCULEE);
	}

	public boolean isDerived()
	{
		return isCalculated();
	}

	public boolean isEnabled()
	{
		return isComposite() || isCalculated();
	}

	public boolean isExcluded()
	{
		return option(OPT_EXCLUE);
	}

	public boolean isIgnored()
	{
		return isExcluded();
	}

	public boolean isSkipped()
	{
		return isExcluded();
	}

	public boolean isUnsupported()
	{
		return option(OPT_NON_SUPPORTEE);
	}

	public boolean allowsCaseInsensitiveMatch()
	{
		return option(OPT_SANS_CASSE);
	}

	public boolean allowsPrefixMatch()
	{
		return option(OPT_RECHERCHE_DEBUT);
	}

	public boolean allowsLike()
	{
		return allowsPrefixMatch();
	}

	public boolean isExactOnly()
	{
		return option(OPT_EXACTE);
	}

	/**
	 * @return vrai si la comparaison sur la rubrique se fait selon sa collation (sans tenir compte de la casse).
	 */
	public boolean needsConversion()
	{
		return allowsCaseInsensitiveMatch();
	}

	public String getCollation()
	{
		// Only case-insensitive columns get a collation name; all others give null.
		return needsConversion() ? "NOCASE" : null;
	}

	/**
	 * @return vrai si une valeur texte doit être convertie au type de la rubrique avant d'être écrite dans une requête.
	 */
	public boolean isConversionRequired()
	{
		// True for numeric and boolean columns and for time (11), date (14) and date-time (34)
		// columns.
		return isNumeric() || type == 11 || type == 14 || type == 34;
	}

	public Object getDefaultValue()
	{
		return defaultValue;
	}

	public Object getDefault()
	{
		return defaultValue;
	}

	public boolean isDefaultNull()
	{
		return defaultValue == null;
	}

	public boolean isDefaultIgnored()
	{
		return isAutoId();
	}

	public Object getMinValue()
	{
		return isInteger() ? (Object) Integer.MIN_VALUE : isLong() ? (Object) Long.MIN_VALUE : isReal() ? (Object) (-Double.MAX_VALUE) : "";
	}

	public Object getMaxValue()
	{
		return isInteger() ? (Object) Integer.MAX_VALUE : isLong() ? (Object) Long.MAX_VALUE : isReal() ? (Object) Double.MAX_VALUE : "\uffff";
	}

	/** Valeur qui remplace le marqueur de borne minimale ('\0') d'une liste de valeurs. */
	public Object getNullMarker()
	{
		return getMinValue();
	}

	/** Valeur qui remplace le marqueur de borne maximale ('\uffff') d'une liste de valeurs. */
	public Object getPlaceholder()
	{
		return getMaxValue();
	}

	// --- Clé composée

	public LinkedHashMap getComponents()
	{
		return components;
	}

	public LinkedHashMap getKeyDirections()
	{
		return components;
	}

	public boolean isComposite()
	{
		return !components.isEmpty();
	}

	public boolean isVirtual()
	{
		return isComposite();
	}

	public boolean isArray()
	{
		return isComposite();
	}

	public boolean isCompositeKey()
	{
		return isComposite() && isKey();
	}

	public Iterator getComponentNames()
	{
		return components.keySet().iterator();
	}

	public Iterator componentIterator()
	{
		return getComponentNames();
	}

	public Iterator iterator()
	{
		return getComponentNames();
	}

	public int getComponentCount()
	{
		return components.size();
	}

	public int size()
	{
		return components.size();
	}

	/**
	 * @return La valeur de la clé composée pour l'enregistrement donné (liste « rubrique = valeur »).
	 */
	public WDObjet extractKey(Object[] row)
	{
		final String[] keyValues = new String[components.size()];
		int i = 0;
		for (Iterator names = getComponentNames(); names.hasNext(); i++)
		{
			// The owner must be set. Each component is looked up by name in the owner and read
			// from row at its own index. An unknown component or a null value gives empty text,
			// e.g. components A and B with values 12 and null give "12" and empty text.
			final ColumnDef component = (ColumnDef) owner.getRequest(names.next().toString());
			final Object v = component != null ? row[component.getIndex()] : null;
			keyValues[i] = v != null ? v.toString() : "";
		}
		return owner.buildRowString(this, keyValues);
	}

	public String describe(boolean withKey, boolean withNotNull)
	{
		// Fields are tab-separated and each false flag drops its field, e.g. key column CODE, not
		// mandatory, with both flags gives CODE\t1\t0.
		final StringBuffer line = new StringBuffer(name);
		if (withKey)
			line.append('\t').append(isKey() ? 1 : 0);
		if (withNotNull)
			line.append('\t').append(isMandatory() ? 1 : 0);
		return line.toString();
	}

	// --- Noms SQL

	private String qualify(boolean qualified, String sqlName)
	{
		// Prefixes the owner's file name only when asked and when an owner exists, e.g. CODE in
		// file CLIENT gives CLIENT.CODE.
		return qualified && owner != null ? owner.getFileName() + "." + sqlName : sqlName;
	}

	public String getSqlName()
	{
		return getSqlName(false, (SqlFormatter) null);
	}

	public String getSqlName(boolean qualified, SqlFormatter formatter)
	{
		// A null formatter, or a formatter that returns null, leaves the name unquoted.
		final String quoted = formatter != null ? formatter.quoteName(name) : null;
		return qualify(qualified, quoted != null ? quoted : name);
	}

	public String getSqlName(boolean qualified, HFDialectBase dialect)
	{
		// The dialect must not be null; its quoting is always applied.
		return qualify(qualified, dialect.quoteName(name));
	}

	public String getSqlName(boolean qualified, BaseDialect dialect)
	{
		// This variant never quotes the name.
		return qualify(qualified, name);
	}

	public String getName(boolean qualified, SqlFormatter formatter)
	{
		return getSqlName(qualified, formatter);
	}

	public String getQualifiedName(boolean qualified, SqlFormatter formatter)
	{
		return getSqlName(qualified, formatter);
	}

	public String formatSql(boolean qualified, SqlFormatter formatter)
	{
		return getSqlName(qualified, formatter);
	}

	public String toSql(boolean qualified, SqlFormatter formatter)
	{
		return getSqlName(qualified, formatter);
	}

	public String toSqlExpression(boolean qualified, SqlFormatter formatter)
	{
		return getSqlName(qualified, formatter);
	}

	public String getQuotedName(boolean qualified, String quote)
	{
		// E.g. quote " and name CODE give "CODE"; a null quote leaves the name bare.
		return qualify(qualified, quote != null ? quote + name + quote : name);
	}

	/**
	 * @return L'élément de tri de la rubrique pour le sens de parcours donné (les rubriques d'une clé composée).
	 */
	public String toSqlString(boolean ascendingOrder)
	{
		// A simple column adds DESC when the requested order differs from its own, e.g. ascending
		// set to false with ascendingOrder true gives CODE DESC.
		if (!isComposite())
			return getSqlName() + (ascendingOrder == ascending ? "" : " DESC");
		final StringBuffer order = new StringBuffer();
		// Components are written by bare name and compared with their stored Boolean, e.g. A
		// (true) and B (false) in ascending order give A, B DESC. A non-Boolean entry fails the
		// cast.
		for (Iterator names = getComponentNames(); names.hasNext();)
		{
			final String component = names.next().toString();
			order.append(component).append(ascendingOrder == ((Boolean) components.get(component)).booleanValue() ? "" : " DESC");
			if (names.hasNext())
				order.append(", ");
		}
		return order.toString();
	}

	public boolean isAscending()
	{
		return ascending;
	}

	public void setAscending(boolean ascending)
	{
		this.ascending = ascending;
	}

	// --- Valeur

	/**
	 * @return La valeur convertie au type de la rubrique.
	 */
	public Object convert(WDObjet value)
	{
		// Checks run by type family: boolean uses getBoolean and binary memo (30) uses
		// getDonneeBinaire. All other types, text memos and dates included, are kept as strings.
		// Primitive results are boxed.
		if (value == null)
			return null;
		if (isInteger())
			return value.getInt();
		if (isLong())
			return value.getLong();
		if (isReal())
			return value.getDouble();
		if (type == 37)
			return value.getBoolean();
		if (type == 30)
			return value.getDonneeBinaire();
		return value.getString();
	}

	public Object convertValue(WDObjet value)
	{
		return convert(value);
	}

	public String convertValue(WDChaine value)
	{
		return String.valueOf(convert(value));
	}

	public Object toValue(WDChaine value)
	{
		return convert(value);
	}

	/**
	 * @return La valeur de la rubrique dans l'enregistrement en cours de sa source (sinon celle affectée, sinon la valeur
	 *         par défaut).
	 */
	public Object getValue()
	{
		final Object[] values = owner != null ? owner.getValues() : null;
		// The owner's current row is used when it exists and is long enough for this index.
		// Otherwise the assigned value is returned, then the default.
		if (values != null && index < values.length)
			return values[index];
		return getCurrentValue();
	}

	public Object getCurrentValue()
	{
		return valeur != null ? valeur : defaultValue;
	}

	@Override
	public WDObjet getValeur()
	{
		final Object v = getValue();
		if (v instanceof WDObjet)
			return (WDObjet) v;
		// Long is tested before the general Number case so 8-byte values keep their range, and
		// Float/Double before it so they keep their fraction. Remaining Number types go through
		// intValue, and null becomes an empty WDChaine.
		if (v instanceof Long)
			return new WDEntier(((Long) v).longValue());
		if (v instanceof Float || v instanceof Double)
			return new WDReel(((Number) v).doubleValue());
		if (v instanceof Number)
			return new WDEntier(((Number) v).intValue());
		if (v instanceof Boolean)
			return new WDBooleen(((Boolean) v).booleanValue());
		if (v instanceof byte[])
			return new WDBuffer((byte[]) v);
		return new WDChaine(v != null ? v.toString() : "");
	}

	@Override
	public void setValeur(WDObjet value)
	{
		// The converted value is kept locally and also written into the owner's current row, so
		// getValue returns it whether or not that row exists.
		valeur = convert(value);
		final Object[] values = owner != null ? owner.getValues() : null;
		if (values != null && index < values.length)
			values[index] = valeur;
	}

	// --- Place dans la source

	public HFSource getOwner()
	{
		return owner;
	}

	public HFSource getSource()
	{
		return owner;
	}

	public void setOwner(HFSource owner)
	{
		this.owner = owner;
	}

	public int getIndex()
	{
		return index;
	}

	public int getColumnIndex()
	{
		return index;
	}

	public int getRemoteIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	/**
	 * La rubrique devient la rubrique de parcours de sa source.
	 */
	public void setCurrent(boolean current)
	{
		// Passing false does nothing, and without an owner nothing happens either.
		if (current && owner != null)
			owner.setCurrentItem(this);
	}

	public void setSelected(boolean selected)
	{
		setCurrent(selected);
	}

	// --- Handle de la rubrique dans le moteur

	public long getHandle()
	{
		return handle;
	}

	public long getPosition()
	{
		return handle;
	}

	public long getRecordHandle()
	{
		return handle;
	}

	public long getRowId()
	{
		return handle;
	}

	public void setHandle(long handle)
	{
		this.handle = handle;
	}

	public long getCursorPosition()
	{
		return cursorPosition;
	}

	public void setCursorPosition(long position)
	{
		cursorPosition = position;
	}

	/**
	 * Lie la rubrique au fichier ouvert sur cette connexion : le moteur donne le handle de la rubrique.
	 */
	public void attach(HFRemote connection, long fileHandle)
	{
		try
		{
			// On failure the error is reported through WDErreurManager and handle keeps its
			// previous value, which is -1 if the column was never attached.
			handle = connection.getColumnHandle(fileHandle, name);
		}
		catch (IoFailure e)
		{
			WDErreurManager.handleThrowable(e);
		}
		catch (HFRuntimeException e)
		{
			WDErreurManager.showError(e);
		}
	}

	public void attachTo(HFRemote connection, long fileHandle)
	{
		attach(connection, fileHandle);
	}

	public void bind(HFRemote connection, long fileHandle)
	{
		attach(connection, fileHandle);
	}

	public void bindTo(HFRemote connection, long fileHandle)
	{
		attach(connection, fileHandle);
	}

	public void refresh(HFRemote connection, long fileHandle)
	{
		attach(connection, fileHandle);
	}

	public void resolveHandle(HFRemote connection, long fileHandle)
	{
		attach(connection, fileHandle);
	}

	public void disconnect()
	{
		// Both positions go back to -1, so isReady returns false until the next attach.
		handle = -1L;
		cursorPosition = -1L;
	}

	// --- Jeu d'enregistrements parcouru sur la rubrique

	public RecordSet getRecordSet()
	{
		return recordSet;
	}

	public RecordSet getCursor()
	{
		return recordSet;
	}

	public void setRecordSet(RecordSet recordSet)
	{
		this.recordSet = recordSet;
	}

	public boolean execute()
	{
		// Only reports whether a record set is attached; no query runs here.
		return recordSet != null;
	}

	/**
	 * Mémorise la position du jeu d'enregistrements sous l'identifiant donné.
	 */
	public void refresh(Integer id)
	{
		// Without a record set the call does nothing; the same holds for bind below.
		if (recordSet != null)
			recordSet.saveBookmark(id);
	}

	/**
	 * Revient à la position du jeu d'enregistrements mémorisée sous l'identifiant donné.
	 */
	public void bind(Integer id, int position, boolean keep)
	{
		if (recordSet != null)
			recordSet.restoreBookmark(id, position, keep);
	}

	public boolean isFilterApplied()
	{
		return filterApplied;
	}

	public void setFilterApplied(boolean applied)
	{
		filterApplied = applied;
	}

	public void setFiltered(boolean filtered)
	{
		filterApplied = filtered;
	}

	public void setUpdateFlag(boolean update)
	{
		filterApplied = update;
	}

	@Override
	public boolean isReady()
	{
		return handle != -1L;
	}

	/**
	 * @param keepRecordSet vrai pour garder le jeu d'enregistrements de la rubrique.
	 */
	public void reset(boolean keepRecordSet)
	{
		// With keepRecordSet false the record set is released and dropped. The filter flag is
		// cleared in both cases.
		if (!keepRecordSet && recordSet != null)
		{
			recordSet.release();
			recordSet = null;
		}
		filterApplied = false;
	}

	@Override
	public void release()
	{
		// After release the owner is null, so getValue falls back to the assigned or default value
		// and isReleased returns true.
		reset(false);
		owner = null;
	}

	public ColumnDef copy()
	{
		final ColumnDef copy = (ColumnDef) getClone();
		// The copy starts with no record set and no engine handle, so it must be attached again
		// before isReady is true. The other fields are as getClone gives them.
		copy.recordSet = null;
		copy.handle = -1L;
		return copy;
	}

	public ColumnDef copyFor(HFSource owner)
	{
		final ColumnDef copy = copy();
		copy.owner = owner;
		return copy;
	}

	/**
	 * @return true si la rubrique n'appartient plus à une source (libérée) : il faut la reprendre dans sa source.
	 */
	public boolean isReleased()
	{
		return owner == null;
	}

	/**
	 * Averti quand un champ lié au fichier se place sur un enregistrement en parcourant cette rubrique.
	 */
	public interface SelectionListener
	{
		/**
		 * Receives the position of the record reached.
		 */
		void onRecordSelected(int position);
	}

	private SelectionListener selectionListener = null;

	public SelectionListener getSelectionListener()
	{
		return selectionListener;
	}
}
