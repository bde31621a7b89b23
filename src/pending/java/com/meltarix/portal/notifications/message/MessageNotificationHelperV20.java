/*
 * Notification strategy that posts one big-text notification per mail not yet notified, then a
 * non-alerting inbox summary. It then stores the first mail's date as the last-notified date,
 * which becomes the lower bound of the next query.
 */
package com.meltarix.portal.notifications.message;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.database.orm.ExtendedMail;

import java.util.List;

class MessageNotificationHelperV20 extends BaseMessageNotificationHelper {

    @Override
    public void showNotificationAboutNewMails(Context context, Account account,
            NotificationManagerCompat notificationManager, PendingIntent inboxDismissIntent) {

        // Unlike the summary query, this one starts from the last-notified date, not from when the
        // user entered the account.
        List<ExtendedMail> newMails = mailProviderClient.getListOfNewMailsInSyncedFolder(account.getUuid(), account.getLastNotifiedInternalDate());

        // With no new mails, nothing is cancelled, posted or saved.
        if (newMails.size() > 0) {
            // Dismiss the previous notification
            notificationManager.cancel("local", baseNotificationBuilder.generateNotificationId(account, -9580));

            // Send a notification for each new mail
            for (ExtendedMail mail : newMails) {
                // Two new mails give two big-text notifications that share the same dismiss
                // intent.
                messageNotificationBuilder.generateBigTextNotification(account, inboxDismissIntent, mail);
            }

            updateGroupSummaryNotification(context, account, notificationManager, inboxDismissIntent);

            saveLastNotificationDate(account, newMails);
        }
    }

    @Override
    public void updateGroupSummaryNotification(Context context, Account account,
                                               NotificationManagerCompat notificationManager, PendingIntent inboxDismissIntent) {
        // Passing alertUser as false keeps the summary quiet, since the per-mail notifications
        // were just posted.
        updateGroupSummaryNotification(context, account, notificationManager, inboxDismissIntent, false);
    }
}
