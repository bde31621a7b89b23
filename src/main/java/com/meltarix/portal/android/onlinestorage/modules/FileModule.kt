/*
 * Connects the online storage module to a host app through ModuleApi. The host builds it, then
 * calls onCreate with its HostApi; that call sets up dependency injection and starts background
 * setup. After that the host forwards account events, push tokens and messages, activity creation
 * and auto-backup requests, and this class hands each one to an injected manager. The injected
 * lateinit fields and hostApi exist only once onCreate has run inject, so a host call that arrives
 * earlier fails with an uninitialized property error. Whether push is enabled picks several
 * branches, and startup work runs on the RxJava io scheduler, reporting failures as handled
 * crashes.
 */
package com.meltarix.portal.android.onlinestorage.modules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments
import com.meltarix.portal.android.lib.moduleintegrator.module.IAPConfig
import com.meltarix.portal.android.lib.moduleintegrator.module.IntentResolver
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleApi
import com.meltarix.portal.android.lib.moduleintegrator.module.Push
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings
import com.meltarix.portal.android.lib.moduleintegrator.module.features.CloudModuleFeatures
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeature
import com.meltarix.portal.android.lib.moduleintegrator.module.features.ModuleFeatureApi
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage
import com.meltarix.portal.android.lib.moduleintegrator.module.model.CombinedQuota
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationDrawerFragment
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment
import com.meltarix.portal.android.onlinestorage.inapppurchase.CloudIapConfigProvider
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadModuleFeature
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.notifications.ModuleNotificationManager
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCocosWorker
import com.meltarix.portal.android.onlinestorage.push.CloudPush
import com.meltarix.portal.android.onlinestorage.push.PushMessageHandler
import com.meltarix.portal.android.onlinestorage.workers.AppSettingsCocosWorker
import com.meltarix.portal.android.onlinestorage.workers.AutoUploadWorker
import com.meltarix.portal.android.onlinestorage.workers.DownloadPclConfigWorker
import com.meltarix.portal.android.onlinestorage.workers.GlideDiskCacheCleanUpWorker
import com.meltarix.portal.android.onlinestorage.workers.UploadQueueRetryingWorker
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Also acts as the AutoUploadEnabler callback: onCreate registers this instance through
 * autoUploadEnabler.initialize(this), and the overrides near the end answer those callbacks.
 */
class FileModule(isDebug: Boolean) : ModuleApi, AutoUploadEnabler.Callback {

    /**
     * Assigned in onCreate; reading it earlier, for example from an account event, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hostApi: HostApi

    init {
        // Runs at construction, before onCreate, so anything reading HostBuildConfig during setup
        // already sees the debug flag.
        HostBuildConfig.setIsDebug(isDebug)
    }

    /**
     * Always true, so the host never disables this module through this check.
     */
    override fun shouldModuleBeEnabled(): Boolean = true

    override val settings: Settings = FileModuleSettings()

    /**
     * Built on first access only and then reused.
     */
    override val fragments: Fragments by lazy { FileFragments() }

    class FileFragments : Fragments {

        /**
         * Uses the literal fallback when NavigationDrawerFragment.TAG is null.
         */
        override val navigationDrawerFragmentTag: String =
                NavigationDrawerFragment.TAG ?: "NavigationDrawerFragment"

        override fun getNavigationDrawerFragment(args: Bundle?): Fragment =
                NavigationDrawerFragment.newInstance(args)

        /**
         * Ignores args and returns a new fragment on every call.
         */
        override fun getMainFragment(args: Bundle?): SmartDriveFragment = SmartDriveFragment()
    }

    /**
     * Created at construction, but its handlers touch injected fields, so events must arrive after
     * onCreate has run.
     */
    override val accountEventsHandler: AccountEvents = object : AccountEvents {
        override fun onAccountAdded(account: HostAccount) {
            onlineStorageAccountManager.onAccountAdded(account)
            // The host is asked for Firebase initialization only when push is enabled; the IAP
            // worker is enqueued either way.
            if (cloudPush.isPushEnabled()) {
                hostApi.requestFirebaseInitialization()
            }
            obfuscatedIapUserIdWorkerEnqueuer.enqueue()
        }

        override fun onAccountSelected(account: HostAccount) {
            onlineStorageAccountManager.onAccountSelected(account)
        }

        override fun onAccountDeleted(account: HostAccount) {
            // An account with no local match for its uuid is ignored: nothing is deleted and
            // nothing is unregistered.
            val deletedAccount = onlineStorageAccountManager.getAccount(AccountId(account.uuid))
                    ?: return

            // With push disabled there is no token to unregister, so local deletion happens at
            // once.
            if (!cloudPush.isPushEnabled()) {
                onlineStorageAccountManager.onAccountDeleted(account)
                return
            }

            // Push must be unregistered while the account still exists locally, so the local
            // deletion waits for the token. If fetching the token fails, the account is deleted
            // locally without unregistering.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { firebaseToken ->
                Completable
                        .fromAction {
                            // Runs on an io thread with the local account looked up above.
                            // doOnTerminate deletes the account locally on both success and error,
                            // so a failed unregister never keeps the account alive.
                            cloudPush.unregisterAccountFromPush(firebaseToken, deletedAccount)
                        }
                        .subscribeOn(Schedulers.io())
                        .doOnTerminate { onlineStorageAccountManager.onAccountDeleted(account) }
                        .subscribe(
                                { Timber.i("Unregistering FCM Token successful!") },
                                { throwable -> Timber.w(throwable, "Unregistering FCM Token failed!") })
            }.addOnFailureListener { exception ->
                Timber.w(exception, "Fetching FCM Token failed!")
                // A token fetch failure still deletes locally, so deletion completes on every
                // branch once a local account was found.
                onlineStorageAccountManager.onAccountDeleted(account)
            }
        }

