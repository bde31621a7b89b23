/*
 * Extends the N builder for Android O and later, where sound and vibration belong to notification
 * channels rather than to single notifications. Construction registers two channels: messages at
 * high importance and contact updates at low importance. Both get lights, and their vibration and
 * ringtone come from the message preferences. The base class's per-notification alert setup is
 * switched off, so every notification relies on the channel it is posted to.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat.Builder;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import java.util.Arrays;
import java.util.List;

@TargetApi(Build.VERSION_CODES.O)
class NotificationCreatorAndroidOImpl extends NotificationCreatorAndroidNImpl {

    NotificationCreatorAndroidOImpl(final Context context,
                                    final PinLockManager pinLockManager,
                                    final MimeTypeHandler mimeTypeHandler,
                                    final NotificationPreferences notificationPreferences,
                                    final NotificationManager notificationManager,
                                    final MessengerSettings messengerSettings,
                                    final AndroidClock clock) {
        super(context, pinLockManager, mimeTypeHandler, notificationPreferences, messengerSettings, clock);
        // Channels must exist before notifications can be posted to them, so they are registered
        // during construction. If a channel with the same id already exists, the platform keeps
        // its current sound and vibration, so these defaults take effect only when a channel is
        // first created.
        createNotificationChannels(notificationPreferences, notificationManager);
    }

    private void createNotificationChannels(final NotificationPreferences notificationPreferences, final NotificationManager notificationManager) {
        List<NotificationChannel> channels = Arrays.asList(
                createMessagesChannel(),
                createContactUpdatesChannel()
        );
        for (NotificationChannel channel : channels) {
            initDefaultChannelSettings(channel, notificationPreferences);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @NonNull
    private NotificationChannel createMessagesChannel() {
        // The channel id comes from the same string resource the base class passes when it builds
        // message notifications, which ties those notifications to this high-importance channel.
        return new NotificationChannel(context.getString(R.string.notification_channel_messages), context.getString(R.string.msg_notifications_channel_messages_name),
                NotificationManager.IMPORTANCE_HIGH);
    }

    @NonNull
    private NotificationChannel createContactUpdatesChannel() {
        // At low importance the system plays no sound for this channel, even though
        // initDefaultChannelSettings assigns one.
        NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.notification_channel_contact_updates),
                context.getString(R.string.msg_notifications_channel_contact_updates_name), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(context.getString(R.string.msg_notifications_channel_contact_updates_description));
        return notificationChannel;
    }

    /**
     * Both channels take the private-chat message preferences; the group vibration and ringtone
     * settings are not consulted here.
     */
    private void initDefaultChannelSettings(final NotificationChannel channel, final NotificationPreferences notificationPreferences) {
        channel.enableLights(true);
        channel.enableVibration(notificationPreferences.isMessageVibrateEnabled());

        if (notificationPreferences.isMessageRingtoneEnabled()) {
            // The stored ringtone URI string is parsed as is and played with notification usage
            // attributes.
            channel.setSound(Uri.parse(notificationPreferences.getSelectedRingtoneUri()), createNotificationAttributes());
        } else {
            // Passing null for both sound and attributes makes the channel silent.
            channel.setSound(null, null);
        }
    }

    @NonNull
    private AudioAttributes createNotificationAttributes() {
        return new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
    }

    @Override
    protected void addVibrationAndTone(final Chat chat, final Builder builder) {
        // do nothing, set by channel settings
        // the methods setVibrate(...) and setSound(...) are ignored instead
    }
}
