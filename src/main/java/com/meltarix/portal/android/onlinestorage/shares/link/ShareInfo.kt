package com.meltarix.portal.android.onlinestorage.shares.link

/**
 * Header data of an opened external share: expiry, write permission, whether the header is shown
 * and whether it is expanded.
 */
data class ShareInfo(
    val expirationMillis: Long,
    val writeable: Boolean,
    val isEnabled: Boolean,
    val isExpanded: Boolean
)
