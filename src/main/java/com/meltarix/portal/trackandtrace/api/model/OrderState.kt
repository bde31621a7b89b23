/*
 * Names the states an order can take, each value string matching its constant name.
 */
package com.meltarix.portal.trackandtrace.api.model

/**
 * Possible states of an order.
 */
enum class OrderState(val value: String) {
    INITIAL("INITIAL"),
    IN_PROGRESS("IN_PROGRESS"),
    CONFIRMED("CONFIRMED"),
    COMPLETED("COMPLETED"),
    RETURNED("RETURNED"),
    CANCELED("CANCELED"),
    DELETED("DELETED"),
    /**
     * HideTrackAndTraceOrderCommand stores ARCHIVED after the server archives an order.
     */
    ARCHIVED("ARCHIVED"),
    RESTORED("RESTORED"),

    UNKNOWN("UNKNOWN"),

    VISIBLE("VISIBLE"),
    HIDDEN("HIDDEN"),
    ALL("ALL")
}
