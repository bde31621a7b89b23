/*
 * Data class implementing AppConfig; each field falls back to its default when not supplied.
 */
package com.meltarix.portal.android.remoteconfig.models

data class Sample2Config(
    val featureAEnabled: Boolean = false,
    val brandName: String = "undefined",
) : AppConfig
