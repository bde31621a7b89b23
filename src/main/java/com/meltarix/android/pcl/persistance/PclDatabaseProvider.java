package com.meltarix.android.pcl.persistance;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one PCLDatabase per database name, so all callers share the same helper and its
 * connection.
 */
public class PclDatabaseProvider {
    public final Map<String, PCLDatabase> dbMap = new HashMap<>();
    public static volatile PclDatabaseProvider instance = null;

    /**
     * Double-checked lazy creation; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static PclDatabaseProvider getInstance() {
        if (instance == null) {
            synchronized (PclDatabaseProvider.class) {
                if (instance == null) {
                    instance = new PclDatabaseProvider();
                }
            }
        }

        return instance;
    }

    /**
     * The map is a plain HashMap, so access is locked here so that calls from several threads
     * share one helper per name.
     */
    public synchronized PCLDatabase getPclDatabase(final Context context, final String name) {
        if (dbMap.containsKey(name) == false) {
            PCLDatabase pclSQLiteDatabase = new PCLSQLiteDatabase(context, name);
            dbMap.put(name, pclSQLiteDatabase);
            return pclSQLiteDatabase;
        }
        return dbMap.get(name);
    }
}
