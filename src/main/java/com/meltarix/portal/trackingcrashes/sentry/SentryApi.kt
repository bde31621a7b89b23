/*
 * Wraps the static Sentry SDK in an instance. start initializes the SDK with options built by
 * SentryOptionsCustomizer. report filters, throttles and samples a throwable before it sends an
 * event.
 */
package com.meltarix.portal.trackingcrashes.sentry

import android.content.Context

import com.meltarix.portal.android.lib.sentrythrottling.SentryThrottling

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid

import kotlin.random.Random

class SentryApi(
    private val context: Context,
    private val optionsCustomizer: SentryOptionsCustomizer,
    private val sentryThrottling: SentryThrottling,
) {
    fun start(config: CrashTrackingConfig) {
        SentryAndroid.init(context) { optionsCustomizer.build(it, config) }
    }

    fun report(
        throwable: Throwable,
        description: String?,
        sampleRate: Float
    ) {
        if (ExceptionUtil.shouldBeLogged(throwable)) {
            // A null description becomes the string "null" for the throttling key, but the event
            // factory below still receives the original nullable value.
            val (delayIdentifier, shouldBeCaptured) = sentryThrottling.captureEvent(throwable, description.toString())
            // Random.nextFloat() is in [0, 1), so a sampleRate of 1.0 always passes and 0.25 keeps
            // about a quarter of events.
            if (shouldBeCaptured && Random.nextFloat() <= sampleRate) {
                val sentryEvent = SentryEventFactory.createSentryEvent(throwable, description, delayIdentifier)
                Sentry.captureEvent(sentryEvent)
            }
        }
    }

    fun breadcrumb(breadcrumb: Breadcrumb) {
        Sentry.addBreadcrumb(breadcrumb)
    }

    fun close() {
        Sentry.close()
    }
}
