/*
 * Declares the Java side of a JNI binding: every method is native, so the class has no Java fields
 * or logic, and each call runs in the loaded library. Static methods load, unload and report on
 * the library itself; instance methods pass this object to native code. Methods are bound by
 * class, name and parameter types, so renaming, moving or retyping one changes which native
 * function it needs, and a missing function fails with UnsatisfiedLinkError when called. Many
 * overloads differ only by parameter types, so the static types of the arguments decide which
 * native function runs and what type comes back.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.rmi.IndexSpecification;
import fr.pcsoft.wdjava.framework.hf.rmi.RemoteRecord;
import fr.pcsoft.wdjava.framework.hf.rmi.SessionState;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnDef;

import java.util.Iterator;

/**
 * Accès au moteur natif d'accès aux données (bibliothèque chargée par HFNativeLoader) : chaque méthode est un appel JNI au moteur.
 * Une instance est une session du moteur, ouverte sur l'analyse du projet (HFFileLoader.openDatabase).
 */
public class WDHF implements HFRemote
{
	// --- Chargement du moteur

	/** Charge le moteur natif dont la bibliothèque est donnée. */
	public static native boolean jniLoadHF(String cheminBibliotheque);

	/**
	 * Static like jniLoadHF and jniMessageErreur, so it needs no WDHF instance; native code
	 * receives the class rather than an object.
	 */
	public static native void jniUnLoadHF();

	/** @return Le message de la dernière erreur de chargement du moteur. */
	public static native String jniMessageErreur();

	/** Crée la session du moteur pour cet objet. */
	public native void initialize();

	/** Charge l'analyse (description des fichiers) donnée. */
	public native boolean load(String nomAnalyse, byte[] analyse);

	// --- Accès local aux fichiers ouverts (HFSource)

	public native void setHandle(long file);

	/**
	 * This and the other methods of the first group, down to seekBackward, declare no exceptions,
	 * so callers need no try block; native code can still throw any exception, since the compiler
	 * does not check native bodies.
	 */
	public native void releaseHandles(long[] items);

	public native long lookupId(long position, String key);

	/**
	 * File and item values are plain longs, so Java cannot tell them apart: passing an item where
	 * a file is expected compiles without error.
	 */
	public native long findItemPosition(long file, String item);

	/**
	 * Overloads isActive() further down: this one takes a file and declares nothing, while the
	 * no-argument one declares IoFailure and HFRuntimeException.
	 */
	public native boolean isActive(long file);

	public native boolean isChanged(long file);

	public native boolean isModified(long file);

	public native boolean isFound(long file);

	public native boolean isOutside(long file);

	/**
	 * getInt and getLong pick the item by String name, while readInt and readLong take it as a
	 * long; the parameter type alone decides which native function runs.
	 */
	public native int getInt(String item);

	public native long getLong(String item);

	public native int readInt(long item);

	public native long readLong(long item);

	/**
	 * Overloaded by readColumn(long, int) further down, which returns SessionState: readColumn(f,
	 * 2) with an int literal picks that one, while a long second argument picks this boolean one.
	 */
	public native boolean readColumn(long file, long item);

	/**
	 * The result is typed Object, so callers must cast it.
	 */
	public native Object getValue(long file, ColumnDef column);

	/**
	 * Takes a raw Iterator and a separate int count; nothing on the Java side checks the count
	 * against the iterator.
	 */
	public native Object[] getValues(long file, Iterator columns, int count);

	/**
	 * Two Object arrays are passed; no Java code checks their lengths against each other.
	 */
	public native void setRecord(long file, Object[] columns, Object[] values);

	/**
	 * write(long, int) here, write(long, boolean) and write(SessionState, long, int) below are
	 * separate native functions chosen by argument types: write(f, 1) picks this one, write(f,
	 * true) the boolean one.
	 */
	public native boolean write(long file, int mode);

	/**
	 * execute(f) with one long picks execute(long) and execute("...") picks execute(String) below;
	 * only this three-argument form declares no exceptions.
	 */
	public native boolean execute(long file, int action, int parameter);

