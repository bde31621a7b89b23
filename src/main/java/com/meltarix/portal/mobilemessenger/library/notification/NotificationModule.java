/*
 * Dagger module that sets up the notification layer as singletons: the framework and compat
 * notification managers, the preferences holding queued notification messages, the notification
 * helper, and the NotificationCreator. The creator is picked by the running platform version. The
 * rest of the code therefore works with one NotificationCreator interface, while channel
 * registration and notification style vary underneath. ChatMessageNotificationHelper receives that
 * creator together with the compat manager and its data sources.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NotificationModule {

    @Provides
    @Singleton
    static NotificationManagerCompat getNotificationManager(final Context context) {
        // This one compat instance is shared by the notification helper and any class that injects
        // it.
        return NotificationManagerCompat.from(context);
    }

    @Provides
    @Singleton
    static NotificationManager provideNotificationManager(final Context context) {
        // In the shown code only the O creator uses the framework manager, to register channels.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    static ChatMessageNotificationHelper getNotificationHelper(final NotificationManagerCompat notificationManagerCompat,
                                                               final NotificationCreator notificationCreator,
                                                               final NotificationPreferences notificationPreferences,
                                                               final ChatDataManager chatDataManager,
                                                               final UserNameInteractor userNameInteractor,
                                                               final MessengerSettings messengerSettings,
                                                               final AndroidClock clock,
                                                               final ChatTitleInteractor chatTitleInteractor) {
        return new ChatMessageNotificationHelper(notificationManagerCompat, notificationCreator, notificationPreferences, chatDataManager, userNameInteractor, messengerSettings, clock, chatTitleInteractor);
    }

    @Provides
    @Singleton
    static NotificationPreferences provideNotificationPreferences(Context context) {
        // NotificationPreferences is backed by the app's default SharedPreferences.
        return new NotificationPreferences(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    @Provides
    @Singleton
    static NotificationCreator provideNotificationCreator(final Context appContext,
                                                          final PinLockManager pinLockManager,
                                                          final MimeTypeHandler mimeTypeHandler,
                                                          final NotificationManager notificationManager,
                                                          final NotificationPreferences notificationPreferences,
                                                          final MessengerSettings messengerSettings,
                                                          final AndroidClock clock) {
        // The order matters: the highest level is checked first. O gets channels, N gets
        // MessagingStyle and older versions get InboxStyle. Constructing the O creator registers
        // its channels.
        // The notifications read the messenger's theme attributes (icon color, large icon), which the application
        // context's theme doesn't carry: they come from MessengerTheme, as the messenger's screens get it.
        final Context context = new ContextThemeWrapper(appContext, R.style.MessengerTheme);
        // As a singleton, the creator is built once per component, so on O and later the channels
        // are registered once when it is first requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCreatorAndroidOImpl(context, pinLockManager, mimeTypeHandler, notificationPreferences, notificationManager, messengerSettings, clock);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new NotificationCreatorAndroidNImpl(context, pinLockManager, mimeTypeHandler, notificationPreferences, messengerSettings, clock);
        } else {
            return new NotificationCreatorPreAndroidNImpl(context, pinLockManager, mimeTypeHandler, notificationPreferences, clock);
        }
    }
}
