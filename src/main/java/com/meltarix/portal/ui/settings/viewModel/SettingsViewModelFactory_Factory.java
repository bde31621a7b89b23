/*
 * Supplies SettingsViewModelFactory instances to Dagger by collecting seven dependencies from
 * providers: preferences, a mail quota repository, an in-app update helper, a connectivity manager
 * wrapper, an account remover, a crash manager and an alert center repository. create stores the
 * providers. get resolves all seven on every call, and newInstance passes them to the constructor
 * in the same fixed order.
 */
package com.meltarix.portal.ui.settings.viewModel;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.helper.update.InAppUpdateHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModelFactory_Factory implements Factory<SettingsViewModelFactory> {
  /**
   * Each provider field is final and set once in the constructor. get only reads these fields and
   * never replaces them.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailQuotaRepo> mailQuotaRepoProvider;

  private final Provider<InAppUpdateHelper> inAppUpdateHelperProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<AccountRemover> accountRemoverProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<AlertCenterRepository> alertCenterRepositoryProvider;

  /**
   * The constructor is private, so instances are made only through create.
   */
  private SettingsViewModelFactory_Factory(Provider<Preferences> preferencesProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mailQuotaRepoProvider = mailQuotaRepoProvider;
    this.inAppUpdateHelperProvider = inAppUpdateHelperProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.alertCenterRepositoryProvider = alertCenterRepositoryProvider;
  }

  @Override
  public SettingsViewModelFactory get() {
    // Providers are queried left to right on each call, and each call builds a new
    // SettingsViewModelFactory. If one provider throws, the providers after it are not queried and
    // nothing is built.
    return newInstance(preferencesProvider.get(), mailQuotaRepoProvider.get(), inAppUpdateHelperProvider.get(), connectivityManagerWrapperProvider.get(), accountRemoverProvider.get(), crashManagerProvider.get(), alertCenterRepositoryProvider.get());
  }

  public static SettingsViewModelFactory_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<AccountRemover> accountRemoverProvider, Provider<CrashManager> crashManagerProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider) {
    return new SettingsViewModelFactory_Factory(preferencesProvider, mailQuotaRepoProvider, inAppUpdateHelperProvider, connectivityManagerWrapperProvider, accountRemoverProvider, crashManagerProvider, alertCenterRepositoryProvider);
  }

  /**
   * Takes the Preferences as accessor and forwards all seven values by position to the
   * SettingsViewModelFactory constructor. get depends only on this method, so any change to that
   * constructor's parameters is made here and in get together.
   */
  public static SettingsViewModelFactory newInstance(Preferences accessor,
      MailQuotaRepo mailQuotaRepo, InAppUpdateHelper inAppUpdateHelper,
      ConnectivityManagerWrapper connectivityManagerWrapper, AccountRemover accountRemover,
      CrashManager crashManager, AlertCenterRepository alertCenterRepository) {
    return new SettingsViewModelFactory(accessor, mailQuotaRepo, inAppUpdateHelper, connectivityManagerWrapper, accountRemover, crashManager, alertCenterRepository);
  }
}
