/*
 * Posts and removes a per-account "storage running out" notification.
 * showQuotaUpsellingNotification builds the title and text from resources. It attaches two
 * activity PendingIntents that open the account info screen and one broadcast PendingIntent aimed
 * at NotificationCancelReceiver, then posts the notification with the account id as its tag.
 * cancelNotifications removes the notification with that same tag and id.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;

import java.util.Objects;

public class QuotaNotificationBuilder {

    /**
     * Together with the account id tag, this id identifies one upselling notification per account.
     * It is also sent to the dismiss broadcast as the NOTIFICATION_KEY extra.
     */
    public static final int UPSELLING_NOTIFICATION_ID = 1346;

    private static final int UPSELLING_PENDING_INTENT_ID = 124;
    private static final int CANCEL_PENDING_INTENT_ID = 125;

    private final Context context;
    private final FileNotificationManager fileNotificationManager;
    private final NotificationManagerProxy notificationManagerProxy;

    public QuotaNotificationBuilder(Context context, FileNotificationManager fileNotificationManager,
                                    NotificationManagerProxy notificationManagerProxy) {
        this.context = context;
        this.fileNotificationManager = fileNotificationManager;
        this.notificationManagerProxy = notificationManagerProxy;
    }

    public void showQuotaUpsellingNotification(AccountId accountId, int percentageOfSpaceLeft) {

        // The percentage both selects the plural form and fills the placeholder with "%" already
        // appended, so 15 yields the argument "15%".
        String notificationTitle = context.getResources().getQuantityString(R.plurals.cloud_notification_storage_space_running_out_title, percentageOfSpaceLeft, (percentageOfSpaceLeft + "%"));
        String notificationText = context.getResources().getString(R.string.cloud_notification_storage_space_running_out_text);

        // Auto-cancel is off, so tapping the body or the upgrade button leaves the notification
        // showing. It disappears only through the close action's broadcast or cancelNotifications.
        Notification notification = fileNotificationManager.getFileNotificationBuilder()
                .setSmallIcon(R.drawable.cloud_ic_notification_icon)
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setContentIntent(createUpsellingPendingIntent(accountId, "UPGRADE_STORAGE_NOTIFICATION"))
                .addAction(R.drawable.cloud_ic_notification_add_shopping_cart, context.getString(R.string.cloud_notification_storage_space_running_out_button), createUpsellingPendingIntent(accountId, "UPGRADE_STORAGE_BUTTON"))
                .addAction(R.drawable.cloud_ic_action_close, context.getString(R.string.cloud_notification_storage_space_running_out_button2), createDismissPendingIntent(accountId))
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .build();

        // Posting again for the same account replaces that account's existing notification instead
        // of adding a second one.
        notificationManagerProxy.notify(accountId.getValue(), UPSELLING_NOTIFICATION_ID, notification);
    }

    private PendingIntent createUpsellingPendingIntent(AccountId accountId, String distinctAction) {
        Intent upgradeIntent = AccountInfoActivity.getLaunchIntent(context, accountId, true);
        // The body intent and the button intent share one request code per account. Only the
        // different action stops the system treating them as equal, which would let
        // FLAG_CANCEL_CURRENT replace one with the other.
        upgradeIntent.setAction(distinctAction);
        // The request code includes the account id, so FLAG_CANCEL_CURRENT replaces only this
        // account's earlier PendingIntent with the same action.
        return PendingIntent.getActivity(context, Objects.hash(UPSELLING_PENDING_INTENT_ID, accountId.getValue()), upgradeIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createDismissPendingIntent(AccountId accountId) {

        Intent intent = new Intent(context, NotificationCancelReceiver.class);
        intent.setAction("com.meltarix.portal.android.onlinestorage.CANCEL_ACTION");
        // The receiver gets the account and the notification id as extras, matching the tag and id
        // passed to notify.
        intent.putExtra("NOTIFICATION_ACCOUNT_ID", accountId);
        intent.putExtra("NOTIFICATION_KEY", UPSELLING_NOTIFICATION_ID);

        // The request code is derived from CANCEL_PENDING_INTENT_ID and the account id; as a
        // broadcast it never matches the activity intents.
        return PendingIntent.getBroadcast(context, Objects.hash(CANCEL_PENDING_INTENT_ID, accountId.getValue()), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void cancelNotifications(AccountId accountId) {
        // Uses the same tag and id as notify, so only this account's upselling notification is
        // removed.
        notificationManagerProxy.cancel(accountId.getValue(), UPSELLING_NOTIFICATION_ID);
    }
}
