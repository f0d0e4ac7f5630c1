package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.hf.rmi.SessionState;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.LinkedHashMap;

public class HFSource extends WDDataAccess implements HFResourceLookup, HFFacade {
    private static final String[] messages;
    protected LinkedHashMap fields = new LinkedHashMap();
    protected int cursorPosition = 0;
    protected boolean closed = false;
    protected boolean changed = false;
    protected boolean active = true;
    protected Object[] cachedRecords = null;
    protected Object[] values = null;
    protected Object[] backupValues = null;
    protected QualifiedName cachedValue = null;
    protected boolean countEnabled;

    /**
     * When not active, runs a select ordered on the column's key files, attaches the new record
     * set to the column, and loads its first record.
     */
    public boolean readRecord(ColumnDef column, boolean ascending, boolean refresh, long options) {
        if (column == null) {
            return false;
        }
        else {
            if (this.isActive()) {
                return this.updateCurrent(column, ascending, refresh, (int) options);
            }
            // 0x2000: try to reuse the record set already loaded for this column
            boolean reuseRecordSet = (8192L & options) == 8192L;
            // 0x4000: apply the filter even when it was set on another column
            boolean forceFilter = (16384L & options) == 16384L;
            RecordSet recordSet = column.getRecordSet();
            if (recordSet != null) {
                if (reuseRecordSet) {
                    // Reuse only when the loaded set is complete (no next query, at end) and
                    // already in the requested order. The first or last record then comes from
                    // memory without a query.
                    if (recordSet.getNextQuery() == null && ascending == recordSet.isAscending() && recordSet.isAtEnd()) {
                        Object[] record = ascending == recordSet.isAscending() ? recordSet.readFirst(this) : recordSet.readLast(this);
                        if (record != null) {
                            this.applyRecord(record, refresh);
                            return true;
                        }
                        return false;
                    }
                } else {
                    // Without reuse, the old set is stamped with the current cursor position and
                    // detached before a fresh query replaces it.
                    recordSet.setPosition(this.cursorPosition);
                    column.setRecordSet(null);
                }
            }
            WDHF_Connexion connexion = this.getConnexion("", true, true);
            if (connexion == null) {
                return false;
            } else {
                String from = connexion.getDBAccess().getTableExpression(this);
                String expression = this.formatExpression(column, ascending);
                String condition = "";
                String orderBy = "";
                Object[] files = this.getFilesInOrder(column);
                if (files != null && files.length > 0) {
                    // The filter goes into the query only when it belongs to this column or
                    // forceFilter is set. The column keeps that choice for readRecords.
                    if (this.hasFilter() && (this.cachedValue.getColumnName().equals(column.getName()) || forceFilter)) {
                        column.setFilterApplied(true);
                        condition = messages[65] + this.cachedValue.getCondition();
                    }
                    else if (this.cachedValue != null && !column.getName().equals(this.cachedValue.getColumnName())) {
                        column.setFilterApplied(false);
                    }

                    orderBy = this.buildQuery(files, ascending);
                }

                RecordSet newRecordSet = new RecordSet(column, this.cursorPosition);
                int limit = newRecordSet.getPageSize();
                // With counting disabled, -1 is passed in place of the page size, and the set is
                // later marked unbounded to match.
                if (!this.countEnabled) {
                    limit = -1;
                }

                String query = connexion.getDBAccess().buildSelect(from, expression, condition, orderBy, limit);
                if (this.closeTable(query, connexion, true)) {
                    column.setRecordSet(newRecordSet);
                    newRecordSet.setAscending(ascending);
                    int expected = newRecordSet.getPageSize();
                    int fetched = connexion.getDBAccess().fetch(this, newRecordSet);
                    // Zero or fewer rows means nothing to read, and -1 also signals a connection
                    // error. Either way the changed flag is cleared and active is set before
                    // failing.
                    if (fetched < expected && fetched <= 0) {
                        if (fetched == -1) {
                            this.reportConnectionError(connexion, "");
                        }

                        this.changed = false;
                        this.active = true;
                        return false;
                    }

                    newRecordSet.setUnbounded(!this.countEnabled);
                    Object[] record = newRecordSet.readFirst(this);
                    if (record == null) {
                        return false;
                    }
                    this.applyRecord(record, refresh);
                    // Returns the changed flag as left after applyRecord, not simply true.
                    return this.changed;
                }
            }

            return false;
        }
    }

