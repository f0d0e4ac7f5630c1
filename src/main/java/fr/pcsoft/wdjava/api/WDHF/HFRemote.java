package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.HFRuntimeException;
import fr.pcsoft.wdjava.framework.exception.IoFailure;
import fr.pcsoft.wdjava.framework.hf.rmi.IndexSpecification;
import fr.pcsoft.wdjava.framework.hf.rmi.RemoteRecord;
import fr.pcsoft.wdjava.framework.hf.rmi.SessionState;
import fr.pcsoft.wdjava.framework.rmi.WDRemote;

public interface HFRemote extends WDRemote, Cloneable {

    int apply(int p0, int p1) throws IoFailure, HFRuntimeException;

    int apply(long p0, long p1) throws IoFailure, HFRuntimeException;

    int apply(String p0, String p1, String p2, String p3, String p4, String p5, String p6) throws IoFailure, HFRuntimeException;

    long apply(long p0, int p1, boolean p2) throws IoFailure, HFRuntimeException;

    long apply(long p0, long p1, long p2, int p3) throws IoFailure, HFRuntimeException;

    long apply(String p0, RemoteRecord[] p1) throws IoFailure;

    SessionState apply(long p0, int p1) throws IoFailure, HFRuntimeException;

    SessionState apply(long p0, int p1, int p2) throws IoFailure, HFRuntimeException;

    SessionState apply(SessionState p0, int p1, long p2, int p3) throws IoFailure, HFRuntimeException;

    SessionState apply(SessionState p0, int p1, long p2, long p3, int p4) throws IoFailure, HFRuntimeException;

    SessionState apply(boolean p0, long p1, int p2, int p3) throws IoFailure, HFRuntimeException;

    SessionState apply(boolean p0, long p1, int p2, long p3, int p4) throws IoFailure, HFRuntimeException;

    SessionState apply(boolean p0, long p1, int p2, String p3, int p4) throws IoFailure, HFRuntimeException;

    SessionState apply(boolean p0, long p1, int p2, byte[] p3, int p4) throws IoFailure, HFRuntimeException;

    Object apply(String p0, String p1) throws IoFailure, HFRuntimeException;

    String getErrorInfo(int p0) throws IoFailure, HFRuntimeException;

    String apply(int p0, String p1, boolean p2) throws IoFailure, HFRuntimeException;

    String apply(long p0, long p1, String p2, String p3, String p4) throws IoFailure, HFRuntimeException;

    String apply(long p0, long p1, String p2, byte[] p3, String p4) throws IoFailure, HFRuntimeException;

    String apply(long p0, long p1, byte[] p2) throws IoFailure, HFRuntimeException;

    String apply(long p0, long p1, byte[] p2, String p3, String p4) throws IoFailure, HFRuntimeException;

    String apply(long p0, long p1, byte[] p2, byte[] p3, String p4) throws IoFailure, HFRuntimeException;

    String apply(long p0, long p1, String[] p2) throws IoFailure, HFRuntimeException;

    String apply(long p0, String p1) throws IoFailure, HFRuntimeException;

    String apply(long p0, String p1, String p2, int p3) throws IoFailure, HFRuntimeException;

    String apply(String p0, boolean p1) throws IoFailure, HFRuntimeException;

    String apply(boolean p0, boolean p1) throws IoFailure, HFRuntimeException;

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

    boolean apply(long p0, String p1, String p2, String p3, String p4, String p5, int p6, String p7, int p8) throws IoFailure, HFRuntimeException;

    boolean apply(long p0, boolean p1) throws IoFailure, HFRuntimeException;

    boolean apply(SessionState p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    boolean apply(SessionState p0, long p1, long p2, int p3) throws IoFailure, HFRuntimeException;

    boolean apply(String p0, String p1, String p2, String p3, String p4) throws IoFailure, HFRuntimeException;

    boolean apply(String p0, String p1, String p2, String p3, String p4, String p5, int p6, String p7, int p8) throws IoFailure, HFRuntimeException;

    boolean apply(boolean p0) throws IoFailure, HFRuntimeException;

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

    boolean find(int p0) throws IoFailure, HFRuntimeException;

    boolean find(long p0) throws IoFailure, HFRuntimeException;

    boolean find(long p0, long p1) throws IoFailure, HFRuntimeException;

    boolean find(long p0, String p1) throws IoFailure, HFRuntimeException;

    boolean find(long p0, String p1, String p2, String p3, int p4) throws IoFailure, HFRuntimeException;

    boolean find(SessionState p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    boolean find(String p0) throws IoFailure, HFRuntimeException;

    boolean find(String p0, String p1) throws IoFailure, HFRuntimeException;

    String[] find() throws IoFailure, HFRuntimeException;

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

    byte[] configure(String p0, int p1) throws IoFailure, HFRuntimeException;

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

    long edit(long p0, int p1) throws IoFailure, HFRuntimeException;

    long edit(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    void edit() throws IoFailure, HFRuntimeException;

    void edit(String p0) throws IoFailure, HFRuntimeException;

    void edit(String p0, int p1) throws IoFailure, HFRuntimeException;

    boolean edit(long p0) throws IoFailure, HFRuntimeException;

    boolean edit(long p0, long p1) throws IoFailure, HFRuntimeException;

    boolean edit(long p0, String p1) throws IoFailure, HFRuntimeException;

    boolean edit(String p0, String p1) throws IoFailure, HFRuntimeException;

    int fetch() throws IoFailure, HFRuntimeException;

    int fetch(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    long fetch(long p0, String p1) throws IoFailure, HFRuntimeException;

    String fetch(String p0, int p1) throws IoFailure, HFRuntimeException;

    void fetch(String p0) throws IoFailure, HFRuntimeException;

    boolean fetch(long p0) throws IoFailure, HFRuntimeException;

    boolean fetch(long p0, long p1) throws IoFailure, HFRuntimeException;

    boolean changeDirectory(String p0, String p1) throws IoFailure, HFRuntimeException;

    String check(long p0, long p1, int p2) throws IoFailure, HFRuntimeException;

    boolean check() throws IoFailure, HFRuntimeException;

    boolean check(long p0) throws IoFailure, HFRuntimeException;

    boolean check(long p0, long p1) throws IoFailure, HFRuntimeException;

    boolean check(String p0) throws IoFailure, HFRuntimeException;

    boolean check(String p0, String p1) throws IoFailure, HFRuntimeException;

    long has(String p0) throws IoFailure, HFRuntimeException;

    String has() throws IoFailure, HFRuntimeException;

    boolean has(long p0) throws IoFailure, HFRuntimeException;

    boolean has(long p0, long p1) throws IoFailure, HFRuntimeException;

    int indexOf(long p0) throws IoFailure, HFRuntimeException;

    int indexOf(String p0) throws IoFailure, HFRuntimeException;

    void close() throws IoFailure, WDException;

    String join() throws IoFailure, HFRuntimeException;

    boolean join(long p0) throws IoFailure, HFRuntimeException;

    boolean join(String p0) throws IoFailure, HFRuntimeException;

    long keep(long p0) throws IoFailure, HFRuntimeException;

    HFRemote duplicate() throws IoFailure;

    void keep(String p0) throws IoFailure, HFRuntimeException;

    boolean list() throws IoFailure, HFRuntimeException;

    boolean list(String p0) throws IoFailure, HFRuntimeException;

    IndexSpecification[] list(long p0) throws HFRuntimeException, IoFailure;

    int match(long p0) throws IoFailure, HFRuntimeException;

    String match() throws IoFailure, HFRuntimeException;

    boolean match(String p0) throws IoFailure, HFRuntimeException;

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
}
