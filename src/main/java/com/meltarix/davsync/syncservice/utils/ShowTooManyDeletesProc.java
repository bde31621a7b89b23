/*
 * Posts an ongoing notification saying a sync of one content authority for one account would
 * delete many local entries; tapping it opens TooManyDeletesActivity with the account, authority,
 * deletion count and notification id as extras. Nothing is posted when either the notification
 * service or the content provider for the authority cannot be resolved. Because the id comes only
 * from account and authority, repeated calls for the same pair replace one notification instead of
 * adding more.
 */
package com.meltarix.davsync.syncservice.utils;

import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;

import androidx.core.app.NotificationCompat;

import com.meltarix.davsync.R;
import com.meltarix.davsync.syncservice.ui.TooManyDeletesActivity;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;

import org.dmfs.jems.procedure.Procedure;
import org.jetbrains.annotations.NotNull;

public final class ShowTooManyDeletesProc implements Procedure<Context>
{
    public final String authority;
    public final Account account;
    public final long localDeletionsCount;
    public final Android15ActivityOptionsProvider android15ActivityOptionsProvider;

    public ShowTooManyDeletesProc(@NotNull String authority, @NotNull Account account, long localDeletionsCount, Android15ActivityOptionsProvider android15ActivityOptionsProvider)
    {
        this.authority = authority;
        this.account = account;
        this.localDeletionsCount = localDeletionsCount;
        this.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
    }

    @Override
    public void process(@NotNull Context context)
    {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Resolving the provider both supplies the app label used in the text and checks that the
        // authority exists on the device.
        final PackageItemInfo appInfo = context.getPackageManager().resolveContentProvider(authority, 0);

        if (notificationManager != null && appInfo != null)
        {
            final String appName = appInfo.loadLabel(context.getPackageManager()).toString();
            // XOR of the two hash codes gives the same id for the same account and authority each
            // time; two different pairs can collide and would then replace each other's
            // notification.
            final int notificationId = account.hashCode() ^ authority.hashCode();

            final Intent dialogIntent = new Intent(context, TooManyDeletesActivity.class);
            dialogIntent.putExtra("account", account);
            dialogIntent.putExtra("authority", authority);
            dialogIntent.putExtra("numSyncDeletes", localDeletionsCount);
            // The activity receives the id but not the tag, while the notification is posted under
            // tag "dav", so cancelling it needs both.
            dialogIntent.putExtra("notificationId", notificationId);

            // The notification id as request code keeps one PendingIntent per notification, and
            // FLAG_UPDATE_CURRENT refreshes its extras when the same notification is posted again.
            final PendingIntent dialogPending = PendingIntent.getActivity(context, notificationId, dialogIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT, android15ActivityOptionsProvider.getAndroid15ActivityOptions());
            // The description is a format string whose placeholder is filled with the provider's
            // app label.
            final String description = context.getString(R.string.contentServiceTooManyDeletesNotificationDesc);

            final Notification notification = new NotificationCompat.Builder(context, "misc_channel").setSmallIcon(android.R.drawable.stat_notify_sync).setContentTitle(context.getString(R.string.contentServiceSyncNotificationTitle)).setContentText(String.format(description, appName)).setContentIntent(dialogPending).build();
            // FLAG_ONGOING_EVENT keeps the notification from being dismissed by the user, so it
            // stays until code cancels it.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            notificationManager.notify("dav", notificationId, notification);
        }
    }
}