        override fun onTokenRefreshed(account: HostAccount) {
            onlineStorageAccountManager.onTokenRefreshed(account)
        }
    }

    override fun onCreate(context: Context, hostApi: HostApi, canStart: Boolean) {
        AndroidThreeTen.init(context)
        this.hostApi = hostApi

        ComponentProvider.init(context, this, hostApi)
        // Every later method relies on this injection; until it runs, each lateinit field below is
        // unset.
        ComponentProvider.getApplicationComponent().inject(this)

        Contract.initBaseUris(context)
        moduleNotificationManager.createChannels()

        // Returns at once; the queued work continues on an io thread while onCreate finishes
        // registering the auto upload callback.
        initAsyncComponents(context)

        autoUploadEnabler.initialize(this)
    }

    private fun initAsyncComponents(context: Context) {
        // All steps run one after another on one io thread. The first exception skips the rest and
        // is sent to CrashInfo; if the migration throws, for example, no worker below is enqueued.
        Completable
                .fromAction {
                    systemUpdateMigrator.doMigrationIfSystemUpdateHappened()

                    val transferQueueHelper = ComponentProvider.getApplicationComponent().transferQueueHelper

                    // Queue progress is cleared before any upload worker is enqueued in this
                    // block.
                    transferQueueHelper.clearProgressInQueue()

                    // Runs before AutoUploadWorker is enqueued, so any pause takes effect first.
                    autoUploadManager.pauseMediaBackupIfMissingPermissions()

                    AutoUploadWorker.Enqueuer(context).enqueue()

                    GlideDiskCacheCleanUpWorker.Enqueuer(context).enqueue()

                    // Retrying is scheduled only when auto upload is on and no queued item failed
                    // on quota. Example: auto upload on but one item failed with quota exceeded,
                    // so the else branch cancels any earlier retry work.
                    if (autoUploadManager.isAutoUploadEnabled() && !transferQueueHelper.hasQuotaExceededFailedItem()) {
                        UploadQueueRetryingWorker.Enqueuer(context).enqueue()
                    } else {
                        UploadQueueRetryingWorker.Enqueuer(context).cancel()
                    }

                    localPclEnqueuer.enqueuePhotoBackupAllFilesPcl()

                    if (cloudPush.isPushEnabled()) {
                        // The token callback runs outside this Completable, so an error inside
                        // registerAccountsForPush is not reported through the CrashInfo handler
                        // below.
                        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                            cloudPush.registerAccountsForPush(token)
                        }
                    } else {
                        // With push disabled, the host is asked to remove the instance id instead
                        // of registering.
                        hostApi.requestInstanceIdRemoval()
                    }

                    obfuscatedIapUserIdWorkerEnqueuer.enqueue()
                }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { }, { error -> CrashInfo.submitHandledCrash(error, "Error while initializing components") })
    }

    private fun scheduleConfigDownloadJobs(context: Context) {
        // Passes true only while appConfigDownloaded is still false.
        AppSettingsCocosWorker.Enqueuer(context).enqueue(!appSettingsPreferences.appConfigDownloaded)
        DownloadPclConfigWorker.Enqueuer(context).enqueue()
        FaqCocosWorker.Enqueuer(context).enqueue()
    }

    override val push: Push
        get() = object : Push {
            override val supportedFCMType: String = CLOUD_STORAGE

            override fun registerPush(token: String) {
                // An empty token is logged and dropped; registration runs only for non-empty
                // tokens.
                if (token.isEmpty()) {
                    Timber.d("Empty FCM token received from host")
                    return
                }
                Timber.d("New FCM token received from host")
                cloudPush.registerAccountsForPush(token)
            }

            override fun handlePushMessage(intent: Intent) {
                Timber.d("Push received")
                pushMessageHandler.handlePushMessage(intent)
            }

            // Read anew on every access, so it follows the current push setting.
            override val isFCMRequired: Boolean
                get() = cloudPush.isPushEnabled()
        }

    override val intentResolver: IntentResolver = OnlineStorageIntentResolver()

    override fun onHostActivityCreated(activity: AppCompatActivity) {
        // Runs on every host activity creation, so the config jobs are also enqueued each time.
        android11PermissionsMigrator.fixMissingReadLocationPermissionInAndroid11Plus(activity)
        val context = activity.applicationContext
        scheduleConfigDownloadJobs(context)
        Completable
                .fromAction { autoUploadManager.startOrStopAutoUpload(false) }
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { error -> CrashInfo.submitHandledCrash(error) })
    }

    override suspend fun getAttentionMessage(account: HostAccount): AttentionMessage? {
        return attentionMessagesManager.getAttentionMessage(account)
    }

    override fun onAttentionMessageDisplayed(attentionMessageId: Int) {
        attentionMessagesManager.onAttentionIndicatorDisplayed(attentionMessageId)
    }

    /**
     * A new config is generated on every read.
     */
    override val iAPConfig: IAPConfig get() = cloudIapConfigProvider.generateIapConfig()

    override val moduleFeatures: Map<ModuleFeature, ModuleFeatureApi>
        get() = mapOf(CloudModuleFeatures.AUTOUPLOAD to autoUploadModuleFeature)

    override fun isAutoBackupPageEligible(account: HostAccount): Boolean {
        // All four must hold. Example: if an autobackup account is already set, the page is not
        // offered, whatever the other checks return.
        return onlineStorageAccountManager.autobackupAccountId == null &&
                account.capabilities.contains(Capability.CLOUD) &&
                !autoUploadManager.isAutoUploadEnabled() &&
                autoUploadManager.isAutoUploadFeatureEnabled()
    }

    override suspend fun enableAutoBackup(accountUuid: String) =
            autoUploadEnabler.enableAutoUpload(AccountId(accountUuid))

    override fun onPinLockingConfigured(configured: Boolean) {
        // The documents provider is enabled only while PIN locking is not configured: configured
        // true gives setEnabled(false).
        cloudDocumentsProviderEnabler.setEnabled(configured.not())
    }

    /**
     * This callback and the next three do nothing in this module.
     */
    override fun onStorePermissionRequired() {}

    override fun onAccountSelectionRequired() {}

    override fun onFolderSelectionRequired() {}

    override fun onAutoUploadDisabled() {}

    /**
     * Unlike onHostActivityCreated, this calls startOrStopAutoUpload on the caller's thread.
     */
    override fun onAutoUploadEnabled() = autoUploadManager.startOrStopAutoUpload(true)

    override suspend fun getCloudStorageQuota(): CombinedQuota.Quota? {
        // Null when no account is selected, it has no info manager, or no CONTENT_SIZE quota is
        // found; the false flag is passed as is.
        val account = onlineStorageAccountManager.selectedAccount?.userAccountInfoManager
                ?.getQuotaDefinition(Contract.QUOTA_TYPES.CONTENT_SIZE, false)
        // Copies current and max into the host's Quota type, or returns null when no definition
        // was found.
        return account?.run { CombinedQuota.Quota(current, max) }
    }

    companion object {

        /**
         * Returned as supportedFCMType, the push type this module reports to the host.
         */
        const val CLOUD_STORAGE = "CLOUD_STORAGE"
    }

    /**
     * This field and those below stay unset until onCreate calls inject.
     */
    @Inject
    internal lateinit var onlineStorageAccountManager: OnlineStorageAccountManager

    @Inject
    internal lateinit var autoUploadEnabler: AutoUploadEnabler

    @Inject
    internal lateinit var android11PermissionsMigrator: Android11PermissionsMigrator

    @Inject
    internal lateinit var cloudDocumentsProviderEnabler: CloudDocumentsProviderEnabler

    @Inject
    internal lateinit var localPclEnqueuer: LocalPclEnqueuer

    @Inject
    internal lateinit var appSettingsPreferences: AppSettingsPreferences

    @Inject
    internal lateinit var autoUploadManager: AutoUploadManager

    @Inject
    internal lateinit var systemUpdateMigrator: SystemUpdateMigrator

    @Inject
    internal lateinit var cloudPush: CloudPush

    @Inject
    internal lateinit var moduleNotificationManager: ModuleNotificationManager

    @Inject
    internal lateinit var pushMessageHandler: PushMessageHandler

    @Inject
    internal lateinit var cloudIapConfigProvider: CloudIapConfigProvider

    @Inject
    internal lateinit var obfuscatedIapUserIdWorkerEnqueuer: ObfuscatedIapUserIdWorker.Enqueuer

    @Inject
    internal lateinit var attentionMessagesManager: AttentionMessagesManager

    @Inject
    internal lateinit var autoUploadModuleFeature: AutoUploadModuleFeature
}
