package com.meltarix.portal.android.mail.tracking2.dsl

import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent

/**
 * Receives mobile tracking v2 events; without an account uuid the implementation picks the account.
 */
interface Analytics {
    fun logEvent(analyticsEvent: AnalyticsEvent, accountUuid: String? = null)
}
