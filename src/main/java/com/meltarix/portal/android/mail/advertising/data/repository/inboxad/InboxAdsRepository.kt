/*
 * Stores and reads three kinds of ads through DAOs: regular inbox ads, endless inbox ads and smart
 * header ads. Reading methods join ads with their images, which are fetched in id chunks. The
 * mark-displayed methods report a display through a DAO update that takes a 24-hour window, and
 * hand back the ad's tracking URLs only when a row actually changed. Whether more endless ads
 * should be fetched depends on both the stored unshown ads and a per account and folder timeout
 * kept in the ad preferences. Validity checks use the current time from the time source, read when
 * each call is made.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad

import androidx.annotation.VisibleForTesting
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.SmartHeaderAdEntity
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages

import dagger.Lazy

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * Open so that it can be subclassed; most work is delegated to the DAOs, and some calls move to
 * the background dispatcher.
 */
@Suppress("TooManyFunctions")
open class InboxAdsRepository(
    private val inboxAdDao: InboxAdDao,
    private val inboxAdImageDao: InboxAdImageDao,
    private val endlessInboxAdImageDao: EndlessInboxAdImageDao,
    private val endlessInboxAdDao: EndlessInboxAdDao,
    private val smartHeaderAdDao: SmartHeaderAdDao,
    private val timeRetriever: TimeRetriever,
    private val adDependencyProvider: AdDependencyProvider,
    private val adsPreferences: Lazy<AdsPreferences>,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    /**
     * A null account becomes an empty string before the query runs. The current time is read once,
     * when the flow is built, so later emissions still filter against that same instant.
     */
    fun getAllInboxAdFlow(accountUuid: String?, folderType: String): Flow<List<InboxAdWithImages>> {
        return inboxAdDao
            .getAllValidInboxAdFlow(
                accountUuid.orEmpty(),
                timeRetriever.getCurrentTimeMillis(),
                folderType
            )
            .map { inboxAds ->
                val images = getImagesByAdIds(inboxAds.map { it.adId })
                // All images for the emitted ads come from one chunked lookup, and each ad then
                // keeps only the images whose adId matches its own.
                inboxAds.map { inboxAd ->
                    InboxAdWithImages(adData = inboxAd, images = images.filter { it.adId == inboxAd.adId })
                }
            }
    }

    suspend fun getInboxAdByUuid(uuid: String): InboxAdData? = inboxAdDao.getSuspendInboxAdByUuid(uuid)

    /**
     * The DAO takes the uuid, the current time and a 24-hour window, and returns how many rows it
     * updated.
     */
    suspend fun markInboxAdDisplayedIfDue(uuid: String, currentTime: Long): List<String> {
        return withContext(backgroundDispatcher) markInboxAdDisplayedIfDueBlock@{
            val rowsUpdated =
                inboxAdDao.markInboxAdDisplayedIfDue(
                    uuid,
                    currentTime,
                    // 24 hours
                    86_400_000L
                )
            // Zero rows means nothing was marked, so no tracking URLs are returned and the caller
            // fires nothing for this call.
            if (rowsUpdated == 0) return@markInboxAdDisplayedIfDueBlock emptyList()

            // The ad is read again after the update to get its URLs; a missing ad yields an empty
            // list.
            return@markInboxAdDisplayedIfDueBlock inboxAdDao.getSuspendInboxAdByUuid(uuid)?.displayTrackingUrls
                .orEmpty()
        }
    }

    suspend fun markEndlessInboxAdDisplayedIfDue(
        uuid: String,
        currentTime: Long,
        position: Int? = null
    ): List<String> {
        return withContext(backgroundDispatcher) markEndlessAdDisplayedIfDueBlock@{
            val rowsUpdated =
                endlessInboxAdDao.markEndlessInboxAdDisplayedIfDue(
                    uuid,
                    currentTime,
                    // 24 hours
                    86_400_000L
                )
            // The position the ad was shown at is kept with it
            position?.let { endlessInboxAdDao.updatePosition(uuid, it) }
            // The position is stored before this check, so it is saved even when the display was
            // not marked.
            if (rowsUpdated == 0) return@markEndlessAdDisplayedIfDueBlock emptyList()

            return@markEndlessAdDisplayedIfDueBlock endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)?.displayTrackingUrls
                .orEmpty()
        }
    }

    /**
     * Each concrete type is routed to its own DAO. Any other AdData implementation is only logged
     * and nothing is written.
     */
    suspend fun updateSuspend(adData: AdData) {
        when (adData) {
            is InboxAdData -> {
                inboxAdDao.update(adData)
            }

            is EndlessInboxAdDataEntity -> {
                endlessInboxAdDao.update(adData)
            }

            else ->
                Timber.e(
                    "Cannot update unknown ${adData::class.simpleName} implementation of ${AdData::class.simpleName}"
                )
        }
    }

    /**
     * The ids are split so that each query has at most the provider's SQLite limit of ids. For
     * example, 2,500 ids with a limit of 999 give chunks of 999, 999 and 502, which means three
     * queries whose results are concatenated in order. An empty list runs no query and returns an
     * empty list.
     */
    @VisibleForTesting
    internal suspend fun getImagesByAdIds(adIds: List<Long>): List<InboxAdImageEntity> {
        return adIds
            .chunked(adDependencyProvider.getSqliteQueryLengthLimit())
            .flatMap {
                inboxAdImageDao.getAllByAdIds(it)
            }
    }

    /**
     * Same chunking as getImagesByAdIds, but against the endless ad image table.
     */
    private suspend fun getEndlessImagesByAdIds(adIds: List<Long>): List<EndlessInboxAdImageEntity> {
        return adIds
            .chunked(adDependencyProvider.getSqliteQueryLengthLimit())
            .flatMap {
                endlessInboxAdImageDao.getAllByAdIds(it)
            }
    }

    suspend fun expireAllInboxAds() = inboxAdDao.expireAllInboxAds()

    suspend fun getTheOldestSavedAdForFolder(accountUuid: String, category: String): InboxAdData? {
        return inboxAdDao.getTheOldestSavedAdForFolder(accountUuid, category)
    }

    /**
     * Like getAllInboxAdFlow but with no account or folder filter; the time is again fixed when
     * the flow is built.
     */
    fun getUnifiedInboxAdFlow(): Flow<List<InboxAdWithImages>> {
        return inboxAdDao.getAllValidUnifiedInboxAdFlow(timeRetriever.getCurrentTimeMillis()).map { inboxAds ->
            val images = getImagesByAdIds(inboxAds.map { it.adId })
            inboxAds.map { inboxAd ->
                InboxAdWithImages(adData = inboxAd, images = images.filter { it.adId == inboxAd.adId })
            }
        }
    }

    /**
     * A null uuid returns null without querying.
     */
    suspend fun loadInboxAdFromDb(uuid: String?): InboxAdData? {
        return uuid?.let { inboxAdDao.getInboxAdByUuid(it) }
    }

    suspend fun saveEndlessIbaFromNetwork(iba: EndlessInboxAdDataEntity): Long {
        return endlessInboxAdDao.insertAd(iba)
    }

    /**
     * Returns true only when no unshown, still valid ad exists for the account and folder and the
     * stored timeout has passed. For example, one remaining ad gives false whatever the timeout
     * is.
     */
    suspend fun shouldLoadMoreEndlessIba(
        accountUuid: String,
        folderName: String,
        alreadyShownUuids: List<String>
    ): Boolean {
        return withContext(backgroundDispatcher) {
            val availableAds = endlessInboxAdDao.getAvailableAdsByFolderAndAccount(
                accountUuid,
                folderName,
                alreadyShownUuids,
                timeRetriever.getCurrentTimeMillis()
            )

            // The preferences are obtained lazily, so they are created on the first call that
            // reaches this check.
            return@withContext availableAds.isEmpty() &&
                adsPreferences.get().hasEndlessIBATimeoutPassed(accountUuid, folderName)
        }
    }

    /**
     * Takes the first ad in the order the DAO returns, skipping the uuids already shown, and loads
     * images only for that one ad.
     */
    suspend fun getEndlessIba(
        accountUuid: String,
        folderType: String,
        alreadyShownUuids: List<String>
    ): InboxAdWithImages? {
        val firstAd = endlessInboxAdDao.getAvailableAdsByFolderAndAccount(
            accountUuid,
            folderType,
            alreadyShownUuids,
            timeRetriever.getCurrentTimeMillis()
        ).firstOrNull() ?: return null
        val images = getEndlessImagesByAdIds(listOf(firstAd.adId))
        return InboxAdWithImages(adData = firstAd, images = images)
    }

    /**
     * Deletion uses the current time, so what counts as expired is decided by the DAO against that
     * instant.
     */
    suspend fun cleanUpEndlessAdsByAccountAndFolder(accountUuid: String, folderType: String) {
        endlessInboxAdDao.deleteExpiredEndlessAdsByAccountUuidAndFolder(
            accountUuid,
            folderType,
            timeRetriever.getCurrentTimeMillis()
        )
    }

    suspend fun cleanUpAllEndlessAds() {
        endlessInboxAdDao.deleteExpiredForAllEndlessAds(timeRetriever.getCurrentTimeMillis())
    }

    suspend fun saveEndlessIbaImages(images: List<EndlessInboxAdImageEntity>) {
        endlessInboxAdImageDao.insertEndlessInboxAdImages(images)
    }

    suspend fun getEndlessIbaByUuid(uuid: String): AdData? {
        return endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)
    }

    suspend fun getEndlessIbaWithImagesByUuid(uuid: String): InboxAdWithImages? {
        val endlessAd = endlessInboxAdDao.getEndlessInboxAdByUuid(uuid) ?: return null
        val images = getEndlessImagesByAdIds(listOf(endlessAd.adId))
        return InboxAdWithImages(adData = endlessAd, images = images)
    }

    suspend fun markEndlessIbaAsDeletedByUuid(uuid: String) {
        endlessInboxAdDao.markEndlessIbaAsDeletedByUuid(uuid)
    }

    suspend fun getAllEndlessIbaUuids(): List<String> = endlessInboxAdDao.getAllEndlessIbaUuids()

    suspend fun getAllInboxAdUuids(): List<String> = inboxAdDao.getAllInboxAdUuids()

    /**
     * Same mark-then-read pattern as the inbox ad version, keyed by adId and using the same
     * 24-hour window.
     */
    suspend fun markSmartHeaderAdDisplayedIfDue(adId: Long, currentTime: Long): List<String> {
        return withContext(backgroundDispatcher) markSmartHeaderAdDisplayedIfDueBlock@{
            val rowsUpdated =
                smartHeaderAdDao.markSmartHeaderAdDisplayedIfDue(
                    adId,
                    currentTime,
                    // 24 hours
                    86_400_000L
                )
            if (rowsUpdated == 0) return@markSmartHeaderAdDisplayedIfDueBlock emptyList()

            return@markSmartHeaderAdDisplayedIfDueBlock smartHeaderAdDao.getAdById(adId)?.displayTrackingUrls
                .orEmpty()
        }
    }

    /**
     * Returns the DAO's count of rows that were reset.
     */
    suspend fun resetSmartHeaderAdDisplayTracking(adId: Long): Int = withContext(backgroundDispatcher) {
        smartHeaderAdDao.resetSmartHeaderAdDisplayTracking(adId)
    }

    suspend fun insertSmartHeaderAd(ad: SmartHeaderAdEntity): Long? = withContext(backgroundDispatcher) {
        smartHeaderAdDao.insertAd(ad)
    }

    /**
     * The DAO flow runs on the background dispatcher, and its validity time is fixed when this
     * method is called.
     */
    fun getSmartHeaderAdByMailSenderId(mailSenderId: String): Flow<SmartHeaderAdEntity?> {
        return smartHeaderAdDao
            .getValidAdByMailSenderId(mailSenderId, timeRetriever.getCurrentTimeMillis())
            .flowOn(backgroundDispatcher)
    }

    /**
     * The saved timeout is what shouldLoadMoreEndlessIba later checks through
     * hasEndlessIBATimeoutPassed.
     */
    suspend fun setEndlessIbaTimeout(accountUuid: String, folderName: String, timeoutInMillis: Long) {
        withContext(backgroundDispatcher) {
            adsPreferences.get().saveEndlessIBATimeout(accountUuid, folderName, timeoutInMillis)
        }
    }

    /**
     * The three tables are cleared one after another, with no shared transaction. If one delete
     * throws, the later tables are left untouched.
     */
    suspend fun clearAllMessages() {
        inboxAdDao.deleteAllMessages()
        endlessInboxAdDao.deleteAllMessages()
        smartHeaderAdDao.deleteAllMessages()
    }
}
