/*
 * Logs one cloud-area screen view with the content name "folder", with no list info or other
 * attributes added.
 */
package com.meltarix.portal.android.onlinestorage.explorer.tracker

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.logEvent
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper

class BrowserAnalyticsHelper(
    analytics: Analytics
) : AnalyticsHelper(analytics) {

    fun logScreenViewEvent() =
        analytics.logEvent {
            screenViewEvent(cloudArea, "folder")
        }
}
