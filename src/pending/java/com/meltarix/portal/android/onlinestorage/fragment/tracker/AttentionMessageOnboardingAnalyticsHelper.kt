/*
 * Builds, logs and returns one analytics event. logScreenViewEvent fills a single
 * AnalyticsEventBuilder through an AnalyticsScope with a screen view named "first-start" and a
 * brain event named "pi.cloud.spotlight.dialog". It then builds the event, passes it to the
 * inherited logEvent and returns that same event to the caller.
 */
package com.meltarix.portal.android.onlinestorage.fragment.tracker

import com.meltarix.portal.android.onlinestorage.config.features.FeatureFlagsConfigStore
import com.meltarix.portal.apps.android.core.analytics.Analytics
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.builder.AnalyticsEventBuilder
import com.meltarix.portal.apps.android.core.analytics.internal.scope.AnalyticsScope
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsEvent
import com.meltarix.portal.apps.android.core.analytics.model.named

class AttentionMessageOnboardingAnalyticsHelper(
   analytics: Analytics,
   featureFlagsConfigStore: FeatureFlagsConfigStore
) : AnalyticsHelper(analytics, featureFlagsConfigStore) {

   fun logScreenViewEvent(): AnalyticsEvent {
        val builder = AnalyticsEventBuilder()
        val analyticsScope = AnalyticsScope(builder)
        analyticsScope.screenViewEvent(named("first-start"))
        analyticsScope.brainEvent(named("pi.cloud.spotlight.dialog"))
        return builder.build().apply {
            logEvent(this)
        }
    }
}
