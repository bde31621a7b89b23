/*
 * Decides whether and how to offer a cloud storage upgrade purchase for the currently selected
 * account, launches it, and handles the purchase result. Availability comes from the selected
 * account's upsell capability and brand value and yields one of three modes. In one mode the
 * purchase screen is launched directly with a fixed campaign and tracking point for each entry
 * point. In the other, an entry point configuration supplies an Ana URI that is resolved and
 * dispatched. After a successful purchase, the entry point manager is notified, a result dialog is
 * shown and pending uploads are retried.
 */
package com.meltarix.portal.android.onlinestorage.premium

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import com.meltarix.portal.android.mail.tracking2.model.Tracking2Brand
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.inapppurchase.IapResultDialog
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter
import com.meltarix.portal.apps.android.core.analytics.model.iap.IapCampaign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber
import kotlin.time.Duration.Companion.minutes

/**
 * Holds no state of its own; each call reads the selected account from onlineStorageAccountManager
 * at that moment.
 */
class CloudUpsellManager(
    private val anaGeneralResolver: AnaGeneralResolver,
    private val entryPointManager: EntryPointManager,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val quotaUploadRestarter: QuotaUploadRestarter,
) {

    /**
     * Emits true only when the entry point info is non-null, has a configuration and its display
     * flag is set. A null accountUuid is passed on as an empty string. The other two modes emit a
     * single constant value.
     */
    fun isUpsellAvailable(entryPoint: EntryPoint, accountUuid: String?): Flow<Boolean> {
        val upsellAvailability = getUpsellAvailability()
        return when (upsellAvailability) {
            UpsellAvailability.SMART_ENTRY_POINTS -> entryPointManager
                .infoForEntryPoint(entryPoint, accountUuid.orEmpty())
                .map { it?.configuration != null && it.display }

            UpsellAvailability.MAIL_COM -> flowOf(true)
            UpsellAvailability.NOT_SUPPORTED -> flowOf(false)
        }
    }

    /**
     * Ends silently, apart from a log line, when upsell is unsupported, when an account attribute
     * is missing, or when no Ana URI is configured.
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun launchUpsell(
        context: Context,
        entryPoint: EntryPoint,
        iapLauncher: ActivityResultLauncher<Intent>,
        anaDispatcher: AnaDispatcher,
    ) {
        val upsellAvailability = getUpsellAvailability()
        if (upsellAvailability == UpsellAvailability.NOT_SUPPORTED) {
            Timber.e("Upsell is not supported for the current brand, skipping upsell launch")
            return
        }

        // precondition: The account must have obfuscatedIapUserId
        val selectedAccount = onlineStorageAccountManager.selectedAccount
        // takeIf turns an empty id into null so that the guard below rejects it just like a
        // missing one.
        val obfuscatedAccountId = selectedAccount?.getObfuscatedIapUserId()
            ?.takeIf { it.isNotEmpty() }
        val accountUuid = selectedAccount?.toHostAccount()?.uuid
        val displayName = selectedAccount?.loginName

        // All four values go into the launch request or the Ana context parameters, so none may be
        // null past this point.
        if (selectedAccount == null || obfuscatedAccountId == null || accountUuid == null || displayName == null) {
            Timber.e(
                "Can not launch upsell, required attribute was null: " +
                    "selectedAccount=$selectedAccount, obfuscatedAccountId=$obfuscatedAccountId, " +
                    "accountUuid=$accountUuid, displayName=$displayName",
            )
            return
        }

        val info = when (upsellAvailability) {
            UpsellAvailability.SMART_ENTRY_POINTS -> {
                // Takes only the first emission. If the flow completes empty, info is null and the
                // anaUri check below stops the launch.
                entryPointManager.infoForEntryPoint(entryPoint, accountUuid).firstOrNull()
            }

            UpsellAvailability.MAIL_COM -> {
                val campaign = when (entryPoint) {
                    EntryPoint.CLOUD_ACCOUNT_INFO -> IapCampaign.AccountInfo
                    EntryPoint.CLOUD_DRAWER -> IapCampaign.NavDrawer
                    EntryPoint.CLOUD_NOTIFICATION -> IapCampaign.Notification
                    EntryPoint.CLOUD_PHOTO_BACKUP_QUOTA_EXCEEDED -> IapCampaign.PhotoBackupActivation
                    EntryPoint.CLOUD_TIMELINE_BACKUP_QUOTA_EXCEEDED -> IapCampaign.TimelineBackupDialog
                    EntryPoint.CLOUD_QUEUE -> IapCampaign.Queue
                    else -> null
                }
                // mediaCode stays null for entry points without a campaign, or when the campaign
                // has no media code for this brand.
                val mc = campaign?.mediaCodes?.get(Tracking2Brand.MAILCOM)
                // Unlisted entry points throw IllegalStateException through error(), so this mode
                // only accepts the six cloud entry points. For example, CLOUD_QUEUE gives campaign
                // Queue and entryPointId "cloud_upload_queue".
                val trackingPoint = when (entryPoint) {
                    EntryPoint.CLOUD_ACCOUNT_INFO -> "cloud_profile"
                    EntryPoint.CLOUD_DRAWER -> "cloud_navdrawer"
                    EntryPoint.CLOUD_NOTIFICATION -> "cloud_notification"
                    EntryPoint.CLOUD_PHOTO_BACKUP_QUOTA_EXCEEDED ->
                        "premium_cloud_settings_photobackup_activated_quotaExceeded"

                    EntryPoint.CLOUD_TIMELINE_BACKUP_QUOTA_EXCEEDED ->
                        "premium_cloud_photobackup_status_quotaExceeded"

                    EntryPoint.CLOUD_QUEUE -> "cloud_upload_queue"
                    else -> error("Entry point $entryPoint not supported in cloud!")
                }
                iapLauncher.launch(
                    InAppPurchaseActivity.newInstance(context, IapLaunchRequest.Facade(
                        accountUuid = accountUuid,
                        displayName = displayName,
                        entryPointId = trackingPoint,
                        obfuscatedAccountId = obfuscatedAccountId,
                        mediaCode = mc,
                    )),
                )
                // Returns here, so this mode never reaches the Ana resolution below.
                return
            }

            UpsellAvailability.NOT_SUPPORTED -> {
                // Already handled by the very first if, this case can never happen...
                return
            }
        }

        // Null if info is null, if it has no configuration, or if the configuration has no URI.
        val anaUri = info?.configuration?.anaUri
        if (anaUri == null) {
            Timber.w("No Ana URI found for entry point $entryPoint")
            return
        }

        // Either query parameter may be missing, in which case it is null and is dropped from the
        // context map below.
        val target = anaUri.getQueryParameter(PARAMETER_TARGET)
        val mcParam = anaUri.getQueryParameter("mc")

        // Null values are filtered out before toMap. A URI with a target but no "mc" therefore
        // gives four context entries, and one with neither gives three.
        val resolution = anaGeneralResolver
            .resolve(
                targetUri = anaUri.toTargetUri(),
                contextParams = mapOf(
                    PARAMETER_ACCOUNT to accountUuid,
                    "displayName" to displayName,
                    "campaign" to target,
                    "obfuscatedAccountId" to obfuscatedAccountId,
                    "mc" to mcParam,
                )
                    .mapNotNull { (key, value) -> if (value != null) key to value else null }
                    .toMap(),
            )

        // iapLauncher is the only launcher passed, so any activity the resolution starts runs
        // through it and its result returns to handleUpsellResult.
        anaDispatcher
            .dispatch(resolution, context, listOf(iapLauncher))
    }

    /**
     * Only a successful purchase has side effects; each error case is just logged.
     */
    fun handleUpsellResult(result: InAppPurchaseActivityResult, fragmentManager: FragmentManager) {
        when (result) {
            is InAppPurchaseActivityResult.PurchaseSuccess -> {
                // The purchase is reported to the entry point manager only while its feature is
                // enabled.
                if (entryPointManager.featureEnabled) {
                    entryPointManager.onPurchasePerformed(result.accountUuid)
                }

                // A new dialog instance is shown on every success, under the same tag each time.
                IapResultDialog.newInstance().show(fragmentManager, "IapResultDialog")

                // Retry pending uploads after a delay
                quotaUploadRestarter.triggerPendingReupload(1.minutes)
            }

            InAppPurchaseActivityResult.Error.ExceptionThrown -> {
                Timber.e("Exception thrown")
            }

            InAppPurchaseActivityResult.Error.BillingClientConnection -> {
                Timber.e("Billing client connection error")
            }

            InAppPurchaseActivityResult.Error.NoProducts -> {
                Timber.w("No products found")
            }

            InAppPurchaseActivityResult.Error.Unknown -> {
                Timber.w("Unknown result")
            }
        }
    }

    /**
     * Returns NOT_SUPPORTED when there is no selected account, when its capabilities are null, or
     * when upsell is disabled.
     */
    private fun getUpsellAvailability(): UpsellAvailability {
        val upsellEnabled = onlineStorageAccountManager.selectedAccount
            ?.moduleAccountCapabilities
            ?.upsellEnabled()
            ?: return UpsellAvailability.NOT_SUPPORTED

        if (!upsellEnabled) {
            return UpsellAvailability.NOT_SUPPORTED
        }

        // Upsell flavour depends on the brand id of the selected account
        return when (onlineStorageAccountManager.selectedAccount?.getBrand() ?: 4) {
            2 -> UpsellAvailability.MAIL_COM
            0, 1, 5 -> UpsellAvailability.SMART_ENTRY_POINTS
            else -> UpsellAvailability.NOT_SUPPORTED
        }
    }

    /**
     * Query and context-parameter keys used when building the Ana resolution.
     */
    companion object {

        private const val PARAMETER_TARGET = "target"

        private const val PARAMETER_ACCOUNT = "accountUuid"
    }
}
