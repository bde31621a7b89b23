@file:JvmName("FileOpenScreenKt")

package com.meltarix.portal.apps.android.core.analytics.model

/**
 * Convert analytics screen model to corresponding string values understood by the server analytics API.
 *
 * @return The string variant to be sent to the analytics API.
 */
fun FileOpenScreen.uiVariant(): String = when (this) {
    FileOpenScreen.LIST -> "list"
    FileOpenScreen.GALLERY -> "gallery"
    FileOpenScreen.EXTERNAL_SHARES -> "externalshare"
    FileOpenScreen.INTERNAL_SHARES -> "internalshare"
    FileOpenScreen.SEARCH -> "search"
    // These screens have no server value, and calling uiVariant on them throws
    // IllegalStateException, so callers must not pass them.
    FileOpenScreen.ALBUM_DETAIL,
    FileOpenScreen.TIMELINE,
    FileOpenScreen.TARGET_OPERATION -> error("We don't support malware in Timeline")
}
