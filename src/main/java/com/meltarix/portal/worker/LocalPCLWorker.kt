/*
 * Builds in-app messages that warn the user when notifications are turned off and that prompt
 * about account sync, and stores them in a local message database. The Enqueuer schedules one
 * unique background run of the worker. doWork then runs the notification check first, the sync
 * check second, and finally tells the shared PclHandler that the run is done. Both checks upsert
 * or delete messages keyed by id providers, either one per account or one generic or unified
 * entry, so repeated runs update the same records instead of adding new ones.
 */
package com.meltarix.portal.worker

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.android.pcl.local.LocalPCLManager
import com.meltarix.android.pcl.local.LocalPCLMessageBuilder
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.data.NotificationSettings
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.notifications.NotificationChannelManager
import com.meltarix.portal.pcl.PCLDisplayFilter
import com.meltarix.portal.pcl.PclHandler
import com.meltarix.portal.pcl.PclLocation
import com.meltarix.portal.pcl.local.AccountSyncDisabledIdProvider
import com.meltarix.portal.pcl.local.GenericDisplayFilterProvider
import com.meltarix.portal.pcl.local.NotificationsDisabledIdProvider
import com.meltarix.portal.push.PlayStoreAvailabilityHelper
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalPCLWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    companion object {
        private const val TAG = "LocalPCLWorker"

        /**
         * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
         */
        private const val THREE_DAYS = 3 * 24 * 60 * 60 * 1000L
        /**
         * A stored notification message may be re-shown only while its display counter is below
         * this value; the same value is also passed as the first display-filter argument when the
         * message is built.
         */
        private const val MAX_DISPLAY_COUNT_NOTIFICATION_PCL = 3
    }

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var pclHandler: PclHandler

    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    @Inject
    lateinit var playStoreAvailabilityHelper: PlayStoreAvailabilityHelper

    /**
     * Injection runs in the constructor, so every lateinit field is set before doWork; reading one
     * without it would throw UninitializedPropertyAccessException.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    class Enqueuer(private val context: Context) {
        fun enqueue() {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Scheduling: $TAG",
                    category = "Worker"
                )
            )
            // Goes through RemoteWorkManager, the multiprocess WorkManager API, under the unique
            // name TAG. With KEEP, a request made while another with that name is still pending or
            // running is dropped.
            val workRequest = OneTimeWorkRequest.Builder(LocalPCLWorker::class.java).build()
            RemoteWorkManager.getInstance(context).enqueueUniqueWork(
                TAG,
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }

        fun enqueueNow() {
        }
    }

    /**
     * Runs on the IO dispatcher because the checks below query and write the local message
     * database. Result.success is returned once both checks and the handler callback complete
     * without throwing.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
            GenericBreadcrumb(
                message = "Running the: $TAG",
                category = "Worker"
            )
        )

        // Each run opens its own manager on the "mail_pcl.db" database and passes it to both
        // checks.
        val pclManager = LocalPCLManager(applicationContext!!, "mail_pcl.db")
        checkForDisabledNotifications(pclManager)
        checkForDisabledAccountSync(pclManager)
        pclHandler.onLocalPCLWorkerFinish()
        return@withContext Result.success()
    }

    /**
     * If notifications are off app-wide, only the generic message is saved and no account is
     * inspected. Otherwise, an account whose channel is disabled gets its own message. A blocked
     * channel group saves the generic message. An account with both enabled has the generic
     * message and its own message deleted.
     */
    private fun checkForDisabledNotifications(localPclManager: LocalPCLManager) {
        if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            for (account in preferences.accounts) {
                val notificationSettings = NotificationSettings.init(account.uuid)
                val isChannelEnabled =
                    notificationChannelManager.isNotificationChannelEnabled(notificationSettings.channelId)
                if (isChannelEnabled.not()) {
                    saveLocalPclMessageIfValid(localPclManager, account = account)
                    continue
                }

                val isCGBlocked =
                    notificationChannelManager.isNotificationChannelGroupBlocked(notificationSettings.groupId)
                if (isCGBlocked) {
                    saveLocalPclMessageIfValid(localPclManager)
                } else {
                    localPclManager.deleteLocalPCLMessage(NotificationsDisabledIdProvider())
                    // Objects.requireNonNull throws NullPointerException if the account has no
                    // uuid.
                    localPclManager.deleteLocalPCLMessage(
                        NotificationsDisabledIdProvider(
                            Objects.requireNonNull(account.uuid),
                        ),
                    )
                }
            }
        } else {
            saveLocalPclMessageIfValid(localPclManager)
        }
    }

    /**
     * Looks up the existing message under the account-specific id when an account is given, else
     * under the generic id. A stored message that is still eligible has its user action reset. In
     * every other case, including when nothing is stored, a newly built message is saved.
     */
    private fun saveLocalPclMessageIfValid(
        localPclManager: LocalPCLManager,
        account: Account? = null,
    ) {
        val pclMessage =
            localPclManager.queryPclMessageById(
                account?.run {
                    NotificationsDisabledIdProvider(
                        Objects.requireNonNull(
                            account.uuid,
                        ),
                    )
                } ?: NotificationsDisabledIdProvider(),
            )
        if (pclMessage != null && canPclBeDisplayed(pclMessage)) {
            localPclManager.resetUserAction(pclMessage)
        } else {
            localPclManager.saveLocalPclMessage(createNotificationDisabledPCL(account))
        }
    }

    private fun canPclBeDisplayed(pclMessage: PCLMessage): Boolean {
        // shownAt is stored in seconds and is scaled to milliseconds here. Example: shown 4 days
        // ago with a counter of 2 gives 345,600,000 > 259,200,000 and 2 < 3, so the result is
        // true; shown 1 day ago gives false.
        val timeSinceShown = System.currentTimeMillis() - (pclMessage.shownAt * 1000L)
        return pclMessage.displayCounter < MAX_DISPLAY_COUNT_NOTIFICATION_PCL && timeSinceShown > THREE_DAYS
    }

    /**
     * Each account that does not use push, while Play services are available, gets a sync message
     * saved under its own id and is counted. The count then decides whether the unified-account
     * message is saved or removed.
     */
    private fun checkForDisabledAccountSync(localPclManager: LocalPCLManager) {
        val unifiedProvider =
            AccountSyncDisabledIdProvider("com.meltarix.portal.ui.database.MailProvider.unified_account")
        var disabledAccountsCount = 0
        for (account in preferences.accounts) {
            val provider = AccountSyncDisabledIdProvider(Objects.requireNonNull(account.uuid))
            // Don't show for push accounts, OR when Google Play Services Support is missing
            if (account.isUsingPush ||
                !playStoreAvailabilityHelper.isGooglePlayServiceAvailable()
            ) {
                // Deletes any message stored earlier for this account, so one left from a previous
                // run disappears once the account switches to push or Play services become
                // unavailable.
                localPclManager.deleteLocalPCLMessage(provider)
                continue
            }
            // Limits display to the mail list location and puts the account uuid in the sixth
            // argument; every other criterion stays null.
            val filter = PCLDisplayFilter(
                null,
                null,
                null,
                PclLocation.MAIL_LIST.locationName,
                null,
                account.uuid,
                null,
                null,
                null,
            )
            val filterProvider = GenericDisplayFilterProvider(filter)

            val builder = LocalPCLMessageBuilder(
                Objects.requireNonNull(
                    applicationContext,
                ),
                provider,
            )
            builder.setTitle(applicationContext.getString(R.string.local_pcl_sync_disabled_title))
            builder.setMessage(applicationContext.getString(R.string.local_pcl_sync_disabled_message))
            // The first action opens that account's settings, so its uuid is placed in the action
            // URI.
            builder.setFirstAction(openAccountSettingsAction(account.uuid))
            builder.setFirstActionString(R.string.open_settings)
            builder.setFirstActionHighlight(true)
            builder.setSecondActionString(R.string.close)
            builder.setSecondAction("close://")
            builder.setImageDrawable(R.drawable.ic_sync_disabled)
            builder.setDisplayFilterProvider(filterProvider)
            builder.setImportant(true)
            builder.setCampaign("syncdisabled_single")
            // Saved under the account's id provider, so a later run replaces this record instead
            // of adding a second one.
            localPclManager.saveLocalPclMessage(builder.build())
            disabledAccountsCount++
        }

        // Example: with two counted accounts, the quantity string for 2 is formatted into the
        // unified message. With zero, the unified record is deleted so it does not linger.
        if (disabledAccountsCount > 0) {
            // Uses the same unified-account string as unifiedProvider, so the filter and the
            // message id refer to the same pseudo-account.
            val filter = PCLDisplayFilter(
                null,
                null,
                null,
                PclLocation.MAIL_LIST.locationName,
                null,
                "com.meltarix.portal.ui.database.MailProvider.unified_account",
                null,
                null,
                null,
            )
            val filterProvider = GenericDisplayFilterProvider(filter)
            val builder = LocalPCLMessageBuilder(
                Objects.requireNonNull(
                    applicationContext,
                ),
                unifiedProvider,
            )
            builder.setTitle(applicationContext.getString(R.string.local_pcl_sync_disabled_title))
            builder.setMessage(
                applicationContext.getString(
                    R.string.local_pcl_sync_disabled_message_unified_account,
                    applicationContext.resources.getQuantityString(
                        R.plurals.local_pcl_sync_disabled_accounts,
                        disabledAccountsCount,
                    ),
                ),
            )
            // The unified message links to general settings rather than to one account's settings.
            builder.setFirstAction(openSettingsAction())
            builder.setFirstActionString(R.string.open_settings)
            builder.setFirstActionHighlight(true)
            builder.setSecondActionString(R.string.close)
            builder.setSecondAction("close://")
            builder.setImageDrawable(R.drawable.ic_sync_disabled)
            builder.setDisplayFilterProvider(filterProvider)
            builder.setImportant(true)
            builder.setCampaign("syncdisabled_multi")
            localPclManager.saveLocalPclMessage(builder.build())
        } else {
            localPclManager.deleteLocalPCLMessage(unifiedProvider)
        }
    }

    /**
     * Starts with the generic id and a filter with no account. When the account has a uuid, both
     * are swapped for account-specific versions, which keeps the saved id in line with the one
     * saveLocalPclMessageIfValid queries.
     */
    private fun createNotificationDisabledPCL(account: Account? = null): PCLMessage {
        val filter = PCLDisplayFilter(
            MAX_DISPLAY_COUNT_NOTIFICATION_PCL,
            null,
            null,
            PclLocation.MAIL_LIST.locationName,
            null,
            null,
            null,
            null,
            null,
        )
        var provider = NotificationsDisabledIdProvider()
        var filterProvider: GenericDisplayFilterProvider = GenericDisplayFilterProvider(filter)

        if (account?.uuid != null) {
            val filterAccount = PCLDisplayFilter(
                MAX_DISPLAY_COUNT_NOTIFICATION_PCL,
                null,
                null,
                PclLocation.MAIL_LIST.locationName,
                null,
                account.uuid,
                null,
                null,
                null,
            )

            provider = NotificationsDisabledIdProvider(account.uuid)
            filterProvider = GenericDisplayFilterProvider(filterAccount)
        }

        val builder = LocalPCLMessageBuilder(
            Objects.requireNonNull(
                applicationContext,
            ),
            provider,
        )
        setLocalPclTextsAndCampaign(builder, account?.email)
        // initOrNull tolerates a null uuid, and the channel id is passed to the action only when
        // settings are returned.
        val notificationSettings = NotificationSettings.initOrNull(account?.uuid)
        builder.setFirstAction(
            openNotificationChannelSettingsAction(notificationSettings?.channelId),
        )
        builder.setFirstActionHighlight(true)
        builder.setSecondAction("close://")
        builder.setImageDrawable(R.drawable.ic_notifications_disabled)
        builder.setDisplayFilterProvider(filterProvider)
        builder.setImportant(true)
        return builder.build()
    }

    private fun setLocalPclTextsAndCampaign(builder: LocalPCLMessageBuilder, accountEmail: String?) {
        // On API 33 (TIRAMISU) and later, the runtime-permission texts and campaign are used and
        // the account email is ignored. Older versions use the default texts, which name the
        // account.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            setTextsForAndroid13(builder)
            builder.setCampaign("runtime_notificationpermission")
        } else {
            setDefaultPclTexts(builder, accountEmail)
            builder.setCampaign("notificationdisabled")
        }
    }

    private fun setDefaultPclTexts(builder: LocalPCLMessageBuilder, accountEmail: String?) {
        builder.setTitle(R.string.local_pcl_notifications_disabled_title)
        // Uses the account email as the format argument when it is present, otherwise the app
        // name, so the message always has a subject.
        val message = accountEmail?.let {
            applicationContext.getString(R.string.local_pcl_notifications_disabled_message, it)
        } ?: applicationContext.getString(
            R.string.local_pcl_notifications_disabled_message,
            applicationContext.getString(R.string.app_name),
        )
        builder.setMessage(message)
        builder.setFirstActionString(R.string.open_settings)
        builder.setSecondActionString(R.string.close)
    }

    private fun setTextsForAndroid13(builder: LocalPCLMessageBuilder) {
        builder.setTitle(R.string.local_pcl_notifications_disabled_title_android13)
        builder.setMessage(R.string.local_pcl_notifications_disabled_message_android13)
        builder.setFirstActionString(R.string.local_pcl_notification_disabled_action_agree)
        builder.setSecondActionString(R.string.close)
    }

    private fun openNotificationChannelSettingsAction(notificationChannelId: String?): String {
        val uri = Uri.Builder().scheme("android-intent")
            .authority("LOCAL_PCL_OPEN_NOTIFICATION")
        notificationChannelId?.let {
            uri.appendQueryParameter("notification_channel_id", notificationChannelId)
        }
        return uri.build().toString()
    }

    private fun openSettingsAction() = Uri.Builder().scheme("action")
        .authority("OPEN_SETTINGS")
        .build()
        .toString()

    private fun openAccountSettingsAction(accountUuid: String?): String {
        val builder = Uri.Builder().scheme("action").authority("OPEN_ACCOUNT_SETTINGS")
        accountUuid?.let {
            builder.appendQueryParameter("uuid", accountUuid)
        }
        return builder.build().toString()
    }
}
