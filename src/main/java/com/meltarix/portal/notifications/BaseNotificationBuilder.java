/*
 * Builds NotificationCompat builders for an account's mail notifications. buildBaseNotification
 * takes the account's channel id, then either applies the account's ring, vibration and LED
 * settings through configureNotificationBuilder and initBuilder or takes a plain builder, and
 * finally sets icons, color, priority, category and count. Every builder comes from
 * getDefaultBuilder, which uses the application context from the component rather than the
 * caller's context. generateNotificationId keeps notification ids apart per account.
 */
package com.meltarix.portal.notifications;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.account.data.NotificationSettings;
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava;
import com.meltarix.portal.android.securityverification.R;
import com.meltarix.portal.injection.ComponentProvider;

import timber.log.Timber;

public class BaseNotificationBuilder {

    public NotificationCompat.Builder buildBaseNotification(
            final Context context,
            final Account account,
            final int newMessagesCount,
            final boolean useNotificationSettings) {

        final NotificationSetting settings = account.getNotificationSetting();

        // The channel id from NotificationSettings becomes the builder's channel id, so the
        // notification posts to that account's mail channel.
        final String groupId = NotificationSettings.init(account.getUuid()).getChannelId();
        final NotificationCompat.Builder builder;

        // Each setting that is switched off becomes null, and initBuilder then leaves that feature
        // unset.
        if (useNotificationSettings) {
            String ring = settings.shouldRing() ? settings.getRingtone() : null;
            long[] vibrate = settings.shouldVibrate() ? settings.getVibration() : null;
            Integer ledColor = settings.isLed() ? settings.getLedColor() : null;
            builder = configureNotificationBuilder(ring, vibrate, ledColor, true, groupId);
        } else {
            builder = getDefaultBuilder(groupId);
        }

        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(context.getColor(com.meltarix.portal.mail.R.color.primary_color));
        Timber.d("your getColor value:%s", context.getColor(com.meltarix.portal.mail.R.color.primary_color));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                com.meltarix.portal.mail.R.mipmap.ic_launcher));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setCategory(NotificationCompat.CATEGORY_EMAIL);

        // A count of 0 or 1 leaves the number unset; only 2 or more is shown.
        if (newMessagesCount > 1) {
            builder.setNumber(newMessagesCount);
        }

        return builder;
    }

    /**
     * Passes silent as false; buildBaseNotification hands the channel id in as the last argument,
     * which initBuilder passes on as the builder's channel id.
     */
    public NotificationCompat.Builder configureNotificationBuilder(
            String ring,
            long[] vibrate,
            Integer ledColor,
            boolean newMessages,
            String accountUuid){
        return initBuilder(
                ring,
                vibrate,
                ledColor,
                newMessages,
                accountUuid,
                false);
    }


    public NotificationCompat.Builder initBuilder(
            String ring,
            long[] vibrate,
            Integer ledColor,
            boolean newMessages,
            String accountUuid,
            boolean silent) {

        final NotificationCompat.Builder builder = getDefaultBuilder(accountUuid);

        // A silent builder gets no sound, vibration or lights at all, whatever the other arguments
        // are.
        if (!silent) {
            if (newMessages) {
                // A null or empty ringtone leaves the sound unset instead of parsing an empty URI.
                if (!TextUtils.isEmpty(ring)) {
                    builder.setSound(Uri.parse(ring));
                }
                // With new messages but no pattern, the one-element array {0} is set, which in
                // Android's pattern format is only a zero initial delay with no vibration.
                builder.setVibrate(vibrate != null ? vibrate : new long[]{0});
            }

            if (ledColor != null) {
                // The light blinks 500 ms on and 2000 ms off in the given color.
                builder.setLights(ledColor, 500, 2000);
            }
        }

        return builder;
    }

    public NotificationCompat.Builder getDefaultBuilder(String groupId) {
        Context applicationContext = ComponentProvider.getApplicationComponent().getApplicationContext();
        return new NotificationCompat.Builder(applicationContext, groupId);
    }

    public int generateNotificationId(final AccountInterfaceJava account, final int baseId) {
        // For example, account number 3 with base id 5 gives 30005; ids of different accounts stay
        // apart only while baseId lies in 0..9999.
        return account.getAccountNumber() * 10000 + baseId;
    }
}
