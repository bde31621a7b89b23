/*
 * Decides whether an account's mail storage usage calls for an upsell notification and hands that
 * decision to MailQuotaNotificationBuilder. It first resolves an UpsellingState, then compares the
 * rounded usage percentage with a per-account threshold read from MailQuotaUpsellPreferences, and
 * saves the current usage back there. The state comes from the personalized entry-point
 * configuration when that feature is on and the entry point is supported, and otherwise from the
 * in-app purchase checks.
 */
package com.meltarix.portal.ui.mailqoutaupsell

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaNotificationBuilder.UpsellingState
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

class MailQuotaHelper(
    private val mailQuotaUpsellPreferences: MailQuotaUpsellPreferences,
    private val quotaNotificationBuilder: MailQuotaNotificationBuilder,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val iapWrapper: IapWrapper,
    private val entryPointManager: EntryPointManager,
    private val payMailManager: PayMailManager,
    private val featureManager: FeatureManager,
    private val upsellFeature: UpsellFeature,
) {

    /**
     * Runs on the background dispatcher. A NotSupported state or a null quota fraction returns
     * before anything is shown or stored.
     */
    suspend fun showUpsellNotificationOnLowQuota(account: Account) = withContext(backgroundDispatcher) {
        val upsellingState = getUpsellingState(account)
        if (upsellingState !is UpsellingState.Supported) return@withContext
        val mailStorageFullPercentage = account.mailaccountQuota.mailStorageFullPercentage ?: return@withContext
        // The quota is treated as a fraction: 0.874 becomes 87 used and 13 left. Usage above 100
        // makes the space left negative, so it is clamped to 0 when passed on.
        val currentUsedPercentage = (mailStorageFullPercentage * 100f).roundToInt()
        val percentageOfSpaceLeft = 100 - currentUsedPercentage
        val nearestPossibleNotificationPercentage =
            mailQuotaUpsellPreferences.getNextPercentageToNotify(account.uuid)
        // Notifies only when the rounded usage is at or above the threshold the preferences give
        // for this account uuid.
        if (currentUsedPercentage >= nearestPossibleNotificationPercentage) {
            showUpsellingNotification(upsellingState, account, percentageOfSpaceLeft.coerceAtLeast(0))
        }
        // The current usage is saved whether or not a notification was shown.
        mailQuotaUpsellPreferences.setNearestPossiblePercentage(account.uuid, currentUsedPercentage)
    }

    private fun showUpsellingNotification(
        upsellingState: UpsellingState.Supported,
        account: Account,
        percentageOfSpaceLeft: Int,
    ) {
        quotaNotificationBuilder.showMailStorageNearlyFull(upsellingState, account.uuid, percentageOfSpaceLeft)
    }

    /**
     * Returns NotSupported only from the purchase path. In the entry-point path, a missing display
     * flag or ana URI yields NotPossible, so a notification is still shown.
     */
    @Suppress("ReturnCount")
    private suspend fun getUpsellingState(account: Account): UpsellingState {
        if (featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS)) {
            val entryPoint = EntryPoint.MAIL_QUOTA_FULL_NOTIFICATION

            // When the feature is on but this entry point is unsupported, control falls through to
            // the purchase checks below.
            if (EntryPoint.isEntryPointSupported(entryPoint)) {
                val entryPointInfo =
                    entryPointManager.infoForEntryPoint(entryPoint, account.uuid).firstOrNull()
                val targetUri = entryPointInfo?.configuration?.anaUri
                if (entryPointInfo != null && targetUri != null && entryPointInfo.display) {
                    return UpsellingState.Supported.TargetUri(targetUri.toTargetUri())
                } else {
                    return UpsellingState.Supported.NotPossible
                }
            }
        }

        // A disabled upsell feature or an unavailable IAP entry point yields NotSupported, which
        // suppresses the notification entirely.
        if (!upsellFeature.isUpsellPossible(AccountValue.from(account))) {
            Timber.w("In app purchases upselling feature is not activated")
            return UpsellingState.NotSupported
        }
        val entryPointId =
            com.meltarix.portal.android.mail.premium.EntryPoint.MAIL_QUOTA_NOTIFICATION.entryPointId

        if (!iapWrapper.isEntryPointAvailable(entryPointId)) {
            Timber.w("Entry point for showing Quota full notification is not available")
            return UpsellingState.NotSupported
        }
        // An account that cannot be upsold is still notified, but the builder sends the tap to
        // account settings.
        if (!payMailManager.isUpsellingPossible(account)) return UpsellingState.Supported.NotPossible
        return UpsellingState.Supported.Possible(account.id)
    }
}
