/*
 * Fills four injectable fields on an AccountNotificationScreenViewModelFactory that already
 * exists, rather than constructing one. The injector holds one Provider per dependency.
 * injectMembers pulls a value from each provider and hands it to the matching static inject
 * method, which writes it straight into the target's field. Those static methods can also be
 * called on their own to set a single field without an injector instance.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.alertcenter.tracking.AlertCenterTracker;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AccountNotificationScreenViewModelFactory_MembersInjector implements MembersInjector<AccountNotificationScreenViewModelFactory> {
  private final Provider<AlertCenterRepository> alertCenterRepositoryProvider;

  private final Provider<AlertCenterTracker> alertCenterTrackerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  private AccountNotificationScreenViewModelFactory_MembersInjector(
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<AlertCenterTracker> alertCenterTrackerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider) {
    this.alertCenterRepositoryProvider = alertCenterRepositoryProvider;
    this.alertCenterTrackerProvider = alertCenterTrackerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
  }

  @Override
  public void injectMembers(AccountNotificationScreenViewModelFactory instance) {
    // Fields are set in the order repository, tracker, account manager, resolver. Each provider is
    // asked once per injectMembers call, so injecting the same instance twice replaces all four
    // fields with whatever the providers return at that time.
    injectAlertCenterRepository(instance, alertCenterRepositoryProvider.get());
    injectAlertCenterTracker(instance, alertCenterTrackerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAnaGeneralResolver(instance, anaGeneralResolverProvider.get());
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers. The
   * providers are stored as given and are not queried yet.
   */
  public static MembersInjector<AccountNotificationScreenViewModelFactory> create(
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<AlertCenterTracker> alertCenterTrackerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AnaGeneralResolver> anaGeneralResolverProvider) {
    return new AccountNotificationScreenViewModelFactory_MembersInjector(alertCenterRepositoryProvider, alertCenterTrackerProvider, accountManagerProvider, anaGeneralResolverProvider);
  }

  /**
   * Assigns the field directly, so the target field must be visible from this package. No null
   * check is made here, so a null argument is stored as null.
   */
  public static void injectAlertCenterRepository(
      AccountNotificationScreenViewModelFactory instance,
      AlertCenterRepository alertCenterRepository) {
    instance.alertCenterRepository = alertCenterRepository;
  }

  public static void injectAlertCenterTracker(
      AccountNotificationScreenViewModelFactory instance, AlertCenterTracker alertCenterTracker) {
    instance.alertCenterTracker = alertCenterTracker;
  }

  public static void injectAccountManager(AccountNotificationScreenViewModelFactory instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAnaGeneralResolver(AccountNotificationScreenViewModelFactory instance,
      AnaGeneralResolver anaGeneralResolver) {
    instance.anaGeneralResolver = anaGeneralResolver;
  }
}
