/*
 * Tracks swipe-to-upsell events in the background. Each call launches a coroutine on a scope built
 * from the given dispatcher (IO by default) plus a warning-logging exception handler. The
 * coroutine asks the feature manager whether upsell is possible for the account and only then
 * forwards the event to the mail list adapter. Callers return at once and never wait on the
 * result.
 */
package com.meltarix.portal.mail.maillist.upselling

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class UpsellTrackingUseCase(
    private val featureManagerModuleAdapter: FeatureManagerModuleAdapter,
    private val mailListModuleAdapter: MailListModuleAdapter,
    backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Exceptions thrown by launched coroutines end up here and are only logged as warnings, so
     * they do not reach the caller.
     */
    val handler = CoroutineExceptionHandler { _, exception ->
        Timber.w(exception, "An error happened while tracking IBA Upselling")
    }

    private val scope = CoroutineScope(backgroundDispatcher + handler)

    fun trackSwipe2Upsell(
        accountId: Long,
        trackerSection: TrackerSection,
        mediaCode: String?,
        mailListInfo: MailListInfo? = null,
    ) {
        scope.launch {
            // When upsell is not possible, the event is dropped without tracking or logging.
            if (featureManagerModuleAdapter.isUpsellPossible(accountId)) {
                mailListModuleAdapter.trackSwipe2Upsell(
                    accountId,
                    trackerSection,
                    mediaCode,
                    mailListInfo
                )
                // Runs only after the adapter call returns without throwing.
                Timber.d("UpsellTrackingUseCase %s, %s, %s", accountId, trackerSection, mediaCode)
            }
        }
    }
}
