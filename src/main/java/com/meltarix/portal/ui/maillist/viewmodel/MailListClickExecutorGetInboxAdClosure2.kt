/*
 * Looks up the ad data behind a clicked mail-list item, choosing the lookup by the item's runtime
 * type. Endless ads are fetched by uuid through the executor's inbox ad repository. Every other
 * item goes through loadInboxAdFromDb.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.advertising.domain.inboxad.EndlessAd
import com.meltarix.portal.mail.maillist.data.EndlessMailListInboxAdItem
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListInboxAdItem

import kotlinx.coroutines.CoroutineScope

internal class MailListClickExecutorGetInboxAdClosure2(
    private val mailListMailItem: MailListContentItem,
    private val executor: MailListClickExecutor,
) : suspend (CoroutineScope) -> AdData? {

    override suspend fun invoke(scope: CoroutineScope): AdData? {
        return if (mailListMailItem is EndlessAd) {
            // The check is on EndlessAd but the uuid is read from EndlessMailListInboxAdItem, so
            // any other EndlessAd finds no ad.
            (mailListMailItem as? EndlessMailListInboxAdItem)?.uuid?.let { executor.inboxAdsRepository.getEndlessIbaByUuid(it) }
        } else {
            // A non-ad item reaches this call with a null uuid, and what it gets back then is up
            // to the repository.
            executor.inboxAdsRepository.loadInboxAdFromDb((mailListMailItem as? MailListInboxAdItem)?.uuid)
        }
    }
}
