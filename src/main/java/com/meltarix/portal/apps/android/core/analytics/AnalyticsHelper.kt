package com.meltarix.portal.apps.android.core.analytics

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.dsl.scope.AnalyticsScope
import com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.AnalyticsEventBuilder
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea

/**
 * The AnalyticsHelper class is the entry point to send events
 * using the Analytics dependency.
 */
public abstract class AnalyticsHelper(val analytics: Analytics) {

    // Default application area to track events.
    val cloudArea: ApplicationArea = ApplicationArea.CLOUD

    /**
     * Shortcut function to log events easily in the app.
     */
    internal fun logEvent(scope: AnalyticsScope.() -> Unit) {
        // The scope lambda runs against a fresh builder each call, so no state carries over
        // between events; build() runs only after the whole scope has configured it.
        val event = AnalyticsEventBuilder().apply {
            scope()
        }.build()
        // The account id is left out here, so the Analytics implementation decides which account
        // the event belongs to.
        analytics.logEvent(event)
    }
}
