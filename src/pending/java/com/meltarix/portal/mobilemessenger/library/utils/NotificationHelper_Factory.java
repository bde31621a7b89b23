/*
 * Dagger factory that builds a NotificationHelper from nine providers, one per constructor
 * parameter. The constructor only stores the providers, and no value is fetched until get runs.
 * get asks each provider once, in constructor parameter order, and passes the results to a new
 * NotificationHelper. create is a static entry point that does nothing more than call the
 * constructor.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import androidx.core.app.NotificationManagerCompat;
import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.DynamicDataProvider;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  /**
   * Each field holds a provider rather than a value, so each get call fetches a new value from it.
   */
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<SharedPreferences> appSettingsPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DismissedNotificationsKeeper> dismissedNotificationsKeeperProvider;

  /**
   * Holds the provider of DynamicDataProvider; get calls its get to obtain the instance passed to
   * NotificationHelper.
   */
  private final Provider<DynamicDataProvider> dynamicDataProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  /**
   * Supplies the Clock that NotificationHelper uses when checking whether a chat is muted.
   */
  private final Provider<Clock> clockProvider;

  public NotificationHelper_Factory(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<SharedPreferences> appSettingsPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<DismissedNotificationsKeeper> dismissedNotificationsKeeperProvider,
      Provider<DynamicDataProvider> dynamicDataProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<Clock> clockProvider) {
    // Each assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // here and fails with a NullPointerException at the first get.
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert databaseConnectionProvider != null;
    this.databaseConnectionProvider = databaseConnectionProvider;
    assert appSettingsPreferencesProvider != null;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dismissedNotificationsKeeperProvider != null;
    this.dismissedNotificationsKeeperProvider = dismissedNotificationsKeeperProvider;
    assert dynamicDataProvider != null;
    this.dynamicDataProvider = dynamicDataProvider;
    assert messengerSettingsProvider != null;
    this.messengerSettingsProvider = messengerSettingsProvider;
    assert pinLockManagerProvider != null;
    this.pinLockManagerProvider = pinLockManagerProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
  }

  /**
   * Nothing is cached: two calls give two helpers, each with its own activeChatName, so setting
   * the active chat on one does not affect the other. Whether the injected dependencies are shared
   * depends on the providers themselves.
   */
  @Override
  public NotificationHelper get() {
    return new NotificationHelper(
        notificationManagerProvider.get(),
        databaseConnectionProvider.get(),
        appSettingsPreferencesProvider.get(),
        contextProvider.get(),
        dismissedNotificationsKeeperProvider.get(),
        dynamicDataProvider.get(),
        messengerSettingsProvider.get(),
        pinLockManagerProvider.get(),
        clockProvider.get());
  }

  /**
   * Same as calling the constructor, with the result typed as Factory<NotificationHelper>; the
   * same null rules apply to every provider.
   */
  public static Factory<NotificationHelper> create(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<SharedPreferences> appSettingsPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<DismissedNotificationsKeeper> dismissedNotificationsKeeperProvider,
      Provider<DynamicDataProvider> dynamicDataProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<Clock> clockProvider) {
    return new NotificationHelper_Factory(
        notificationManagerProvider,
        databaseConnectionProvider,
        appSettingsPreferencesProvider,
        contextProvider,
        dismissedNotificationsKeeperProvider,
        dynamicDataProvider,
        messengerSettingsProvider,
        pinLockManagerProvider,
        clockProvider);
  }
}