    /**
     * Moves count records from the current one in the given direction. It reads from the column's
     * record set in memory when possible and requeries from the last key otherwise.
     */
    public boolean readRecords(ColumnDef column, boolean ascending, boolean refresh, long count, long options) {
        if (column == null) {
            return false;
        } else {
            if (this.isActive()) {
                return this.updateAtPosition(column, ascending, refresh, count, (int) options);
            }

            RecordSet recordSet = column.getRecordSet();
            if (recordSet == null) {
                this.reportError(WDMSG.getMessage(messages[68], column.getName(), this.getFileName()));
            }

            // direction of the move relative to the record set's own order
            boolean forward;
            if (!recordSet.isAscending()) {
                forward = !ascending;
            } else {
                forward = ascending;
            }

            // A position below cursorPosition means the set was loaded before the cursor last
            // moved. Its rows are stale, so it is rewound and requeried instead of read in memory.
            if (recordSet.getPosition() < this.cursorPosition) {
                recordSet.setPosition(this.cursorPosition);
                recordSet.setIndex(-1);
                recordSet.setAscending(ascending);
                // After close, the restart key comes from backupValues when present, else from
                // cachedRecords.
                if (this.closed) {
                    if (this.backupValues != null) {
                        recordSet.setLastKey(this.backupValues);
                    } else {
                        recordSet.setLastKey(this.cachedRecords);
                    }
                }
            } else {
                Object[] record;
                if (count == 1L) {
                    if (forward) {
                        record = recordSet.readNext(this);
                    } else {
                        record = recordSet.readPrevious(this);
                    }
                } else if (forward) {
                    record = recordSet.moveForward((int) count, this);
                } else {
                    record = recordSet.moveBackward((int) count, this);
                }

                if (record != null) {
                    this.applyRecord(record, refresh);
                    return true;
                }

                if (recordSet.isFinal() && recordSet.isAtEnd()) {
                    return false;
                }

                // At the boundary in the move direction, give up only when no next query and no
                // further page remain. Otherwise requery from the last key.
                if (forward && recordSet.isAtEnd() || !forward && recordSet.getIndex() == 0
                        || recordSet.isPaged() && !recordSet.hasMorePages()) {
                    if (recordSet.getNextQuery() == null) {
                        if (!recordSet.isPaged() || !recordSet.hasMorePages()) {
                            return false;
                        }
                    }
                }

                recordSet.setPosition(this.cursorPosition);
                recordSet.setIndex(-1);
                recordSet.setAscending(ascending);
            }

            recordSet.setCached(false);
            WDHF_Connexion connexion = this.getConnexion("", true, true);
            if (connexion == null) {
                return false;
            }

            String from = connexion.getDBAccess().getTableExpression(this);
            String expression = this.formatExpression(column, recordSet.isAscending());
            String condition = "";
            String orderBy = "";
            Object[] files = this.getFilesInOrder(column);
            if (files != null && files.length > 0) {
                Object[] lastKey;
                // Without a last key on the set or a cached record there is no starting point, so
                // the read fails before any query runs.
                if (recordSet.getLastKey() == null) {
                    lastKey = this.cachedRecords;
                } else {
                    lastKey = recordSet.getLastKey();
                }

                if (lastKey == null) {
                    return false;
                }

                condition = this.buildCallString(files, recordSet.isAscending(), lastKey);
                // The filter is appended only if it was applied when readRecord built this set.
                // This keeps later pages consistent with the first one.
                if (this.hasFilter() && column.isFilterApplied()) {
                    condition += messages[9] + this.cachedValue.getCondition();
                }

                orderBy = this.buildQuery(files, recordSet.isAscending());
            }

            // records skipped inside the fetched page, at most 100
            long skipped = 0L;
            if (count > 1L) {
                recordSet.setSequential(false);
                if (count <= 100L) {
                    skipped = count - 1L;
                } else {
                    skipped = 100L;
                }
            }

            String query;
            if (count > 1L) {
                // The part of the move that is not covered by skipping inside the page. For count
                // 5, skipped is 4 and offset is 0. For count 250, skipped is 100 and offset is
                // 149.
                long offset = count - skipped - 1L;
                long pageSize = recordSet.getPageSize();
                SqlFormatter dbAccess = connexion.getDBAccess();
                // With offset support, one select jumps the offset directly. Otherwise a nonzero
                // offset costs two queries: the key columns of the first offset rows, then a page
                // starting after those keys.
                if (dbAccess.supportsOffset()) {
                    query = dbAccess.buildOffsetSelect(from, expression, condition, orderBy, offset, pageSize, this.getCursorField().getSqlName(true, dbAccess), ascending);
                } else if (offset != 0L) {
                    // first read the keys of the record reached after the offset, then start the page from it
                    StringBuffer keyColumns = new StringBuffer(" ");

                    for (int i = 0; i < files.length; ++i) {
                        if (i > 0) {
                            keyColumns.append(messages[4]);
                        }

                        keyColumns.append(((ColumnDef) files[i]).getSqlName(true, dbAccess));
                    }

                    String keyQuery = dbAccess.buildSelect(keyColumns.toString(), expression, condition, orderBy, (int) offset);
                    if (!this.closeTable(keyQuery, connexion, true)) {
                        return false;
                    }

                    Object[] keys = dbAccess.fetchKeys(files, this.fields.size(), (int) offset);
                    if (keys == null) {
                        this.changed = false;
                        this.active = true;
                        if (dbAccess.getLastError() != 0) {
                            this.reportConnectionError(connexion, "");
                        }

                        return false;
                    }

                    query = dbAccess.buildSelect(from, expression, this.buildCallString(files, ascending, keys), orderBy, (int) pageSize);
                } else {
                    // Offset 0 (count at most 101) needs no jump. The move is done by skipping
                    // inside the fetched page.
                    query = dbAccess.buildSelect(from, expression, condition, orderBy, (int) pageSize);
                }
            } else {
                query = connexion.getDBAccess().buildSelect(from, expression, condition, orderBy, recordSet.getPageSize());
            }

            if (this.closeTable(query, connexion, true)) {
                int expected = recordSet.getPageSize();
                int fetched = connexion.getDBAccess().fetch(this, recordSet);
                if (fetched < expected) {
                    if (fetched <= 0) {
                        if (fetched == -1) {
                            this.reportConnectionError(connexion, "");
                        }

                        this.changed = false;
                        this.active = true;
                        return false;
                    }

                    if (skipped == 0L) {
                        if (fetched <= 0) {
                            this.active = true;
                            return false;
                        }
                    } else if (fetched < 1L + skipped) {
                        this.active = true;
                        return false;
                    }
                }

                if (skipped > 0L) {
                    // Index skipped - 1 makes the next readNext return the row at index skipped.
                    // For count 5 that is index 4, the fifth row after the last key. Without a
                    // skip, the index stays at -1 from the reset and readNext returns row 0.
                    recordSet.setIndex((int) (skipped - 1L));
                }

                Object[] record = recordSet.readNext(this);
                if (record == null) {
                    return false;
                }
                this.applyRecord(record, refresh);
                return this.changed;
            }

            return false;
        }
    }

    /**
     * A null state returns false and changes nothing. Values are replaced only when asked and the
     * state carries some.
     */
    public boolean restoreState(SessionState state, boolean restoreValues) {
        boolean result = false;
        if (state != null) {
            result = state.getResult();
            this.changed = state.isChanged();
            this.active = state.isActive();

            if (restoreValues && state.getValues() != null) {
                this.values = state.getValues();
            }
        }

        return result;
    }
}
