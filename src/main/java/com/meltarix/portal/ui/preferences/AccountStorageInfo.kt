/*
 * Holds the label text and color string shown for an account's storage.
 */
package com.meltarix.portal.ui.preferences

data class AccountStorageInfo(
    val storageLabelText: String,
    val storageColor: String,
)
