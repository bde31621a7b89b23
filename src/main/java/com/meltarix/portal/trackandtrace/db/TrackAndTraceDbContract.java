package com.meltarix.portal.trackandtrace.db;

import android.provider.BaseColumns;

/**
 * Column and table names for the track and trace schema. Renaming any value changes the stored
 * schema and needs a migration.
 */
public class TrackAndTraceDbContract {

    private TrackAndTraceDbContract() {
    }

    /**
     * Each order row is keyed by account, so a single order id can be present under more than one
     * account.
     */
    public static class Orders implements BaseColumns {

        private Orders() {
        }

        /**
         * Table name
         */
        public static final String TABLE_NAME = "orders";

        /**
         * Account id
         */
        public static final String ACCOUNT_ID = "accountId";

        /**
         * Referenced by the shipments table through ORDER_ID_REF and by the mail relation table,
         * so changing its value breaks both links.
         */
        public static final String ORDER_ID = "orderId";

        public static final String ORDER_CREATION_TIMESTAMP = "orderCreationTimestamp";

        /**
         * Order modification timestamp.
         */
        public static final String ORDER_MODIFICATION_TIMESTAMP = "orderModificationTimestamp";

        /**
         * Shop id.
         */
        public static final String SHOP_ID = "shopId";

        /**
         * Shop name with which the order got created.
         */
        public static final String SHOP_NAME = "shopName";

        /**
         * Short description about the order.
         */
        public static final String ORDER_DESCRIPTION = "orderDescription";

        /**
         * State of the order.
         */
        public static final String ORDER_STATE = "orderState";

    }

    /**
     * Shipment rows point to their order only through ORDER_ID_REF and hold no account column of
     * their own.
     */
    public static class Shipments implements BaseColumns {

        private Shipments() {
        }

        /**
         * Table name
         */
        public static final String TABLE_NAME = "shipments";

        /**
         * Reference to the orderId of the orders table.
         */
        public static final String ORDER_ID_REF = "orderIdReference";

        /**
         * Internal ref shipment id.
         */
        public static final String SHIPMENT_ID = "shipmentId";

        public static final String SHIPMENT_DESCRIPTION = "shipmentDescription";

        public static final String ESTIMATED_DELIVERY_DATE = "estimatedDeliveryDate";

        /**
         * Estimated delivery time.
         */
        public static final String ESTIMATED_DELIVERY_TIME_FROM = "estimatedDeliveryTimeFrom";

        public static final String ESTIMATED_DELIVERY_TIME_TO = "estimatedDeliveryTimeTo";

        public static final String CARRIER = "carrier";

        public static final String CARRIER_LINK = "carrierLink";

        public static final String CARRIER_TRACKING_ID = "carrierTrackingId";

        public static final String CARRIER_UNSUPPORTED = "carrierUnsupported";
    }

    /**
     * Many-to-many link between mails and orders, used when orders are deleted or read for a
     * single mail.
     */
    public static class OrdersMailRelation implements BaseColumns {

        private OrdersMailRelation() {
        }

        /**
         * Table name
         */
        public static final String TABLE_NAME = "ordersMails";

        public static final String MAIL_ID = "mailId";

        public static final String ACCOUNT_ID = "accountId";

        public static final String ORDER_ID = "orderId";
    }

    /**
     * Rows are keyed only by the shipment id reference, so storeHistory and getTrackingHistory
     * take a shipment id and no account.
     */
    public static class TrackingHistory implements BaseColumns {

        private TrackingHistory() {
        }

        /**
         * Table name
         */
        public static final String TABLE_NAME = "trackingHistory";

        /**
         * Reference to the shipmentID of the shipment.
         */
        public static final String SHIPMENT_ID_REF = "shipmentIdReference";

        /**
         * Tracking message which has been provided by the carrier.
         */
        public static final String TRACKING_CARRIER_MESSAGE = "carrierMessage";

        /**
         * Tracking state.
         */
        public static final String TRACKING_STATE = "trackingState";

        /**
         * Tracking carrier location which has been provided by the carrier.
         */
        public static final String TRACKING_CARRIER_LOCATION = "carrierTrackingLocation";

        /**
         * Tracking carrier country which has been provided by the carrier.
         */
        public static final String TRACKING_CARRIER_COUNTRY = "carrierTrackingCountry";

        /**
         * Carrier time stamp.
         */
        public static final String TRACKING_CARRIER_TIMESTAMP = "carrierTimestamp";
    }
}
