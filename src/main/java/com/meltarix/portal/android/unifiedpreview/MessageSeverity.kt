/*
 * Two levels that classify a message, with Info the usual default.
 */
package com.meltarix.portal.android.unifiedpreview

internal enum class MessageSeverity {
    Info,
    Error,
}
