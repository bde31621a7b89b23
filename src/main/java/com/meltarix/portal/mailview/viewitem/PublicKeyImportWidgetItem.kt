/*
 * Immutable data holder with two Boolean flags and a keySender string; use copy to change it.
 */
package com.meltarix.portal.mailview.viewitem

data class PublicKeyImportWidgetItem(
    val showKeyWidget: Boolean,
    val isKeyLoading: Boolean,
    val keySender: String
) {
}
