/*
 * Decides whether and how to offer a storage upgrade for an entry point. When the config selects
 * OTT upselling, it picks a URI and campaign for the entry point. It sends URIs with the ottjump
 * scheme to OTTJumpHandler and opens all others in a custom tab. Otherwise it starts the in-app
 * purchase activity through a launcher that setupIapLauncher must register first, because
 * startIapFlow throws if none is stored. A successful purchase shows a result dialog, enqueues a
 * one-time config download and asks for pending reuploads with a one-minute duration.
 */
package com.meltarix.portal.android.onlinestorage.upselling

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OTTJumpHandler
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.inapppurchase.IapResultDialog
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter
import com.meltarix.portal.android.onlinestorage.utils.resolveColorAttribute
import com.meltarix.portal.android.onlinestorage.workers.DownloadPclConfigWorker
import java.net.URI
import kotlin.time.Duration.Companion.minutes
import okhttp3.OkHttpClient
import timber.log.Timber

public class UpsellingPerformer(
    private val customTabsLauncher: CustomTabsLauncher,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    private val context: Context,
    private val ottJumpHandler: OTTJumpHandler,
    private val upsellingConfig: UpsellingConfig,
    private val quotaUploadRestarter: QuotaUploadRestarter,
) {

    /**
     * Null until setupIapLauncher runs; each later call replaces the stored launcher with a newly
     * registered one.
     */
    private var iapLauncher: ActivityResultLauncher<Intent>? = null

    @ExcludeFromJacocoGeneratedReport
    public fun setupIapLauncher(activityResultCaller: ActivityResultCaller, fragmentManager: FragmentManager) {
        // AndroidX requires this registration before the caller reaches STARTED, so it belongs in
        // early lifecycle setup; the lambda runs each time the purchase activity returns a result.
        iapLauncher = activityResultCaller.registerForActivityResult(InAppPurchaseActivityResultContract()) { iapResult ->
            when (iapResult) {
                is InAppPurchaseActivityResult.PurchaseSuccess -> {
                    // All three steps share one try, so if showing the dialog throws
                    // IllegalStateException, the config download and reupload request are skipped
                    // as well.
                    try {
                        IapResultDialog.newInstance().show(fragmentManager, "IapResultDialog")
                        val enqueuer = DownloadPclConfigWorker.Enqueuer(context)
                        enqueuer.enqueueOneTime()
                        quotaUploadRestarter.triggerPendingReupload(1.minutes)
                    } catch (e: IllegalStateException) {
                        // Reports the exception as a handled crash, so it does not propagate out
                        // of the result callback.
                        CrashInfo.submitHandledCrash(
                            e,
                            "The activity which hosts the IAP dialog was likely in a wrong state, " +
                                    "could not show the success dialog"
                        )
                    }
                }
                // Every error result ends the flow silently, with no dialog and no follow-up work.
                InAppPurchaseActivityResult.Error.ExceptionThrown,
                InAppPurchaseActivityResult.Error.NoProducts,
                InAppPurchaseActivityResult.Error.BillingClientConnection,
                InAppPurchaseActivityResult.Error.Unknown,
                -> Unit
            }
        }
    }

    /**
     * Looks only at the config and the selected account: with no selected account the safe call
     * yields null and the result is false. An empty id passes here, although startIapFlow later
     * returns early on it.
     */
    public fun isIapAvailableForCurrentAccount(entryPoint: UpsellingEntryPoint): Boolean {
        return !upsellingConfig.isUsingOttUpselling &&
                onlineStorageAccountManager.selectedAccount?.getObfuscatedIapUserId() != null
    }

    public suspend fun isIapUpsellingAvailable(entryPoint: UpsellingEntryPoint): Boolean {
        // The IAP library is asked only after the account check passes, so with OTT upselling on
        // or no IAP id it is never queried.
        return if (isIapAvailableForCurrentAccount(entryPoint)) {
            InAppPurchaseLibInitializer.iapComponent.provideApi()
                .isEntryPointAvailable(entryPoint.iapIdentifier)
        } else {
            false
        }
    }

    public suspend fun isUpsellingEntryPointAvailable(entryPoint: UpsellingEntryPoint): Boolean {
        // Under OTT upselling every entry point counts as available, although startOttFlow acts on
        // only three of them and logs the rest.
        return if (!upsellingConfig.isUsingOttUpselling) {
            isIapUpsellingAvailable(entryPoint)
        } else {
            true
        }
    }

    /**
     * Goes straight to the IAP flow without checking isUsingOttUpselling, unlike startUpsellFlow.
     */
    public fun startIapFlowFromPcl(entryPoint: UpsellingEntryPoint) {
        startIapFlow(entryPoint)
    }

    public fun startUpsellFlow(entryPoint: UpsellingEntryPoint, activity: FragmentActivity) {
        if (upsellingConfig.isUsingOttUpselling) {
            startOttFlow(entryPoint, activity)
        } else {
            startIapFlow(entryPoint)
        }
    }

    private fun startOttFlow(entryPoint: UpsellingEntryPoint, activity: FragmentActivity) {
        // first holds the target URI and second the campaign name passed to the OTT jump.
        val upsellUri = when (entryPoint) {
            is UpsellingEntryPoint.AccountInfo -> activity.getString(R.string.cloud_account_info_upselling_uri) to
                    activity.getString(R.string.cloud_ott_upsell_campaign_account_info)

            is UpsellingEntryPoint.Notification -> activity.getString(R.string.cloud_notification_upselling_uri) to
                    activity.getString(R.string.cloud_ott_upsell_campaign_notifications)

            is UpsellingEntryPoint.UploadQueue -> activity.getString(R.string.cloud_upload_queue_upselling_uri) to
                    activity.getString(R.string.cloud_ott_upsell_campaign_upload_queue)

            else -> {
                // Any other entry point is logged and no screen is opened.
                Timber.e("Cant launch OTT for the entrypoint: " + entryPoint.javaClass.simpleName)
                return
            }
        }
        if (URI.create(upsellUri.first).scheme == "ottjump") {
            // The !! throws NullPointerException if no account is selected when an ottjump URI is
            // used.
            ottJumpHandler.doOTTJump(
                url = upsellUri.first,
                campaign = upsellUri.second,
                account = onlineStorageAccountManager.selectedAccount!!.toHostAccount(),
                fragmentManager = activity.supportFragmentManager,
                chromeTabColor = activity.resolveColorAttribute(R.attr.colorToolbar),
                okHttpClient = okHttpClient
            )
        } else {
            customTabsLauncher.launch(url = upsellUri.first, activity = activity)
        }
    }

    private fun startIapFlow(entryPoint: UpsellingEntryPoint) {
        // Calling this before setupIapLauncher throws IllegalStateException with the message
        // below.
        val launcher = iapLauncher
            ?: error("The IAP launcher was not set up before calling the upselling flow. Make sure to call setupIapLauncher()")
        val item = onlineStorageAccountManager.selectedAccount ?: return
        // A null or empty id returns without launching anything and without any log.
        val obfuscatedIapUserId = item.getObfuscatedIapUserId().takeUnless { it.isNullOrEmpty() } ?: return
        launcher.launch(
            InAppPurchaseActivity.newInstance(context, IapLaunchRequest.Facade(
                accountUuid = item.toHostAccount().uuid,
                displayName = item.loginName,
                entryPointId = entryPoint.iapIdentifier,
                obfuscatedAccountId = obfuscatedIapUserId,
                mediaCode = ""
            ))
        )
    }
}
