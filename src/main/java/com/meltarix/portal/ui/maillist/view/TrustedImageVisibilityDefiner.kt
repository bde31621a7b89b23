package com.meltarix.portal.ui.maillist.view

import androidx.annotation.VisibleForTesting
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.repository.MailListRepository
import java.util.concurrent.TimeUnit

class TrustedImageVisibilityDefiner(
    private val moduleAdapter: MailListModuleAdapter,
    private val timeRetriever: TimeRetriever,
    private val mailListRepo: MailListRepository
) {

    private var allMailsInAgeRangeHandled: Boolean = false
    /**
     * Starts at Long.MAX_VALUE so that currentTime minus it is negative. This means the cache
     * never counts as expired before a full recalculation has set a real timestamp.
     */
    private var lastFullRecalculationTimestamp: Long = Long.MAX_VALUE

    private var cachedMinDistance: Int? = null
    /**
     * The value is fetched once and reused for the lifetime of this instance, so later changes in
     * the module adapter are not picked up.
     */
    private suspend fun getMinDistance(): Int = cachedMinDistance
        ?: moduleAdapter.getMinDistanceBetweenTrustedImageMails()!!
            .also {
                cachedMinDistance = it
            }

    private var cachedMaxAgeInDays: Int? = null
    private suspend fun getMaxAgeInDays(): Int = cachedMaxAgeInDays
        ?: moduleAdapter.getMaxAgeInDaysTrustedImageMails()!!
            .also {
                cachedMaxAgeInDays = it
            }

    private var visibleTrustedImageMailIds: MutableSet<Long> = mutableSetOf()
    fun getVisible(id: Long) = id in visibleTrustedImageMailIds

    private var lastFolderId: Long = -1L

    suspend fun onMailListCollect(mailList: List<MailListEntity>, folderId: Long, folderName: String?) {
        // A null folder name counts as not shown. Clearing here also makes a later return to an
        // eligible folder take the full-recalculation path only if the folder id differs.
        val displayInFolder = folderName?.let { moduleAdapter.shouldShowTrustedImageInFolder(folderName) } ?: false
        if (!displayInFolder) {
            visibleTrustedImageMailIds.clear()
            allMailsInAgeRangeHandled = false
            lastFolderId = folderId
            return
        }

        val maxAgeInDays = getMaxAgeInDays()
        val showImageThresholdTimestamp = calculateShowImageThresholdTimestamp(maxAgeInDays)

        // The same folder within CACHE_EXPIRATION_DURATION_HOURS only extends the existing set. A
        // different folder, or a stale cache, rebuilds it from scratch.
        if (folderId == lastFolderId && !isCacheExpired(lastFullRecalculationTimestamp)) {
            onFolderUpdate(mailList, showImageThresholdTimestamp)
        } else {
            onNewFolderEntered(mailList, folderId, showImageThresholdTimestamp)
        }
    }

    private suspend fun onFolderUpdate(mailList: List<MailListEntity>, showImageThresholdTimestamp: Long) {
        if (allMailsInAgeRangeHandled) {
            // all mails in the age range are already handled, we don't want to show more images and don't want to recalculate
            return
        }

        fun MailListEntity.isTrusted() = id in visibleTrustedImageMailIds

        // Trimming is only possible when something is already visible. The trimmed tail keeps the
        // last visible mail as its new index 0, so distances to it are measured from there.
        val mailListToProcess = if (visibleTrustedImageMailIds.isNotEmpty()) {
            // start from the last mail whose image is already shown, because the indices may be different now
            // and this way one trusted image is not processed twice
            mailList.takeStartingFromLast { it.isTrusted() }
        } else {
            // we need to process the full sequence in order to also find new oldest mail,
            // every image mail before this point does not need to be processed anymore
            mailList
        }

        val newImagesToShow = getVisibleImageMailIds(mailListToProcess, showImageThresholdTimestamp)

        visibleTrustedImageMailIds.addAll(newImagesToShow)
        // This is checked on the full list, not the trimmed part. Once the oldest email is at or
        // below the threshold, later updates stop adding images until the folder changes or the
        // cache expires.
        allMailsInAgeRangeHandled = processedPastImageShowingThreshold(mailList, showImageThresholdTimestamp)
    }

    @VisibleForTesting
    suspend fun getVisibleImageMailIds(
        mailListPart: List<MailListEntity>,
        showImageThresholdTimestamp: Long
    ): List<Long> {
        val trustedImageMailIds = mailListRepo.getAllMailIdsWithTrustedImages()
        // ignore images which are too old to check for new oldest image in further folder update calls
        val freshTrustedImageMails = getIndexedTrustedImageMails(mailListPart, trustedImageMailIds)
            .takeWhile { (_, mail) -> mail.internalDate > showImageThresholdTimestamp }
            .toList()

        val distancedMails = freshTrustedImageMails
            .map { (index, _) -> index }
            .asSequence()
            .filterDistancedIndices(getMinDistance())

        return freshTrustedImageMails
            .filter { (index, _) -> index in distancedMails }
            .map { (_, mail) -> mail.id }
    }

    /**
     * check for the oldest mail date in the list
     */
    private fun processedPastImageShowingThreshold(
        mailList: List<MailListEntity>,
        showImageThresholdTimestamp: Long
    ): Boolean {
        // Only entries that MessageType.isEmail accepts count. With no such entry the result is
        // false, so recalculation continues on later updates.
        val oldestMail = mailList.lastOrNull { MessageType.isEmail(it.mailType) }
        return (oldestMail != null) && (oldestMail.internalDate <= showImageThresholdTimestamp)
    }

    // returns the list from the last element matching the predicate on, or the whole list if none matches
    private fun <T> List<T>.takeStartingFromLast(predicate: (T) -> Boolean): List<T> {
        val lastMatchIndex = indexOfLast(predicate)
        // drop keeps the matching element itself.
        return if (lastMatchIndex != -1) drop(lastMatchIndex) else this
    }

    private suspend fun onNewFolderEntered(
        mailList: List<MailListEntity>,
        folderId: Long,
        showImageThresholdTimestamp: Long
    ) {
        visibleTrustedImageMailIds.clear()
        visibleTrustedImageMailIds.addAll(getVisibleImageMailIds(mailList, showImageThresholdTimestamp))
        lastFullRecalculationTimestamp = timeRetriever.getCurrentTimeMillis()
        allMailsInAgeRangeHandled = processedPastImageShowingThreshold(mailList, showImageThresholdTimestamp)
        lastFolderId = folderId
    }

    private fun isCacheExpired(folderEntryTimestamp: Long): Boolean {
        return (timeRetriever.getCurrentTimeMillis() - folderEntryTimestamp) >
            TimeUnit.HOURS.toMillis(CACHE_EXPIRATION_DURATION_HOURS)
    }

    /**
     * Example: 7 days gives now minus 604800000 ms.
     */
    private fun calculateShowImageThresholdTimestamp(numberOfDays: Int): Long =
        timeRetriever.getCurrentTimeMillis() - TimeUnit.DAYS.toMillis(numberOfDays.toLong())

    private fun getIndexedTrustedImageMails(
        mailList: List<MailListEntity>,
        trustedImageMailIds: List<Long>
    ): Sequence<IndexedValue<MailListEntity>> = mailList
        .asSequence()
        .withIndex()
        .filter { trustedImageMailIds.contains(it.value.id) }

    /**
     * Indices must be ascending, and the first one is always kept. Each later index is kept only
     * if it is at least minDistance past the last kept one, and a rejected index does not reset
     * that anchor. Example with minDistance 3: indices 0,1,2,3,5,7 yield 0,3,7.
     */
    fun Sequence<Int>.filterDistancedIndices(minDistance: Int): Set<Int> =
        this.runningReduce { lastAllowed, mightBeTooCloseToLast ->
            // skip this one if to close, but continue counting from last allowed
            if (mightBeTooCloseToLast - lastAllowed < minDistance) {
                lastAllowed
            } else {
                mightBeTooCloseToLast
            }
        }.toSet()

    companion object {
        const val CACHE_EXPIRATION_DURATION_HOURS = 24L
    }
}
