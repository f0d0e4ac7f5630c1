/*
 * Declares the operations of the object that HFFileLoader.openDatabase returns, a WDHF. The
 * interface has no code of its own, so all behaviour lives in implementations. Most members are
 * overloads of a few short names (apply, find, configure, read, edit, fetch and others)
 * distinguished only by parameter types. They are followed by descriptively named groups for
 * connections, files, records, and values and filters. Most methods declare both IoFailure and
 * HFRuntimeException. The read, move, seek and buildFilter methods near the end declare only
 * HFRuntimeException, and a few members declare only IoFailure.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.hf.rmi.IndexSpecification;
import fr.pcsoft.wdjava.framework.hf.rmi.RemoteRecord;
import fr.pcsoft.wdjava.framework.hf.rmi.SessionState;
import fr.pcsoft.wdjava.framework.rmi.WDRemote;

/**
 * Extends Cloneable without declaring clone. Because Object.clone is protected, code holding only
 * an HFRemote reference cannot call clone; duplicate is the copying method reachable through this
 * type.
 */
public interface HFRemote extends WDRemote, Cloneable {

    /**
     * apply(int, int) and apply(long, long) both return int. A call with two int arguments, such
     * as apply(1, 2), binds here, while apply(1L, 2L) binds to the next overload.
     */
    int apply(int p0, int p1) throws IoFailure, HFRuntimeException;

    /**
     * apply(long, int), declared further down, returns SessionState. With a long h, apply(h, 3)
     * binds to that overload, and only apply(h, 3L) reaches this int-returning form.
     */
    int apply(long p0, long p1) throws IoFailure, HFRuntimeException;

    /**
     * Seven strings returning int, distinct from the five-string and nine-argument boolean forms
     * below.
     */
    int apply(String p0, String p1, String p2, String p3, String p4, String p5, String p6) throws IoFailure, HFRuntimeException;

    long apply(long p0, int p1, boolean p2) throws IoFailure, HFRuntimeException;

    long apply(long p0, long p1, long p2, int p3) throws IoFailure, HFRuntimeException;

    /**
     * Declares only IoFailure, so callers need not handle HFRuntimeException for this overload.
     */
    long apply(String p0, RemoteRecord[] p1) throws IoFailure;

    /**
     * The SessionState overloads share parameter shapes with find, read, configure and the record
     * methods below. For example, (boolean, long, int, int) appears in apply, find, read and
     * configure, and in each of readFirst, readLast, readNext and readPrevious.
     */
    SessionState apply(long p0, int p1) throws IoFailure, HFRuntimeException;

    SessionState apply(long p0, int p1, int p2) throws IoFailure, HFRuntimeException;

    SessionState apply(SessionState p0, int p1, long p2, int p3) throws IoFailure, HFRuntimeException;

    SessionState apply(SessionState p0, int p1, long p2, long p3, int p4) throws IoFailure, HFRuntimeException;

    SessionState apply(boolean p0, long p1, int p2, int p3) throws IoFailure, HFRuntimeException;

    SessionState apply(boolean p0, long p1, int p2, long p3, int p4) throws IoFailure, HFRuntimeException;

    /**
     * The String and byte[] variants of this shape share all their other parameters. The same
     * pairing appears in find and in the forward and backward seek methods at the end.
     */
    SessionState apply(boolean p0, long p1, int p2, String p3, int p4) throws IoFailure, HFRuntimeException;

    SessionState apply(boolean p0, long p1, int p2, byte[] p3, int p4) throws IoFailure, HFRuntimeException;

    /**
     * The only overload returning Object, so callers must cast the result.
     */
    Object apply(String p0, String p1) throws IoFailure, HFRuntimeException;

    /**
     * HFFileLoader.openDatabase calls this with 1070 and 1089 to build its load-failure messages.
     */
    String getErrorInfo(int p0) throws IoFailure, HFRuntimeException;

    String apply(int p0, String p1, boolean p2) throws IoFailure, HFRuntimeException;

    /**
     * The four (long, long, String or byte[], String or byte[], String) forms mirror the four
     * buildFilter overloads. Passing null for both middle arguments is ambiguous between them and
     * does not compile without a cast.
     */
    String apply(long p0, long p1, String p2, String p3, String p4) throws IoFailure, HFRuntimeException;

