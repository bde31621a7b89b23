/*
 * Holds crash-tracking options read from JSON: each key named in a JsonProperty annotation maps to
 * one nullable constructor property, so a key missing from the JSON leaves that property at its
 * null default.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.remoteconfig.internal.ExcludeFromJacocoGeneratedReport

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Null means the
 * option was not given, so callers must choose their own fallback rather than read it as false or
 * zero. The three rate values are stored exactly as read, with no range applied here.
 */
@ExcludeFromJacocoGeneratedReport
data class CrashTrackingOptionsJson(
    @JsonProperty("isEnableUserInteractionTracing") val isEnableUserInteractionTracing: Boolean? = null,
    @JsonProperty("isEnableAutoActivityLifecycleTracing") val isEnableAutoActivityLifecycleTracing: Boolean? = null,
    @JsonProperty("sampleRate") val sampleRate: Double? = null,
    @JsonProperty("profilesSampleRate") val profilesSampleRate: Double? = null,
    @JsonProperty("tracesSampleRate") val tracesSampleRate: Double? = null,
    @JsonProperty("isAttachScreenshot") val isAttachScreenshot: Boolean? = null,
    @JsonProperty("isAttachViewHierarchy") val isAttachViewHierarchy: Boolean? = null,
    @JsonProperty("isEnableActivityLifecycleBreadcrumbs") val isEnableActivityLifecycleBreadcrumbs: Boolean? = null,
    @JsonProperty("isEnableAppLifecycleBreadcrumbs") val isEnableAppLifecycleBreadcrumbs: Boolean? = null,
    @JsonProperty("isEnableSystemEventBreadcrumbs") val isEnableSystemEventBreadcrumbs: Boolean? = null,
    @JsonProperty("isEnableAppComponentBreadcrumbs") val isEnableAppComponentBreadcrumbs: Boolean? = null,
    @JsonProperty("isEnableUserInteractionBreadcrumbs") val isEnableUserInteractionBreadcrumbs: Boolean? = null,
    @JsonProperty("isEnableNetworkEventBreadcrumbs") val isEnableNetworkEventBreadcrumbs: Boolean? = null
)
