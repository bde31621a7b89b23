/*
 * Shared logic for new-mail notifications. The public entry point builds a
 * NotificationManagerCompat and a per-account dismiss PendingIntent, then hands both to the
 * subclass's four-argument showNotificationAboutNewMails. Subclasses post per-mail notifications
 * through messageNotificationBuilder and then call the five-argument
 * updateGroupSummaryNotification. That method posts an inbox summary only when more than one new
 * mail exists and cancels it otherwise. Finally saveLastNotificationDate stores the notified date
 * on the account, persists it and refreshes the launcher badge.
 */
package com.meltarix.portal.notifications.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.orm.ExtendedMail;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.notifications.BaseNotificationBuilder;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.service.MessageNotificationIntentHandlingService;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseMessageNotificationHelper implements MessageInterface {

    /**
     * Used here only to persist the account after its last-notified date changes.
     */
    @Inject
    Preferences preferences;
    @Inject
    LauncherBadge launcherBadge;
    @Inject
    MailProviderClient mailProviderClient;

    BaseNotificationBuilder baseNotificationBuilder;
    MessageNotificationBuilder messageNotificationBuilder;

    BaseMessageNotificationHelper() {
        // Injection has to happen first, because every later method reads the package-private
        // fields this call fills.
        ComponentProvider.getApplicationComponent().inject(this);
        baseNotificationBuilder = new BaseNotificationBuilder();
        messageNotificationBuilder = new MessageNotificationBuilder();
    }

    @Override
    public void showNotificationAboutNewMails(Context context, Account account) {
        // A new manager and dismiss intent are created on each call and passed on, so per-mail and
        // summary notifications share the same delete action.
        showNotificationAboutNewMails(context, account, NotificationManagerCompat.from(context),
                createDismissIntent(context, account));
    }

    /**
     * Show notifications about new mails.
     */
    protected abstract void showNotificationAboutNewMails(Context context, Account account,
                                                          NotificationManagerCompat notificationManager,
                                                          PendingIntent inboxDismissIntent);

    void updateGroupSummaryNotification(Context context, Account account,
                                        NotificationManagerCompat notificationManager, PendingIntent inboxDismissIntent, boolean alertUser) {
        // Counts mails since the user last entered the account rather than since the last
        // notification, so the summary can include mails that were already notified.
        List<ExtendedMail> listOfNewMails = mailProviderClient
                .getListOfNewMailsInSyncedFolder(account.getUuid(), account.getLastTimeUserEnteredAccount());

        // A single mail gets no summary: 1 new mail cancels any summary still shown, while 3 new
        // mails post a summary built for a count of 3.
        if (listOfNewMails.size() > 1) {
            Notification notification;
            NotificationCompat.Builder baseNotificationBuilder = this.baseNotificationBuilder.buildBaseNotification(context, account, listOfNewMails.size(), alertUser);
            // Dismissing the summary fires the per-account dismiss intent handled by the service.
            baseNotificationBuilder.setDeleteIntent(inboxDismissIntent);

            notification = messageNotificationBuilder.createInboxNotification(context, account, listOfNewMails, baseNotificationBuilder);
            // The tag "local" plus the account's negative id gives one summary slot per account,
            // and the cancel below uses the same pair.
            notificationManager.notify("local", getGroupSummaryNotificationId(account), notification);
        } else {
            notificationManager.cancel("local", getGroupSummaryNotificationId(account));
        }
    }

    /**
     * Store the notification timestamp.
     *
     * @param account The account holding the mail
     * @param mailList The mails that notification was shown for. The first entry determines the notification timestamp.
     */
    void saveLastNotificationDate(Account account, List<ExtendedMail> mailList) {
        // An empty list leaves the stored date and the launcher badge untouched.
        if (mailList.size() > 0) {
            long newMaxDate = mailList.get(0).getInternalDate();
            Timber.d("Set last notified date to: " + newMaxDate + " for account " + account.toString());
            saveLastNotificationDate(account, newMaxDate);
            // The badge is refreshed only after a date was actually saved.
            launcherBadge.showShortcutBadge();
        }
    }

    void saveLastNotificationDate(Account account, long lastNotificationDate) {
        account.setLastNotifiedInternalDate(lastNotificationDate);
        // Setting the date on the account does not persist it; saving through preferences writes
        // the change.
        account.save(preferences, true);
    }

    private int getGroupSummaryNotificationId(Account account) {
        // Adding 1 before negating keeps account 0 from mapping to id 0, so account 0 uses -1 and
        // account 4 uses -5.
        return -(account.getAccountNumber() + 1);
    }

    /**
     * Creates and returns the intent to fire when the inbox notification of an account is dismissed.
     *
     * @param context Context
     * @param account The account for which the inbox is
     * @return The PendingIntent to use as the delete action.
     */
    private PendingIntent createDismissIntent(Context context, Account account) {
        Intent intent = new Intent(context, MessageNotificationIntentHandlingService.class);
        intent.setAction(MessageNotificationIntentHandlingService.getPendingIntentActionDismissNotification(context));
        // The account content URI takes part in Intent matching, so each account gets its own
        // PendingIntent even though the request code is always 0; extras do not take part in
        // matching.
        intent.setData(account.getContentUri());
        intent.putExtra("PENDING_INTENT_EXTRA_ACCOUNT_UID", account.getUuid());
        // FLAG_UPDATE_CURRENT overwrites the extras of a matching existing PendingIntent, so the
        // account UUID extra stays current.
        return PendingIntent.getService(context, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
