/*
 * Builds SecurityNotificationManager objects from five providers: create stores the providers, and
 * each get() call takes one value from every provider and passes them to newInstance, which calls
 * the constructor. Because newInstance always uses new, each get() returns a distinct manager, and
 * nothing is cached here. Callers that already hold the five dependencies can call newInstance
 * directly and skip the providers.
 */
package com.meltarix.portal.android.securityverification.notification;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SecurityNotificationManager_Factory implements Factory<SecurityNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<SecurityNotificationRepository> repositoryProvider;

  private final Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider;

  /**
   * Private so that create is the only way to build the factory. The providers are only stored
   * here, not queried, so no dependency is resolved until get() runs.
   */
  private SecurityNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Tracker> trackerProvider,
      Provider<SecurityNotificationRepository> repositoryProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.trackerProvider = trackerProvider;
    this.repositoryProvider = repositoryProvider;
    this.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
  }

  @Override
  public SecurityNotificationManager get() {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order: context, account manager, tracker, repository, then the
    // activity options provider.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), trackerProvider.get(), repositoryProvider.get(), android15ActivityOptionsProvider.get());
  }

  public static SecurityNotificationManager_Factory create(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider,
      Provider<Tracker> trackerProvider, Provider<SecurityNotificationRepository> repositoryProvider,
      Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
    return new SecurityNotificationManager_Factory(contextProvider, accountManagerProvider, trackerProvider, repositoryProvider, android15ActivityOptionsProvider);
  }

  /**
   * The argument order must match the SecurityNotificationManager constructor exactly, because
   * both get() and any direct caller rely on it.
   */
  public static SecurityNotificationManager newInstance(Context context,
      AccountManager accountManager, Tracker tracker, SecurityNotificationRepository repository,
      Android15ActivityOptionsProvider android15ActivityOptionsProvider) {
    return new SecurityNotificationManager(context, accountManager, tracker, repository, android15ActivityOptionsProvider);
  }
}
