/*
 * Dagger factory for NotificationChannelManager that holds providers for the context, the
 * Preferences and the SecurityNotificationManager. get builds the instance with the no-argument
 * constructor, which already runs its own component injection and reads the context, and then
 * writes each field again through the members injector's static setters, using values from this
 * factory's providers. create wraps the three providers, while newInstance only calls the
 * constructor and sets no fields itself.
 */
package com.meltarix.portal.notifications;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationChannelManager_Factory implements Factory<NotificationChannelManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SecurityNotificationManager> securityNotificationManagerProvider;

  private NotificationChannelManager_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SecurityNotificationManager> securityNotificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.securityNotificationManagerProvider = securityNotificationManagerProvider;
  }

  @Override
  public NotificationChannelManager get() {
    // The constructor runs here, so everything it does, including fetching the NotificationManager
    // from the context, happens before the three setters below.
    NotificationChannelManager instance = newInstance();
    NotificationChannelManager_MembersInjector.injectContext(instance, contextProvider.get());
    NotificationChannelManager_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // Each provider is called once per get, so the instance receives whatever each provider
    // returns at that moment.
    NotificationChannelManager_MembersInjector.injectSecurityNotificationManager(instance, securityNotificationManagerProvider.get());
    return instance;
  }

  public static NotificationChannelManager_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SecurityNotificationManager> securityNotificationManagerProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new NotificationChannelManager_Factory(contextProvider, preferencesProvider, securityNotificationManagerProvider);
  }

  public static NotificationChannelManager newInstance() {
    return new NotificationChannelManager();
  }
}
