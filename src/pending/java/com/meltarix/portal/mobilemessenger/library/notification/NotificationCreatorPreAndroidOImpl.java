/*
 * Extends the base notification creator by adding vibration, lights and a ringtone to each
 * builder, using settings read from NotificationPreferences. initBasicBuilderProperties runs the
 * base setup first, then chooses one-to-one or group settings from the chat title and passes that
 * choice to initDefaults and initRingtone. initDefaults always turns on the default lights and
 * adds the default vibration when it is enabled, while initRingtone sets the stored ringtone URI
 * as the sound when the ringtone is enabled. Both methods log the setting they read.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import androidx.core.app.NotificationCompat;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.utils.LogUtils;

class NotificationCreatorPreAndroidOImpl extends NotificationCreatorBaseImpl {
    private static final String LOG_TAG = NotificationCreatorPreAndroidOImpl.class.getSimpleName();

    private final NotificationPreferences notificationPreferences;

    NotificationCreatorPreAndroidOImpl(Context context,
                                       PinLockManager pinLockManager,
                                       MimeTypeHandler mimeTypeHandler,
                                       NotificationPreferences notificationPreferences) {
        super(context, pinLockManager, mimeTypeHandler);
        this.notificationPreferences = notificationPreferences;
    }

    @Override
    protected void initBasicBuilderProperties(NotificationCompat.Builder builder, PendingIntent onDeleteIntent, PendingIntent onClickIntent, String chatTitle) {
        // The base setup runs first so the defaults and sound set below are applied after the base
        // properties and replace any defaults the base set.
        super.initBasicBuilderProperties(builder, onDeleteIntent, onClickIntent, chatTitle);

        // Only an exact "USER" title selects the one-to-one settings; any other title, including
        // null, selects the group settings, and calling equals on the literal avoids a null
        // dereference.
        boolean isUser = "USER".equals(chatTitle);
        initDefaults(builder, isUser);
        initRingtone(builder, isUser);
    }

    private void initRingtone(NotificationCompat.Builder builder, boolean isUser) {
        boolean isRingtoneEnabled;
        if (isUser) {
            isRingtoneEnabled = notificationPreferences.isMessageRingtoneEnabled();
        } else {
            isRingtoneEnabled = notificationPreferences.isGroupMessageRingtoneEnabled();
        }
        LogUtils.d(LOG_TAG, "Ringtone enabled: " + isRingtoneEnabled);

        if (isRingtoneEnabled) {
            // The stored preference string is parsed into a Uri; when the ringtone is disabled,
            // this method sets no sound.
            Uri selectedRingtoneUri = Uri.parse(notificationPreferences.getSelectedRingtoneUri());
            builder.setSound(selectedRingtoneUri);
        }
    }

    private void initDefaults(NotificationCompat.Builder builder, boolean isUser) {
        boolean isVibrateEnabled;
        if (isUser) {
            isVibrateEnabled = notificationPreferences.isMessageVibrateEnabled();
        } else {
            isVibrateEnabled = notificationPreferences.isGroupMessageVibrateEnabled();
        }
        LogUtils.d(LOG_TAG, "Vibration enabled: " + isVibrateEnabled);

        // The defaults never include DEFAULT_SOUND, so they do not replace the ringtone set in
        // initRingtone. For example, with vibration enabled the value is DEFAULT_LIGHTS |
        // DEFAULT_VIBRATE, and with it disabled it is DEFAULT_LIGHTS alone.
        int defaults;
        if (isVibrateEnabled) {
            defaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
        } else {
            defaults = Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }
}
