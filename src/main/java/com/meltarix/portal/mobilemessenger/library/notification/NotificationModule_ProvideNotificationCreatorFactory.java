/*
 * Supplies the NotificationCreator. get() draws a Context, pin lock manager, MIME type handler,
 * platform NotificationManager, notification preferences, messenger settings and clock from seven
 * providers, passes them to NotificationModule.provideNotificationCreator and rejects a null
 * result. The framework android.app.NotificationManager is requested here, while the helper
 * factory uses the androidx NotificationManagerCompat, so the two factories depend on different
 * manager types. The static proxy runs the module method directly with objects already in hand.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationCreatorFactory
    implements Factory<NotificationCreator> {
  /**
   * Providers are kept unresolved, and each get() asks all seven again, so whether these
   * dependencies are shared between creators depends on the providers passed in.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<MimeTypeHandler> mimeTypeHandlerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<AndroidClock> clockProvider;

  public NotificationModule_ProvideNotificationCreatorFactory(
      Provider<Context> contextProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<AndroidClock> clockProvider) {
    // No argument is checked here; a null provider fails only when get() calls it.
    this.contextProvider = contextProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.mimeTypeHandlerProvider = mimeTypeHandlerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public NotificationCreator get() {
    // Arguments are resolved left to right, context first and clock last. A null from the module
    // method becomes a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        NotificationModule.provideNotificationCreator(contextProvider.get(), pinLockManagerProvider.get(), mimeTypeHandlerProvider.get(), notificationManagerProvider.get(), notificationPreferencesProvider.get(), messengerSettingsProvider.get(), clockProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as Factory.
   */
  public static Factory<NotificationCreator> create(
      Provider<Context> contextProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<MimeTypeHandler> mimeTypeHandlerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<AndroidClock> clockProvider) {
    return new NotificationModule_ProvideNotificationCreatorFactory(contextProvider, pinLockManagerProvider, mimeTypeHandlerProvider, notificationManagerProvider, notificationPreferencesProvider, messengerSettingsProvider, clockProvider);
  }

  /**
   * Proxies {@link NotificationModule#provideNotificationCreator(Context, PinLockManager,
   * MimeTypeHandler, NotificationManager, NotificationPreferences,
   * MessengerSettings, AndroidClock)}.
   */
  public static NotificationCreator proxyProvideNotificationCreator(
      Context context, PinLockManager pinLockManager, MimeTypeHandler mimeTypeHandler, NotificationManager notificationManager,
      NotificationPreferences notificationPreferences, MessengerSettings messengerSettings, AndroidClock clock) {
    // Unlike get(), this passes its arguments straight through and leaves a null result unchecked.
    return NotificationModule.provideNotificationCreator(context, pinLockManager, mimeTypeHandler, notificationManager, notificationPreferences, messengerSettings, clock);
  }
}
