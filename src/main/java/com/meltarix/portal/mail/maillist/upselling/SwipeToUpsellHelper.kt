/*
 * Counts swipes on inbox ads and decides when a swipe should open the upselling UI, and what an
 * upsell click should launch. initSwipeToUpsellHelper runs a background check that sets a
 * readiness flag. Until that check succeeds, handleAdsUpsell still counts swipes but never shows
 * the UI. Once the flag is set and the stored swipe count reaches the threshold, the counter is
 * reset and the caller's callback runs. Both the threshold and the click target come from the
 * account's personalized entry point info when that feature is enabled and the info exists;
 * otherwise they fall back to the preference provider and the in-app purchase launch data.
 */
package com.meltarix.portal.mail.maillist.upselling

import android.net.Uri
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class SwipeToUpsellHelper(
    private val featureManagerModuleAdapter: FeatureManagerModuleAdapter,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val swipeToUpsellPreferenceProvider: SwipeToUpsellPreferenceProvider,
    backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later init calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + backgroundDispatcher)

    /**
     * Only the coroutine in initSwipeToUpsellHelper writes this flag. It stays false until that
     * check finishes, so early swipes are counted but cannot trigger the upselling UI.
     */
    private var swipeToUpsellEntryPointReady: Boolean = false

    /**
     * Validates the required things so we would be sure that we could upsell.
     */
    fun initSwipeToUpsellHelper(
        accountId: Long,
        accountUuid: String,
        obfuscatedUserId: String?
    ) {
        scope.launch {
            try {
                // The && chain short-circuits, so the entry point lookup runs only after the
                // upsell, feature and user id checks all pass.
                swipeToUpsellEntryPointReady = isUpsellPossible(accountId) &&
                    isSwipeToUpsellFeatureActiveForAccount(accountId) &&
                    !obfuscatedUserId.isNullOrEmpty() &&
                    mailListModuleAdapter.isEntryPointAvailable(
                        accountUuid,
                        mailListModuleAdapter.isGMXCom(accountId)
                    )
            } catch (exception: Exception) {
                // On failure the flag is not written and keeps its previous value.
                mailListModuleAdapter.submitHandledCrash(
                    exception,
                    "Validating swipe2upsell entry point failed"
                )
            }
        }
    }

    /**
     * Handle ads upsell funnel.
     */
    suspend fun handleAdsUpsell(
        accountId: Long,
        mailType: String?,
        folderType: String?,
        showUpsellingUI: () -> Unit
    ) {
        // A null mailType skips everything, including the swipe count.
        mailType ?: return

        folderType?.let { mailListModuleAdapter.enableListInsertionTimeout(accountId, it) }
        // The swipe is counted before the readiness check, so the counter keeps growing while the
        // flag is false.
        onInboxAdSwiped()

        if (!swipeToUpsellEntryPointReady) return
        // Example: with a threshold of 5, the fifth counted swipe resets the counter to 0 and
        // shows the UI once.
        if (isSwipeThresholdReached(accountId)) {
            swipeToUpsellPreferenceProvider.resetSwipesCounter()
            showUpsellingUI()
        }
    }

    suspend fun isUpsellPossible(accountId: Long): Boolean =
        featureManagerModuleAdapter.isUpsellPossible(accountId)

    suspend fun onUpsellClicked(
        accountId: Long,
        readyToShowUpsell: (Result<IapLaunchRequest>) -> Unit,
        onLaunchTargetUri: (Uri) -> Unit
    ) {
        val uuid: String = mailListModuleAdapter.getAccountUUID(accountId)
        val data = mailListModuleAdapter.swipeToUpsellEntryPointInfo(uuid)
        // The condition matches getSwipesThreshold, so the threshold and the click use the same
        // source. On the personalized path with a null targetUri, neither callback runs.
        if (featureManagerModuleAdapter.isPersonalizedEntryPointsEnabled && data != null) {
            if (data.targetUri != null) {
                onLaunchTargetUri(data.targetUri!!)
            } else {
                Timber.w("Target uri for swipe to upsell entry point is null!")
            }
        } else {
            readyToShowUpsell(
                mailListModuleAdapter.getSwipeToUpsellEntryPointData(
                    accountId
                )
            )
        }
    }

    private suspend fun isSwipeThresholdReached(accountId: Long): Boolean {
        val totalSwipesCount = swipesCount
        val swipesThreshold: Int = getSwipesThreshold(accountId)
        // The feature check is repeated, so switching the feature off for the account stops the UI
        // even when the readiness flag is already true.
        return isSwipeToUpsellFeatureActiveForAccount(accountId) &&
            totalSwipesCount >= swipesThreshold
    }

    private fun isSwipeToUpsellFeatureActiveForAccount(accountId: Long): Boolean {
        return featureManagerModuleAdapter.isSwipe2UpsellFeatureActivatedForAccount(accountId)
    }

    private val swipesCount: Int
        get() = swipeToUpsellPreferenceProvider.getSwipesCount()

    private suspend fun getSwipesThreshold(accountId: Long): Int {
        val uuid = mailListModuleAdapter.getAccountUUID(accountId)
        val info: MailListModuleAdapter.SwipeToUpsellEntryPointInfo? =
            mailListModuleAdapter.swipeToUpsellEntryPointInfo(
                uuid
            )
        return if (featureManagerModuleAdapter.isPersonalizedEntryPointsEnabled && info != null)
            info.numberOfSwipesThreshold
        else {
            swipeToUpsellPreferenceProvider.getNumberOfSwipesNeededToEnableUpsell()
        }
    }

    private fun onInboxAdSwiped() {
        swipeToUpsellPreferenceProvider.updateUserSwipeCount()
    }
}