    String apply(long p0, long p1, String p2, byte[] p3, String p4) throws IoFailure, HFRuntimeException;

    /**
     * Same (long, long, byte[]) shape as one find overload and as readMemoText and readMemoHex,
     * all of which return String.
     */
    String apply(long p0, long p1, byte[] p2) throws IoFailure, HFRuntimeException;

    String apply(long p0, long p1, byte[] p2, String p3, String p4) throws IoFailure, HFRuntimeException;

    String apply(long p0, long p1, byte[] p2, byte[] p3, String p4) throws IoFailure, HFRuntimeException;

    /**
     * (long, long, String[]) also appears in configure, find, getRowText, filterEqual and
     * filterStartingWith. Only find and getRowText return WDChaine rather than String.
     */
    String apply(long p0, long p1, String[] p2) throws IoFailure, HFRuntimeException;

    String apply(long p0, String p1) throws IoFailure, HFRuntimeException;

    String apply(long p0, String p1, String p2, int p3) throws IoFailure, HFRuntimeException;

    String apply(String p0, boolean p1) throws IoFailure, HFRuntimeException;

    String apply(boolean p0, boolean p1) throws IoFailure, HFRuntimeException;

    /**
     * apply(String) returns void while apply(long) and apply(boolean) return boolean, so the
     * argument's static type decides whether a result is available.
     */
    void apply(String p0) throws IoFailure, HFRuntimeException;

    void apply(String p0, int p1) throws IoFailure, HFRuntimeException;

    void apply(String p0, int p1, String p2) throws IoFailure, HFRuntimeException;

    boolean apply() throws IoFailure, HFRuntimeException;

    boolean apply(int p0, String p1) throws IoFailure, HFRuntimeException;

    boolean apply(int p0, String p1, String p2) throws IoFailure, HFRuntimeException;

