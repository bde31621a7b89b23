/*
 * Defines and opens the SQLite schema read and written by TrackAndTraceDbImpl: orders, their mail
 * links, shipments and tracking history, linked by text ids with ON DELETE CASCADE. Creating the
 * database and upgrading from any version below 6 run the same rebuild, which drops the tables and
 * indexes and recreates them empty, so stored data is lost. Every open switches on foreign key
 * enforcement, which the cascades depend on.
 */
package com.meltarix.portal.trackandtrace.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TrackAndTraceSqliteDb extends SQLiteOpenHelper {

    public static final String DB_NAME = "TrackAndTraceDB.db";
    /**
     * Raising this value makes the helper call onUpgrade, which rebuilds only when oldVersion is
     * below 6, so a later version needs its own branch there.
     */
    private static final int DB_VERSION = 6;

    /**
     * IF EXISTS lets each drop succeed when the index is absent.
     */
    private static final String DROP_INDEX_ORDERS_ORDER_ID = "DROP INDEX IF EXISTS orders_mail_id_index;";
    private static final String DROP_INDEX_ORDERS_MAILS_MAIL_ID = "DROP INDEX IF EXISTS orders_mail_id_index;";
    private static final String DROP_INDEX_ORDERS_TIMESTAMP = "DROP INDEX IF EXISTS orders_mail_id_index;";
    private static final String DROP_INDEX_SHIPMENT_ORDER_ID_REF = "DROP INDEX IF EXISTS orders_mail_id_index;";
    private static final String DROP_INDEX_SHIPMENT_SHIPMENT_ID = "DROP INDEX IF EXISTS orders_mail_id_index;";
    private static final String DROP_INDEX_HISTORY_SHIPMENT_ID_REF = "DROP INDEX IF EXISTS orders_mail_id_index;";
    private static final String DROP_INDEX_HISTORY_TIMESTAMP = "DROP INDEX IF EXISTS orders_mail_id_index;";
    private static final String DROP_INDEX_ORDERS_MAIL_ID = "DROP INDEX IF EXISTS orders_mail_id_index;";

    /**
     * orderId is the key the other tables reference; UNIQUE NOT NULL allows it to be a foreign key
     * target and makes a second insert of the same id fail.
     */
    private static final String CREATE_ORDERS_TABLE =
            "CREATE TABLE orders ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "orderId TEXT UNIQUE NOT NULL,"
                    + "accountId INTEGER NOT NULL,"
                    + "shopId TEXT,"
                    + "orderDescription TEXT,"
                    + "orderCreationTimestamp TEXT,"
                    + "orderModificationTimestamp TEXT,"
                    + "shopName TEXT, "
                    + "orderState TEXT"
                    + ")";


    /**
     * Links orders to mail ids, so one order can have many mails and one mail many orders. Nothing
     * prevents duplicate (orderId, mailId) pairs, and the rows go when their order is deleted.
     */
    private static final String CREATE_ORDERS_MAILS_TABLE =
            "CREATE TABLE ordersMails ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "orderId TEXT NOT NULL REFERENCES orders(orderId) ON DELETE CASCADE, "
                    + "mailId TEXT NOT NULL"
                    + ")";

    /**
     * One row per shipment, which also holds its current tracking state. orderIdReference may be
     * NULL, and such a row is never reached by an order deletion.
     */
    private static final String CREATE_SHIPMENT_TABLE =
            "CREATE TABLE shipments ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "orderIdReference TEXT REFERENCES orders(orderId) ON DELETE CASCADE,"
                    + "shipmentId TEXT UNIQUE NOT NULL,"
                    + "shipmentDescription TEXT,"
                    + "estimatedDeliveryDate TEXT,"
                    + "estimatedDeliveryTimeFrom TEXT,"
                    + "estimatedDeliveryTimeTo TEXT,"
                    + "carrier TEXT,"
                    + "carrierLink TEXT,"
                    + "carrierTrackingId TEXT,"
                    + "carrierUnsupported BOOLEAN,"
                    + "carrierTimestamp TEXT,"
                    + "carrierTrackingLocation TEXT,"
                    + "carrierTrackingCountry TEXT,"
                    + "carrierMessage TEXT,"
                    + "trackingState TEXT "
                    + ")";

    /**
     * This cascades from shipments, which in turn cascades from orders, so deleting an order
     * removes history two levels down.
     */
    private static final String CREATE_TRACKING_HISTORY_TABLE =
            "CREATE TABLE trackingHistory ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "shipmentIdReference TEXT REFERENCES shipments(shipmentId) ON DELETE CASCADE,"
                    + "carrierTimestamp TEXT,"
                    + "carrierMessage TEXT,"
                    + "carrierTrackingCountry TEXT,"
                    + "carrierTrackingLocation TEXT,"
                    + "trackingState TEXT "
                    + ")";

    private static final String CREATE_INDEX_ORDERS_ORDER_ID = "CREATE INDEX orders_order_id_index on orders(orderId);";

    private static final String CREATE_INDEX_ORDERS_MAILS_MAIL_ID = "CREATE INDEX orders_mails_mail_id_index on ordersMails(mailId);";

    private static final String CREATE_INDEX_ORDERS_TIMESTAMP = "CREATE INDEX orders_creation_timestamp_id_index on orders(orderCreationTimestamp);";

    private static final String CREATE_INDEX_SHIPMENT_ORDER_ID_REF = "CREATE INDEX shipment_order_id_ref_index on shipments(orderIdReference);";

    private static final String CREATE_INDEX_SHIPMENT_SHIPMENT_ID = "CREATE INDEX shipment_shipment_id_index on shipments(shipmentId);";

    private static final String CREATE_INDEX_HISTORY_SHIPMENT_ID_REF = "CREATE INDEX history_shipment_id_ref_index on trackingHistory(shipmentIdReference);";

    private static final String CREATE_INDEX_HISTORY_TIMESTAMP = "CREATE INDEX history_shipment_timestamp_index on trackingHistory(carrierTimestamp);";

    /**
     * name is used as the database file name; DB_NAME is the name exposed for callers.
     */
    public TrackAndTraceSqliteDb(Context context, String name) {
        super(context, name, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        initTrackAndTraceDatabase(db);
    }

    /**
     * Tables are dropped before the indexes. In SQLite, dropping a table also drops its indexes,
     * so the later index drops usually find nothing and rely on IF EXISTS. Foreign key enforcement
     * is not yet on for this connection here, because the helper calls onOpen only after onCreate
     * and onUpgrade, so dropping orders before the tables that reference it does not fail.
     */
    private void initTrackAndTraceDatabase(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS orders");
        db.execSQL("DROP TABLE IF EXISTS ordersMails");
        db.execSQL("DROP TABLE IF EXISTS shipments");
        db.execSQL("DROP TABLE IF EXISTS trackingHistory");

        db.execSQL(DROP_INDEX_HISTORY_TIMESTAMP);
        db.execSQL(DROP_INDEX_HISTORY_SHIPMENT_ID_REF);
        db.execSQL(DROP_INDEX_SHIPMENT_SHIPMENT_ID);
        db.execSQL(DROP_INDEX_SHIPMENT_ORDER_ID_REF);
        db.execSQL(DROP_INDEX_ORDERS_TIMESTAMP);
        db.execSQL(DROP_INDEX_ORDERS_MAILS_MAIL_ID);
        db.execSQL(DROP_INDEX_ORDERS_MAIL_ID);
        db.execSQL(DROP_INDEX_ORDERS_ORDER_ID);

        db.execSQL(CREATE_ORDERS_TABLE);
        db.execSQL(CREATE_ORDERS_MAILS_TABLE);
        db.execSQL(CREATE_SHIPMENT_TABLE);
        db.execSQL(CREATE_TRACKING_HISTORY_TABLE);

        db.execSQL(CREATE_INDEX_ORDERS_ORDER_ID);
        db.execSQL(CREATE_INDEX_ORDERS_MAILS_MAIL_ID);
        db.execSQL(CREATE_INDEX_ORDERS_TIMESTAMP);
        db.execSQL(CREATE_INDEX_SHIPMENT_ORDER_ID_REF);
        db.execSQL(CREATE_INDEX_SHIPMENT_SHIPMENT_ID);
        db.execSQL(CREATE_INDEX_HISTORY_SHIPMENT_ID_REF);
        db.execSQL(CREATE_INDEX_HISTORY_TIMESTAMP);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Every version below 6 is rebuilt from scratch rather than migrated, which discards the
        // stored orders, shipments and history.
        if (oldVersion < 6) {
            initTrackAndTraceDatabase(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // SQLite leaves foreign keys off for each new connection, so without this the references
        // and ON DELETE CASCADE rules in the schema are not enforced.
        db.execSQL("PRAGMA foreign_keys=ON;");
    }

}
