/*
 * Abstracts a compiled SQL statement: values are bound to parameters by index, then it runs as a
 * plain execution, an insert returning a long, or a query for one long.
 */
package de.greenrobot.dao.database;

public interface DatabaseStatement {
    void bindBlob(int index, byte[] value);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    void clearBindings();

    void close();

    void execute();

    long executeInsert();

    long simpleQueryForLong();
}
