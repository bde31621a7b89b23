/*
 * Tracking URL lists per event; any list may be null.
 */
package com.meltarix.portal.android.mail.ucl.domain

data class AdditionTracking(
    val deleteUrls: List<String>?,
    val displayUrls: List<String>?,
    val clickUrls: List<String>?
)
