/*
 * Resolves an account for each event and hands the event to the host app's tracker.
 */
package com.meltarix.portal.apps.android.core.analytics.internal

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider

import timber.log.Timber

/**
 * Implementation of [Analytics] that forwards events to the host app's tracker.
 */
internal class FileAnalytics : Analytics {

    override fun logEvent(analyticsEvent: AnalyticsEvent, accountUuid: String?) {
        val hostApi = ComponentProvider.getApplicationComponent().hostApi

        // An explicit accountUuid wins; otherwise the host's currently selected account is used.
        val account = accountUuid
            ?: hostApi.currentSelectedAccount?.uuid

        // With no account from either source, the event is dropped after a warning rather than
        // queued.
        if (account == null) {
            Timber.w("The account is null. More likely we get from currentSelectedAccount unified account.")
            return
        }

        hostApi.hostTracker.logEvent(account, analyticsEvent)
    }
}
