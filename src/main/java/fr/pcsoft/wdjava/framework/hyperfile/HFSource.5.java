package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade {
    private static final String[] messages;
    private static WDHF_Connexion defaultConnexion;
    protected LinkedHashMap attributes = new LinkedHashMap<>(); // Colonnes du fichier, par nom
    protected String connectionName = ""; // Nom de connexion
    /**
     * Parameter values returned by getParameterValues. They must be set for findRowIndex to work
     * without an active source.
     */
    protected Object[] records = null;
    protected QualifiedName qualifiedName = null;
    protected boolean aborted = false;
    protected ColumnDef currentItem = null; // Colonne courante du fichier
    protected HashMap attributes1 = null;
    protected boolean alreadyConnected = false;
    /**
     * Passed to every connection call made while the source is active.
     */
    long handle; // Identifiant du fichier
    protected boolean keepOpen;
    private int bufferSize;

    public final boolean isRecordAvailable() {
        if (isActive()) {
            try {
                return getConnection().isRecordAvailable(handle);
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
            }
        }
        // Reached when no source is active or when the connection call threw and was handled. A
        // connection answer of false returns directly without recording error 73001.
        HFSessionContext.getCurrentOrCreate().setErrorInfo(new HFErrorInfo(73001, WDMSG.formatMessage(messages[56], WDMSG.getLabel(messages[69])), getFileName()));
        return false;
    }


    public ColumnDef getCurrentRubrique() {
        return currentItem;
    }

    public final boolean isNullSupported() {
        return keepOpen;
    }

    public Object[] getRowValues() {
        // Tableau des valeurs des colonnes non virtuelles, rangées selon leur indice.
        int nbColonnes = attributes.size();
        // Sized to all columns, virtual ones included, so slots not filled by a non-virtual column
        // stay null. Indexes of non-virtual columns must lie within 0..size-1. An empty map gives
        // an empty array.
        Object[] contenu = new Object[nbColonnes];

        for (ColumnDef colonne : (Collection<ColumnDef>) attributes.values()) {
            if (!colonne.isVirtual()) {
                contenu[colonne.getIndex()] = colonne.getValue();
            }
        }
        return contenu;
    }

    public Object[] getParameterValues() {
        return records;
    }

    public SqlFormatter openDBAccess() {
        return getConnexion2("", false, false).getDBAccess();
    }

    public boolean validate() {
        try {
            boolean valid = true;
            if (!isActive()) {
                // With no active source and a name set without a filter, the session is released
                // and aborted is set. true is still returned.
                if (qualifiedName != null && !hasFilter()) {
                    aborted = true;
                    releaseSession();
                }
                return valid;
            }
            valid = false;
            try {
                valid = getConnection().validateRecord(handle);
                if (valid) {
                    return valid;
                }
                // Error analysis runs only when the connection rejects the record, not after a
                // caught exception.
                HFConnexionManager.checkError(getConnection());
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
            }
            return valid;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    public final boolean hasBufferSize17() {
        return bufferSize == 17;
    }

    public int countRows(int orientation) {
        try {
            // Si on est pas connecté à une source, on renvoie un nombre d'enregistrements par
            // défaut.
            if (!isActive()) {
                return 524288;
            }
            int nb;
            try {
                nb = getConnection().getRowCount(handle, orientation);
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
                nb = -1;
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
                nb = -1;
            }
            // Any negative count, including -1 set after a handled exception, triggers error
            // analysis. The negative value is still returned.
            if (nb < 0) {
                HFConnexionManager.checkError(getConnection());
            }
            // retourne le nombre d'enregistrements
            return nb;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public int findRowIndex(ColumnDef colonne, int orientation) {
        if (colonne == null) {
            return -1;
        }
        if (isActive()) {
            int index = -1;
            try {
                long handleColonne = colonne.getRecordHandle();
                try {
                    // Demande l'index de l'enregistrement par rapport à sa valeur.
                    index = getConnection().getRecordPosition(handle,
                            handleColonne, orientation);
                } catch (IllegalArgumentException iae) {
                    // The column handle was refused, so the column is attached to this connection
                    // and file and the lookup is retried once. A second IllegalArgumentException
                    // is not caught here and leaves the method.
                    colonne.attachTo(getConnection(), handle);
                    index = getConnection().getRecordPosition(handle,
                            handleColonne, orientation);
                }
                if (index != -1) {
                    return index;
                }
                HFConnexionManager.checkError(getConnection());
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
                index = -1;
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
            }
            return index;
        } else {
            // The inactive path needs the parameter values in records. Without them an error is
            // reported and -1 is returned.
            if (records == null) {
                reportError(WDMSG.formatMessage(messages[17], getFileName()));
                return -1;
            }
            if (colonne.getDefaultValue() == null) {
                reportError(WDMSG
                        .formatWithTwoArgs(messages[68], colonne.getName(), getFileName()));
            }
            // No matching rows returns -1 before the update is run, which also keeps the division
            // below from dividing by zero.
            long nbElements = countRecords(0, "", colonne, true);
            if (nbElements == 0) {
                return -1;
            }
            int resultat = executeUpdate(colonne, records, true, null);
            if (resultat == -1) {
                return -1;
            }
            // Position relative, en millièmes
            return (int) Math.round((double) (resultat * 1000) / nbElements);
        }
    }


    public int executeUpdate(ColumnDef colonne, Object[] tableau,
                             boolean toutRemplacer, Object valeur) {
        int RetourSourceHF;

        WDHF_Connexion connexion = getConnexion2("", true, true);
        if (connexion == null) {
            return -1;
        }
        StringBuffer requete = new StringBuffer(messages[62]);

        requete.append(colonne.toSql(true, connexion.getDBAccess()));
        requete.append(messages[61]).append(formatExpression(
                (ColumnDef) null, toutRemplacer));

        Object[] valeursColonne = getColumnValues(colonne);
        // Value, filter and comparison clauses are added only when the column yields at least one
        // value. Otherwise the query ends after the expression.
        if (valeursColonne != null && valeursColonne.length > 0) {
            requete.append(buildCallString(valeursColonne, !toutRemplacer, tableau));
            if (valeur != null) {
                requete.append(messages[9]);
                requete.append(formatComparison(colonne, valeur,
                        2, true, true, false));
            }
            if (hasFilter() && colonne.isKey()) {
                requete.append(messages[9]).append(qualifiedName.getCatalog());
            }
        }
        // Exécution de la requete.
        if (!connexion.getDBAccess().setOption(requete.toString(), true)) {
            reportConnectionError(connexion, "");
            return -1;
        }
        // Lecture du résultat de la requête.
        Integer nbMAJ = connexion.getDBAccess().getCode(1, true);
        if (nbMAJ == null) {
            reportConnectionError(connexion, "");
            RetourSourceHF = -1;
        } else {
            RetourSourceHF = nbMAJ;
        }
        return RetourSourceHF;
    }

    public long countRecords(int index, String valeur, ColumnDef colonne,
                             boolean utiliserTrucsCache) {
        try {
            long nbElements = -1;
            // Si on est connecté à une source connectée
            if (isActive()) {
                try {
                    nbElements = getConnection().countRecordsOf(handle, index);
                    if (nbElements != -1) {
                        return nbElements;
                    }
                    // En cas d'échec, on analyse l'erreur.
                    HFConnexionManager.checkError(getConnection());
                } catch (IoFailure ioFailure) {
                    WDErreurManager.handleIoFailure(ioFailure);
                    return -1;
                } catch (HFRuntimeException hfRuntimeException) {
                    WDErreurManager.handleRuntimeError(hfRuntimeException);
                    return -1;
                }
            } else {
                WDHF_Connexion connexion = getConnexion2("", true, true);
                if (connexion == null) {
                    return -1;
                }
                // Construction de la condition de la requête
                String s = "";
                // An explicit value takes precedence over the filter condition. valeur must not be
                // null, since equals is called on it.
                if (!valeur.equals("") && colonne != null) {
                    s = messages[65] + formatComparison(colonne, valeur, 2, true, true, false);
                } else if (utiliserTrucsCache && hasFilter() && !qualifiedName.getCatalog().equals("")) {
                    s = messages[65] + qualifiedName.getCatalog();
                }
                String requete = connexion.getDBAccess().buildSelect(messages[70],
                        formatExpression(colonne, true), s, "", -1);

                // Exécution de la requête
                if (!connexion.getDBAccess().setOption(requete, true)) {
                    reportConnectionError(connexion, "");
                    return -1;
                }
                // Analyse du résultat
                Integer resultat = connexion.getDBAccess().getCode(1, true);
                // En cas d'échec
                if (resultat == null) {
                    reportConnectionError(connexion, "");
                    // Sinon
                } else {
                    // Récupération du résultat
                    nbElements = resultat.intValue();
                }
            }
            // On retourne le nombre d'enregistrements
            return nbElements;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    public WDChaine buildRowString(ColumnDef colonne, String[] tableauNoms) {
        long handleColonne;
        WDChaine wdChaine;
        if (isActive()) {
            try {
                handleColonne = colonne.getRecordHandle();
                try {
                    wdChaine = getConnection()
                            .getRowText(handle, handleColonne,
                                    tableauNoms);
                } catch (IllegalArgumentException iae) {
                    // Same attach-and-retry-once rule as in findRowIndex. A repeated
                    // IllegalArgumentException propagates to the caller.
                    colonne.attachTo(getConnection(), handle);
                    wdChaine = getConnection().getRowText(
                            handle, handleColonne, tableauNoms);
                }
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
                wdChaine = null;
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
                wdChaine = null;
            }
            // S'il s'agit d'un échec, on tente de récupérer l'erreur
            if (wdChaine == null) {
                HFConnexionManager.checkError(getConnection());
                // On failure the caller gets an empty WDChaine, never null.
                wdChaine = new WDChaine();
            }
            // Sinon
        } else {
            // Chaine qui contient toutes les paires colonne=valeur
            StringBuffer colAvecVal = new StringBuffer(String.valueOf(HFFacade.LIST_MARKER));

            // Nombre de colonnes à traiter
            int NbColAtraiter = Math.min(tableauNoms.length, colonne.size());

            int i = 0;

            // Pour chacune des colonnes à traiter
            for (Iterator iterator = colonne.iterator(); i < NbColAtraiter; i++) {
                // La premiere colonne=valeur ne necessite pas de separateur
                if (i > 0) {
                    colAvecVal.append(FIELD_SEPARATOR);
                }
                ColumnDef colCourante = (ColumnDef) getQuery((String) iterator
                        .next());

                tableauNoms[i] = tableauNoms[i]
                        .replaceAll(String.valueOf('\0'), colCourante
                                .getNullMarker().toString());
                tableauNoms[i] = tableauNoms[i].replaceAll(String.valueOf('\uffff'),
                        colCourante.getPlaceholder().toString());

                // Insertion des paires nom_colonne=valeurs
                colAvecVal.append(colCourante.toSql(false, null)).append(
                        VALUE_SEPARATOR);
                colAvecVal.append(tableauNoms[i]);
            }
            wdChaine = new WDChaine(colAvecVal.toString());
        }

        // On retourne la chaine finale
        return wdChaine;
    }

    public WDHF_Connexion getConnexion2(String libelle,
                                        boolean empecherconnexion, boolean interne) {
        WDHF_Connexion conn = null;
        // Si l'ouverture automatique est autorisée, on tente de l'ouvrir.
        if (interne && !alreadyConnected) {
            // An internal call opens the file once, in mode 3, before a connection is chosen. If
            // the open fails, null is returned before the connection name is even looked at.
            if (!openTable(null, 3)) {
                // En cas d'échec de l'ouverture du fichier, on retourne null.
                return null;
            }
        }
        // En cas d'interrogation sur serveur
        if (!connectionName.equals("")) {
            // On récupère la connexion correspondante
            conn = HFSessionContext.getCurrentOrCreate().getConnection(connectionName);

            if (conn != null) {
                // Si on souhaite s'assurer que cette connexion ouvre le fichier
                // correspondant.
                if (empecherconnexion) {
                    // Si le fichier est spécifié, on essaie de se connecter au
                    // fichier.
                    if (!libelle.equals("")) {
                        if (!conn.connecte(true, libelle))
                            conn = null;
                        // Si le fichier n'est pas spécifié, on essaye de se
                        // connecter avec les fichiers par défaut de la connexion.
                    } else {
                        // Il faut cependant que la connexion soit active.
                        if (!conn.isConnexionActive()) {
                            if (!conn.connecte(true, null)) {
                                conn = null;
                            }
                        }
                    }
                }
            } else {
                // On signale l'erreur et on se rabat sur la connexion par défaut.
                WDErreurManager.raiseError(WDMSG.formatMessage(messages[71], connectionName));
                conn = defaultConnexion;
            }
        } else {
            conn = defaultConnexion;
        }
        return conn;
    }

    public final FetchResult GetHFResultat(Integer key) {
        // null until attributes1 has been created, and for unknown keys.
        return attributes1 == null ? null : (FetchResult) attributes1.get(key);
    }

    @Override
    public final <T extends ColumnSpec> T getRequest(String key) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) attributes.get(key);
    }


    public String readMemo(ColumnDef colonne, int typeChmp, WDObjet valueObjet) {
        String resultat;
        if (colonne != null && colonne.isVirtual()) {
            valueObjet = convertSeries(colonne, valueObjet);
        }
        // Mémo binaire d'une colonne virtuelle sur une source connectée : lecture par la connexion.
        if (colonne.isVirtual() && valueObjet.isMemoBinaire() && isActive()) {
            try {
                long handleColonne = colonne.getRecordHandle();
                try {
                    if (typeChmp == 1) {
                        resultat = getConnection().readMemoText(
                                handle, handleColonne,
                                valueObjet.getDonneeBinaire());
                    } else if (typeChmp == 2) {
                        resultat = getConnection().readMemoHex(
                                handle, handleColonne,
                                valueObjet.getDonneeBinaire());
                    } else {
                        return evaluateCall(colonne, typeChmp,
                                new String[]{valueObjet.getString()});
                    }
                } catch (IllegalArgumentException iae) {

                    // Retry after attaching the column. On this path a typeChmp other than 1 or 2
                    // yields null and goes through checkError, instead of reaching evaluateCall as
                    // on the first attempt.
                    colonne.attachTo(getConnection(), handle);
                    if (typeChmp == 1) {
                        resultat = getConnection().readMemoText(
                                handle, handleColonne,
                                valueObjet.getDonneeBinaire());
                    } else if (typeChmp == 2) {
                        resultat = getConnection().readMemoHex(
                                handle, handleColonne,
                                valueObjet.getDonneeBinaire());
                    } else {
                        resultat = null;
                    }
                }
            } catch (IoFailure ioFailure) {
                WDErreurManager.handleIoFailure(ioFailure);
                resultat = null;
            } catch (HFRuntimeException hfRuntimeException) {
                WDErreurManager.handleRuntimeError(hfRuntimeException);
                resultat = null;
            }
            if (resultat == null || resultat.equals("")) {
                HFConnexionManager.checkError(getConnection());
                return resultat;
            }
            // A non-empty memo result replaces qualifiedName and sets aborted. Null or empty
            // results leave both untouched.
            qualifiedName = new QualifiedName("", "",
                    resultat, null, null);
            aborted = true;
            return resultat;
        }
        String contenuMemo = valueObjet.getString();
        // A memo beginning with LIST_MARKER has the layout produced by buildRowString and is split
        // back into names. Any other content is passed whole as a single element.
        if (contenuMemo.startsWith(String.valueOf(HFFacade.LIST_MARKER))) {
            return evaluateCall(colonne, typeChmp, splitNames(contenuMemo));
        }
        resultat = evaluateCall(colonne, typeChmp, new String[]{valueObjet
                .getString()});
        return resultat;
    }

}
