package de.peltezo.lib.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The DatabaseHelper manages all access to the database.
 * Responsible for creating the database, open the database and upgrading the table
 */

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Name of the database
     */
    private static final String DATABASE_NAME = "peltezo_survey_lib.db";

    /**
     * Constructor
     * Use newInstance()
     */
    private DatabaseHelper(Context context) {
        // Schema version 1. Any change to the table needs a version bump here and real migration
        // code in onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Static instance
     *
     * @param context
     * @return {@link DatabaseHelper}
     */
    public static DatabaseHelper newInstance(Context context) {
        return new DatabaseHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //create table requests
        db.execSQL("CREATE TABLE requests (_id integer primary key autoincrement, kind integer not null, timestamp integer not null, postParams text not null);");
    }

    /**
     * Empty, so raising the version number alone would leave the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing
    }

}
