package com.meltarix.portal.evernotejob

import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.meltarix.android.pcl.local.LocalPCLManager
import com.meltarix.android.pcl.local.LocalPCLMessageBuilder
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.notifications.NotificationChannelManager
import com.meltarix.portal.pcl.PCLDisplayFilter
import com.meltarix.portal.pcl.PclLocation
import com.meltarix.portal.pcl.local.AccountSyncDisabledIdProvider
import com.meltarix.portal.pcl.local.GenericDisplayFilterProvider
import com.meltarix.portal.pcl.local.NotificationsDisabledIdProvider

import de.alritor.mobile.android.mail.R

import javax.inject.Inject

class LocalPCLJob : Job() {
    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    @Inject
    lateinit var preferences: Preferences

    /**
     * Injection runs at construction, so both lateinit fields are set before onRunJob or either
     * check reads them.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onRunJob(params: Params): Result {
        val context = context
        // A fresh manager is opened on every run, and both checks write through this same
        // instance.
        val localPclManager = LocalPCLManager(context, "mail_pcl.db")
        checkForDisabledNotifications(localPclManager)
        checkForDisabledAccountSync(localPclManager)
        // SUCCESS is returned whatever the checks saved or deleted.
        return Result.SUCCESS
    }

    /**
     * Three cases: notifications off app-wide saves one global message; on and API 26 or higher
     * deletes the global message, then handles each account's channel; on below 26 only deletes
     * the global message. In the first case, per-account messages saved earlier are neither saved
     * nor deleted.
     */
    private fun checkForDisabledNotifications(localPclManager: LocalPCLManager) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            val message = createNotificationDisabledPCL()
            localPclManager.saveLocalPclMessage(message)
        } else if (Build.VERSION.SDK_INT >= 26) {
            localPclManager.deleteLocalPCLMessage(NotificationsDisabledIdProvider())
            val accounts = preferences.accounts
            for (account in accounts) {
                // Example: accounts A with its channel off and B with it on give a saved message
                // keyed by A's uuid and a deleted one keyed by B's.
                if (!notificationChannelManager.isNotificationChannelEnabled(account.uuid)) {
                    val message = createNotificationDisabledPCL(account)
                    localPclManager.saveLocalPclMessage(message)
                } else {
                    val idProvider = NotificationsDisabledIdProvider(account.uuid)
                    localPclManager.deleteLocalPCLMessage(idProvider)
                }
            }
        } else {
            val idProvider = NotificationsDisabledIdProvider()
            localPclManager.deleteLocalPCLMessage(idProvider)
        }
    }

    /**
     * Each account counts as sync-disabled when it doesn't use push but does use the REST store;
     * such accounts get their own message and the rest get theirs deleted. A summary message is
     * then saved when the count is above zero, else deleted. Example: three accounts, two
     * disabled, gives two single messages plus one summary worded for two.
     */
    private fun checkForDisabledAccountSync(localPclManager: LocalPCLManager) {
        // The summary message is keyed by the unified-account string, the same string passed as
        // the filter's account value for that summary.
        val provider = AccountSyncDisabledIdProvider("com.meltarix.portal.ui.database.MailProvider.unified_account")
        val accounts = preferences.accounts
        var disabledAccountCount = 0
        for (account in accounts) {
            val accountSyncDisabledIdProvider = AccountSyncDisabledIdProvider(account.uuid)
            if (!account.isUsingPush && account.isUsingRestStore) {
                // The fifth argument is this account's uuid, which ties the message to the mail
                // list of that account only.
                val accountSyncDisabledFilter = PCLDisplayFilter(null, null, null, PclLocation.MAIL_LIST.locationName, account.uuid)
                val displayFilterProvider = GenericDisplayFilterProvider(accountSyncDisabledFilter)
                val builder = LocalPCLMessageBuilder(context, accountSyncDisabledIdProvider)
                builder.setTitle(context.getString(R.string.local_pcl_sync_disabled_title))
                builder.setMessage(context.getString(R.string.local_pcl_sync_disabled_message))
                builder.setFirstAction(openAccountSettingsAction(account.uuid))
                builder.setFirstActionString(R.string.open_settings)
                builder.setFirstActionHighlight(true)
                builder.setSecondActionString(R.string.close)
                builder.setSecondAction("close://")
                builder.setImageDrawable(R.drawable.ic_sync_disabled)
                builder.setDisplayFilterProvider(displayFilterProvider)
                builder.setImportant(true)
                builder.setCampaign("syncdisabled_single")
                val message = builder.build()
                localPclManager.saveLocalPclMessage(message)
                // This count drives both the plural wording and whether the summary is kept.
                disabledAccountCount++
            } else {
                localPclManager.deleteLocalPCLMessage(accountSyncDisabledIdProvider)
            }
        }
        // With exactly one disabled account, both its single message and the summary are saved.
        if (disabledAccountCount > 0) {
            val accountSyncDisabledFilterMultiple =
                PCLDisplayFilter(null, null, null, PclLocation.MAIL_LIST.locationName, "com.meltarix.portal.ui.database.MailProvider.unified_account")
            val allDisplayFilterProvider = GenericDisplayFilterProvider(accountSyncDisabledFilterMultiple)
            val builder = LocalPCLMessageBuilder(context, provider)
            val accountsPlural =
                context.resources.getQuantityString(R.plurals.local_pcl_sync_disabled_accounts, disabledAccountCount)
            builder.setTitle(context.getString(R.string.local_pcl_sync_disabled_title))
            builder.setMessage(
                context.getString(
                    R.string.local_pcl_sync_disabled_message_unified_account,
                    accountsPlural
                )
            )
            // The summary opens general settings, not one account's, as it covers every disabled
            // account.
            builder.setFirstAction(openSettingsAction())
            builder.setFirstActionString(R.string.open_settings)
            builder.setFirstActionHighlight(true)
            builder.setSecondActionString(R.string.close)
            builder.setSecondAction("close://")
            builder.setImageDrawable(R.drawable.ic_sync_disabled)
            builder.setDisplayFilterProvider(allDisplayFilterProvider)
            builder.setImportant(true)
            builder.setCampaign("syncdisabled_multi")
            val allMessage = builder.build()
            localPclManager.saveLocalPclMessage(allMessage)
        } else {
            // No disabled account, so any summary left from an earlier run is removed.
            localPclManager.deleteLocalPCLMessage(provider)
        }
    }

    /**
     * Defaults build the app-wide message: an id provider with no argument and a filter with a
     * null account. An account with a uuid swaps in a per-account id and filter. The text uses the
     * account's email, or the app name when there is no account or no email.
     */
    private fun createNotificationDisabledPCL(account: Account? = null): PCLMessage {
        var idProvider: NotificationsDisabledIdProvider = NotificationsDisabledIdProvider()
        var displayFilterProvider: GenericDisplayFilterProvider =
            GenericDisplayFilterProvider(PCLDisplayFilter(null, null, null, PclLocation.MAIL_LIST.locationName, null))

        if (account?.uuid != null) {
            val id = account.uuid!!
            val pclDisplayFilter = PCLDisplayFilter(null, null, null, PclLocation.MAIL_LIST.locationName, id)
            idProvider = NotificationsDisabledIdProvider(id)
            displayFilterProvider = GenericDisplayFilterProvider(pclDisplayFilter)
        }
        val pclDescription = account?.email?.let {
            context.getString(R.string.local_pcl_notifications_disabled_message, it)
        }
            ?: context.getString(R.string.local_pcl_notifications_disabled_message, context.getString(R.string.app_name))

        val builder = LocalPCLMessageBuilder(context, idProvider)
        builder.setTitle(R.string.local_pcl_notifications_disabled_title)
        builder.setMessage(pclDescription)
        // The action carries the uuid only when an account with one was given.
        builder.setFirstAction(openNotificationSettingsAction(account?.uuid))
        builder.setFirstActionString(R.string.open_settings)
        builder.setFirstActionHighlight(true)
        builder.setSecondActionString(R.string.close)
        builder.setSecondAction("close://")
        builder.setImageDrawable(R.drawable.ic_notifications_disabled)
        builder.setDisplayFilterProvider(displayFilterProvider)
        builder.setImportant(true)
        builder.setCampaign("notificationdisabled")
        return builder.build()
    }

    private fun openNotificationSettingsAction(accountId: String?): String {
        val intentUriBuilder = Uri.Builder()
            .scheme("android-intent")
            .authority("LOCAL_PCL_OPEN_NOTIFICATION")

        if (accountId != null) {
            intentUriBuilder.appendQueryParameter("uuid", accountId)
        }
        return intentUriBuilder.build().toString()
    }

    private fun openSettingsAction(): String {
        return Uri.Builder()
            .scheme("action")
            .authority("OPEN_SETTINGS")
            .build()
            .toString()
    }

    private fun openAccountSettingsAction(accountId: String?): String {
        val builder = Uri.Builder().scheme("action").authority("OPEN_ACCOUNT_SETTINGS")
        if (accountId != null) {
            builder.appendQueryParameter("uuid", accountId)
        }
        return builder.build().toString()
    }

    companion object {
        /**
         * Shared by both scheduling functions and by the existence check in schedule().
         */
        const val TAG = "create_local_pcl_job"

        /**
         * Schedules [LocalPCLJob] to be immediately created.
         */
        @JvmStatic
        fun scheduleNow() {
            // No check for existing requests here, so each call adds another request, run after an
            // exact 200 ms delay.
            JobRequest.Builder(TAG)
                .setExact(200)
                .build()
                .scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK)
        }

        /**
         * Schedule [LocalPCLJob] to run, unless a request for it already exists.
         */
        @JvmStatic
        fun schedule() {
            // Any stored request with this tag, pending or not, blocks a new one.
            if (JobManager.instance().getAllJobRequestsForTag(TAG).isEmpty()) {
                JobRequest.Builder(TAG)
                    .setExact(200)
                    .build()
                    .scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK)
            }
        }
    }
}