	/**
	 * readFirst(true, f, item, 0) picks this boolean form only when item is a long; with an int
	 * item the SessionState overload further down is more specific and is chosen. readLast,
	 * readNext, readPrevious and move behave the same.
	 */
	public native boolean readFirst(boolean lock, long file, long item, int options);

	public native boolean readLast(boolean lock, long file, long item, int options);

	public native boolean readNext(boolean lock, long file, long item, int options);

	public native boolean readPrevious(boolean lock, long file, long item, int options);

	/**
	 * count is a long here, as in the SessionState move below; only the item type, long or int,
	 * separates the two.
	 */
	public native boolean move(boolean lock, long file, long item, long count, int options);

	/**
	 * seekForward and seekBackward take the value as a WDObjet; the later seekForwardText,
	 * seekForwardBinary and their backward forms take it as String or byte[] and return
	 * SessionState.
	 */
	public native boolean seekForward(boolean lock, long file, long item, WDObjet value, int length);

	public native boolean seekBackward(boolean lock, long file, long item, WDObjet value, int length);

	// --- Opérations du moteur (HFRemote)

	public native int apply(int p0, int p1) throws IoFailure, HFRuntimeException;
	/**
	 * With two long arguments this overload is chosen; apply(1, 2) with int literals picks
	 * apply(int, int), and apply(f, 2) with a long and an int picks apply(long, int), which
	 * returns SessionState instead of int.
	 */
	public native int apply(long p0, long p1) throws IoFailure, HFRuntimeException;
	/**
	 * Seven String parameters of one type: Java cannot catch arguments given in the wrong order.
	 */
	public native int apply(String p0, String p1, String p2, String p3, String p4, String p5, String p6) throws IoFailure, HFRuntimeException;
	/**
	 * Returns long, while apply(long, int, String) returns boolean; a null third argument matches
	 * both the String and String[] forms and does not compile without a cast.
	 */
	public native long apply(long p0, int p1, boolean p2) throws IoFailure, HFRuntimeException;
	public native long apply(long p0, long p1, long p2, int p3) throws IoFailure, HFRuntimeException;
	/**
	 * Declares only IoFailure, not HFRuntimeException, like next() and duplicate().
	 */
	public native long apply(String p0, RemoteRecord[] p1) throws IoFailure;
	/**
	 * apply(long, int) and apply(long, int, int) return SessionState, while three-argument forms
	 * with the same first two types return long or boolean, so the third argument decides the
	 * result type.
	 */
	public native SessionState apply(long p0, int p1) throws IoFailure, HFRuntimeException;
	public native SessionState apply(long p0, int p1, int p2) throws IoFailure, HFRuntimeException;
	/**
	 * This and the next form take a SessionState, the type that other overloads here return.
	 */
	public native SessionState apply(SessionState p0, int p1, long p2, int p3) throws IoFailure, HFRuntimeException;
	public native SessionState apply(SessionState p0, int p1, long p2, long p3, int p4) throws IoFailure, HFRuntimeException;
	public native SessionState apply(boolean p0, long p1, int p2, int p3) throws IoFailure, HFRuntimeException;
	/**
	 * This and the next two forms share five parameters and differ only in the fourth, long,
	 * String or byte[]; a null fourth argument matches both String and byte[] and is a
	 * compile-time ambiguity.
	 */
	public native SessionState apply(boolean p0, long p1, int p2, long p3, int p4) throws IoFailure, HFRuntimeException;
	public native SessionState apply(boolean p0, long p1, int p2, String p3, int p4) throws IoFailure, HFRuntimeException;
	public native SessionState apply(boolean p0, long p1, int p2, byte[] p3, int p4) throws IoFailure, HFRuntimeException;
	/**
	 * The only apply that returns Object, so callers cast the result; the second argument's type
	 * separates it from apply(String, boolean) and apply(String, int).
	 */
	public native Object apply(String p0, String p1) throws IoFailure, HFRuntimeException;
	/**
	 * Returns String, while getErrorCode(int) further down returns int for its int selector.
	 */
	public native String getErrorInfo(int p0) throws IoFailure, HFRuntimeException;
	public native String apply(int p0, String p1, boolean p2) throws IoFailure, HFRuntimeException;
	/**
	 * This and the next four forms differ in whether the third and fourth arguments are String or
	 * byte[]; with null in those places several forms match, so the call needs a cast such as
	 * (String) null to compile.
	 */
	public native String apply(long p0, long p1, String p2, String p3, String p4) throws IoFailure, HFRuntimeException;
	public native String apply(long p0, long p1, String p2, byte[] p3, String p4) throws IoFailure, HFRuntimeException;
	public native String apply(long p0, long p1, byte[] p2) throws IoFailure, HFRuntimeException;
	public native String apply(long p0, long p1, byte[] p2, String p3, String p4) throws IoFailure, HFRuntimeException;
	public native String apply(long p0, long p1, byte[] p2, byte[] p3, String p4) throws IoFailure, HFRuntimeException;
	/**
	 * apply(long, long, String[]) and apply(long, long, byte[]) clash when called with two longs
	 * and null; the int form apply(long, long, int) is not a candidate for null.
	 */
	public native String apply(long p0, long p1, String[] p2) throws IoFailure, HFRuntimeException;
	public native String apply(long p0, String p1) throws IoFailure, HFRuntimeException;
	public native String apply(long p0, String p1, String p2, int p3) throws IoFailure, HFRuntimeException;
	public native String apply(String p0, boolean p1) throws IoFailure, HFRuntimeException;
	public native String apply(boolean p0, boolean p1) throws IoFailure, HFRuntimeException;
	/**
	 * The void forms return nothing, so a failure can only come back as an exception.
	 */
	public native void apply(String p0) throws IoFailure, HFRuntimeException;
	public native void apply(String p0, int p1) throws IoFailure, HFRuntimeException;
	public native void apply(String p0, int p1, String p2) throws IoFailure, HFRuntimeException;
	public native boolean apply() throws IoFailure, HFRuntimeException;
	public native boolean apply(int p0, String p1) throws IoFailure, HFRuntimeException;
	public native boolean apply(int p0, String p1, String p2) throws IoFailure, HFRuntimeException;
	/**
	 * apply(5) with an int argument widens to this long form, as no single-int apply exists;
	 * apply(true) picks apply(boolean) below.
	 */
	public native boolean apply(long p0) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, int p1, String p2) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, int p1, String p2, String p3) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, int p1, String[] p2) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, long p1, int p2, String p3) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, long p1, int p2, String[] p3) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, String p1, int p2) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, String p1, long p2, String p3, int p4, String p5, String p6) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, String p1, String p2, String p3, int p4) throws IoFailure, HFRuntimeException;
	/**
	 * Same parameter types as openConnexion below but another name, so it binds to a separate
	 * native function.
	 */
	public native boolean apply(long p0, String p1, String p2, String p3, String p4, String p5, int p6, String p7, int p8) throws IoFailure, HFRuntimeException;
	public native boolean apply(long p0, boolean p1) throws IoFailure, HFRuntimeException;
	public native boolean apply(SessionState p0, long p1, int p2) throws IoFailure, HFRuntimeException;
	public native boolean apply(SessionState p0, long p1, long p2, int p3) throws IoFailure, HFRuntimeException;
	public native boolean apply(String p0, String p1, String p2, String p3, String p4) throws IoFailure, HFRuntimeException;
	/**
	 * Same parameter types as declareConnexion below but another name, so it binds to a separate
	 * native function.
	 */
	public native boolean apply(String p0, String p1, String p2, String p3, String p4, String p5, int p6, String p7, int p8) throws IoFailure, HFRuntimeException;
	public native boolean apply(boolean p0) throws IoFailure, HFRuntimeException;
	/**
	 * find(f, 1) with an int second argument picks this form and returns int; find(f, 1L) picks
	 * find(long, long), which returns boolean, so the literal's type changes the result type.
	 */
	public native int find(long p0, int p1) throws IoFailure, HFRuntimeException;
	public native int find(long p0, int p1, int p2) throws IoFailure, HFRuntimeException;
	/**
	 * Returns WDChaine, like getRowText further down, while apply(long, long, String[]) returns
	 * String.
	 */
	public native WDChaine find(long p0, long p1, String[] p2) throws IoFailure, HFRuntimeException;
	/**
	 * Returns SessionState, while apply(long, long, int) and configure(long, long, int) take the
	 * same types and return boolean; the name alone picks the function.
	 */
	public native SessionState find(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;
	public native SessionState find(SessionState p0, int p1, long p2, int p3) throws IoFailure, HFRuntimeException;
	public native SessionState find(boolean p0, long p1, int p2, int p3) throws IoFailure, HFRuntimeException;
	public native SessionState find(boolean p0, long p1, int p2, String p3, int p4) throws IoFailure, HFRuntimeException;
	public native SessionState find(boolean p0, long p1, int p2, byte[] p3, int p4) throws IoFailure, HFRuntimeException;
	public native String find(long p0, long p1, byte[] p2) throws IoFailure, HFRuntimeException;
	public native String find(String p0, int p1) throws IoFailure, HFRuntimeException;
	/**
	 * An int argument picks find(int) over find(long); a long argument can only use find(long).
	 */
	public native boolean find(int p0) throws IoFailure, HFRuntimeException;
	public native boolean find(long p0) throws IoFailure, HFRuntimeException;
	public native boolean find(long p0, long p1) throws IoFailure, HFRuntimeException;
	public native boolean find(long p0, String p1) throws IoFailure, HFRuntimeException;
	public native boolean find(long p0, String p1, String p2, String p3, int p4) throws IoFailure, HFRuntimeException;
	public native boolean find(SessionState p0, long p1, int p2) throws IoFailure, HFRuntimeException;
	public native boolean find(String p0) throws IoFailure, HFRuntimeException;
	public native boolean find(String p0, String p1) throws IoFailure, HFRuntimeException;
	/**
	 * The only find without parameters, returning a String array.
	 */
	public native String[] find() throws IoFailure, HFRuntimeException;
	/**
	 * configure() and configure(int) return int, while configure(String, int) further down returns
	 * byte[].
	 */
	public native int configure() throws IoFailure, HFRuntimeException;
	public native int configure(int p0) throws IoFailure, HFRuntimeException;
	public native int configure(String p0, String p1) throws IoFailure, HFRuntimeException;
	/**
	 * configure(f, 0) picks this form, which returns long; configure(f, 0L) picks configure(long,
	 * long), which returns boolean.
	 */
	public native long configure(long p0, int p1) throws IoFailure, HFRuntimeException;
	public native SessionState configure(boolean p0, long p1, int p2, int p3) throws IoFailure, HFRuntimeException;
	public native String configure(long p0, long p1, String[] p2) throws IoFailure, HFRuntimeException;
	public native void configure(long p0) throws IoFailure, HFRuntimeException;
	public native void configure(String p0) throws IoFailure, HFRuntimeException;
	public native boolean configure(long p0, long p1) throws IoFailure, HFRuntimeException;
	public native boolean configure(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;
	public native boolean configure(long p0, String p1) throws IoFailure, HFRuntimeException;
	public native byte[] configure(String p0, int p1) throws IoFailure, HFRuntimeException;
	/**
	 * read() returns int, read(int) boolean and read(long) long: read(3) calls read(int), read(3L)
	 * calls read(long).
	 */
	public native int read() throws IoFailure, HFRuntimeException;
	public native long read(long p0) throws IoFailure, HFRuntimeException;
	public native long read(String p0) throws IoFailure, HFRuntimeException;
	public native SessionState read(boolean p0, long p1, int p2, int p3) throws IoFailure, HFRuntimeException;
	/**
	 * Returns String, while read(long, long) returns nothing; the second argument's type decides.
	 */
	public native String read(long p0, int p1) throws IoFailure, HFRuntimeException;
	public native String read(String p0, int p1) throws IoFailure, HFRuntimeException;
	public native void read(long p0, long p1) throws IoFailure, HFRuntimeException;
	public native boolean read(int p0) throws IoFailure, HFRuntimeException;
	public native boolean read(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;
	public native boolean read(long p0, String p1) throws IoFailure, HFRuntimeException;
	public native boolean read(String p0, String p1) throws IoFailure, HFRuntimeException;
	/**
	 * edit(long, int) and edit(long, long, int) return long, while edit(long, long) returns
	 * boolean.
	 */
	public native long edit(long p0, int p1) throws IoFailure, HFRuntimeException;
	public native long edit(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;
	public native void edit() throws IoFailure, HFRuntimeException;
	public native void edit(String p0) throws IoFailure, HFRuntimeException;
	public native void edit(String p0, int p1) throws IoFailure, HFRuntimeException;
	public native boolean edit(long p0) throws IoFailure, HFRuntimeException;
	public native boolean edit(long p0, long p1) throws IoFailure, HFRuntimeException;
	public native boolean edit(long p0, String p1) throws IoFailure, HFRuntimeException;
	public native boolean edit(String p0, String p1) throws IoFailure, HFRuntimeException;
	/**
	 * fetch() returns int and fetch(long) boolean; an int argument widens to fetch(long) since
	 * there is no fetch(int).
	 */
	public native int fetch() throws IoFailure, HFRuntimeException;
	public native int fetch(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;
	public native long fetch(long p0, String p1) throws IoFailure, HFRuntimeException;
	public native String fetch(String p0, int p1) throws IoFailure, HFRuntimeException;
	public native void fetch(String p0) throws IoFailure, HFRuntimeException;
	public native boolean fetch(long p0) throws IoFailure, HFRuntimeException;
	public native boolean fetch(long p0, long p1) throws IoFailure, HFRuntimeException;
	public native boolean changeDirectory(String p0, String p1) throws IoFailure, HFRuntimeException;
	/**
	 * Returns String, while check(long, long) returns boolean.
	 */
	public native String check(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;
	public native boolean check() throws IoFailure, HFRuntimeException;
	public native boolean check(long p0) throws IoFailure, HFRuntimeException;
	public native boolean check(long p0, long p1) throws IoFailure, HFRuntimeException;
	public native boolean check(String p0) throws IoFailure, HFRuntimeException;
	public native boolean check(String p0, String p1) throws IoFailure, HFRuntimeException;
	/**
	 * One name, three result types: has(String) returns long, has() String and has(long) boolean.
	 */
	public native long has(String p0) throws IoFailure, HFRuntimeException;
	public native String has() throws IoFailure, HFRuntimeException;
	public native boolean has(long p0) throws IoFailure, HFRuntimeException;
	public native boolean has(long p0, long p1) throws IoFailure, HFRuntimeException;
	public native int indexOf(long p0) throws IoFailure, HFRuntimeException;
	public native int indexOf(String p0) throws IoFailure, HFRuntimeException;
	/**
	 * close, start and stop declare WDException instead of HFRuntimeException, so callers must
	 * handle WDException here.
	 */
	public native void close() throws IoFailure, WDException;
	public native String join() throws IoFailure, HFRuntimeException;
	public native boolean join(long p0) throws IoFailure, HFRuntimeException;
	public native boolean join(String p0) throws IoFailure, HFRuntimeException;
	/**
	 * keep(long) returns long, while keep(String) returns nothing.
	 */
	public native long keep(long p0) throws IoFailure, HFRuntimeException;
	/**
	 * Returns the interface type HFRemote, not WDHF, and declares only IoFailure.
	 */
	public native HFRemote duplicate() throws IoFailure;
	public native void keep(String p0) throws IoFailure, HFRuntimeException;
	public native boolean list() throws IoFailure, HFRuntimeException;
	public native boolean list(String p0) throws IoFailure, HFRuntimeException;
	/**
	 * Returns an IndexSpecification array, while list() and list(String) return boolean.
	 */
	public native IndexSpecification[] list(long p0) throws HFRuntimeException, IoFailure;
	public native int match(long p0) throws IoFailure, HFRuntimeException;
	public native String match() throws IoFailure, HFRuntimeException;
	public native boolean match(String p0) throws IoFailure, HFRuntimeException;
	public native boolean next() throws IoFailure;
	public native boolean next(long p0) throws IoFailure, HFRuntimeException;
	public native int open() throws IoFailure, HFRuntimeException;
	public native boolean open(long p0) throws IoFailure, HFRuntimeException;
	public native void start(long p0) throws IoFailure, WDException;
	public native boolean pause() throws IoFailure, HFRuntimeException;
	public native int query() throws IoFailure, HFRuntimeException;
	public native boolean query(long p0) throws IoFailure, HFRuntimeException;
	public native String retrieve(long p0) throws IoFailure, HFRuntimeException;
	public native boolean retrieve() throws IoFailure, HFRuntimeException;
	public native boolean select() throws IoFailure, HFRuntimeException;
	public native boolean select(long p0) throws IoFailure, HFRuntimeException;
	public native void stop(long p0) throws IoFailure, WDException;
	public native boolean test() throws IoFailure, HFRuntimeException;
	public native String update(long p0) throws IoFailure, HFRuntimeException;
	public native boolean update() throws IoFailure, HFRuntimeException;
	public native SessionState getFile(long p0) throws IoFailure, HFRuntimeException;
	public native boolean verify() throws IoFailure, HFRuntimeException;
	/**
	 * The no-argument isActive declares IoFailure and HFRuntimeException, unlike isActive(long) in
	 * the first group.
	 */
	public native boolean isActive() throws IoFailure, HFRuntimeException;
	public native boolean isBusy() throws IoFailure, HFRuntimeException;
	public native boolean isOpen() throws IoFailure, HFRuntimeException;
	public native boolean isPending() throws IoFailure, HFRuntimeException;
	public native boolean isReady() throws IoFailure, HFRuntimeException;
	public native boolean isRemote() throws IoFailure, HFRuntimeException;
	public native boolean isRemoteError() throws IoFailure, HFRuntimeException;
	public native int getErrorCode(int option) throws IoFailure, HFRuntimeException;
	public native int setOption(int option, int value) throws IoFailure, HFRuntimeException;
	/**
	 * password and file are both String, so swapping them still compiles.
	 */
	public native boolean setFileOption(int option, String password, String file) throws IoFailure, HFRuntimeException;
	public native boolean setProperty(String name, String value) throws IoFailure, HFRuntimeException;
	public native boolean checkProperty(String name, String value) throws IoFailure, HFRuntimeException;
	/**
	 * setReadOnly(boolean) here and setReadOnly(long, boolean) further down differ by arity.
	 */
	public native boolean setReadOnly(boolean readOnly) throws IoFailure, HFRuntimeException;
	public native boolean flush() throws IoFailure, HFRuntimeException;
	/**
	 * A String argument picks this form over execute(long) and execute(long, int, int).
	 */
	public native boolean execute(String command) throws IoFailure, HFRuntimeException;
	public native boolean applyKey(String key) throws IoFailure, HFRuntimeException;
	public native boolean deleteKey(String key) throws IoFailure, HFRuntimeException;
	public native int computeValue(int value, int direction) throws IoFailure, HFRuntimeException;
	public native int getIndexValue(long file, int value) throws IoFailure, HFRuntimeException;
	public native void clearCurrentRecord(long file) throws IoFailure, HFRuntimeException;
	/**
	 * Long and String parameters alternate in pairs, so swapping two connections or two item names
	 * still compiles.
	 */
	public native boolean createRelation(long connexion, String item, long linkedConnexion, String linkedItem, int occurrence, String defaultValue, String key) throws IoFailure, HFRuntimeException;
	public native String getConnexionInfo(long connexion) throws IoFailure, HFRuntimeException;
	/**
	 * Names the connection with a String, while openConnexion takes a long connection and the
	 * other eight parameters with the same types.
	 */
	public native boolean declareConnexion(String name, String user, String password, String source, String database, String type, int access, String extendedInfo, int options) throws IoFailure, HFRuntimeException;
	public native boolean openConnexion(long connexion, String user, String password, String source, String database, String type, int access, String extendedInfo, int options) throws IoFailure, HFRuntimeException;
	public native void closeConnexion(long connexion) throws IoFailure, HFRuntimeException;
	public native boolean checkStatus(int status, String connexion) throws IoFailure, HFRuntimeException;
	public native boolean changeConnexion(long file, long connexion) throws IoFailure, HFRuntimeException;
	public native boolean changeAllConnexions(long connexion) throws IoFailure, HFRuntimeException;
	public native boolean validateConnexion(long file) throws IoFailure, HFRuntimeException;
	/**
	 * Returns a long, the type the file parameters of the other methods take.
	 */
	public native long openFileHandle(String file) throws IoFailure, HFRuntimeException;
	public native boolean openTable(long file, String table, int mode) throws IoFailure, HFRuntimeException;
	/**
	 * createTableIfAbsent and recreateTable share one parameter list; only the name selects the
	 * native function.
	 */
	public native boolean createTableIfAbsent(long file, String table, String idPrefix, String positionPrefix, int mode) throws IoFailure, HFRuntimeException;
	public native boolean recreateTable(long file, String table, String idPrefix, String positionPrefix, int mode) throws IoFailure, HFRuntimeException;
	public native String getDatabaseName(long file) throws IoFailure, HFRuntimeException;
	public native String getFieldDescription(long file, String child, String header, int options) throws IoFailure, HFRuntimeException;
	public native long getInfo(long file, int info) throws IoFailure, HFRuntimeException;
	public native int getStatus(long file) throws IoFailure, HFRuntimeException;
	public native boolean hasItem(long file, String item) throws IoFailure, HFRuntimeException;
	public native boolean checkValue(long file, String item) throws IoFailure, HFRuntimeException;
	public native boolean exists(long file, String query) throws IoFailure, HFRuntimeException;
	public native boolean matchKey(long file, String value) throws IoFailure, HFRuntimeException;
	public native long getColumnHandle(long file, String item) throws IoFailure, HFRuntimeException;
	public native int findField(long file, long item) throws IoFailure, HFRuntimeException;
	public native boolean setReadOnly(long file, boolean readOnly) throws IoFailure, HFRuntimeException;
	/**
	 * Returns SessionState, while execute(long, int, int) in the first group takes the same types
	 * and returns boolean.
	 */
	public native SessionState createSession(long file, int action, int parameter) throws IoFailure, HFRuntimeException;
	public native boolean closeSession(long file) throws IoFailure, HFRuntimeException;
	public native void closeCursor(long file) throws IoFailure, HFRuntimeException;
	public native boolean releaseCursor(int cursor) throws IoFailure, HFRuntimeException;
	public native boolean execute(long file) throws IoFailure, HFRuntimeException;
	/**
	 * getRecordCount and countRecordsOf return long, while getRowCount returns int.
	 */
	public native long getRecordCount(long file) throws IoFailure, HFRuntimeException;
	public native long countRecordsOf(long file, int index) throws IoFailure, HFRuntimeException;
	public native int getRowCount(long file) throws IoFailure, HFRuntimeException;
	/**
	 * Overloads getRowCount(long); passing an int orientation selects this form.
	 */
	public native int getRowCount(long file, int orientation) throws IoFailure, HFRuntimeException;
	public native long getRecordId(long file) throws IoFailure, HFRuntimeException;
	public native int getRecordPosition(long file, long item, int orientation) throws IoFailure, HFRuntimeException;
	public native boolean isNew(long file) throws IoFailure, HFRuntimeException;
	public native boolean isRecordAvailable(long file) throws IoFailure, HFRuntimeException;
	public native boolean isRecordValid(long file, long record) throws IoFailure, HFRuntimeException;
	public native boolean validateRecord(long file) throws IoFailure, HFRuntimeException;
	public native boolean isLocked(long file, long record) throws IoFailure, HFRuntimeException;
	/**
	 * lockRow and updateRow take the same types and differ only by name; writeRow takes an item
	 * where they take a record, though all are longs.
	 */
	public native boolean lockRow(long file, long record, int options) throws IoFailure, HFRuntimeException;
	public native boolean updateRow(long file, long record, int options) throws IoFailure, HFRuntimeException;
	public native boolean writeRow(long file, long item, int options) throws IoFailure, HFRuntimeException;
	public native boolean findRow(long file, long item) throws IoFailure, HFRuntimeException;
	public native boolean deleteRow(long file, long record) throws IoFailure, HFRuntimeException;
	public native boolean deleteAll(long file) throws IoFailure, HFRuntimeException;
	public native int compareRecords(long file, int position1, int position2) throws IoFailure, HFRuntimeException;
	/**
	 * record is an int here while other methods take records as long, so a long value must be cast
	 * to int to call this.
	 */
	public native boolean setFieldText(long file, int record, String item, String value) throws IoFailure, HFRuntimeException;
	/**
	 * write(f, true) lands here, write(f, 1) on write(long, int) in the first group.
	 */
	public native boolean write(long file, boolean sendValues) throws IoFailure, HFRuntimeException;
	public native boolean write(SessionState state, long file, int mode) throws IoFailure, HFRuntimeException;
	/**
	 * Returns SessionState, while write(SessionState, long, int) above returns boolean; here the
	 * item comes before the file.
	 */
	public native SessionState write(SessionState state, int item, long file, int mode) throws IoFailure, HFRuntimeException;
	public native SessionState readRecord(long file) throws IoFailure, HFRuntimeException;
	/**
	 * Returns SessionState, while readColumn(long, long) in the first group returns boolean.
	 */
	public native SessionState readColumn(long file, int item) throws IoFailure, HFRuntimeException;
	public native SessionState findColumn(SessionState state, int item, long file, long record, int mode) throws IoFailure, HFRuntimeException;
	/**
	 * These readFirst to move forms and the seek Text and Binary forms declare only
	 * HFRuntimeException; with an int item they win over the boolean forms with a long item in the
	 * first group.
	 */
	public native SessionState readFirst(boolean lock, long file, int item, int options) throws HFRuntimeException;
	public native SessionState readLast(boolean lock, long file, int item, int options) throws HFRuntimeException;
	public native SessionState readNext(boolean lock, long file, int item, int options) throws HFRuntimeException;
	public native SessionState readPrevious(boolean lock, long file, int item, int options) throws HFRuntimeException;
	public native SessionState move(boolean lock, long file, int item, long count, int options) throws HFRuntimeException;
	/**
	 * The value type splits the Text and Binary forms; the first group's seekForward takes a
	 * WDObjet instead.
	 */
	public native SessionState seekForwardText(boolean lock, long file, int item, String value, int length) throws HFRuntimeException;
	public native SessionState seekForwardBinary(boolean lock, long file, int item, byte[] value, int length) throws HFRuntimeException;
	public native SessionState seekBackwardText(boolean lock, long file, int item, String value, int length) throws HFRuntimeException;
	public native SessionState seekBackwardBinary(boolean lock, long file, int item, byte[] value, int length) throws HFRuntimeException;
	public native WDChaine getRowText(long file, long item, String[] values) throws IoFailure, HFRuntimeException;
	/**
	 * readMemoText and readMemoHex share one parameter list and return type; only the name tells
	 * them apart.
	 */
	public native String readMemoText(long file, long item, byte[] value) throws IoFailure, HFRuntimeException;
	public native String readMemoHex(long file, long item, byte[] value) throws IoFailure, HFRuntimeException;
	/**
	 * filter takes a whole condition as one String, while filterEqual and filterStartingWith take
	 * an item and a String array of values.
	 */
	public native String filter(long file, String condition) throws IoFailure, HFRuntimeException;
	public native String filterEqual(long file, long item, String[] values) throws IoFailure, HFRuntimeException;
	public native String filterStartingWith(long file, long item, String[] values) throws IoFailure, HFRuntimeException;
	/**
	 * The four buildFilter forms cover String and byte[] for min and max; a null min or max
	 * matches both types and does not compile without a cast such as (String) null.
	 */
	public native String buildFilter(long file, long item, String min, String max, String options) throws HFRuntimeException;
	public native String buildFilter(long file, long item, String min, byte[] max, String options) throws HFRuntimeException;
	public native String buildFilter(long file, long item, byte[] min, String max, String options) throws HFRuntimeException;
	public native String buildFilter(long file, long item, byte[] min, byte[] max, String options) throws HFRuntimeException;
}
