/*
 * Puts Android's SQLiteDatabase and SQLCipher's SQLiteDatabase behind one interface that also
 * extends greenDAO's Database, so DAO code and raw SQL code can run on either an unencrypted or an
 * encrypted store. Standard and Encrypted each hold one native database and forward every call to
 * it unchanged; getRawDatabase hands that native object back. compileStatement wraps the native
 * statement in greenDAO's matching statement type, so greenDAO never sees which engine is
 * underneath. Transactions follow the Android order: beginTransaction, then
 * setTransactionSuccessful once the work succeeded, then endTransaction.
 */
package com.meltarix.portal.mobilemessenger.gateway.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Locale;

import android.database.SQLException;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.EncryptedDatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

public interface SQLiteDatabase extends org.greenrobot.greendao.database.Database {

    /**
     * Conflict algorithm value for insertWithOnConflict that means replacing the conflicting row.
     * 5 is the value Android's own SQLiteDatabase gives the same constant.
     */
    int CONFLICT_REPLACE = 5;

    int delete(String table, String whereClause, String[] whereArgs);

    /**
     * Must be paired with endTransaction, normally in a finally block, or the database stays
     * locked by the current thread.
     */
    void beginTransaction();

    /**
     * Runs one SQL statement that returns no rows, and failures surface as
     * android.database.SQLException.
     */
    void execSQL(String sql) throws android.database.SQLException;

