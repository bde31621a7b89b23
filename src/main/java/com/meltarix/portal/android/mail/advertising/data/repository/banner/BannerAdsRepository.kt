/*
 * Wraps the banner ad DAO for reads and writes keyed by account uuid, and supplies the time
 * retriever's current time to the DAO's time-dependent queries. Reads come as a Flow or a one-shot
 * list, while replacing, fallback enabling and per-account deletion go straight to the DAO.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.banner

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

open class BannerAdsRepository(
    private val bannerAdDao: BannerAdDao,
    private val timeRetriever: TimeRetriever
) {

    fun getBannerAdFlow(accountUuid: String?): Flow<List<BannerAdData>> {
        // A null account gives a single empty list without querying. Otherwise the current time is
        // read once, when the flow is built, not on each emission, and distinctUntilChanged drops
        // consecutive identical lists.
        if (accountUuid == null) return flowOf(emptyList())
        return bannerAdDao.getAllBannerAdByAccountUuidFlow(
            accountUuid = accountUuid,
            currentTime = timeRetriever.getCurrentTimeMillis()
        ).distinctUntilChanged()
    }

    suspend fun insertBannerAds(
        accountUuid: String,
        folderType: String,
        bannerAdData: List<BannerAdData>
    ) {
        bannerAdDao.clearExistingBannerAdsAndInsertNewOnes(
            accountUuid, folderType, bannerAdData
        )
    }

    suspend fun enableFallback(failedUuid: String) {
        bannerAdDao.enableFallbackOf(failedUuid)
    }

    suspend fun cleanUpAllBannerAd(accountUuid: String) {
        bannerAdDao.deleteByAccountUuid(accountUuid)
    }

    suspend fun getValidBannerAds(): List<BannerAdData> =
        bannerAdDao.getAllValidBannerAds(timeRetriever.getCurrentTimeMillis())
}
