package com.meltarix.portal.apps.android.core.analytics.internal.scope

import com.meltarix.portal.apps.android.core.analytics.builder.AnalyticsPixelBuilder
import com.meltarix.portal.apps.android.core.analytics.internal.AnalyticsDsl

import kotlin.PublishedApi

/**
 * Scope that defines what you can do on an analytics pixel.
 */
@AnalyticsDsl
class AnalyticsBrainScope @PublishedApi internal constructor(private val builder: AnalyticsPixelBuilder) {

    /**
     * Defines the event this pixel is supposed to send.
     */
    fun event(name: String?) {
        // Writes only through the builder's setter, because event has a private setter.
        builder.setEventName(name)
    }

    /**
     * Sets the labels used for the pixel.
     */
    fun labels(value: String?) {
        // A later call replaces the earlier value; null clears it.
        builder.labels = value
    }

    /**
     * Define which tracking ids should receive this.
     */
    fun trop(value: String?) {
        builder.trop = value
    }
}
