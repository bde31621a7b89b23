/*
 * Wraps the list of orders found under the JSON field content; it starts empty, so getOrders
 * returns an empty list when that field is absent.
 */
package com.meltarix.portal.trackandtrace.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class encapsulating a list of orders.
 */
public class Orders {

    @JsonProperty("content")
    private List<Order> orders = new ArrayList<>();

    public List<Order> getOrders() {
        return orders;
    }
}
