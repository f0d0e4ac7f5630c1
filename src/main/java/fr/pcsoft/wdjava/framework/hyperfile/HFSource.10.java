package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IOFailure;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade {
    private static final String[] messages;

    protected LinkedHashMap fields = new LinkedHashMap();

    protected ColumnDef currentField = null;

    protected int indexCurrentField = 0;

    protected boolean interception = false;

    protected boolean cloture = true;

    protected Object[] pendingFiles = null;

    protected QualifiedName dbAccess = null;

    protected boolean updated = false;

    protected HashMap attributes = null;

    protected boolean alreadyConnected = false;

    protected boolean forceConnect = false;

    long handle;

    protected boolean countEnabled;

    public boolean openFile(Integer cursorId, FetchResult fetchResult, int flags) {
        boolean result = true;
        // Bit 8 of flags records the fetch source and marks the matching column as selected. Bit 2
        // makes the binding buffered and keeps the cursor's attributes entry.
        boolean hasEOF = (flags & 8) == 8;
        boolean isBuffered = (flags & 2) == 2;

        // An empty fetch result leaves the fetched state untouched and only applies the flags.
        if (fetchResult.isEmpty()) {
            result = applyFlag(cursorId.intValue(), flags);
        } else {
            cloture = fetchResult.hasMore();
            interception = fetchResult.isFound();

            setParameters(fetchResult.getValues(), true);

            if (hasEOF) {
                dbAccess = fetchResult.getSource();
                updated = fetchResult.isCached();
            }

            for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
                ColumnDef column = (ColumnDef)iterator.next();

                // Every column is bound at the same indexCurrentField.
                column.bind(cursorId, indexCurrentField, isBuffered);

                if (hasEOF && dbAccess != null) {
                    column.setSelected(column.getName().equals(dbAccess.getName()));
                }
            }
        }

        if (!isBuffered) {
            attributes.remove(cursorId);
        }

        return result;
    }

    public final boolean deleteRecord(Integer cursorId, boolean flagOpen, boolean flagResource) {
        // -1 means there is no cursor. Nothing is released and attributes are left as they are.
        if (cursorId == -1) {
            return false;
        }

        boolean result = true;
        if (flagOpen) {
            try {
                result = getConnection().releaseCursor(cursorId.intValue());
                // A failed release is escalated to checkError only when flagResource is set.
                if (!result && flagResource) {
                    HFConnexionManager.checkError(getConnection());
                }
            } catch (HFRuntimeException e) {
                WDErreurManager.showError(e);
            } catch (IOFailure e) {
                WDErreurManager.handleThrowable(e);
            }
        }

        // The attributes entry is dropped even when the release failed or flagOpen is false.
        if (attributes != null) {
            attributes.remove(cursorId);
        }

        return result;
    }

    public boolean openTable(String tableName, int mode) {
        boolean result = true;

        if (isActive()) {
            result = false;

            try {
                result = getConnection().openTable(getHandle(), tableName, mode);
                if (!result) {
                    HFConnexionManager.checkError(getConnection());
                }
            } catch (HFRuntimeException e) {
                WDErreurManager.showError(e);
            } catch (IOFailure e) {
                WDErreurManager.handleThrowable(e);
            }
        } else if (!alreadyConnected) {
            // Any unsupported column stops the open before a connection is requested.
            for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
                ColumnDef column = (ColumnDef)iterator.next();

                if (column.isUnsupported()) {
                    WDErreurManager.throwMessage(WDMSG.formatMessage2(messages[8], column.getName(), getFileName()));
                }
            }

            forceConnect = mode == 1;
            WDHF_Connexion connexion = getConnexion2("", true, false);
            if (connexion != null) {
                SqlFormatter accessor = connexion.getDBAccess();
                String sourceRef = getDatabaseName(true, accessor);
                String sql = accessor.buildSelect(connexion.getDBAccess().getColumnList(this), sourceRef, "", "", 1);

                if (!connexion.getDBAccess().setOption(sql, false)) {
                    reportConnectionError(connexion, "");

                    // Only this error code, together with automatic data-file creation in the
                    // project, leads to building the table and calling openTable again. The call
                    // repeats only when modifyTable returns true.
                    if (connexion.getDBAccess().getFlags() == 70018 && WDProjet.getInstance().isCreationAutoFichierDonnees()
                            && modifyTable(tableName, "", "", 1, false)) {
                        return openTable(tableName, mode);
                    }

                    return false;
                }

                // After one successful probe select, later calls on an inactive source return true
                // without contacting the connection.
                alreadyConnected = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    public boolean closeTable(String tableName, WDHF_Connexion connexion, boolean flagCloture) {
        boolean result = false;

        if (!connexion.getDBAccess().setOption(tableName, flagCloture)) {
            reportConnectionError(connexion, "");
            // Failure puts interception and cloture back to their initial values, false and true.
            interception = false;
            cloture = true;
        } else {
            result = true;
        }

        return result;
    }

    public boolean modifyTable(String tableName, String prefixId, String prefixPos, int mode, boolean flag) {
        if (!closeCursor()) {
            return false;
        }

        boolean result;
        if (isActive()) {
            // Automatic creation is switched off while the connection builds the table. The
            // finally block restores the project's setting on every path.
            boolean autoCreate = WDProjet.getInstance().isCreationAutoFichierDonnees();
            WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);

            result = false;
            try {
                if (flag)
                    result = getConnection().createTableIfAbsent(getHandle(), tableName, prefixId, prefixPos, mode);
                else {
                    result = getConnection().recreateTable(getHandle(), tableName, prefixId, prefixPos, mode);
                }
                if (!result)
                    HFConnexionManager.checkError(getConnection());
            }
            catch (HFRuntimeException e) {
                WDErreurManager.showError(e);
            } catch (IOFailure e) {
                WDErreurManager.handleThrowable(e);
            } finally {
                WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(autoCreate);
            }
        } else {
            WDHF_Connexion connexion = getConnexion2("", true, false);
            if (connexion == null) {
                return false;
            }
            SqlFormatter dbAccess = connexion.getDBAccess();
            if (!flag) {
                if (!dbAccess.setOption(dbAccess.quoteName(getDatabaseName(true, dbAccess)), false)) {
                    reportConnectionError(connexion, "");
                    return false;
                }

            } else {
                // When flag is set and the probe select succeeds, the table already exists and
                // nothing is created.
                String sql = dbAccess.buildSelect(messages[27], getDatabaseName(true, dbAccess), "", "", 0);
                if (dbAccess.setOption(sql, false)) {
                    return true;
                }
            }
            if (!dbAccess.addAll(dbAccess.getTableNames(this))) {
                reportConnectionError(connexion, "");
                result = false;
            } else {
                // Pending files are cleared only after all table names were added.
                pendingFiles = null;

                result = true;
            }
        }
        return result;
    }

    /**
     * Builds the file order starting from idColumn. Names already placed, including every
     * component name of composite columns, are kept in snapshot so that no file is added twice.
     */
    public Object[] getFilesInOrder(ColumnDef idColumn) {
        if (idColumn == null) {
            return new ColumnDef[0];
        }

        // With a current field set, the fields map is not scanned and countEnabled keeps its
        // previous value.
        if (currentField != null) {
            if (currentField.getName().equals(idColumn.getName())) {
                return new ColumnDef[] { idColumn };
            }

            return new ColumnDef[] { idColumn, currentField };
        }

        ArrayList list = new ArrayList();
        ArrayList snapshot = new ArrayList();
        list.add(idColumn);
        snapshot.add(idColumn.getName());

        // countEnabled is true while the loop runs. An early return from the loop leaves it true.
        countEnabled = true;

        boolean compteurFichiersActive = false;
        int autreFichiers = -1;

        // The given file comes first; the other files are placed after it according to their link type.
        for (Iterator iterator = fields.values().iterator(); iterator.hasNext();) {
            ColumnDef column = (ColumnDef)iterator.next();
            if (column.getName().equals(idColumn.getName())) {
                continue;
            }
            if (column.isDirectLink()) {
                return column.getName().equals(idColumn.getName()) ? new ColumnDef[] { idColumn } : new ColumnDef[] { idColumn, column };
            }

            if (column.getLinkType() == 1) {
                if (column.isComposite()) {
                    boolean missing = true;
                    for (Iterator names = column.getComponentNames(); names.hasNext();) {
                        if (snapshot.contains(names.next().toString())) {
                            missing = false;
                            break;
                        }
                    }

                    if (missing) {
                        // A composite column is inserted only when none of its component names has
                        // been placed yet.
                        list.add(1, column);
                        for (Iterator names = column.getComponentNames(); names.hasNext();) {
                            snapshot.add(names.next().toString());
                        }
                    }

                    compteurFichiersActive = true;

                } else if (!snapshot.contains(column.getName())) {
                    // Each link type 1 column is inserted directly after idColumn, so these
                    // columns end up in reverse order of the fields map.
                    list.add(1, column);
                    snapshot.add(column.getName());

                    compteurFichiersActive = true;
                } else {
                    compteurFichiersActive = true;
                }
            } else if (column.getLinkType() == 2) {
                if (column.isComposite()) {
                    boolean missing = true;
                    for (Iterator names = column.getComponentNames(); names.hasNext();) {
                        if (snapshot.contains(names.next().toString())) {
                            missing = false;
                            break;
                        }
                    }
                    if (missing) {
                        if (autreFichiers == -1)
                            list.add(column);
                        else {
                            list.add(autreFichiers, column);
                        }

                        for (Iterator names = column.getComponentNames(); names.hasNext();) {
                            snapshot.add(names.next().toString());
                        }

                    }

                } else if (!snapshot.contains(column.getName())) {
                    // Until a link type 0 column has been seen, link type 2 columns go to the end
                    // of the list.
                    if (autreFichiers == -1) {
                        list.add(column);
                    } else {
                        list.add(autreFichiers, column);
                    }
                    snapshot.add(column.getName());
                }
            } else if ((column.getLinkType() == 0) && (!column.isIgnored()) && (!snapshot.contains(column.getName()))) {
                // Records where the first link type 0 column went, so that later link type 2
                // columns are inserted there, ahead of the link type 0 block.
                if (autreFichiers == -1) {
                    autreFichiers = list.size();
                }
                list.add(column);
                snapshot.add(column.getName());
            }
        }

        // After a full scan, counting stays enabled only if some link type 1 column was met.
        countEnabled = compteurFichiersActive;

        return list.toArray();
    }

    public long getRecordCount() {
        long value = -1L;

        if (isActive()) {
            try {
                value = getConnection().getRecordCount(handle);
                // -1 signals an error. An inactive source reports 0 records.
                if (value == -1L) {
                    HFConnexionManager.checkError(getConnection());
                }
            } catch (HFRuntimeException e) {
                WDErreurManager.showError(e);
                value = -1L;
            } catch (IOFailure e) {
                WDErreurManager.handleThrowable(e);
                value = -1L;
            }
        } else {
            value = 0L;
        }

        return value;
    }

    @Override
    public <T extends ColumnSpec> T getQuery(String name) {
        // Keys are matched in lowercase normalized form, so the lookup ignores case when fields
        // was filled the same way. name must not be null. The unchecked cast fails at the call
        // site when T does not match the stored column.
        String key = StringUtils.normalize(name.toLowerCase());
        return (T)fields.get(key);
    }
}
