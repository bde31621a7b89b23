/*
 * Dagger members injector for BaseMessageNotificationHelper. It keeps one provider per injected
 * field, and injectMembers asks each provider once and writes the results straight into the
 * helper's package-private fields. The static inject methods each do a single assignment and can
 * also be used on their own. For those direct writes to work, the fields must stay non-private and
 * in this package.
 */
package com.meltarix.portal.notifications.message;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.notifications.launcher.LauncherBadge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMessageNotificationHelper_MembersInjector implements MembersInjector<BaseMessageNotificationHelper> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<LauncherBadge> launcherBadgeProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  public BaseMessageNotificationHelper_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    this.preferencesProvider = preferencesProvider;
    this.launcherBadgeProvider = launcherBadgeProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BaseMessageNotificationHelper> create(
      Provider<Preferences> preferencesProvider,
      Provider<LauncherBadge> launcherBadgeProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new BaseMessageNotificationHelper_MembersInjector(
        preferencesProvider, launcherBadgeProvider, mailProviderClientProvider);
  }

  @Override
  public void injectMembers(BaseMessageNotificationHelper instance) {
    // Fields are filled in order: preferences, then launcher badge, then mail client. Each
    // provider is asked once per injected instance.
    injectPreferences(instance, preferencesProvider.get());
    injectLauncherBadge(instance, launcherBadgeProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
  }

  public static void injectPreferences(BaseMessageNotificationHelper instance,
      Preferences preferences) {
    // A plain field write with no null check, so whatever the provider returned is stored as is.
    instance.preferences = preferences;
  }

  public static void injectLauncherBadge(BaseMessageNotificationHelper instance,
      LauncherBadge launcherBadge) {
    instance.launcherBadge = launcherBadge;
  }

  public static void injectMailProviderClient(BaseMessageNotificationHelper instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }
}
