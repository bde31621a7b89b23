/*
 * Exposes a shippable's generic order id, its mail ids and its starred flag.
 */
package com.meltarix.portal.trackandtrace.ui.orders

interface ShippableUndoable {
    val genericOrderId: String
    val mailIds: List<String>
    val isStarred: Boolean
}
