/*
 * Converts between Cursor rows, AccountEntity objects and ContentValues for an account table with
 * the columns _id, uid, name, brand, description, pgpenabled, pgppossible and pgpkeysync. The list
 * methods advance the cursor and build one entity per row through the single-row methods, which
 * pull each column through the tolerant read helpers at the bottom. Each conversion exists twice,
 * as an instance method and as a static parse method with the same column list, so a column change
 * must be made in both.
 */
package com.meltarix.portal.android.database.entities;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class AccountEntityConverter {
    /**
     * Reads the row the cursor currently points at and does not move the cursor. A column missing
     * from the projection yields 0, false or null through the read helpers rather than an
     * exception.
     */
    public AccountEntity toSingleRow(final Cursor cursor) {
        AccountEntity entity = new AccountEntity(
            readLong(cursor, "_id"),
            readString(cursor, "uid"),
            readString(cursor, "name"),
            readInt(cursor, "brand"),
            readString(cursor, "description"),
            readBoolean(cursor, "pgpenabled"),
            readBoolean(cursor, "pgppossible"),
            readBoolean(cursor, "pgpkeysync")
        );
        return entity;
    }
    /**
     * Static twin of toSingleRow with the same column-to-argument order, usable without a
     * converter instance.
     */
    public static AccountEntity parseToSingleRow(final Cursor cursor) {
        AccountEntity entity = new AccountEntity(
                readLong(cursor, "_id"),
                readString(cursor, "uid"),
                readString(cursor, "name"),
                readInt(cursor, "brand"),
                readString(cursor, "description"),
                readBoolean(cursor, "pgpenabled"),
                readBoolean(cursor, "pgppossible"),
                readBoolean(cursor, "pgpkeysync")
        );
        return entity;
    }

    public List<AccountEntity> toList(final Cursor cursor) {
        List accounts = new ArrayList();
        // Iteration starts from the cursor's current position. A fresh cursor before its first row
        // gives every row, a cursor already moved skips the rows it has passed, and an empty
        // cursor gives an empty list; the cursor is left at its end and not closed.
        while (cursor.moveToNext()) {
            AccountEntity entity = toSingleRow(cursor);
            accounts.add(entity);
        }
         return accounts;
    }
    public static  List<AccountEntity> parseToList(final Cursor cursor) {
        List accounts = new ArrayList();
        while (cursor.moveToNext()) {
            AccountEntity entity = parseToSingleRow(cursor);
            accounts.add(entity);
        }
        return accounts;
    }
    /**
     * Writes all eight columns including _id, so the values carry the entity's own id;
     * getPgpSyncEnabled goes into the pgpkeysync column.
     */
    public  ContentValues toContentValues(final AccountEntity entity) {
        ContentValues   values = new ContentValues();
        values.put("_id", entity.getId());
        values.put("uid", entity.getUid());
        values.put("name", entity.getName());
        values.put("brand", entity.getBrand());
        values.put("description", entity.getDescription());
        values.put("pgpenabled", entity.getPgpEnabled());
        values.put("pgppossible", entity.getPgpPossible());
        values.put("pgpkeysync", entity.getPgpSyncEnabled());
        return values;
    }
    public static ContentValues parseToContentValues(final AccountEntity entity) {
        ContentValues   values = new ContentValues();
        values.put("_id", entity.getId());
        values.put("uid", entity.getUid());
        values.put("name", entity.getName());
        values.put("brand", entity.getBrand());
        values.put("description", entity.getDescription());
        values.put("pgpenabled", entity.getPgpEnabled());
        values.put("pgppossible", entity.getPgpPossible());
        values.put("pgpkeysync", entity.getPgpSyncEnabled());
        return values;
    }
/**
 * Each read helper looks the column up by name and returns a default when getColumnIndex gives -1
 * because the column is absent: 0 or false for the primitive readers, null for the boxed, String
 * and blob readers. The primitive readers do not check for SQL NULL, so what they return for a
 * NULL cell is up to the Cursor.
 */
public  static int readInt(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?cursor.getInt(columnIndex):0;
}

public  static float readFloat(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  // The conditional widens the float to double and the cast narrows it back, which is exact, so
  // 2.5f comes back as 2.5f and a missing column gives 0.0f.
  return (float)(columnIndex >= 0?cursor.getFloat(columnIndex):0.0D);
}

public  static double readDouble(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?cursor.getDouble(columnIndex):0.0D;
}

public  static short readShort(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?cursor.getShort(columnIndex):0;
}

public  static long readLong(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?cursor.getLong(columnIndex):0L;
}

public  static boolean readBoolean(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  // Only a stored 1 counts as true; 0, 2 or -1 all read as false.
  return columnIndex >= 0?cursor.getInt(columnIndex) == 1:false;
}

public  static Integer readBoxedInt(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  // Boxed readers keep a NULL cell apart from a zero: a NULL gives null, while a stored 0 gives
  // Integer 0.
  return columnIndex >= 0?(cursor.isNull(columnIndex)?null:Integer.valueOf(cursor.getInt(columnIndex))):null;
}

public static Float readBoxedFloat(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?(cursor.isNull(columnIndex)?null:Float.valueOf(cursor.getFloat(columnIndex))):null;
}

public  static Double readBoxedDouble(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?(cursor.isNull(columnIndex)?null:Double.valueOf(cursor.getDouble(columnIndex))):null;
}

public static Short readBoxedShort(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?(cursor.isNull(columnIndex)?null:Short.valueOf(cursor.getShort(columnIndex))):null;
}

public static Long readBoxedLong(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?(cursor.isNull(columnIndex)?null:Long.valueOf(cursor.getLong(columnIndex))):null;
}

public  static Boolean readBoxedBoolean(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?(cursor.isNull(columnIndex)?null:Boolean.valueOf(cursor.getInt(columnIndex) == 1)):null;
}

public  static String readString(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?(cursor.isNull(columnIndex)?null:cursor.getString(columnIndex)):null;
}

public  static byte[] readBlob(Cursor cursor, String columnName) {
  int columnIndex = cursor.getColumnIndex(columnName);
  return columnIndex >= 0?(cursor.isNull(columnIndex)?null:cursor.getBlob(columnIndex)):null;
}
}
