/*
 * Backs a developer settings screen by turning each debug control into one action. Most actions
 * persist a flag in DeveloperPreferences, DevelopmentConfig or AppSettingsPreferences. Others
 * clear stored state, post test notifications or push messages, enqueue workers, seed local PCL
 * messages or fire test network requests. Background work runs on the Rx io scheduler, through
 * RxCommandExecutor, or in GlobalScope coroutines on the injected IO dispatcher. User feedback
 * always goes through showToast, which posts to the main looper, so any of these threads can
 * report back. Some toggles are not reapplied here, so their toast asks the user to restart the
 * app.
 */
package com.meltarix.portal.android.onlinestorage.developer

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.widget.Toast
import com.meltarix.android.pcl.controller.CocosPCLConfiguration
import com.meltarix.android.pcl.controller.PCLDownloaderFactory
import com.meltarix.android.pcl.local.LocalPCLManager
import com.meltarix.android.pcl.local.LocalPCLMessageBuilder
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessageStore
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingStore
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCommandProvider
import com.meltarix.portal.android.onlinestorage.push.PushMessageHandler
import com.meltarix.portal.android.onlinestorage.restfsrepository.FastQuotaNetworkCommunicator
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightStore
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast
import com.meltarix.portal.android.onlinestorage.workers.GlideDiskCacheCleanUpWorker
import com.meltarix.portal.android.onlinestorage.workers.UploadQueueRetryingWorker
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess

/**
 * Keeps no mutable state of its own; every action reaches its collaborators through the injected
 * constructor parameters or, for a few, through ComponentProvider's application component.
 */
