/*
 * Clears banner ads in the background: it reads the valid banner ads once, cleans them up per
 * distinct account, then resets the inbox ad timeout per distinct account and folder key; failures
 * are logged, not thrown.
 */
package com.meltarix.portal.android.mail.advertising.domain

import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Removes all valid banner ads from the database and resets the inbox ad timeout
 * for every affected account and folder.
 */
class BannerAdsCleaner(
    private val bannerAdsRepository: BannerAdsRepository,
    private val adsPreferences: AdsPreferences,
    private val ioDispatcher: CoroutineDispatcher
) {
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        // Receives throwables the try block lets through, such as Errors, which extend Throwable
        // rather than Exception.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(
                exception,
                "BannerAd: uncaught error while clearing banner ads"
            )
        }
    }
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later clearAll calls
     * still run; clearAll returns before the work finishes.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher + exceptionHandler)

    fun clearAll() {
        scope.launch {
            try {
                val bannerAds = bannerAdsRepository.getValidBannerAds()

                // For example, ads for (A, inbox), (A, spam) and (B, inbox) give one cleanup for A
                // and one for B.
                bannerAds.map { Pair(it.accountUuid, "app_and/${it.folderType}") }
                    .distinct()
                    .map { it.first }
                    .distinct()
                    .forEach { accUuid -> bannerAdsRepository.cleanUpAllBannerAd(accUuid) }

                // The same ads give three resets, one per distinct pair of account and folder key
                // prefixed with app_and/.
                bannerAds.map { Pair(it.accountUuid, "app_and/${it.folderType}") }
                    .distinct()
                    .forEach { adsPreferences.resetInboxAdTimeout(it.first, it.second) }

                Timber.d("BannerAd: cleared %d valid banner ads from database on app start", bannerAds.size)
            } catch (e: Exception) {
                Timber.e(e, "BannerAd: failed to clear banner ads from database")
            }
        }
    }
}
