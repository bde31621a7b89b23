/*
 * Carries crash tracking settings from remote config JSON, with every field nullable and null by
 * default.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.remoteconfig.internal.ExcludeFromJacocoGeneratedReport

/**
 * A null here means the key was never set, which is distinct from an explicit false or empty
 * value.
 */
@ExcludeFromJacocoGeneratedReport
data class CrashTrackingJson(
    @JsonProperty("crashTrackingType") val crashTrackingType: String? = null,
    @JsonProperty("reportHandledCrashesEnabled") val reportHandledCrashesEnabled: Boolean? = null,
    @JsonProperty("sentryDsn") val sentryDsn: String? = null,
    @JsonProperty("sentryOptions") val sentryOptions: CrashTrackingOptionsJson? = null
)
