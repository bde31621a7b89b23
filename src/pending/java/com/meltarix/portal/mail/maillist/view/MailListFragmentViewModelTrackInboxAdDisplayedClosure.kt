/*
 * Fires the display tracking URLs of an inbox ad shown in the mail list, at most once per day per
 * ad, and saves the ad data when they fire. Endless ads are read through the endless lookup, and
 * the saved record first gets the list position where the ad is shown; any other entry is read as
 * a regular inbox ad by its UUID. The caller's currentTime is compared with lastTracked and
 * becomes its new value.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.AdData
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.mail.maillist.data.MailListContentItem

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class MailListFragmentViewModelTrackInboxAdDisplayedClosure(
    private val mailItem: MailListContentItem,
    private val viewModel: MailListFragmentViewModel,
    private val currentTime: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val data: AdData? = if (mailItem is EndlessAd) {
                // The position is the first key in _endlessAdsLoadedFlow whose item has the same
                // uuid; if no key matches or no ad data is found, nothing is saved here.
                inboxAdsRepository.getEndlessIbaByUuid(mailItem.uuid).also {
                    // Store the list position at which the endless ad is currently shown
                    _endlessAdsLoadedFlow.value.filterValues { item ->
                        (item as? MailListContentItem)?.uuid == mailItem.uuid
                    }.keys.firstOrNull()?.let { position ->
                        it?.position = position
                        it?.let { data -> inboxAdsRepository.updateSuspend(data) }
                    }
                }
            } else {
                // Non-endless items must have a uuid; otherwise the !! throws
                // NullPointerException.
                inboxAdsRepository.getInboxAdByUuid(mailItem.uuid!!)
            }
            // When no ad data is found, the same debug line is logged even though no pixel fired.
            if (data == null) {
                Timber.d("tracked DisplayPixel of IBAs")
                return
            }
            // Display pixels are tracked at most once a day per ad
            if (data.lastTracked + TimeUnit.DAYS.toMillis(1) < currentTime) {
                data.displayTrackingUrls.forEach {
                    mailListModuleAdapter.trackCustomUrl(it)
                }
                // Saving the new lastTracked starts the next one-day window at this call.
                data.lastTracked = currentTime
                inboxAdsRepository.updateSuspend(data)
            }
            Timber.d("tracked DisplayPixel of IBAs")
        }
    }
}
