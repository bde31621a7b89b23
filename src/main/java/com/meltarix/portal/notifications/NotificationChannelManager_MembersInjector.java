/*
 * Writes the context, the Preferences and the SecurityNotificationManager into the matching
 * injected fields of NotificationChannelManager. injectMembers resolves each provider once per
 * call and assigns the values in field order: context, preferences, security manager. The static
 * inject methods can also be called without an injector instance, as
 * NotificationChannelManager_Factory does right after construction. These assignments compile only
 * while those fields are not private and keep these names, so renaming or hiding an injected field
 * means changing this class as well.
 */
package com.meltarix.portal.notifications;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationChannelManager_MembersInjector implements MembersInjector<NotificationChannelManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SecurityNotificationManager> securityNotificationManagerProvider;

  private NotificationChannelManager_MembersInjector(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SecurityNotificationManager> securityNotificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.securityNotificationManagerProvider = securityNotificationManagerProvider;
  }

  @Override
  public void injectMembers(NotificationChannelManager instance) {
    // The context is set first, but the manager's constructor has already read it, so assigning it
    // here does not change the NotificationManager the instance holds.
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSecurityNotificationManager(instance, securityNotificationManagerProvider.get());
  }

  public static MembersInjector<NotificationChannelManager> create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SecurityNotificationManager> securityNotificationManagerProvider) {
    // Only stores the providers; nothing is resolved until injectMembers is called.
    return new NotificationChannelManager_MembersInjector(contextProvider, preferencesProvider, securityNotificationManagerProvider);
  }

  public static void injectContext(NotificationChannelManager instance, Context context) {
    // A plain field assignment with no null check, so a null from the provider leaves the field
    // null.
    instance.context = context;
  }

  public static void injectPreferences(NotificationChannelManager instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSecurityNotificationManager(NotificationChannelManager instance,
      SecurityNotificationManager securityNotificationManager) {
    instance.securityNotificationManager = securityNotificationManager;
  }
}
