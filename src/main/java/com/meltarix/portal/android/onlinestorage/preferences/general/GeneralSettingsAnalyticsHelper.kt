/*
 * Sends one screen-view analytics event named "general-settings" under cloudArea, built with
 * AnalyticsEventBuilder and logged through analytics.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.named
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

internal class GeneralSettingsAnalyticsHelper(
    analytics: Analytics,
) : AnalyticsHelper(analytics) {

    /**
     * The ViewModel calls this once, from its init block.
     */
    fun logScreenViewEvent() {
        analytics.logEvent(
            AnalyticsEventBuilder().apply {
                screenViewEvent(cloudArea, "general-settings")
            }.build(),
        )
    }
}
