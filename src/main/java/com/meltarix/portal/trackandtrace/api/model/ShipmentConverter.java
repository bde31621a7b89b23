/*
 * Maps Shipment objects to and from Android database rows whose column names match the field
 * names. Reading goes through the read helpers, which look up each column by name and fall back to
 * a default when it is absent, so a query that projects only some columns still yields a Shipment
 * with the other fields left null. Each mapping exists twice, as an instance method and a static
 * parse-prefixed twin with identical bodies. Writing uses the same eight keys that reading
 * expects.
 */
package com.meltarix.portal.trackandtrace.api.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ShipmentConverter {

    /**
     * Reads the row the cursor points at and does not move the cursor, so the caller must position
     * it first, as toList does. Every field is read as nullable, so a missing column or SQL NULL
     * leaves that field null.
     */
    public Shipment toSingleRow(Cursor cursor) {
        Shipment object = new Shipment();
        object.shipmentId = readString(cursor, "shipmentId");
        object.carrier = readString(cursor, "carrier");
        object.carrierTrackingId = readString(cursor, "carrierTrackingId");
        object.shipmentDescription = readString(cursor, "shipmentDescription");
        // The flag is stored as an integer: 1 gives true, 0 or 2 give false, and NULL or an absent
        // column gives null.
        object.carrierUnsupported = readBoxedBoolean(cursor, "carrierUnsupported");
        object.estimatedDeliveryDate = readString(cursor, "estimatedDeliveryDate");
        object.estimatedDeliveryTimeFrom = readString(cursor, "estimatedDeliveryTimeFrom");
        object.estimatedDeliveryTimeTo = readString(cursor, "estimatedDeliveryTimeTo");
        return object;
    }

    /**
     * Same mapping as toSingleRow but callable without an instance, so a column change must be
     * made in both.
     */
    public static Shipment parseToSingleRow(Cursor cursor) {
        Shipment object = new Shipment();
        object.shipmentId = readString(cursor, "shipmentId");
        object.carrier = readString(cursor, "carrier");
        object.carrierTrackingId = readString(cursor, "carrierTrackingId");
        object.shipmentDescription = readString(cursor, "shipmentDescription");
        object.carrierUnsupported = readBoxedBoolean(cursor, "carrierUnsupported");
        object.estimatedDeliveryDate = readString(cursor, "estimatedDeliveryDate");
        object.estimatedDeliveryTimeFrom = readString(cursor, "estimatedDeliveryTimeFrom");
        object.estimatedDeliveryTimeTo = readString(cursor, "estimatedDeliveryTimeTo");
        return object;
    }

    /**
     * Calls moveToNext before each read, so a fresh cursor that sits before its first row yields
     * every row. A cursor already on a row skips that row. An empty cursor gives an empty list,
     * and the cursor is left past the end and not closed.
     */
    public List<Shipment> toList(Cursor cursor) {
        List<Shipment> values = new ArrayList<Shipment>();
        while (cursor.moveToNext()) {
            values.add(toSingleRow(cursor));
        }
        return values;
    }

    public static List<Shipment> parseToList(Cursor cursor) {
        List<Shipment> values = new ArrayList<Shipment>();
        while (cursor.moveToNext()) {
            values.add(parseToSingleRow(cursor));
        }
        return values;
    }

    /**
     * Writes under the same column names the readers use, so writing a row and reading it back
     * restores the same fields. Null fields are put as explicit nulls rather than left out.
     */
    public ContentValues toContentValues(Shipment object) {
        ContentValues values = new ContentValues();
        values.put("shipmentId", object.shipmentId);
        values.put("carrier", object.carrier);
        values.put("carrierTrackingId", object.carrierTrackingId);
        values.put("shipmentDescription", object.shipmentDescription);
        values.put("carrierUnsupported", object.carrierUnsupported);
        values.put("estimatedDeliveryDate", object.estimatedDeliveryDate);
        values.put("estimatedDeliveryTimeFrom", object.estimatedDeliveryTimeFrom);
        values.put("estimatedDeliveryTimeTo", object.estimatedDeliveryTimeTo);
        return values;
    }

    public static ContentValues parseToContentValues(Shipment object) {
        ContentValues values = new ContentValues();
        values.put("shipmentId", object.shipmentId);
        values.put("carrier", object.carrier);
        values.put("carrierTrackingId", object.carrierTrackingId);
        values.put("shipmentDescription", object.shipmentDescription);
        values.put("carrierUnsupported", object.carrierUnsupported);
        values.put("estimatedDeliveryDate", object.estimatedDeliveryDate);
        values.put("estimatedDeliveryTimeFrom", object.estimatedDeliveryTimeFrom);
        values.put("estimatedDeliveryTimeTo", object.estimatedDeliveryTimeTo);
        return values;
    }

    /**
     * The primitive readers return 0 when the column is not in the cursor's projection. They do
     * not check for SQL NULL, so callers that must tell NULL from zero need the boxed readers.
     */
    public static int readInt(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getInt(index) : 0;
    }

    public static float readFloat(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getFloat(index) : 0;
    }

    public static double readDouble(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getDouble(index) : 0;
    }

    public static short readShort(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getShort(index) : 0;
    }

    public static long readLong(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getLong(index) : 0;
    }

    /**
     * Only the stored integer 1 counts as true. For example 0, 2 or -1 all give false, and an
     * absent column also gives false.
     */
    public static boolean readBoolean(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getInt(index) == 1 : false;
    }

    /**
     * The boxed readers return null both when the column is absent and when isNull reports SQL
     * NULL. Only otherwise do they read the value.
     */
    public static Integer readBoxedInt(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getInt(index) : null : null;
    }

    public static Float readBoxedFloat(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getFloat(index) : null : null;
    }

    public static Double readBoxedDouble(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getDouble(index) : null : null;
    }

    public static Short readBoxedShort(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getShort(index) : null : null;
    }

    public static Long readBoxedLong(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getLong(index) : null : null;
    }

    public static Boolean readBoxedBoolean(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getInt(index) == 1 : null : null;
    }

    public static String readString(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getString(index) : null : null;
    }

    /**
     * Returns the stored bytes, following the same absent-or-NULL rule that gives null.
     */
    public static byte[] readBlob(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? !cursor.isNull(index) ? cursor.getBlob(index) : null : null;
    }

}
