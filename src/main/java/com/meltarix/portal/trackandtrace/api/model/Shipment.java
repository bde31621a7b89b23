/*
 * Holds one shipment of an order, filled from JSON or from a database row: carrier, delivery
 * estimate, current tracking step, history and links keyed by LinkType. The getters smooth over
 * missing data: a null current step becomes an empty TrackingStep, and a null carrierUnsupported
 * counts as unsupported. The carrier link is also loaded from a database cursor through loadLinks
 * and read back through getCarrierLink.
 */
package com.meltarix.portal.trackandtrace.api.model;

import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * The model object for a shipment.
 */
public class Shipment {

    @JsonProperty("shipmentId")
    String shipmentId;
    @JsonProperty("carrier")
    String carrier;
    @JsonProperty("carrierTrackingId")
    String carrierTrackingId;
    @JsonProperty("shipmentDescription")
    String shipmentDescription;
    @JsonProperty("carrierUnsupported")
    Boolean carrierUnsupported;
    @JsonProperty("estimatedDeliveryDate")
    String estimatedDeliveryDate;
    @JsonProperty("estimatedDeliveryTimeFrom")
    String estimatedDeliveryTimeFrom;
    @JsonProperty("estimatedDeliveryTimeTo")
    String estimatedDeliveryTimeTo;
    @JsonProperty("currentTrackingState")
    private TrackingStep currentTrackingState;
    /**
     * Has no JsonProperty annotation; the constructor and setTrackingHistory are the ways of
     * setting it shown here.
     */
    private TrackingHistory trackingHistory;
    /**
     * Public and mutable; loadLinks replaces the whole map rather than adding to it.
     */
    @JsonProperty("_links")
    public Map<LinkType, Link> links;

    public Shipment() {
        // Default constructor for parsing from json.
    }

    public Shipment(Map<LinkType, Link> links, String shipmentId, String carrier, String carrierTrackingId,
        String shipmentDescription, Boolean carrierUnsupported, String estimatedDeliveryDate,
        String estimatedDeliveryTimeFrom,
        String estimatedDeliveryTimeTo, TrackingStep currentTrackingState, TrackingHistory trackingHistory) {
        this.links = links;
        this.shipmentId = shipmentId;
        this.carrier = carrier;
        this.carrierTrackingId = carrierTrackingId;
        this.shipmentDescription = shipmentDescription;
        this.carrierUnsupported = carrierUnsupported;
        this.estimatedDeliveryDate = estimatedDeliveryDate;
        this.estimatedDeliveryTimeFrom = estimatedDeliveryTimeFrom;
        this.estimatedDeliveryTimeTo = estimatedDeliveryTimeTo;
        this.currentTrackingState = currentTrackingState;
        this.trackingHistory = trackingHistory;
    }

    /**
     * Replaces any existing links with a map that holds only CARRIER_LINK, built from the
     * carrierLink column of the cursor's current row. The cursor must contain that column; unlike
     * the OrderConverter helpers, there is no check here for a missing one.
     */
    public void loadLinks(Cursor c) {
        links = new HashMap<>(1);
        Link currentLink = new Link(c.getString(c.getColumnIndex("carrierLink")));
        links.put(LinkType.CARRIER_LINK, currentLink);
    }


    public String getShipmentId() {
        return shipmentId;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCarrierTrackingId() {
        return carrierTrackingId;
    }

    public String getShipmentDescription() {
        return shipmentDescription;
    }

    public TrackingStep getCurrentTrackingState() {
        // Returns a new empty TrackingStep in place of null, so callers need no null check;
        // changes made to that fallback object are not kept on this shipment.
        return currentTrackingState == null ? new TrackingStep() : currentTrackingState;
    }

    public void setCurrentTrackingState(TrackingStep currentTrackingState) {
        this.currentTrackingState = currentTrackingState;
    }

    public TrackingHistory getTrackingHistory() {
        return trackingHistory;
    }

    public void setTrackingHistory(TrackingHistory trackingHistory) {
        this.trackingHistory = trackingHistory;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public boolean getCarrierUnsupported() {
        // A missing value counts as unsupported: null and TRUE give true, and only FALSE gives
        // false.
        return carrierUnsupported == null || carrierUnsupported;
    }

    public String getEstimatedDeliveryTimeFrom() {
        return estimatedDeliveryTimeFrom;
    }

    public void setEstimatedDeliveryTimeFrom(String estimatedDeliveryTimeFrom) {
        this.estimatedDeliveryTimeFrom = estimatedDeliveryTimeFrom;
    }

    public String getEstimatedDeliveryTimeTo() {
        return estimatedDeliveryTimeTo;
    }

    public void setEstimatedDeliveryTimeTo(String estimatedDeliveryTimeTo) {
        this.estimatedDeliveryTimeTo = estimatedDeliveryTimeTo;
    }

    /**
     * Returns null when there is no link map or no CARRIER_LINK entry; otherwise returns that
     * entry's href, which may itself be null.
     */
    public String getCarrierLink() {
        String result = null;
        if (links != null && links.get(LinkType.CARRIER_LINK) != null) {
            result = links.get(LinkType.CARRIER_LINK).getHref();
        }
        return result;
    }

    @Override
    public String toString() {
        return "Shipment{"
            + "links=" + links
            + ", shipmentId='" + shipmentId + '\''
            + ", carrier='" + carrier + '\''
            + ", carrierTrackingId='" + carrierTrackingId + '\''
            + ", shipmentDescription='" + shipmentDescription + '\''
            + ", carrierUnsupported=" + carrierUnsupported
            + ", estimatedDeliveryDate='" + estimatedDeliveryDate + '\''
            + ", estimatedDeliveryTimeFrom='" + estimatedDeliveryTimeFrom + '\''
            + ", estimatedDeliveryTimeTo='" + estimatedDeliveryTimeTo + '\''
            + ", currentTrackingState=" + currentTrackingState
            + ", trackingHistory=" + trackingHistory
            + '}';
    }
}
