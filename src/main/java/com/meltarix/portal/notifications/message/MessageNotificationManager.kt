/*
 * Posts Android notifications for newly synced mail and keeps each account's last-notified date
 * and launcher badge in step. The public entry points do not suspend; they launch work in the
 * injected coroutine scope, so they return before anything is posted. On a run, not-yet-notified
 * mails are fetched, the placeholder notification is cancelled, and a big-text notification is
 * posted per eligible mail. Each mail is then marked notified, the group summary is rebuilt, and
 * the newest date is saved. When notifications are off, only the saved date moves to the current
 * time.
 */
package com.meltarix.portal.notifications.message

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.ExtendedMail
import com.meltarix.portal.android.database.orm.NotificationMail
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.notifications.BaseNotificationBuilder
import com.meltarix.portal.notifications.launcher.LauncherBadge
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.service.MessageNotificationIntentHandlingService
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider
import com.meltarix.portal.smartinbox.toMailCategoryNotificationKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Notification tag; notify and cancel calls must use the same tag with the same id to address the
 * same notification.
 */
private const val TAG = "mail"

class MessageNotificationManager(
    private val mailProviderClient: MailProviderClient,
    private val mailRepository: MailRepository,
    private val preferences: Preferences,
    private val launcherBadge: LauncherBadge,
    private val baseNotificationBuilder: BaseNotificationBuilder,
    private val context: Context,
    private val messageNotificationBuilder: MessageNotificationBuilder,
    private val smartHeaderTypeProvider: SmartHeaderTypeProvider,
    private val mailCategoryNotificationConfig: MailCategoryNotificationConfig,
    private val coroutineScope: CoroutineScope,
    private val payMailManager: PayMailManager,
    private val featureManager: FeatureManager,
    private val oneInboxSupportProvider: OneInboxSupportProvider,
) {
    /**
     * @param account the account that was refreshed
     * @return true if mail notification were enabled and new messages were found
     */
    suspend fun isNotificationUpdateNecessary(account: Account): Boolean {
        // With mail notifications disabled, the repository is not queried at all.
        if (!account.notificationSetting.isMailNotificationEnabled) {
            return false
        }
        // The baseline here is the last notified date, while getNotifiableMails uses the time the
        // user last entered the account, so the two can count different mails.
        val newMessages: List<NotificationMail> = mailRepository.getNewMailsInSyncedFolder(
            account.id,
            account.lastNotifiedInternalDate
        )

        return newMessages.isNotEmpty()
    }

    private suspend fun isMailEligibleForNotification(account: Account, mail: Mail?): Boolean {
        val accountId = account.toAccountId()
        // Category filtering applies only when (one-inbox is supported or the feature is on) and
        // (the account is a pay-mail account or the debug bypass is set); otherwise every mail
        // passes, even a null one.
        return if ((oneInboxSupportProvider.isSupported(account)
            || featureManager.isFeatureEnabled(FeatureEnum.MAIL_CATEGORY_NOTIFICATION))
            && (payMailManager.isPayMailAccount(accountId) || mailCategoryNotificationConfig.isBypassedByDebugDrawer().first())
        ) {
            // A mail that could not be loaded is rejected only inside the filtered branch.
            if (mail == null) false
            else {
                // A mail with no smart header type is never notified while filtering applies.
                val smartInboxType = smartHeaderTypeProvider.byMail(mail) ?: return false
                val notificationKey = smartInboxType.toMailCategoryNotificationKey()
                    ?: return true // Not a category we have to filter.
                // first() takes the setting flow's current value, suspending until it emits one.
                mailCategoryNotificationConfig.isCategoryEnabled(notificationKey, accountId).first()
            }
        } else true
    }

    /**
     * Reloads each new mail by id and drops ids that no longer resolve; the result drives the
     * group summary, not the per-mail posts.
     */
    private suspend fun getNotifiableMails(account: Account) =
        mailRepository.getNewMailsInSyncedFolder(account.id, account.lastTimeUserEnteredAccount)
            .mapNotNull { mailRepository.getMail(it.id) }
            .filter { isMailEligibleForNotification(account, it) }
            .map { NotificationMail(it.id, it.subject, it.from) }

    /**
     * Shows notifications about new mails, or only updates the last notification date when notifications are off.
     */
    fun showNotificationAboutNewMailsIfEnabled(
        account: Account
    ) {
        if (account.shouldShowNotifications()) {
            coroutineScope.launch {
                showNotificationAboutNewMails(context, account);
            }
        } else {
            // Stores wall-clock milliseconds, so mails up to now stop counting as new for
            // isNotificationUpdateNecessary.
            saveLastNotificationDate(account, System.currentTimeMillis())
        }
    }

    fun updateGroupSummaryNotificationIfEnabled(
        account: Account,
        notifMgr: NotificationManagerCompat,
        dismissPendingIntent: PendingIntent?
    ) {
        if (account.shouldShowNotifications()) {
            coroutineScope.launch {
                updateGroupSummaryNotification(
                    context, account, notifMgr,
                    dismissPendingIntent
                );
            }
        } else {
            saveLastNotificationDate(account, System.currentTimeMillis());
        }
    }

    private suspend fun updateGroupSummaryNotification(
        context: Context,
        account: Account,
        notifMgr: NotificationManagerCompat,
        dismissPendingIntent: PendingIntent?
    ) {
        val messageEntries = getNotifiableMails(account)

        // The summary is shown only for two or more notifiable mails; with zero or one it is
        // cancelled, leaving any single mail notification on its own.
        if (messageEntries.size > 1) {
            val notificationBuilder = baseNotificationBuilder.buildBaseNotification(
                context,
                account,
                messageEntries.size,
                false
            )

            // Deleting the summary fires the dismiss intent built by createDismissIntent.
            notificationBuilder.setDeleteIntent(dismissPendingIntent)

            val notification = messageNotificationBuilder.createInboxNotification(
                context, account,
                messageEntries, notificationBuilder
            )

            notifMgr.notify(
                TAG, getGroupSummaryNotificationId(account),
                notification
            )
        } else {
            notifMgr.cancel(TAG, getGroupSummaryNotificationId(account))
        }
    }

    private suspend fun showNotificationAboutNewMails(context: Context, account: Account) {
        val notifMgr = NotificationManagerCompat.from(context)
        val dismissPendingIntent = createDismissIntent(context, account)
        val messageEntries = mailProviderClient.getListOfNewMailsInSyncedFolderNotNotifiedYet(
            account.id, account.lastTimeUserEnteredAccount
        )

        if (messageEntries.isNotEmpty()) {
            // The notification with the placeholder id is cancelled before per-mail notifications
            // are posted.
            val oldAverageNotificationId = baseNotificationBuilder.generateNotificationId(
                account,
                MessageNotificationBuilder.PLACEHOLDER_NOTIFICATION_ID
            )

            // Cancelled only when there is at least one new entry; otherwise the placeholder
            // stays.
            notifMgr.cancel(TAG, oldAverageNotificationId)

            for (messageEntry in messageEntries) {
                val mail = mailProviderClient.getMail(messageEntry.id)
                if (isMailEligibleForNotification(account, mail)) {
                    messageNotificationBuilder.generateBigTextNotification(
                        account, dismissPendingIntent,
                        messageEntry
                    )
                }
                // Marked notified whether or not it was eligible, so filtered mails are not
                // reconsidered on the next run.
                mailProviderClient.markMailAsNotified(messageEntry.id)
            }

            // Runs after all per-mail posts, and recomputes its list from the repository rather
            // than reusing messageEntries.
            updateGroupSummaryNotification(
                context, account, notifMgr,
                dismissPendingIntent
            )
            // Only reached with a non-empty list, so the date and badge update on every run that
            // found entries.
            saveLastNotificationDate(account, messageEntries)
        }
    }

    private fun saveLastNotificationDate(account: Account, newMessages: List<ExtendedMail>) {
        if (newMessages.isNotEmpty()) {
            // Treats the first entry as the newest, so this depends on the order the provider
            // client returns.
            val newestMessageInternalDate = newMessages[0].internalDate
            Timber.d("Set last notified date to: $newestMessageInternalDate for account $account")
            saveLastNotificationDate(account, newestMessageInternalDate)
            launcherBadge.showShortcutBadge()
        }
    }

    private fun saveLastNotificationDate(
        account: Account,
        lastNotificationTime: Long
    ) {
        // This field is the baseline that isNotificationUpdateNecessary compares against.
        account.lastNotifiedInternalDate = lastNotificationTime
        account.save(preferences, true)
    }

    private fun getGroupSummaryNotificationId(account: Account): Int {
        // Maps each account number to a distinct negative id, for example account 0 to -1 and
        // account 3 to -4.
        return -(account.accountNumber + 1);
    }

    /**
     * Create a [PendingIntent] for dismissing (deleting) the message
     * notification for the specified account.
     *
     * @param context Context.
     * @param account The account whose notification is being dismissed.
     * @return [PendingIntent].
     */
    private fun createDismissIntent(context: Context, account: Account): PendingIntent {
        val intent = Intent(context, MessageNotificationIntentHandlingService::class.java)
        intent.action = MessageNotificationIntentHandlingService.getPendingIntentActionDismissNotification(context)
        // Every account uses request code 0, so the per-account content URI is what keeps their
        // pending intents distinct under Intent matching.
        intent.data = account.contentUri
        intent.putExtra(
            "PENDING_INTENT_EXTRA_ACCOUNT_UUID",
            account.uuid
        )
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent, and
        // FLAG_IMMUTABLE stops receivers from altering the intent.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
