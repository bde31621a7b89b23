/*
 * Minimal AppConfig data class with one boolean and one string field, each with a default.
 */
package com.meltarix.portal.android.remoteconfig.models

data class SampleConfig(
    val booleanField: Boolean = false,
    val stringField: String = "default",
) : AppConfig