    boolean apply(long p0) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, int p1, String p2) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, int p1, String p2, String p3) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, int p1, String[] p2) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, long p1, int p2, String p3) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, long p1, int p2, String[] p3) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, String p1, int p2) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, String p1, long p2, String p3, int p4, String p5, String p6) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, String p1, String p2, String p3, int p4) throws IoFailure, HFRuntimeException;

    /**
     * Has the same parameter types as openConnexion. The nine-argument apply that starts with a
     * String likewise matches declareConnexion.
     */
    boolean apply(long p0, String p1, String p2, String p3, String p4, String p5, int p6, String p7, int p8) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, boolean p1) throws IoFailure, HFRuntimeException;

    /**
     * The (SessionState, long, int) shape also appears in find and in write, each returning
     * boolean.
     */
    boolean apply(SessionState p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    boolean apply(SessionState p0, long p1, long p2, int p3) throws IoFailure, HFRuntimeException;

    boolean apply(String p0, String p1, String p2, String p3, String p4) throws IoFailure, HFRuntimeException;

    boolean apply(String p0, String p1, String p2, String p3, String p4, String p5, int p6, String p7, int p8) throws IoFailure, HFRuntimeException;

    boolean apply(boolean p0) throws IoFailure, HFRuntimeException;

    /**
     * find(long, int) and find(long, int, int) return int, while find(long, long, int) returns
     * SessionState. The second argument's type therefore picks the result: find(h, 1, 0) gives int
     * and find(h, 1L, 0) gives SessionState.
     */
    int find(long p0, int p1) throws IoFailure, HFRuntimeException;

    int find(long p0, int p1, int p2) throws IoFailure, HFRuntimeException;

    WDChaine find(long p0, long p1, String[] p2) throws IoFailure, HFRuntimeException;

    SessionState find(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    SessionState find(SessionState p0, int p1, long p2, int p3) throws IoFailure, HFRuntimeException;

    SessionState find(boolean p0, long p1, int p2, int p3) throws IoFailure, HFRuntimeException;

    SessionState find(boolean p0, long p1, int p2, String p3, int p4) throws IoFailure, HFRuntimeException;

    SessionState find(boolean p0, long p1, int p2, byte[] p3, int p4) throws IoFailure, HFRuntimeException;

    String find(long p0, long p1, byte[] p2) throws IoFailure, HFRuntimeException;

    String find(String p0, int p1) throws IoFailure, HFRuntimeException;

    /**
     * find(int) and find(long) both return boolean; an int argument binds to the first and a long
     * one to the second.
     */
    boolean find(int p0) throws IoFailure, HFRuntimeException;

    boolean find(long p0) throws IoFailure, HFRuntimeException;

    boolean find(long p0, long p1) throws IoFailure, HFRuntimeException;

    boolean find(long p0, String p1) throws IoFailure, HFRuntimeException;

    boolean find(long p0, String p1, String p2, String p3, int p4) throws IoFailure, HFRuntimeException;

    boolean find(SessionState p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    boolean find(String p0) throws IoFailure, HFRuntimeException;

    boolean find(String p0, String p1) throws IoFailure, HFRuntimeException;

    /**
     * The only no-argument find, and it returns an array.
     */
    String[] find() throws IoFailure, HFRuntimeException;

    /**
     * configure(int) returns int but configure(long) returns nothing, so configure(5) and
     * configure(5L) reach different methods with different results.
     */
    int configure() throws IoFailure, HFRuntimeException;

    int configure(int p0) throws IoFailure, HFRuntimeException;

    int configure(String p0, String p1) throws IoFailure, HFRuntimeException;

    long configure(long p0, int p1) throws IoFailure, HFRuntimeException;

    SessionState configure(boolean p0, long p1, int p2, int p3) throws IoFailure, HFRuntimeException;

    String configure(long p0, long p1, String[] p2) throws IoFailure, HFRuntimeException;

    void configure(long p0) throws IoFailure, HFRuntimeException;

    void configure(String p0) throws IoFailure, HFRuntimeException;

    boolean configure(long p0, long p1) throws IoFailure, HFRuntimeException;

    boolean configure(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    boolean configure(long p0, String p1) throws IoFailure, HFRuntimeException;

    /**
     * The only member of the interface returning byte[].
     */
    byte[] configure(String p0, int p1) throws IoFailure, HFRuntimeException;

    /**
     * read() returns int. read(int) returns boolean while read(long) returns long, so read(0) and
     * read(0L) give different result types.
     */
    int read() throws IoFailure, HFRuntimeException;

    long read(long p0) throws IoFailure, HFRuntimeException;

    long read(String p0) throws IoFailure, HFRuntimeException;

    SessionState read(boolean p0, long p1, int p2, int p3) throws IoFailure, HFRuntimeException;

    String read(long p0, int p1) throws IoFailure, HFRuntimeException;

    String read(String p0, int p1) throws IoFailure, HFRuntimeException;

    void read(long p0, long p1) throws IoFailure, HFRuntimeException;

    boolean read(int p0) throws IoFailure, HFRuntimeException;

    boolean read(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    boolean read(long p0, String p1) throws IoFailure, HFRuntimeException;

    boolean read(String p0, String p1) throws IoFailure, HFRuntimeException;

    /**
     * edit(long, int) returns long but edit(long, long) returns boolean, so edit(h, 1) and edit(h,
     * 1L) reach different methods.
     */
    long edit(long p0, int p1) throws IoFailure, HFRuntimeException;

    long edit(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    void edit() throws IoFailure, HFRuntimeException;

    void edit(String p0) throws IoFailure, HFRuntimeException;

    void edit(String p0, int p1) throws IoFailure, HFRuntimeException;

    boolean edit(long p0) throws IoFailure, HFRuntimeException;

    boolean edit(long p0, long p1) throws IoFailure, HFRuntimeException;

    boolean edit(long p0, String p1) throws IoFailure, HFRuntimeException;

    boolean edit(String p0, String p1) throws IoFailure, HFRuntimeException;

    /**
     * fetch(long) and fetch(long, long) return boolean, while fetch(long, long, int) returns int.
     */
    int fetch() throws IoFailure, HFRuntimeException;

    int fetch(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    long fetch(long p0, String p1) throws IoFailure, HFRuntimeException;

    String fetch(String p0, int p1) throws IoFailure, HFRuntimeException;

    void fetch(String p0) throws IoFailure, HFRuntimeException;

    boolean fetch(long p0) throws IoFailure, HFRuntimeException;

    boolean fetch(long p0, long p1) throws IoFailure, HFRuntimeException;

    /**
     * HFFileLoader.openDatabase calls this with an empty first argument and the database directory
     * path.
     */
    boolean changeDirectory(String p0, String p1) throws IoFailure, HFRuntimeException;

    String check(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    boolean check() throws IoFailure, HFRuntimeException;

    boolean check(long p0) throws IoFailure, HFRuntimeException;

    boolean check(long p0, long p1) throws IoFailure, HFRuntimeException;

    boolean check(String p0) throws IoFailure, HFRuntimeException;

    boolean check(String p0, String p1) throws IoFailure, HFRuntimeException;

    /**
     * has(String) returns long but has(long) returns boolean.
     */
    long has(String p0) throws IoFailure, HFRuntimeException;

    String has() throws IoFailure, HFRuntimeException;

    boolean has(long p0) throws IoFailure, HFRuntimeException;

    boolean has(long p0, long p1) throws IoFailure, HFRuntimeException;

    int indexOf(long p0) throws IoFailure, HFRuntimeException;

    int indexOf(String p0) throws IoFailure, HFRuntimeException;

    /**
     * close, start and stop declare WDException in place of HFRuntimeException.
     */
    void close() throws IoFailure, WDException;

    String join() throws IoFailure, HFRuntimeException;

    boolean join(long p0) throws IoFailure, HFRuntimeException;

    boolean join(String p0) throws IoFailure, HFRuntimeException;

    long keep(long p0) throws IoFailure, HFRuntimeException;

    /**
     * Declares only IoFailure and returns another HFRemote.
     */
    HFRemote duplicate() throws IoFailure;

    void keep(String p0) throws IoFailure, HFRuntimeException;

    boolean list() throws IoFailure, HFRuntimeException;

    boolean list(String p0) throws IoFailure, HFRuntimeException;

    /**
     * The only member returning IndexSpecification[]. Its throws clause lists the usual two
     * exceptions in the other order, which changes nothing for callers.
     */
    IndexSpecification[] list(long p0) throws HFRuntimeException, IoFailure;

    int match(long p0) throws IoFailure, HFRuntimeException;

    String match() throws IoFailure, HFRuntimeException;

    boolean match(String p0) throws IoFailure, HFRuntimeException;

    /**
     * Declares only IoFailure, unlike next(long).
     */
    boolean next() throws IoFailure;

    boolean next(long p0) throws IoFailure, HFRuntimeException;

    int open() throws IoFailure, HFRuntimeException;

    boolean open(long p0) throws IoFailure, HFRuntimeException;

    void start(long p0) throws IoFailure, WDException;

    boolean pause() throws IoFailure, HFRuntimeException;

    int query() throws IoFailure, HFRuntimeException;

    boolean query(long p0) throws IoFailure, HFRuntimeException;

    String retrieve(long p0) throws IoFailure, HFRuntimeException;

    boolean retrieve() throws IoFailure, HFRuntimeException;

    boolean select() throws IoFailure, HFRuntimeException;

    boolean select(long p0) throws IoFailure, HFRuntimeException;

    void stop(long p0) throws IoFailure, WDException;

    boolean test() throws IoFailure, HFRuntimeException;

    String update(long p0) throws IoFailure, HFRuntimeException;

    boolean update() throws IoFailure, HFRuntimeException;

    SessionState getFile(long p0) throws IoFailure, HFRuntimeException;

    boolean verify() throws IoFailure, HFRuntimeException;

    // Opérations nommées par les sources de données (HFSource) et les fonctions d'accès aux données (HFConnexionManager).

    boolean isActive() throws IoFailure, HFRuntimeException;

    /**
     * A run of no-argument boolean queries, each declaring both exceptions.
     */
    boolean isBusy() throws IoFailure, HFRuntimeException;

    boolean isOpen() throws IoFailure, HFRuntimeException;

    boolean isPending() throws IoFailure, HFRuntimeException;

    boolean isReady() throws IoFailure, HFRuntimeException;

    boolean isRemote() throws IoFailure, HFRuntimeException;

    boolean isRemoteError() throws IoFailure, HFRuntimeException;

    int getErrorCode(int option) throws IoFailure, HFRuntimeException;

    int setOption(int option, int value) throws IoFailure, HFRuntimeException;

    boolean setFileOption(int option, String password, String file) throws IoFailure, HFRuntimeException;

    boolean setProperty(String name, String value) throws IoFailure, HFRuntimeException;

    boolean checkProperty(String name, String value) throws IoFailure, HFRuntimeException;

    /**
     * setReadOnly(boolean) and setReadOnly(long, boolean) differ only in the leading long.
     */
    boolean setReadOnly(boolean readOnly) throws IoFailure, HFRuntimeException;

    boolean flush() throws IoFailure, HFRuntimeException;

    /**
     * execute(String) and execute(long) both return boolean. A null argument binds to the String
     * form, because a long cannot be null.
     */
    boolean execute(String command) throws IoFailure, HFRuntimeException;

    boolean applyKey(String key) throws IoFailure, HFRuntimeException;

    boolean deleteKey(String key) throws IoFailure, HFRuntimeException;

    int computeValue(int value, int direction) throws IoFailure, HFRuntimeException;

    int getIndexValue(long file, int value) throws IoFailure, HFRuntimeException;

    void clearCurrentRecord(long file) throws IoFailure, HFRuntimeException;

    boolean createRelation(long connexion, String item, long linkedConnexion, String linkedItem, int occurrence, String defaultValue, String key) throws IoFailure, HFRuntimeException;

    // Connexions

    String getConnexionInfo(long connexion) throws IoFailure, HFRuntimeException;

    boolean declareConnexion(String name, String user, String password, String source, String database, String type, int access, String extendedInfo, int options) throws IoFailure, HFRuntimeException;

    boolean openConnexion(long connexion, String user, String password, String source, String database, String type, int access, String extendedInfo, int options) throws IoFailure, HFRuntimeException;

    void closeConnexion(long connexion) throws IoFailure, HFRuntimeException;

    boolean checkStatus(int status, String connexion) throws IoFailure, HFRuntimeException;

    boolean changeConnexion(long file, long connexion) throws IoFailure, HFRuntimeException;

    boolean changeAllConnexions(long connexion) throws IoFailure, HFRuntimeException;

    boolean validateConnexion(long file) throws IoFailure, HFRuntimeException;

    // Fichiers

    long openFileHandle(String file) throws IoFailure, HFRuntimeException;

    boolean openTable(long file, String table, int mode) throws IoFailure, HFRuntimeException;

    boolean createTableIfAbsent(long file, String table, String idPrefix, String positionPrefix, int mode) throws IoFailure, HFRuntimeException;

    boolean recreateTable(long file, String table, String idPrefix, String positionPrefix, int mode) throws IoFailure, HFRuntimeException;

    String getDatabaseName(long file) throws IoFailure, HFRuntimeException;

    String getFieldDescription(long file, String child, String header, int options) throws IoFailure, HFRuntimeException;

    long getInfo(long file, int info) throws IoFailure, HFRuntimeException;

    int getStatus(long file) throws IoFailure, HFRuntimeException;

    boolean hasItem(long file, String item) throws IoFailure, HFRuntimeException;

    boolean checkValue(long file, String item) throws IoFailure, HFRuntimeException;

    boolean exists(long file, String query) throws IoFailure, HFRuntimeException;

    boolean matchKey(long file, String value) throws IoFailure, HFRuntimeException;

    long getColumnHandle(long file, String item) throws IoFailure, HFRuntimeException;

    int findField(long file, long item) throws IoFailure, HFRuntimeException;

    boolean setReadOnly(long file, boolean readOnly) throws IoFailure, HFRuntimeException;

    SessionState createSession(long file, int action, int parameter) throws IoFailure, HFRuntimeException;

    boolean closeSession(long file) throws IoFailure, HFRuntimeException;

    void closeCursor(long file) throws IoFailure, HFRuntimeException;

    boolean releaseCursor(int cursor) throws IoFailure, HFRuntimeException;

    boolean execute(long file) throws IoFailure, HFRuntimeException;

    // Enregistrements

    long getRecordCount(long file) throws IoFailure, HFRuntimeException;

    long countRecordsOf(long file, int index) throws IoFailure, HFRuntimeException;

    /**
     * getRowCount(long) and getRowCount(long, int) both return int.
     */
    int getRowCount(long file) throws IoFailure, HFRuntimeException;

    int getRowCount(long file, int orientation) throws IoFailure, HFRuntimeException;

    long getRecordId(long file) throws IoFailure, HFRuntimeException;

    int getRecordPosition(long file, long item, int orientation) throws IoFailure, HFRuntimeException;

    boolean isNew(long file) throws IoFailure, HFRuntimeException;

    boolean isRecordAvailable(long file) throws IoFailure, HFRuntimeException;

    boolean isRecordValid(long file, long record) throws IoFailure, HFRuntimeException;

    boolean validateRecord(long file) throws IoFailure, HFRuntimeException;

    boolean isLocked(long file, long record) throws IoFailure, HFRuntimeException;

    boolean lockRow(long file, long record, int options) throws IoFailure, HFRuntimeException;

    boolean updateRow(long file, long record, int options) throws IoFailure, HFRuntimeException;

    boolean writeRow(long file, long item, int options) throws IoFailure, HFRuntimeException;

    boolean findRow(long file, long item) throws IoFailure, HFRuntimeException;

    boolean deleteRow(long file, long record) throws IoFailure, HFRuntimeException;

    boolean deleteAll(long file) throws IoFailure, HFRuntimeException;

    int compareRecords(long file, int position1, int position2) throws IoFailure, HFRuntimeException;

    boolean setFieldText(long file, int record, String item, String value) throws IoFailure, HFRuntimeException;

    /**
     * write(long, boolean) and write(SessionState, long, int) return boolean, while
     * write(SessionState, int, long, int) returns SessionState. An int in second place therefore
     * selects the SessionState form.
     */
    boolean write(long file, boolean sendValues) throws IoFailure, HFRuntimeException;

    boolean write(SessionState state, long file, int mode) throws IoFailure, HFRuntimeException;

    SessionState write(SessionState state, int item, long file, int mode) throws IoFailure, HFRuntimeException;

    SessionState readRecord(long file) throws IoFailure, HFRuntimeException;

    SessionState readColumn(long file, int item) throws IoFailure, HFRuntimeException;

    SessionState findColumn(SessionState state, int item, long file, long record, int mode) throws IoFailure, HFRuntimeException;

    /**
     * readFirst, readLast, readNext, readPrevious, move and the four seek methods declare only
     * HFRuntimeException, so callers of these need not catch IoFailure.
     */
    SessionState readFirst(boolean lock, long file, int item, int options) throws HFRuntimeException;

    SessionState readLast(boolean lock, long file, int item, int options) throws HFRuntimeException;

    SessionState readNext(boolean lock, long file, int item, int options) throws HFRuntimeException;

    SessionState readPrevious(boolean lock, long file, int item, int options) throws HFRuntimeException;

    SessionState move(boolean lock, long file, int item, long count, int options) throws HFRuntimeException;

    /**
     * The Text and Binary seek variants differ only in whether the value is a String or a byte[].
     */
    SessionState seekForwardText(boolean lock, long file, int item, String value, int length) throws HFRuntimeException;

    SessionState seekForwardBinary(boolean lock, long file, int item, byte[] value, int length) throws HFRuntimeException;

    SessionState seekBackwardText(boolean lock, long file, int item, String value, int length) throws HFRuntimeException;

    SessionState seekBackwardBinary(boolean lock, long file, int item, byte[] value, int length) throws HFRuntimeException;

    // Valeurs et filtres

    WDChaine getRowText(long file, long item, String[] values) throws IoFailure, HFRuntimeException;

    String readMemoText(long file, long item, byte[] value) throws IoFailure, HFRuntimeException;

    String readMemoHex(long file, long item, byte[] value) throws IoFailure, HFRuntimeException;

    /**
     * filter takes (long, String). filterEqual and filterStartingWith take (long, long, String[]),
     * the shape they share with getRowText.
     */
    String filter(long file, String condition) throws IoFailure, HFRuntimeException;

    String filterEqual(long file, long item, String[] values) throws IoFailure, HFRuntimeException;

    String filterStartingWith(long file, long item, String[] values) throws IoFailure, HFRuntimeException;

    /**
     * The four buildFilter overloads declare only HFRuntimeException and differ in whether min and
     * max are String or byte[]. A call such as buildFilter(f, i, null, null, o) is ambiguous and
     * needs a cast on each null.
     */
    String buildFilter(long file, long item, String min, String max, String options) throws HFRuntimeException;

    String buildFilter(long file, long item, String min, byte[] max, String options) throws HFRuntimeException;

    String buildFilter(long file, long item, byte[] min, String max, String options) throws HFRuntimeException;

    String buildFilter(long file, long item, byte[] min, byte[] max, String options) throws HFRuntimeException;
}
