/*
 * Notification strategy that shows at most one detailed notification per account. Exactly one new
 * mail gets a big-text notification; otherwise only the alerting inbox summary remains, and the
 * date of the newest listed mail is saved afterwards.
 */
package com.meltarix.portal.notifications.message;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.database.orm.ExtendedMail;

import java.util.List;

class MessageNotificationHelperV16 extends BaseMessageNotificationHelper {

    @Override
    public void showNotificationAboutNewMails(Context context, Account account,
            NotificationManagerCompat notificationManager, PendingIntent inboxDismissIntent) {

        // Mails are counted since the user last entered the account, so mails that were already
        // notified are counted again.
        List<ExtendedMail> newMails = mailProviderClient.getListOfNewMailsInSyncedFolder(account.getUuid(), account.getLastTimeUserEnteredAccount());

        // Dismiss the previous notification
        notificationManager.cancel("local", baseNotificationBuilder.generateNotificationId(account, -9580));

        // With 3 new mails, no big-text notification is posted, the notification with id offset 0
        // is cancelled, and the summary alerts with a count of 3.
        if (newMails.size() == 1) {
            messageNotificationBuilder.generateBigTextNotification(account, inboxDismissIntent, newMails.get(0));
        } else {
            notificationManager.cancel("local", baseNotificationBuilder.generateNotificationId(account, 0));
        }

        // The base method runs the same query again to decide whether a summary is shown.
        updateGroupSummaryNotification(context, account, notificationManager, inboxDismissIntent);

        saveLastNotificationDate(account, newMails);
    }

    @Override
    public void updateGroupSummaryNotification(Context context, Account account,
            NotificationManagerCompat notificationManager, PendingIntent inboxDismissIntent) {
        // Passes alertUser as true, so the summary is built as an alerting notification.
        updateGroupSummaryNotification(context, account, notificationManager, inboxDismissIntent, true);
    }
}
