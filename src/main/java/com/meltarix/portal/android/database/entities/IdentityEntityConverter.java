/*
 * Maps rows of an identity table to IdentityEntity objects and back to ContentValues, over
 * thirteen columns from _id and account_id through signature, entryDate and deletable. List
 * reading advances the cursor and builds each entity with the single-row readers, which fetch
 * columns through the null- and absence-tolerant helpers below. The instance and static variants
 * of each conversion repeat the same column list and order, so both must change together, and the
 * write methods must match the read methods column for column.
 */
package com.meltarix.portal.android.database.entities;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class IdentityEntityConverter {
    /**
     * Constructor arguments follow the column order shown. entryDate is read as a String and not
     * parsed, and the cursor is not moved.
     */
    public IdentityEntity toSingleRow(final Cursor cursor) {
        IdentityEntity entity = new IdentityEntity(
                readLong(cursor, "_id"),
                readLong(cursor, "account_id"),
                readString(cursor, "uri"),
                readString(cursor, "email"),
                readString(cursor, "personal"),
                readString(cursor, "state"),
                readBoolean(cursor, "defaultSenderAddress"),
                readBoolean(cursor, "defaultReceiverAddress"),
                readString(cursor, "type"),
                readBoolean(cursor, "pgpEnabled"),
                readString(cursor, "signature"),
                readString(cursor, "entryDate"),
                readBoolean(cursor, "deletable")

        );
        return entity;
    }
    /**
     * Static form of toSingleRow that needs no converter instance; it must list the same columns
     * in the same order.
     */
    public static IdentityEntity parseToSingleRow(final Cursor cursor) {
        IdentityEntity entity = new IdentityEntity(
                readLong(cursor, "_id"),
                readLong(cursor, "account_id"),
                readString(cursor, "uri"),
                readString(cursor, "email"),
                readString(cursor, "personal"),
                readString(cursor, "state"),
                readBoolean(cursor, "defaultSenderAddress"),
                readBoolean(cursor, "defaultReceiverAddress"),
                readString(cursor, "type"),
                readBoolean(cursor, "pgpEnabled"),
                readString(cursor, "signature"),
                readString(cursor, "entryDate"),
                readBoolean(cursor, "deletable")

        );
        return entity;
    }

    public List<IdentityEntity> toList(final Cursor cursor) {
        List identities = new ArrayList();
        // Rows are read from the cursor's current position onward, so the cursor should sit before
        // its first row to get them all. An empty cursor yields an empty list, and the cursor is
        // not closed here.
        while (cursor.moveToNext()) {
            IdentityEntity entity = toSingleRow(cursor);
            identities.add(entity);
        }
        return identities;
    }
    public static   List<IdentityEntity> parseToList(final Cursor cursor) {
        List identities = new ArrayList();
        while (cursor.moveToNext()) {
            IdentityEntity entity = parseToSingleRow(cursor);
            identities.add(entity);
        }
        return identities;
    }
    /**
     * Puts all thirteen columns, _id included, so an insert with these values supplies its own id.
     */
    public  ContentValues toContentValues(final IdentityEntity entity) {
        ContentValues   values = new ContentValues();
        values.put("_id", entity.getId());
        values.put("account_id", entity.getAccountId());
        values.put("uri", entity.getUri());
        values.put("email", entity.getEmail());
        // getName is written to the personal column and getStatus to state; a round trip depends
        // on the constructor putting those columns back into the same fields.
        values.put("personal", entity.getName());
        values.put("state", entity.getStatus());
        values.put("defaultSenderAddress", entity.getDefaultSender());
        values.put("defaultReceiverAddress", entity.getDefaultReceiver());
        values.put("type", entity.getType());
        values.put("pgpEnabled", entity.getPgpEnabled());
        // The signature column is filled from getSignatur.
        values.put("signature", entity.getSignatur());
        values.put("entryDate", entity.getEntryDate());
        values.put("deletable", entity.getDeletable());


        return values;
    }
    public static ContentValues parseToContentValues(final IdentityEntity entity) {
        ContentValues   values = new ContentValues();
        values.put("_id", entity.getId());
        values.put("account_id", entity.getAccountId());
        values.put("uri", entity.getUri());
        values.put("email", entity.getEmail());
        values.put("personal", entity.getName());
        values.put("state", entity.getStatus());
        values.put("defaultSenderAddress", entity.getDefaultSender());
        values.put("defaultReceiverAddress", entity.getDefaultReceiver());
        values.put("type", entity.getType());
        values.put("pgpEnabled", entity.getPgpEnabled());
        values.put("signature", entity.getSignatur());
        values.put("entryDate", entity.getEntryDate());
        values.put("deletable", entity.getDeletable());

        return values;
    }

    /**
     * These helpers return 0, 0.0 or false when the named column is missing from the cursor, since
     * getColumnIndex then gives -1. They do not test for SQL NULL, leaving that case to the
     * Cursor.
     */
    public  static int readInt(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        return columnIndex >= 0?cursor.getInt(columnIndex):0;
    }

    public  static float readFloat(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        // The conditional widens to double and the cast narrows back to float, which is exact for
        // any float read, so 1.5f stays 1.5f.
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
        // Only the integer 1 reads as true: a stored 2 or -1 reads false, as does a missing
        // column.
        return columnIndex >= 0?cursor.getInt(columnIndex) == 1:false;
    }

    public  static Integer readBoxedInt(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        // Boxed readers return null both for a missing column and for a NULL cell, and otherwise
        // the boxed value, so a stored 0 gives Integer 0 rather than null.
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
        // Returns null for either a missing column or a NULL cell, so callers cannot tell the two
        // apart.
        return columnIndex >= 0?(cursor.isNull(columnIndex)?null:cursor.getString(columnIndex)):null;
    }

    public  static byte[] readBlob(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        return columnIndex >= 0?(cursor.isNull(columnIndex)?null:cursor.getBlob(columnIndex)):null;
    }
}
