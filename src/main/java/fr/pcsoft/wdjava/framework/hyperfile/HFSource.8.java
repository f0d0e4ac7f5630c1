package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.util.FileUtils;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade {
    private static final String[] messages;
    /**
     * Cette Hashmap contient la liste des colonnes définie dans cette source, associée à leur nom (en minuscule).
     */
    protected LinkedHashMap fields = new LinkedHashMap();
    protected ColumnDef currentField = null;
    protected int cursorPosition = 0;
    protected boolean changed = false;
    protected boolean active = true;
    protected Object[] values = null;
    protected FilterInfo cachedValue = null;
    protected Boolean cachedResult = null;
    protected boolean countEnabled;

    /**
     * Cette méthode retourne la réponse à la question - L'enregistrement courant est-il un enregistrement accessible (enregistrement existant dans la base de données) ?
     * @return True si enregistrement cible accessible, False sinon.
     */
    public final boolean isAccessible(WDHF_Connexion connexion) {
       // The answer is computed once and kept in cachedResult until something resets it to null. A
       // source without a key column is reported as not accessible without asking the connection.
       if (cachedResult == null){
           cachedResult = hasKeyColumn() ? new Boolean(connexion.getDBAccess().isRecordAccessible(this, currentField)) : Boolean.FALSE;
       }//de if (cachedResult == null)
       return cachedResult.booleanValue();
    }//de public final boolean isAccessible()


    /**
     * Copies column values from another source into this one. It returns true when at least one
     * value was copied, and raises an error when none was.
     */
    public boolean assignFrom(HFSource source, String destination, String origin, int nbColSource) {
        boolean bReturnTrue = false;
        // Bit 0x800 of nbColSource allows auto-increment columns to be written. Bit 0x20 resets
        // columns that receive no value to their default. For example, 0x820 sets both.
        boolean bForce = (nbColSource & 0x800) == 0x800;
        boolean bForget = (nbColSource & 0x20) == 0x20;
        // With no destination list, every column of this source is matched by name against the
        // other source.
        if (destination == null) {
            ColumnDef source2;
            ArrayList<ColumnDef> marked = new ArrayList<ColumnDef>();
            for (ColumnDef champ : (Collection<ColumnDef>) this.fields.values()) {
                source2 = (ColumnDef) source.getQuery(champ.getName());
                // A column missing from the other source is left unchanged, or it is reset to its
                // default after the loop when bit 0x20 is set.
                if (source2 == null) {
                    if (bForget)
                        marked.add(champ);
                    continue;
                }
                if (!bForce && champ.isAutoIncrement())
                    continue;
                if (champ.isCalculated())
                    continue;
                WDObjet val = source2.getValeur();
                // When this source does not support nulls, a null value becomes an empty WDEntier
                // for numeric columns and an empty WDChaine for all other columns.
                if (val.isValeurNull() && !this.isNullSupported())
                    if (champ.isNumeric())
                        val = new WDEntier();
                    else
                        val = new WDChaine();
                champ.setValeur(val);
                bReturnTrue = true;
            }
            if (!bReturnTrue)
                WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParams(messages[82], getFileName(), source.getFileName()));
            if (bForget)
                for (ColumnDef champ : marked)
                    champ.setValeur(champ.getDefaultValue().toString());
        }
        else {
            ArrayList<ColumnDef> listeToChamp = null;
            ArrayList<ColumnDef> listeFromField;
            // An empty destination selects every column of this source. Otherwise the names are
            // split on messages[80], then trimmed, lower-cased and normalized to match the
            // lower-case keys of fields.
            if (destination.equals("")) // tous les champs seront assignés
                listeFromField = new ArrayList(this.fields.values());
            else {
                String[] ss = StringUtils.split(destination, messages[80]);
                listeFromField = new ArrayList(ss.length);
                for (int i = 0; i < ss.length; i++) {
                    listeFromField.add(this
                                       .getElement2(StringUtils.normalizeName(ss[i].
                            trim().toLowerCase())));
                }
            }
            if (origin != null) {
                if (origin.equals("")) {
                    listeFromField = new ArrayList(source.getElements().values());
                    listeToChamp = null;
                }
                else {
                    // Origin names are resolved in the other source the same way as destination
                    // names.
                    String[] ss = StringUtils.split(origin, messages[80]);
                    listeToChamp = new ArrayList(ss.length);
                    for (int i = 0; i < ss.length; i++) {
                        listeToChamp.add(source.getElement2(StringUtils.
                            normalizeName(ss[i].
                              trim().
                              toLowerCase())));
                    }
                }
                // Origin and destination columns are paired by position, so both lists must have
                // the same length. For example, two destination names with one origin name raise
                // an error that reports 2 and 1.
                if (listeToChamp == null || listeFromField.size() != listeToChamp.size())
                    WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParams(messages[81], String.valueOf(listeFromField.size()), String.valueOf(listeToChamp.size())));
            }
            ColumnDef cible;
            ColumnDef valSource;

            for (int i = 0; i < listeFromField.size(); i++) {
                cible = listeFromField.get(i);
                // The by-name branch skips auto-increment and calculated columns silently. An
                // explicit list that contains one raises an error instead; for auto-increment
                // columns this only happens when bit 0x800 is clear.
                if (!bForce && cible.isAutoIncrement())
                    WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParams(messages[84], getFileName(), cible.getName()));
                if (cible.isCalculated())
                    WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParam(messages[83], cible.getName()));
                // Without an origin list, the value comes from the column of the same name in the
                // other source. Otherwise it comes from the origin column at the same position.
                if (listeToChamp == null) //Meme nom de champ pour la source et la destination, on va chercher le champ dans la source correspondant
                {
                    valSource = (ColumnDef) source.getQuery(cible.getName());
                } else //sinon on prend le champ associé du tableau listeToChamp
                {
                    valSource = (ColumnDef) listeToChamp.get(i);
                }
                if (valSource != null) {
                    WDObjet val = valSource.getValeur();
                    if (val.isValeurNull() && !this.isNullSupported())
                        if (cible.isNumeric())
                            val = new WDEntier();
                        else
                            val = new WDChaine();

                    cible.setValeur(val);
                    bReturnTrue = true;
                } else if (bForget)
                    cible.setValeur(cible.getDefaultValue().toString());
            }//de for(int i = 0; i < listeFromField.size() ; i++)
            if (!bReturnTrue)
                WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[79], WDMSG.getMessage(messages[85])) + '\n' + WDMSG.formatWithParams(messages[82], getFileName(), source.getFileName()));
            // With bit 0x20 set, every column of this source that is not in the destination list
            // is reset to its default after the copy.
            if (bForget)
                for (ColumnDef champ : (Collection<ColumnDef>) this.fields.values()) {
                    if (listeFromField == null || !listeFromField.contains(champ))
                        champ.setValeur(champ.getDefaultValue().toString());
                }// de if (bForget)
        }

        return bReturnTrue;
    }//de public boolean assignFrom(HFSource source, String destination, String origin, int nbColSource)

    /**
     * Lit l'enregistrement correspondant à la valeur donnée pour la rubrique.
     */
    public boolean saveField(ColumnDef champDest, WDObjet valueField, boolean read, boolean bVerifIntegrite, long nbColSource) {
        // When bit 0x1000 is set and the value equals "", the work goes to readRecord with bit
        // 0x1000 removed, and bit 0x200000 removed too if it was set. For example, flags 0x201000
        // become 0.
        boolean keepNull_ImplicietSetNull = (nbColSource & 0x1000L) != 0x1000L;
        boolean doNOTrespectDefaut_ImplicietSetToDefault = (nbColSource & 0x200000L) == 0x200000L;

        if(champDest != null) {
            if (champDest.isCalculated()) {
                // A calculated column converts its value through convertSeries before anything
                // else uses it.
                valueField = convertSeries(champDest, valueField);
            }
        }//de  if(champDest != null)

        if (!keepNull_ImplicietSetNull && valueField.opEgal("")){
            return readRecord(champDest, read, bVerifIntegrite,
                              (doNOTrespectDefaut_ImplicietSetToDefault ? nbColSource - 0x200000L : nbColSource) - 0x1000L);
        }
        if (champDest == null)
            return false;
        // An active source is handled entirely by formatField. The record-set search below runs
        // only when the source is inactive.
        if (isActive())
            return formatField(champDest, valueField, read, bVerifIntegrite, (int)nbColSource);
        Object valueChamp = champDest.convertValue(valueField);
        boolean keepNull = (0x2000L & nbColSource) == 0x2000L;
        boolean doNOTrespectDefaut = (0x4000L & nbColSource) == 0x4000L;

        RecordSet previousCache = champDest.getRecordSet();
        // A record set left on the column by an earlier search is reused only in a specific case.
        // Bit 0x2000 must be set, its filter must equal the new value ignoring case, and it must
        // still be valid. Its case flag must match bit 0x1000, and its direction must match or it
        // must be fully loaded. Without bit 0x2000 the old set is reset to the cursor position and
        // detached.
        if (previousCache != null) { // rs a déja été fait sur le champ

            if (keepNull) {
                if (previousCache.getFilter().equalsIgnoreCase(valueChamp.toString()) && previousCache.isValid()) {
                    if ( (previousCache.isIgnoreCase() == keepNull_ImplicietSetNull) &&
                        (read == previousCache.isAvailable() ||
                         previousCache.isFullyLoaded())) {
                        // When the direction matches, reading starts from the first cached record;
                        // otherwise it starts from the last.
                        final Object[] dataChamps3 = (read ==
                                                      previousCache.isAvailable()) ?
                                previousCache.moveToFirst(this) :
                                previousCache.moveToLast(this);
                        if (dataChamps3 != null) {
                            setParameters(dataChamps3, bVerifIntegrite);
                            return true;
                        } else {
                            return false;
                        }
                    }
                }

            } else {
                previousCache.reset(this.cursorPosition);
                champDest.setRecordSet((RecordSet) null);
            }

        }

        // Recherche de l'identifiant du fichier courant dans la table des identifiants
        WDHF_Connexion connexion = getConnexion2("", true, true);
        if (connexion != null) {
            final String idFic = connexion.getDBAccess().getFileId(this);

            /**
             * Construction de l'expression registre 1
             */
            final String registre1 = formatExpression(champDest, read);

            /**
             * Construction de l'expression registre 2
             */
            final StringBuffer registre2 = new StringBuffer(messages[12]);
            if (champDest.isCalculated()) {
                // A value starting with SERIES_MARKER is parsed as a series. Any other value is
                // compared through the column's synonym.
                if (valueChamp.toString().startsWith(String
                    .valueOf(SERIES_MARKER))) {
                    if (keepNull_ImplicietSetNull)
                        registre2.append("(").append(parseAndFormat(valueChamp.toString(), 1, read, true, null))
                            .append(")");
                    else
                        registre2.append("(").append(parseAndFormat(valueChamp.toString(),
                            2, read, true, null)).append(")");

                    Object[] seriesFilter = null;
                    if (seriesFilter != null) {
                        ColumnDef synonymCol2 = (ColumnDef) getQuery((String) seriesFilter[0]);
                        registre2.append(messages[63]).append(formatComparison(synonymCol2, seriesFilter[1], 4,
                            read, true, false));
                    }
                } else {
                    ColumnDef synonymCol = (ColumnDef)this.getQuery(champDest.getSynonymName());
                    // The first comparison uses mode 1 or 2 depending on bit 0x1000. A mode 4
                    // comparison is always appended after messages[63].
                    if (keepNull_ImplicietSetNull)
                        registre2.append(formatComparison(synonymCol,
                            valueChamp, 1,
                            read, true, false));
                    else
                        registre2.append(formatComparison(synonymCol,
                            valueChamp, 2,
                            read, true, false));

                    registre2.append(messages[63]).append(formatComparison(synonymCol, valueChamp, 4, read, true, false));
                }
            } else {
                if (keepNull_ImplicietSetNull)
                    registre2.append(formatComparison(champDest,
                        valueChamp, 1,
                        read, true, false));
                else
                    registre2.append(formatComparison(champDest,
                        valueChamp, 2,
                        read, true, false));

                registre2.append(messages[63]).append(formatComparison(champDest, valueChamp, 4, read, true, false));
            }
            registre2.append(")");
            final boolean	filtre_applique;
            // The filter catalog is appended when the cached filter is on this column or bit
            // 0x4000 is set. A filter on a different column clears this column's filtered flag.
            if(hasFilter() && champDest.getName().equals(cachedValue.getName()))
                filtre_applique = true;
            else if(doNOTrespectDefaut)
                filtre_applique = true;
            else if(cachedValue != null)
            {    // champ filtre différent du champ d'enreg courant
                if(!champDest.getName().equals(cachedValue.getName()))
                    champDest.setFiltered(false);
                filtre_applique = false;
            }
            else
                filtre_applique = false;

            if (filtre_applique){
                champDest.setFiltered(true);
                registre2.append(messages[9]).append(cachedValue.getCatalog());
            }//de if (filtre_applique)


            final Object[] fichiersEnOrdre = this.getFilesInOrder(champDest);
            final String formattedFiles = fichiersEnOrdre != null ? buildQuery(fichiersEnOrdre, read) : "";

            /**
             * Recuperation du record et assignation des valeurs obtenus.
             */
            RecordSet rs = new RecordSet(champDest, this.cursorPosition, valueChamp.toString(), keepNull_ImplicietSetNull, doNOTrespectDefaut_ImplicietSetToDefault);
            final int limitNbEnregs = rs.getCapacity();
            // With countEnabled, the search asks for at most the record set's capacity; otherwise
            // it passes -1. The set is marked fully loaded only when countEnabled is false.
            final int nbEnregDesires = countEnabled ? limitNbEnregs : -1;
            // The set is attached to the column before the search, so later calls can find it and
            // reuse it.
            champDest.setRecordSet(rs);
            rs.setAvailable(read);
            final String chvResult = connexion.getDBAccess().executeSearch(idFic, registre1, registre2.toString(), formattedFiles, nbEnregDesires);
            if (!closeTable(chvResult, connexion, true)) {
                return false;
            }
            final int nbEnregRecus = rs.getCapacity();
            final int index = connexion.getDBAccess().fetchRecords(this, rs);
            // A fetch result of zero or less that is also below the capacity counts as no record.
            // A result of -1 also reports a connection error. In both cases the source is marked
            // unchanged and active.
            if ( (index < nbEnregRecus) && (index <= 0)) {
                if (index == -1) {
                    reportConnectionError(connexion, "");
                }

                this.changed = false;
                this.active = true;
                return false;
            }

            rs.setFullyLoaded( (countEnabled ? false : true));
            final Object[] dataChamps2 = rs.moveToFirst(this);
            if (dataChamps2 != null) {
                setParameters(dataChamps2, bVerifIntegrite);
            } else {
                return false;
            }

            // Once a record is placed, the result is the changed flag rather than a plain true.
            return this.changed;
        }

        return false;
    }

    /**
     * Cette méthode permet de lire le contenu d'un fichier se trouvant sur le disque et d'affecter son contenu à la rubrique courante.
     *
     * @param champ      La rubrique qui contiendra le contenu.
     * @param pathToFile Le chemin d'accès au fichier à charger.
     * @return true si le chargement s'est bien passé, sinon false.
     */
    public boolean loadFieldFromFile(ColumnDef  champ, File pathToFile) {
        // The value array is created on first use, so the column index can be written.
        boolean fileLoaded = true;
        if (values == null)
            values = getValueArray();

        // Only columns of type 30 can be loaded from a file; any other type raises an error.
        if (champ.getType() != 30)
            WDErreurManager.throwMessage(WDMSG.formatWithParams(messages[75], champ.getName(), getFileName()));

        // A null path stores the column's default value instead of reading anything.
        if (pathToFile == null)
            values[champ.getIndex()] = champ.getDefaultValue();
        else
        try {

                BufferedInputStream fis = FileUtils.openBufferedInput(pathToFile);
                WDChaine ch = new WDChaine(fis);
                values[champ.getIndex()] = ch;

        }
        catch (FileNotFoundException fe) {
            // A missing file raises a message and makes the method return false.
            fileLoaded = false;
            WDErreurManager.throwMessage(WDMSG.formatWithParam(messages[76], pathToFile.getPath()));
        }

        return fileLoaded;
    }
}//de class HFSource
