/*
 * Dagger members injector that fills the preferences and notificationChannelManager fields of an
 * existing LocalPCLJob. The providers are captured at construction; injectMembers takes one value
 * from each and passes it to a static setter, which can also be called on its own.
 */
package com.meltarix.portal.evernotejob;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.notifications.NotificationChannelManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalPCLJob_MembersInjector implements MembersInjector<LocalPCLJob> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<NotificationChannelManager> notificationChannelManagerProvider;

  public LocalPCLJob_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
  }

  public static MembersInjector<LocalPCLJob> create(Provider<Preferences> preferencesProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider) {
    return new LocalPCLJob_MembersInjector(preferencesProvider, notificationChannelManagerProvider);
  }

  @Override
  public void injectMembers(LocalPCLJob instance) {
    // Each injectMembers call asks both providers again, so whether instances are shared depends
    // on each provider's binding.
    injectPreferences(instance, preferencesProvider.get());
    injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible from this package for this to
   * compile.
   */
  public static void injectPreferences(LocalPCLJob instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectNotificationChannelManager(LocalPCLJob instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }
}
