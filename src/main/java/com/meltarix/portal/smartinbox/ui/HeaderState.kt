/*
 * Models the states a header can be in: loading, empty, a shipment count, or a link whose text
 * comes from a resource id or a plain string.
 */
package com.meltarix.portal.smartinbox.ui

import android.view.View

sealed class HeaderState {
    object Loading : HeaderState()
    object Empty : HeaderState()
    data class MultiShipment(val numberOfShipments: Int, val linkTextRes: Int) : HeaderState()
    data class Link(val onViewClickListener: View.OnClickListener, val linkTextRes: Int) : HeaderState()
    data class LinkText(
        val onViewClickListener: View.OnClickListener,
        val linkText: String,
        val iconUrl: String? = null,
        val suppressTinting: Boolean
    ) : HeaderState()
}
