/*
 * Immutable key import widget state: whether it shows, whether it is loading, and the sender.
 */
package com.meltarix.portal.ui.maildetails.viewitem

data class PublicKeyImportWidgetItem(
    val showKeyWidget: Boolean,
    val isKeyLoading: Boolean,
    val keySender: String
)