@Suppress("EXPERIMENTAL_API_USAGE", "TooManyFunctions", "LongParameterList")
class DeveloperActions(
    private val context: Context,
    private val developerPreferences: DeveloperPreferences,
    private val developmentConfig: DevelopmentConfig,
    private val faqCommandProvider: FaqCommandProvider,
    private val pushMessageHandler: PushMessageHandler,
    private val autoBackupAdvertising: AutoBackupAdvertising,
    private val backupNotificationManager: BackupNotificationManager,
    private val spotlightStore: SpotlightStore,
    private val attentionMessageStore: AttentionMessageStore,
    private val onboardingStore: OnboardingStore,
    private val autoBackupAdvertisingPreferences: AutoBackupAdvertisingPreferences,
    private val photoRemindersRepository: PhotoRemindersRepository,
    private val cocosPCLConfiguration: CocosPCLConfiguration,
    private val applyAppSettingsCommandProvider: ApplyAppSettingsCommandProvider,
    private val quotaNotificationBuilder: QuotaNotificationBuilder,
    private val fileHostApi: HostApi,
    private val appSettingsPreferences: AppSettingsPreferences,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    private val inAppPurchaseApi: InAppPurchaseApi,
    private val fastQuotaNetworkCommunicator: FastQuotaNetworkCommunicator,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
) {

    /**
     * Evaluated on every read rather than cached, so it reflects a setDevelopmentMode call at
     * once.
     */
    val isDevelopmentModeOn: Boolean get() = developmentConfig.isDevelopmentModeOn()

    /**
     * Fire-and-forget: the FAQ command runs on the Rx io thread, and the returned Disposable is
     * not kept, so the work cannot be cancelled from here.
     */
    fun downloadFaq() {
        Completable.fromAction { faqCommandProvider.getCommand().doCommand() }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun triggerAutoBackupNotification() {
        autoBackupAdvertising.showAdvertisingNotification()
    }

    /**
     * The BackupFolder is built from fixed placeholder values only so the new-folder notification
     * has something to render; the arguments follow the BackupFolder constructor's positional
     * order.
     */
    fun triggerNewFolderNotification() {
        backupNotificationManager.showNewFolderNotification(
            BackupFolder(
                "Virtual Folder For Debug",
                1L,
                "path",
                1L,
                1L,
                false,
                false,
                1L
            )
        )
    }

    /**
     * Writes and toasts only when the requested value differs from the stored one, so re-selecting
     * the current state does nothing visible.
     */
    fun setStrictMode(isActive: Boolean) {
        if (isActive != developerPreferences.isStrictModeOn()) {
            developerPreferences.setStrictModeOn(isActive)
            showToast("Plz kill the app and run again to re-init")
        }
    }

    /**
     * Looks up the account through fileHostApi and overwrites its refresh_token user data in the
     * Android AccountManager. The !! throws inside the launched coroutine, not at the caller, when
     * no account is selected. logAndToast then hops back to the main thread for the toast.
     */
    fun clearRefreshToken() {
        GlobalScope.launch(ioDispatcher) {
            val account = fileHostApi.getCurrentSelectedAccount()!!
            val androidAccount = account.getAndroidAccount()
            AccountManager.get(context).setUserData(androidAccount, "refresh_token", "")

            logAndToast("Refresh token cleared")
        }
    }

    /**
     * Takes the account from onlineStorageAccountManager, a different source than
     * clearRefreshToken uses. It invalidates every access token held by that account's login
     * session; the !! throws inside the coroutine when none is selected.
     */
    fun clearAccessTokens() {
        GlobalScope.launch(ioDispatcher) {
            val account = onlineStorageAccountManager.selectedAccount!!
            val loginSession = account.smartDriveCommunicator.loginSession
            loginSession.accessTokenProvider.invalidateAllAccessTokens()

            logAndToast("Access token cleared")
        }
    }

    /**
     * Same change-only pattern as setStrictMode: the preference is written and the restart toast
     * shown only on an actual change.
     */
    fun setLeakCanaryEnabled(isEnabled: Boolean) {
        if (isEnabled != developerPreferences.isLeakCanaryOn()) {
            developerPreferences.setLeakCanaryOn(isEnabled)
            showToast("Plz kill the app and run again to re-init")
        }
    }

    /**
     * Same change-only pattern; this toast asks the user to wait before killing the app.
     */
    fun setChuckerEnabled(isEnabled: Boolean) {
        if (isEnabled != developerPreferences.getActivateChucker()) {
            developerPreferences.setActivateChucker(isEnabled)
            showToast("Plz wait for 2 secs, then kill the app and run again to re-init")
        }
    }

    /**
     * Hands the cleanup to WorkManager-style enqueuing through the worker's own Enqueuer, so the
     * call returns immediately.
     */
    fun cleanGlideDiskCache() {
        GlideDiskCacheCleanUpWorker.Enqueuer(context).enqueueDebug()
    }

    fun retryUploadQueue() {
        UploadQueueRetryingWorker.Enqueuer(context).enqueueDebug()
    }

    fun resumeAutoUpload() {
        AutoUploadResumingWorker.Enqueuer(context).enqueue(10)
    }

    fun setUnifiedFilePreviewerFeature(isEnabled: Boolean) {
        developerPreferences.setUnifiedFilePreviewerEnabled(isEnabled)
    }

    fun setNewTimelineFeature(isEnabled: Boolean) {
        developerPreferences.setNewTimelineEnabled(isEnabled)
    }

    /**
     * Turning the option off also clears the upload-from timestamp on the application component's
     * AutoUploadManager. Turning it on leaves that timestamp untouched.
     */
    fun setUploadOnlyNewPhotosFeature(isEnabled: Boolean) {
        developerPreferences.setOnlyNewPhotosOptionEnabled(isEnabled)
        if (!isEnabled) {
            val autoUploadManager =
                ComponentProvider.getApplicationComponent().getAutoUploadManager()
            autoUploadManager.clearUploadFromMillis()
        }
    }

    fun setMomentsFeature(isEnabled: Boolean) {
        developerPreferences.setMomentsEnabled(isEnabled)
    }

    fun setPhotoRemindersFeature(isEnabled: Boolean) {
        developerPreferences.setPhotoRemindersEnabled(isEnabled)
    }

    fun setPhotoRemindersOptInFeature(isEnabled: Boolean) {
        developerPreferences.setPhotoRemindersOptInEnabled(isEnabled)
    }

    fun clearShowMomentsOnboardingFlag() {
        appSettingsPreferences.clearShowMomentsOnboardingFlag()
    }

    fun setSharedAlbumFeature(isEnabled: Boolean) {
        developerPreferences.setSharedPhotoAlbumEnabled(isEnabled)
    }

    fun resetPhotoRemindersOptInDialogState() {
        photoRemindersRepository.resetOptInDialogShownState()
        showToast("Photo Reminders Opt-In dialog state reset")
    }

    fun resetPhotoRemindersOptInDialogDoNotShowAgainState() {
        photoRemindersRepository.resetOptInDialogDoNotShowAgainState()
        showToast("Photo Reminders Opt-In dialog 'Do Not Show Again' state reset")
    }

    fun setDevelopmentMode(isActive: Boolean) {
        developmentConfig.setDevelopmentModeOn(isActive)
    }

    fun setDraftPclCocos(isActive: Boolean) {
        developerPreferences.setPclCocosDraft(isActive)
    }

    fun setDraftOtherCocos(isActive: Boolean) {
        developerPreferences.setCocosDraft(isActive)
    }

    fun setForceIap(isActive: Boolean) {
        developerPreferences.setForceIap(isActive)
    }

    fun setGmxRebrandingEnabled(isOn: Boolean) {
        developerPreferences.setGmxRebrandingEnabled(isOn)
    }

    /**
     * Stores an absolute deadline, now plus DateUtils.DAY_IN_MILLIS (86,400,000 ms). For example,
     * a clock of 1,000 ms stores 86,401,000. The toast reads the stored value back and formats it
     * as a Date.
     */
    fun suspendCocosConfigFor24hours(isActive: Boolean) {
        if (isActive) {
            developerPreferences.setCocosConfigSuspendUntil(
                System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS)
            showToast("paused remote cocos config till ${Date(developerPreferences.getCocosConfigSuspendUntil())}")
        } else {
            // Zero is a deadline already in the past, so suspension ends immediately.
            developerPreferences.setCocosConfigSuspendUntil(0L)
            showToast("resumed accepting remote cocos config (app settings)")
        }
    }

    fun resetSpotlight() {
        spotlightStore.clear()
        showToast("Preferences of Spotlight are reset")
    }

    /**
     * Clears attention-message and onboarding state together, with a single toast for both.
     */
    fun resetAttentionMessages() {
        attentionMessageStore.clear()
        onboardingStore.clear()
        showToast("AttentionMessage and Onboarding preferences are reset")
    }

    fun resetAutoBackupAdvertising() {
        autoBackupAdvertisingPreferences.resetPreferences()
        showToast("Autobackup advertising preferences are reset")
    }

    /**
     * A fresh downloader is built on each call from the injected configuration and the standard
     * OkHttpClient. RxCommandExecutor then runs the refresh off the calling thread.
     */
    fun downloadPcl() {
        RxCommandExecutor().execute {
            val pclDownloader = PCLDownloaderFactory().createCocosInstance(
                cocosPCLConfiguration,
                context,
                okHttpClient
            )
            pclDownloader.refreshProductCommunicationLayers()
        }
    }

    fun downloadCocosConfig() {
        RxCommandExecutor().execute {
            applyAppSettingsCommandProvider.getApplyAppSettingsCommand().doCommand()
        }
    }

    /**
     * Thrown on the caller's thread with no catch, so it propagates as an unhandled crash.
     */
    fun makeCrash() {
        throw DebugTestException()
    }

    /**
     * The exception is thrown and caught inside the coroutine and only logged through Timber.e.
     * This exercises the reporting of a handled error without ending the process.
     */
    fun makeHandledCrash() {
        GlobalScope.launch(ioDispatcher) {
            try {
                throw DebugTestException()
            } catch (e: DebugTestException) {
                Timber.e(e, "handled crash test")
            }
        }
    }


    fun triggerWritableShareTestNotification() {
        // Builds an Intent with action "Push" and a "cloudData" extra holding a JSON payload of
        // dataType WRITABLE_SHARE, action UPLOAD, count 2 and two resources. trimIndent strips the
        // common leading whitespace from the raw string.
        val pushWithShareName = Intent("Push").apply {
            putExtra(
                "cloudData",
                """
{
            "dataType":"WRITABLE_SHARE",
            "timestamp":"2639856298562",
            "onlinestorageServiceId":"334341712128246062",
            "data": {
              "firstModificationMillis":153985628562,
              "lastModificationMillis":153985641535,
              "count":2,
              "resourceId":"601590098542199228",
              "action":"UPLOAD",
              "resources":[
                  {
                      "resourceId":"39568932692",
                      "parentResourceId":"29568632692"
                  },
                  {
                      "resourceId":"39568932693",
                      "parentResourceId":"29568632693"
                  }
                      ]
                  }
            }
            """.trimIndent()
            )
        }
        // Called directly on the caller's thread, so the handler processes the fake push as if it
        // had arrived from the push channel.
        pushMessageHandler.handlePushMessage(pushWithShareName)
    }

    fun enqueuePCL() {
        // Opens the local PCL store by database name; enqueueBigPCL opens the same name, so both
        // write to one store.
        val pclManager = LocalPCLManager(context, "OnlineStoragePcl.db")
        val id = NormalPclIdProvider()
        val message = LocalPCLMessageBuilder(context, id)
            .setTitle("Im just a PCL Im just a PCL Im just a PCL")
            .setMessage("I think its very important what's written here. Let's make this massage much longer, like in the real live.")
            .setFirstAction("intent://com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity")
            .setFirstActionString("Ok, who cares")
            .setFirstActionHighlight(true)
            .setSecondAction("close://")
            .setSecondActionString(R.string.close)
            .setIconDrawable(R.drawable.cloud_ic_pcl_autobackup)
            .setImageDrawable(R.drawable.cloud_ic_pcl_autobackup)
            .setImportant(false)
            .setCampaign("debug_campaign")
            .setPclType(3)
            .build()
        // Removes any message stored under this id before saving the new one, so a repeated tap
        // does not rely on save overwriting an existing entry.
        pclManager.deleteLocalPCLMessage(id)
        pclManager.saveLocalPclMessage(message)
    }

    /**
     * The account manager comes from the application component rather than the injected field, and
     * the !! throws here, on the caller's thread, if it is null.
     */
    fun enqueueIapUserId() {
        ObfuscatedIapUserIdWorker.Enqueuer(
            context,
            ComponentProvider.getApplicationComponent().getOnlineStorageAccountManager()!!
        ).enqueue(true)
    }

    /**
     * Unlike enqueuePCL, this uses BigPclIdProvider, shorter text, no second action and PCL type 1
     * instead of 3.
     */
    fun enqueueBigPCL() {
        val pclManager = LocalPCLManager(context, "OnlineStoragePcl.db")
        val id = BigPclIdProvider()
        val message = LocalPCLMessageBuilder(context, id)
            .setTitle("Im a big PCL")
            .setMessage("I think its very important what's written here")
            .setFirstAction("intent://com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity")
            .setFirstActionString("Ok, who cares")
            .setFirstActionHighlight(true)
            .setIconDrawable(R.drawable.cloud_ic_pcl_autobackup)
            .setImageDrawable(R.drawable.cloud_ic_pcl_autobackup)
            .setImportant(false)
            .setCampaign("debug_campaign")
            .setPclType(1)
            .build()
        pclManager.deleteLocalPCLMessage(id)
        pclManager.saveLocalPclMessage(message)
    }

    fun showQuotaNotification() {
        // Reads the selected account id from the application component and passes it on together
        // with 0 as the second argument.
        val accountId = ComponentProvider.getApplicationComponent().getOnlineStorageAccountManager().selectedAccountId
        quotaNotificationBuilder.showQuotaUpsellingNotification(accountId, 0)
    }

    /**
     * Parses with Kotlin's toFloat and accepts only the inclusive range 0.0 to 100.0. "42.5" is
     * stored, "1e2" parses to 100.0 and is stored, and "150" gets the range toast. "abc" throws
     * NumberFormatException and gets the invalid-float toast. "NaN" parses but fails both
     * comparisons, so it gets the range toast.
     */
    fun setCocosBucket(newBucket: String) {
        try {
            val bucket = newBucket.toFloat()
            if (bucket >= 0.0 && bucket <= 100.0) {
                appSettingsPreferences.setCocosBucket(bucket)
            } else {
                showToast("between 0.0 and 100.0 please")
            }
        } catch (e: NumberFormatException) {
            showToast("Not a valid float")
        }
    }

    /** logs and toasts given text */
    private fun logAndToast(toastText: String) {
        Timber.d(toastText)
        showToast(toastText)
    }

    /**
     * Toasts must be shown on the main thread, so each call posts to a new Handler on the main
     * looper. This lets the coroutine and Rx paths above call it from any thread.
     */
    private fun showToast(toastText: String) {
        Handler(Looper.getMainLooper())
            .post { StyledToast.make(context, toastText, Toast.LENGTH_LONG).show() }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
     * exitProcess(0) then ends the current process right after the start request, dropping all
     * in-memory state. The !! throws before anything starts if no launcher intent is returned.
     */
    fun restartApp() {
        val launcherIntent = fileHostApi.getLauncherActivityIntent()!!
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launcherIntent)
        exitProcess(0)
    }

    /**
     * checkNotNull throws IllegalStateException inside the coroutine when no account is selected.
     * The facade response is discarded, so only the request itself and any logging inside
     * inAppPurchaseApi are observable.
     */
    fun makeIAPFSRequest(entryPoint: String, ids: List<String>) {
        GlobalScope.launch(ioDispatcher) {
            val accountId = checkNotNull(onlineStorageAccountManager.selectedAccount).accountId
            inAppPurchaseApi.getFacadeContentV3(entryPoint, ids, accountId.value)
        }
    }

    fun makeFastQuotaRequest() {
        GlobalScope.launch(ioDispatcher) {
            // The safe call plus checkNotNull fails the coroutine with IllegalStateException when
            // there is no selected account.
            val accountId = checkNotNull(onlineStorageAccountManager.selectedAccount?.accountId)
            val response = fastQuotaNetworkCommunicator.getFastQuota(accountId, false)
            // The response is a Result-style value: a success logs its value, and a failure logs
            // its exception, so exactly one of the two log lines fires.
            if (response.isSuccess) {
                Timber.d("Response for FAST-QUOTA = ${response.getOrNull()}")
            }
            response.exceptionOrNull()?.let {
                Timber.d("Request for FAST-QUOTA failed because $it")
            }
        }
    }

    /**
     * A dedicated type so the catch in makeHandledCrash matches only this deliberate exception and
     * lets any other throwable propagate.
     */
    class DebugTestException(message: String? = null) : RuntimeException(message)
}
