/*
 * Holds one order as read from JSON, with its mail ids and shipments, and serves as an entry in
 * the orders list. The scalar fields are package-private so that OrderConverter, in the same
 * package, can fill them from a database row. Those rows carry no mail ids or shipments, so an
 * order built that way keeps its empty default lists.
 */
package com.meltarix.portal.trackandtrace.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.trackandtrace.ui.orders.MyOrdersListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This encapsulated the model for an order object.
 */
public class Order implements MyOrdersListItem {

    @JsonProperty("orderId")
    String orderId;
    @JsonProperty("shopId")
    String shopId;
    @JsonProperty("shopName")
    String shopName;
    @JsonProperty("orderDescription")
    String orderDescription;
    @JsonProperty("orderCreationTimestamp")
    String orderCreationTimestamp;
    @JsonProperty("orderModificationTimestamp")
    String orderModificationTimestamp;
    /**
     * Stored as plain text; the full constructor takes an OrderState and keeps only its getValue
     * result.
     */
    @JsonProperty("orderState")
    String orderState;
    /**
     * Starts as an empty list, so a JSON message without this field gives an empty list, not null;
     * the constructor or setter can still store null.
     */
    @JsonProperty("mailids")
    private List<String> mailIds = new ArrayList<>();
    @JsonProperty("shipments")
    private List<Shipment> shipments = new ArrayList<>();

    public Order() {
        //Default constructor required for parsing
    }

    public Order(String orderId, String shopId, String shopName, String orderDescription, String orderCreationTimestamp,
        String orderModificationTimestamp, OrderState orderState, List<String>mailIds, List<Shipment> shipments) {

        this.orderId = orderId;
        this.shopId = shopId;
        this.shopName = shopName;
        this.orderDescription = orderDescription;
        this.orderCreationTimestamp = orderCreationTimestamp;
        this.orderModificationTimestamp = orderModificationTimestamp;
        // getValue is called on the argument, so passing a null orderState throws
        // NullPointerException here.
        this.orderState = orderState.getValue();
        // Both lists are kept as passed, not copied, so later changes made by the caller show
        // through this order.
        this.mailIds = mailIds;
        this.shipments = shipments;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public String getOrderCreationTimestamp() {
        return orderCreationTimestamp;
    }

    public String getOrderModificationTimestamp() {
        return orderModificationTimestamp;
    }

    public String getOrderState() {
        return orderState;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order.
     */
    public List<String> getMailIds() {
        return mailIds;
    }

    public void setMailIds(List<String> mailIds) {
        this.mailIds = mailIds;
    }

    public List<Shipment> getShipments() {
        return shipments;
    }

    public void setShipments(List<Shipment> shipments) {
        this.shipments = shipments;
    }

    @Override
    public String toString() {
        return "Order{"
            + "orderId='" + orderId + '\''
            + ", shopId='" + shopId + '\''
            + ", shopName='" + shopName + '\''
            + ", orderDescription='" + orderDescription + '\''
            + ", orderCreationTimestamp='" + orderCreationTimestamp + '\''
            + ", orderModificationTimestamp='" + orderModificationTimestamp + '\''
            + ", orderState='" + orderState + '\''
            + ", mailIds=" + mailIds
            + ", shipments=" + shipments
            + '}';
    }
}
