/*
 * Marks a stored ad as read on the background dispatcher: it looks the UUID up in the regular
 * table, then the endless table, writes the read flag back to whichever held it, updates the mail
 * repository and fires the ad's click-tracking URLs.
 */
package com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read

import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.tracking.Tracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class MarkInboxAdReadUseCaseImpl(
    private val inboxAdDao: InboxAdDao,
    private val endlessInboxAdDao: EndlessInboxAdDao,
    private val mailRepository: MailRepository,
    private val tracker: Tracker,
    private val backgroundDispatcher: CoroutineDispatcher
) : MarkInboxAdReadUseCase {

    override suspend operator fun invoke(adUuid: String) = withContext(backgroundDispatcher) {
        // The ad may be stored either as a regular inbox ad or as an endless inbox ad
        val adData: AdData? = inboxAdDao.getInboxAdByUuid(adUuid)
            ?: endlessInboxAdDao.getEndlessInboxAdByUuid(adUuid)

        // A UUID found in neither table is only logged, so nothing is written or tracked.
        if (adData == null) {
            Timber.e("trackAdAsRead: Ad couldn't be loaded from DB with uuid=$adUuid")
            return@withContext
        }

        adData.isRead = true
        // The concrete entity type picks the DAO that saves the change; a type matching neither
        // branch is not saved.
        when (adData) {
            is InboxAdData -> inboxAdDao.update(adData)
            is EndlessInboxAdDataEntity -> endlessInboxAdDao.update(adData)
        }

        mailRepository.updateInboxAdAsRead(adUuid)

        // Each URL is sent on every call, so marking the same ad twice tracks it twice.
        for (url in adData.clickTrackingUrls) {
            tracker.trackCustomUrl(url)
        }
    }
}
