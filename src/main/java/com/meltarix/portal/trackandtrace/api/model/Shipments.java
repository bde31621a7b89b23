/*
 * Jackson model whose JSON "content" array fills the shipment list; the list starts empty, so a
 * response without "content" yields no shipments.
 */
package com.meltarix.portal.trackandtrace.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class Shipments {

    @JsonProperty("content")
    private List<Shipment> shipments = new ArrayList<>();

    public List<Shipment> getShipments() {
        return shipments;
    }

}