    /**
     * The limit travels as a String clause. For example, "10" gives 10 rows, and "20,10" skips 20
     * rows and then gives 10.
     */
    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit);

    void setLocale(Locale locale);

    /**
     * Commits if setTransactionSuccessful was called since beginTransaction and otherwise rolls
     * back. Nested pairs commit only when every level marked success.
     */
    void endTransaction();

    /**
     * Without this call, the following endTransaction rolls the work back.
     */
    void setTransactionSuccessful();

    /**
     * Page size in bytes, and setPageSize takes the same unit.
     */
    long getPageSize();

    void close();

    boolean isOpen();

    /**
     * Reads SQLite's user_version value, which is 0 in a fresh database, and setVersion writes it.
     */
    int getVersion();

    void setPageSize(long numBytes);

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

    Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    Cursor rawQuery(String sql, String[] selectionArgs);

    void setVersion(int version);

    /**
     * The last parameter is the conflict algorithm, such as CONFLICT_REPLACE, and the
     * implementations name it conflictAlgorithm.
     */
    long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int sqlDefault);

    boolean inTransaction();

    /**
     * Declared to throw Exception, so callers holding this interface must catch it. Both
     * implementations narrow the clause to SQLException.
     */
    long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws Exception;

    /**
     * Inserts the row or, if it conflicts with an existing row, replaces that row. Like Android's
     * replace, it returns the new row id, or -1 on error.
     */
    long replace(String table, String nullColumnHack, ContentValues values);


    /**
     * Returns the new row id, or -1 when the insert fails, because Android's insert catches the
     * error instead of throwing it.
     */
    long insert(String table, String nullColumnHack, ContentValues values);

    /**
     * Wraps a database that the caller has already opened. This class neither opens nor checks it,
     * and close passes straight through.
     */
    class Standard implements SQLiteDatabase {

        private final android.database.sqlite.SQLiteDatabase standard;

        public Standard(final android.database.sqlite.SQLiteDatabase database) {
            standard = database;
        }

        @Override
        public Object getRawDatabase() {
            return standard;
        }

        @Override
        public DatabaseStatement compileStatement(String sql) throws android.database.SQLException {
            // A new native statement is compiled on each call and wrapped, so greenDAO can bind
            // values and execute it through its own statement API.
            final android.database.sqlite.SQLiteStatement compiledStatement = standard.compileStatement(sql);
            return new StandardDatabaseStatement(compiledStatement);
        }

        @Override
        public boolean isDbLockedByCurrentThread() {
            return standard.isDbLockedByCurrentThread();
        }

        @Override
        public boolean inTransaction() {
            return standard.inTransaction();
        }

        @Override
        public void close() {
            standard.close();
        }

        @Override
        public int delete(String table, String whereClause, String[] whereArgs) {
            return standard.delete(table, whereClause, whereArgs);
        }

        @Override
        public void beginTransaction() {
            standard.beginTransaction();
        }

        @Override
        public void execSQL(String sql) throws android.database.SQLException {
            standard.execSQL(sql);

        }

        @Override
        public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
            // Returns the platform Cursor directly, and closing it is the caller's job.
            return standard.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }

        @Override
        public long replace(String table, String nullColumnHack, ContentValues values) {
            return standard.replace(table, nullColumnHack, values);
        }

        @Override
        public long insertWithOnConflict(String table, String nullColumnHack,
                                         ContentValues initialValues, int conflictAlgorithm) {
            return standard.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
        }

        @Override
        public void endTransaction() {
            standard.endTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            standard.setTransactionSuccessful();
        }

        @Override
        public long getPageSize() {
            return standard.getPageSize();
        }

        @Override
        public void setPageSize(long v) {
            standard.setPageSize(v);
        }

        @Override
        public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
            return standard.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }

        @Override
        public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            return standard.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        }

        @Override
        public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws android.database.SQLException {
            return standard.insertOrThrow(table, nullColumnHack, values);
        }

        @Override
        public void setVersion(int v) {
            standard.setVersion(v);
        }

        @Override
        public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
            return standard.update(table, values, whereClause, whereArgs);
        }

        @Override
        public Cursor rawQuery(String sql, String[] selectionArgs) {
            return standard.rawQuery(sql, selectionArgs);
        }

        /**
         * This two-argument execSQL is declared by greenDAO's Database rather than by this
         * interface. The bindArgs fill the ? placeholders in order.
         */
        @Override
        public void execSQL(String sql, Object[] bindArgs) throws android.database.SQLException {
            standard.execSQL(sql, bindArgs);
        }

        @Override
        public long insert(String table, String nullColumnHack, ContentValues values) {
            return standard.insert(table, nullColumnHack, values);
        }

        @Override
        public int getVersion() {
            return standard.getVersion();
        }

        @Override
        public boolean isOpen() {
            return standard.isOpen();
        }

        /**
         * Not part of the interface, so only code holding a Standard reference can read the file
         * path.
         */
        public String getPath() {
            return standard.getPath();
        }

        @Override
        public void setLocale(Locale locale) {
            standard.setLocale(locale);
        }
    }

    /**
     * SQLCipher counterpart of Standard, with the same forwarding rules for a database the caller
     * has already opened.
     */
    class Encrypted implements SQLiteDatabase {

        private final net.sqlcipher.database.SQLiteDatabase encrypted;

        public Encrypted(final net.sqlcipher.database.SQLiteDatabase database) {
            encrypted = database;
        }

        @Override
        public Object getRawDatabase() {
            return encrypted;
        }

        @Override
        public DatabaseStatement compileStatement(String sql) throws SQLException {
            // Same as in Standard, but the SQLCipher statement is wrapped in greenDAO's
            // EncryptedDatabaseStatement.
            final net.sqlcipher.database.SQLiteStatement compiledStatement = encrypted.compileStatement(sql);
            return new EncryptedDatabaseStatement(compiledStatement);
        }

        @Override
        public boolean isDbLockedByCurrentThread() {
            return encrypted.isDbLockedByCurrentThread();
        }

        /**
         * Not on the interface. It forwards op and flag to SQLCipher's status call and returns its
         * int result unchanged.
         */
        public int status(int op, boolean flag) {
            return encrypted.status(op, flag);
        }

        @Override
        public boolean inTransaction() {
            return encrypted.inTransaction();
        }

        @Override
        public void close() {
            encrypted.close();
        }

        @Override
        public int delete(String table, String whereClause, String[] whereArgs) {
            return encrypted.delete(table, whereClause, whereArgs);
        }

        @Override
        public void beginTransaction() {
            encrypted.beginTransaction();
        }

        @Override
        public void execSQL(String sql) throws SQLException {
            encrypted.execSQL(sql);
        }

        /**
         * The return type narrows to SQLCipher's Cursor, which the language allows only because
         * that type is a subtype of the android.database.Cursor that the interface declares.
         */
        @Override
        public net.sqlcipher.Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
            return encrypted.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }

        @Override
        public void setLocale(Locale locale) {
            encrypted.setLocale(locale);
        }

        @Override
        public void endTransaction() {
            encrypted.endTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            encrypted.setTransactionSuccessful();
        }

        @Override
        public long getPageSize() {
            return encrypted.getPageSize();
        }

        @Override
        public void setPageSize(long v) {
            encrypted.setPageSize(v);
        }

        @Override
        public net.sqlcipher.Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
            return encrypted.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        }

        @Override
        public net.sqlcipher.Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            return encrypted.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        }

        @Override
        public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException {
            return encrypted.insertOrThrow(table, nullColumnHack, values);
        }

        @Override
        public void setVersion(int v) {
            encrypted.setVersion(v);
        }

        @Override
        public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
            return encrypted.update(table, values, whereClause, whereArgs);
        }

        @Override
        public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
            return encrypted.rawQuery(sql, selectionArgs);
        }

        @Override
        public long insertWithOnConflict(String table, String nullColumnHack,
                                         ContentValues initialValues, int conflictAlgorithm) {
            return encrypted.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
        }

        @Override
        public long replace(String table, String nullColumnHack, ContentValues values) {
            return encrypted.replace(table, nullColumnHack, values);
        }

        @Override
        public void execSQL(String sql, Object[] bindArgs) throws SQLException {
            encrypted.execSQL(sql, bindArgs);
        }

        @Override
        public long insert(String table, String nullColumnHack, ContentValues values) {
            return encrypted.insert(table, nullColumnHack, values);
        }

        @Override
        public int getVersion() {
            return encrypted.getVersion();
        }

        @Override
        public boolean isOpen() {
            return encrypted.isOpen();
        }

        /**
         * Static helper that returns the raw SQLCipher database from its create call, not an
         * Encrypted wrapper. Pass the result to the Encrypted constructor to use it through this
         * interface.
         */
        public static net.sqlcipher.database.SQLiteDatabase create(net.sqlcipher.database.SQLiteDatabase.CursorFactory factory, String password) {
            return net.sqlcipher.database.SQLiteDatabase.create(factory, password);
        }

        /**
         * Same as above, with the password given as a char array instead of a String.
         */
        public static net.sqlcipher.database.SQLiteDatabase create(net.sqlcipher.database.SQLiteDatabase.CursorFactory factory, char[] password) {
            return net.sqlcipher.database.SQLiteDatabase.create(factory, password);
        }
    }
}
