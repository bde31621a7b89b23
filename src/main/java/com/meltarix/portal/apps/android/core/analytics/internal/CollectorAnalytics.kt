/*
 * Keeps every logged event in memory in call order, ignoring the account id, so callers can
 * inspect them and reset with clear.
 */
package com.meltarix.portal.apps.android.core.analytics.internal

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent

internal class CollectorAnalytics : Analytics {
    val events = mutableListOf<AnalyticsEvent>()

    override fun logEvent(analyticsEvent: AnalyticsEvent, accountUuid: String?) {
        events.add(analyticsEvent)
    }

    fun clear() {
        events.clear()
    }
}
