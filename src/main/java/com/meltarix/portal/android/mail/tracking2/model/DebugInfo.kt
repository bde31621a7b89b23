/*
 * Wraps a map of string keys and values as debug data.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class DebugInfo(
    val debugData: Map<String, String>
)
