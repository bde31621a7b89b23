/*
 * Request body for measurements, serialized to JSON by the Jackson converter.
 */
package com.meltarix.portal.android.lib.appmon.backend

data class AppMonDurationsBody(
    val group: String,
    val durations: Map<String, Long>,
    val properties: Map<String, String>
)
