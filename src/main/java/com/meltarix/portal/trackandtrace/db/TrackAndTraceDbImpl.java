/*
 * Persists track-and-trace orders, their mail links, shipments and shipment history in the SQLite
 * tables defined by TrackAndTraceSqliteDb, and reads them back as model objects. storeOrders
 * upserts each order and each of its shipments by first checking for an existing row keyed on
 * orderId or shipmentId, then replaces the order's mail links. For mail-extractor input it also
 * deletes the orders that ordersSync picks from the stored set. Reads load order rows and then
 * fill in each order's shipments and mail ids through separate queries. Deleting rows relies on
 * the schema's ON DELETE CASCADE, which the helper switches on in onOpen.
 */
package com.meltarix.portal.trackandtrace.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.api.model.OrderConverter;
import com.meltarix.portal.trackandtrace.api.model.OrderState;
import com.meltarix.portal.trackandtrace.api.model.Orders;
import com.meltarix.portal.trackandtrace.api.model.Shipment;
import com.meltarix.portal.trackandtrace.api.model.ShipmentConverter;
import com.meltarix.portal.trackandtrace.api.model.TrackingHistory;
import com.meltarix.portal.trackandtrace.api.model.TrackingStep;
import com.meltarix.portal.trackandtrace.api.model.TrackingStepConverter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TrackAndTraceDbImpl implements TrackAndTraceDb {


    private TrackAndTraceSqliteDb sqliteDB;

    private TrackAndTraceOrdersSync ordersSync;

    /**
     * Taken only around the upsert and delete loop of storeOrders; the reads before it and every
     * other method run without it, so it only keeps concurrent storeOrders writes apart from each
     * other.
     */
    private final Object lock = new Object();

    public TrackAndTraceDbImpl(TrackAndTraceSqliteDb sqliteDB, TrackAndTraceOrdersSync ordersSync) {
        this.sqliteDB = sqliteDB;
        this.ordersSync = ordersSync;
    }

    @Override
    public void storeOrders(long accountId, String symDataId, Orders orders, OrderState orderState) {
        // A null symDataId marks input from the mail extractor; only then are the orders chosen by
        // ordersSync deleted after the upsert.
        boolean orderFromMailExtractor = symDataId == null;
        boolean visibleOrderState = orderState == OrderState.VISIBLE;

        SQLiteDatabase database = getWritableDatabase();
        // The comparison set is the account's stored orders in the same visibility group as
        // orderState: VISIBLE compares against orders neither archived nor deleted, any other
        // state against archived or deleted ones. It is read before any write, so it shows the
        // state before this call.
        List<Order> orderFromDB = getAllOrders(accountId, visibleOrderState);
        List<Order> orderToDelete = ordersSync.getLocalOnlyOrdersToDelete(orderFromDB, orders.getOrders());
        synchronized (lock) {
            for (Order order : orders.getOrders()) {
                // The upsert is keyed on orderId alone, so an existing row is updated even when it
                // belongs to another account, and updateOrder then rewrites its accountId.
                if (orderExist(database, order)) {
                    updateOrder(database, order, accountId);
                } else {
                    insertOrder(accountId, database, order);
                }
                // Runs on both the insert and the update path, so the stored links end up matching
                // order.getMailIds().
                persistOrderMailRelations(database, order);

                for (Shipment shipment : order.getShipments()) {
                    // Shipments are matched by shipmentId across all orders; an existing shipment
                    // keeps its original orderIdReference, because updateShipment does not write
                    // that column.
                    if (shipmentExist(database, shipment)) {
                        updateShipment(database, shipment);
                    } else {
                        insertShipment(database, order, shipment);
                    }
                }
            }

            if (orderFromMailExtractor) {
                for (Order orderDelete : orderToDelete) {
                    // Each deleteOrder also removes the order's mail links, shipments and their
                    // history through the cascades.
                    deleteOrder(accountId, orderDelete.getOrderId());
                }
            }
        }
    }

    /**
     * Writes every order column, including orderId. orderId is UNIQUE in the schema, so an insert
     * for an id already present fails, and SQLiteDatabase.insert reports that by returning -1
     * rather than throwing.
     */
    private void insertOrder(long accountId, SQLiteDatabase database, Order order) {
        ContentValues orderValues = new ContentValues();
        orderValues.put("accountId", accountId);
        orderValues.put("orderId", order.getOrderId());
        orderValues.put("orderDescription", order.getOrderDescription());
        orderValues.put("orderCreationTimestamp", order.getOrderCreationTimestamp());
        orderValues.put("orderModificationTimestamp", order.getOrderModificationTimestamp());
        orderValues.put("shopId", order.getShopId());
        orderValues.put("shopName", order.getShopName());
        orderValues.put("orderState", order.getOrderState());
        database.insert("orders", null, orderValues);
    }

    /**
     * Replaces rather than merges: every link for the order is deleted first, then one row is
     * inserted per mail id. An empty mail id list leaves the order with no links, and a repeated
     * id gives repeated rows, since ordersMails has no uniqueness constraint.
     */
    private void persistOrderMailRelations(SQLiteDatabase database, Order order) {
        database.delete("ordersMails", "orderId = ?", new String[]{order.getOrderId()});

        for (String mailId : order.getMailIds()) {
            ContentValues dataForTrackingHistory = new ContentValues();
            dataForTrackingHistory.put("orderId", order.getOrderId());
            dataForTrackingHistory.put("mailId", mailId);

            database.insert("ordersMails", null, dataForTrackingHistory);
        }
    }

    /**
     * orderId is the match key and is not written. The WHERE clause does not test accountId, so
     * the matching row is reassigned to the given accountId.
     */
    private void updateOrder(SQLiteDatabase database, Order order, long accountId) {
        ContentValues orderValues = new ContentValues();
        orderValues.put("accountId", accountId);
        orderValues.put("orderDescription", order.getOrderDescription());
        orderValues.put("shopId", order.getShopId());
        orderValues.put("orderCreationTimestamp", order.getOrderCreationTimestamp());
        orderValues.put("orderModificationTimestamp", order.getOrderModificationTimestamp());
        orderValues.put("shopName", order.getShopName());
        orderValues.put("orderState", order.getOrderState());

        database.update("orders", orderValues, "orderId = ?", new String[]{order.getOrderId()});
    }

    /**
     * The current tracking state is flattened into the carrier* and trackingState columns of the
     * shipment row, so getCurrentTrackingState() must be non-null or this throws
     * NullPointerException. orderIdReference ties the row to its order, both for cascade deletes
     * and for getOrderShipments.
     */
    private void insertShipment(SQLiteDatabase database, Order order, Shipment shipment) {
        ContentValues shipmentValues = new ContentValues();
        shipmentValues.put("orderIdReference", order.getOrderId());
        shipmentValues.put("shipmentId", shipment.getShipmentId());
        shipmentValues.put("shipmentDescription", shipment.getShipmentDescription());
        shipmentValues.put("estimatedDeliveryDate", shipment.getEstimatedDeliveryDate());
        shipmentValues.put("estimatedDeliveryTimeFrom", shipment.getEstimatedDeliveryTimeFrom());
        shipmentValues.put("estimatedDeliveryTimeTo", shipment.getEstimatedDeliveryTimeTo());
        shipmentValues.put("carrier", shipment.getCarrier());
        shipmentValues.put("carrierUnsupported", shipment.getCarrierUnsupported());
        shipmentValues.put("carrierLink", shipment.getCarrierLink());
        shipmentValues.put("carrierTrackingId", shipment.getCarrierTrackingId());
        shipmentValues.put("carrierTrackingCountry", shipment.getCurrentTrackingState().getCarrierTrackingCountry());
        shipmentValues.put("carrierTrackingLocation", shipment.getCurrentTrackingState().getCarrierTrackingLocation());
        shipmentValues.put("carrierMessage", shipment.getCurrentTrackingState().getCarrierMessage());
        shipmentValues.put("trackingState", shipment.getCurrentTrackingState().getTrackingState());
        shipmentValues.put("carrierTimestamp", shipment.getCurrentTrackingState().getCarrierTimestamp());
        database.insert("shipments", null, shipmentValues);
    }

    /**
     * Overwrites the descriptive, carrier and current tracking-state columns of the row with this
     * shipmentId, leaving shipmentId and orderIdReference unchanged.
     */
    private void updateShipment(SQLiteDatabase database, Shipment shipment) {
        ContentValues shipmentValues = new ContentValues();
        shipmentValues.put("carrier", shipment.getCarrier());
        shipmentValues.put("carrier", shipment.getCarrier());
        shipmentValues.put("carrierUnsupported", shipment.getCarrierUnsupported());
        shipmentValues.put("carrierLink", shipment.getCarrierLink());
        shipmentValues.put("carrierTrackingId", shipment.getCarrierTrackingId());

        shipmentValues.put("shipmentDescription", shipment.getShipmentDescription());
        shipmentValues.put("estimatedDeliveryDate", shipment.getEstimatedDeliveryDate());
        shipmentValues.put("estimatedDeliveryTimeFrom", shipment.getEstimatedDeliveryTimeFrom());
        shipmentValues.put("estimatedDeliveryTimeTo", shipment.getEstimatedDeliveryTimeTo());

        shipmentValues.put("carrierTrackingCountry", shipment.getCurrentTrackingState().getCarrierTrackingCountry());
        shipmentValues.put("carrierTrackingLocation", shipment.getCurrentTrackingState().getCarrierTrackingLocation());
        shipmentValues.put("carrierMessage", shipment.getCurrentTrackingState().getCarrierMessage());
        shipmentValues.put("trackingState", shipment.getCurrentTrackingState().getTrackingState());
        shipmentValues.put("carrierTimestamp", shipment.getCurrentTrackingState().getCarrierTimestamp());
        database.update("shipments", shipmentValues, "shipmentId = ?", new String[]{shipment.getShipmentId()});
    }

    private boolean orderExist(SQLiteDatabase database, Order order) {
        return doesEntryExist(database, "orders", "orderId", order.getOrderId());
    }

    /**
     * Collects the mailId of every ordersMails row for the order, in the order the query returns
     * them; the list is empty when there are none.
     */
    private List<String> getRelatedMailUuids(SQLiteDatabase database, Order order) {
        List<String> mailUuids = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = database.query("ordersMails",
                    new String[]{"mailId"},
                    "orderId = ?", new String[]{order.getOrderId()}, null, null, null);
            while (cursor.moveToNext()) {
                mailUuids.add(cursor.getString(cursor.getColumnIndex("mailId")));
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return mailUuids;
    }

    /**
     * Only value is bound as a parameter, while table and column are spliced into the SQL text;
     * every caller here passes literal names. Any count of matching rows above zero counts as
     * existing, and the cursor is closed in finally even when the query throws.
     */
    private boolean doesEntryExist(SQLiteDatabase database, String table, String column, String value) {
        Cursor cursor = null;
        try {
            cursor = database.query(table, null, column + " = ?", new String[]{value}, null, null, null);
            int results = cursor.getCount();


            if (results > 0) {
                return true;
            }
            return false;
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    private boolean shipmentExist(SQLiteDatabase database, Shipment shipment) {
        return doesEntryExist(database, "shipments", "shipmentId", shipment.getShipmentId());
    }


    @Override
    public void storeHistory(String shipmentId, TrackingHistory history) {
        SQLiteDatabase database = getWritableDatabase();

        database.delete("trackingHistory", "shipmentIdReference = ?", new String[]{shipmentId});
        for (TrackingStep step : history.getTrackingStatuses()) {
            ContentValues dataForTrackingHistory = new ContentValues();
            dataForTrackingHistory.put("shipmentIdReference", shipmentId);
            dataForTrackingHistory.put("carrierMessage", step.getCarrierMessage());
            dataForTrackingHistory.put("carrierTimestamp", step.getCarrierTimestamp());
            dataForTrackingHistory.put("carrierTrackingLocation", step.getCarrierTrackingLocation());
            dataForTrackingHistory.put("carrierTrackingCountry", step.getCarrierTrackingCountry());
            dataForTrackingHistory.put("trackingState", step.getTrackingState());
            database.insert("trackingHistory", null, dataForTrackingHistory);
        }
    }

    @Override
    public List<Order> getMailOrders(long accountId, String uid) {
        List<Order> orders = new ArrayList<>();


        SQLiteDatabase database = getWritableDatabase();
        Cursor ordersCursor = null;
        try {
            String query = "SELECT * FROM orders LEFT JOIN "
                    + "(SELECT mailId, orderId FROM ordersMails) o ON o.mailId = ? WHERE "
                    + "orders.accountId = " + accountId + " AND "
                    + "orders.orderId = o.orderId";
            // String.valueOf turns a null uid into the text "null", which is then bound as the
            // mail id.
            ordersCursor = database.rawQuery(query, new String[]{String.valueOf(uid)});

            while (ordersCursor != null && ordersCursor.moveToNext()) {
                Order order = OrderConverter.parseToSingleRow(ordersCursor);

                order.setShipments(getOrderShipments(order.getOrderId()));
                order.setMailIds(getRelatedMailUuids(database, order));

                orders.add(order);
            }
        } finally {
            Io.closeQuietly(ordersCursor);
        }

        return orders;
    }

    @Override
    public List<Order> getAllOrders(long accountId, boolean visibleOrders) {

        List<Order> orders = new ArrayList<>();


        SQLiteDatabase database = getWritableDatabase();
        Cursor ordersCursor = null;
        try {
            // Visible orders are those neither archived nor deleted; otherwise only archived or deleted ones
            String selection = visibleOrders
                    ? "accountId = ? AND orderState != ? AND orderState != ?"
                    : "accountId = ?AND (orderState = ? OR orderState = ?)";
            // Both selections have three placeholders, so a single argument array serves either
            // one: the account id, then the archived state value, then the deleted state value.
            ordersCursor = database.query(
                    "orders",
                    null,
                    selection,
                    new String[]{String.valueOf(accountId), OrderState.ARCHIVED.getValue(), OrderState.DELETED.getValue()},
                    null, null, "orderModificationTimestamp DESC"
            );

            while (ordersCursor != null && ordersCursor.moveToNext()) {
                Order order = OrderConverter.parseToSingleRow(ordersCursor);

                order.setShipments(getOrderShipments(order.getOrderId()));
                order.setMailIds(getRelatedMailUuids(database, order));

                orders.add(order);
            }
        } finally {
            Io.closeQuietly(ordersCursor);
        }

        return orders;
    }

    /**
     * A shipments row holds both the shipment and its current tracking state, so the same cursor
     * row is read twice: once into the Shipment, along with loadLinks, and once into the
     * TrackingStep set as its current state.
     */
    private List<Shipment> getOrderShipments(String orderId) {
        List<Shipment> shipments = new ArrayList<>();
        SQLiteDatabase database = getWritableDatabase();
        Cursor shipmentsCursor = null;

        try {
            shipmentsCursor = database.query(
                    "shipments",
                    null,
                    "orderIdReference = ?",
                    new String[]{orderId},
                    null, null, null
            );

            while (shipmentsCursor != null && shipmentsCursor.moveToNext()) {
                Shipment shipment = ShipmentConverter.parseToSingleRow(shipmentsCursor);
                shipment.loadLinks(shipmentsCursor);
                shipment.setCurrentTrackingState(TrackingStepConverter.parseToSingleRow(shipmentsCursor));
                shipments.add(shipment);
            }
        } finally {
            Io.closeQuietly(shipmentsCursor);
        }

        return shipments;
    }

    @Override
    public List<TrackingStep> getTrackingHistory(String shipmentId) {

        List<TrackingStep> trackingHistory = new ArrayList<>();

        SQLiteDatabase database = getWritableDatabase();
        Cursor historyCursor = null;
        try {
            historyCursor = database.query(
                    "trackingHistory",
                    null,
                    "shipmentIdReference = ?",
                    new String[]{shipmentId},
                    null, null, "carrierTimestamp DESC"
            );

            if (historyCursor != null) {
                trackingHistory.addAll(TrackingStepConverter.parseToList(historyCursor));
            }

        } finally {
            Io.closeQuietly(historyCursor);
        }
        return trackingHistory;
    }

    @Override
    public void deleteOrder(long accountId, String orderId) {
        SQLiteDatabase database = getWritableDatabase();
        int rowsDeleted = database.delete(
                "orders",
                "accountId = ? AND orderId = ?",
                new String[]{String.valueOf(accountId), orderId}
        );
        Timber.d("Deleted %s entries from order (orderId = %s)", rowsDeleted, orderId);
    }

    @Override
    public void deleteOrdersForAccount(long accountId) {
        SQLiteDatabase database = getWritableDatabase();
        int rowsDeleted = database.delete(
                "orders",
                "accountId = ?",
                new String[]{String.valueOf(accountId)}
        );
        Timber.d("Deleted %s entries from orders with accountId %s", rowsDeleted, String.valueOf(accountId));
    }

    @Override
    public Order getOrderByUid(String orderId) {
        SQLiteDatabase database = sqliteDB.getReadableDatabase();
        Cursor orderCursor = null;
        Order order = null;

        try {
            orderCursor = database.query(
                    "orders",
                    null,
                    "orderId = ?",
                    new String[]{orderId},
                    null, null, null
            );

            if (orderCursor != null && orderCursor.moveToFirst()) {
                order = OrderConverter.parseToSingleRow(orderCursor);

                order.setShipments(getOrderShipments(order.getOrderId()));
                order.setMailIds(getRelatedMailUuids(database, order));
            }
        } finally {
            Io.closeQuietly(orderCursor);
        }

        return order;
    }

    @Override
    public void updateOrderState(long accountId, String orderId, OrderState orderState) {
        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("orderState", orderState.getValue());

        database.update(
                "orders",
                values,
                "accountId = ? AND orderId = ?",
                new String[]{String.valueOf(accountId), orderId}
        );
    }

    /**
     * Asks the helper on every call instead of keeping the database in a field.
     */
    private SQLiteDatabase getWritableDatabase() {
        return sqliteDB.getWritableDatabase();
    }
}
