/*
 * Defines the contract for posting new-mail notifications for one account and for refreshing that
 * account's inbox summary with a given manager and dismiss intent.
 */
package com.meltarix.portal.notifications.message;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.meltarix.portal.account.Account;

public interface MessageInterface {

    void showNotificationAboutNewMails(Context context, Account account);

    void updateGroupSummaryNotification(Context context, Account account,
                                        NotificationManagerCompat notificationManager, PendingIntent inboxDismissIntent);
}
