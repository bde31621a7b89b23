/*
 * Maps Order objects to and from Android database rows, using column names that match the field
 * names. Rows are read through a Cursor into one Order per row and written as ContentValues. Only
 * the seven scalar fields take part, so mail ids and shipments are neither stored nor restored.
 * Each conversion exists as an instance method and as a static method with the same body. The read
 * helpers look up columns by name and return a default when a column is absent.
 */
package com.meltarix.portal.trackandtrace.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

//@formatter:off
/**
 * Utility class that converts a {@link Order} to and from a {@link android.content.ContentValues}.
 */
public class OrderConverter {

    /**
     * Reads the row the cursor currently points at and does not move it; a missing column or a
     * NULL cell leaves that field null.
     */
    public Order toSingleRow(Cursor cursor) {
        Order val = new Order();
        val.orderId = readString(cursor, "orderId");
        val.shopId = readString(cursor, "shopId");
        val.shopName = readString(cursor, "shopName");
        val.orderDescription = readString(cursor, "orderDescription");
        val.orderCreationTimestamp = readString(cursor, "orderCreationTimestamp");
        val.orderModificationTimestamp = readString(cursor, "orderModificationTimestamp");
        val.orderState = readString(cursor, "orderState");
        return val;

    }

    public static Order parseToSingleRow(
        Cursor cursor) {
        Order val = new Order();
        val.orderId = readString(cursor, "orderId");
        val.shopId = readString(cursor, "shopId");
        val.shopName = readString(cursor, "shopName");
        val.orderDescription = readString(cursor, "orderDescription");
        val.orderCreationTimestamp = readString(cursor, "orderCreationTimestamp");
        val.orderModificationTimestamp = readString(cursor, "orderModificationTimestamp");
        val.orderState = readString(cursor, "orderState");
        return val;

    }

    /**
     * Advances with moveToNext from the cursor's current position. A fresh cursor at position -1
     * yields every row, a cursor already partly read yields only the remaining rows, and an empty
     * cursor gives an empty list. The cursor is left past the last row and is not closed here.
     */
    public List<Order> toList(Cursor c) {
        List<Order> ret = new ArrayList<>();
        while (c.moveToNext()) {
            ret.add(this.toSingleRow(c));
        }

        return ret;

    }

    /**
     * Same traversal as toList, but through the static row reader.
     */
    public static List<Order> parseToList(Cursor c) {
        List<Order> ret = new ArrayList<>();
        while (c.moveToNext()) {
            ret.add(parseToSingleRow(c));
        }

        return ret;

    }

    /**
     * Null fields are put as null values, so the matching columns are written as SQL NULL rather
     * than left out.
     */
    public ContentValues toContentValues(Order input) {
        ContentValues cv = new ContentValues();
        cv.put("orderId", input.orderId);
        cv.put("shopId", input.shopId);
        cv.put("shopName", input.shopName);
        cv.put("orderDescription", input.orderDescription);
        cv.put("orderCreationTimestamp", input.orderCreationTimestamp);
        cv.put("orderModificationTimestamp", input.orderModificationTimestamp);
        cv.put("orderState", input.orderState);
        return cv;

    }

    public static ContentValues parseToContentValues(
        Order input) {
        ContentValues cv = new ContentValues();
        cv.put("orderId", input.orderId);
        cv.put("shopId", input.shopId);
        cv.put("shopName", input.shopName);
        cv.put("orderDescription", input.orderDescription);
        cv.put("orderCreationTimestamp", input.orderCreationTimestamp);
        cv.put("orderModificationTimestamp", input.orderModificationTimestamp);
        cv.put("orderState", input.orderState);
        return cv;

    }

    

    /**
     * Returns 0 when the cursor has no such column, which cannot be told apart from a stored 0;
     * readBoxedInt keeps that difference.
     */
    public static int readInt(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.getInt(index);
        } else {
            return 0;
        }

    }

    public static float readFloat(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.getFloat(index);
        } else {
            return 0.0f;
        }

    }

    public static double readDouble(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.getDouble(index);
        } else {
            return 0.0D;
        }

    }

    public static short readShort(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.getShort(index);
        } else {
            return 0;
        }

    }

    public static long readLong(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.getLong(index);
        } else {
            return 0L;
        }

    }

    /**
     * Only the stored integer 1 counts as true; 0, 2 or any other value gives false, as does a
     * missing column.
     */
    public static boolean readBoolean(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.getInt(index) == 1;
        } else {
            return false;
        }

    }

    /**
     * Returns null both for a missing column and for a NULL cell, and the stored value otherwise;
     * the other boxed readers follow the same rule.
     */
    public static Integer readBoxedInt(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.isNull(index) ?  null : c.getInt(index);
        } else {
            return null;
        }

    }

    public static Float readBoxedFloat(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.isNull(index) ? null : c.getFloat(index);
        } else {
            return null;
        }

    }

    public static Double readBoxedDouble(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.isNull(index) ? null : c.getDouble(index);
        } else {
            return null;
        }

    }

    public static Short readBoxedShort(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.isNull(index) ? null : c.getShort(index);
        } else {
            return null;
        }

    }

    public static Long readBoxedLong(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.isNull(index) ? null : c.getLong(index);
        } else {
            return null;
        }

    }

    public static Boolean readBoxedBoolean(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.isNull(index) ? null : c.getInt(index) == 1;
        } else {
            return null;
        }

    }

    /**
     * Used for every Order field; an absent column and a NULL cell both come back as null, so the
     * Order ends up with a null field either way.
     */
    public static String readString(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.isNull(index) ? null : c.getString(index);
        } else {
            return null;
        }

    }

    public static byte[] readBlob(Cursor c, String column) {
        int index = c.getColumnIndex(column);
        if(index >= 0) {
            return c.isNull(index) ? null : c.getBlob(index);
        } else {
            return null;
        }

    }

}
