/*
 * Creates ProfileAvatarUiStateProvider from six dependencies. Four are resolved right away, and
 * two, the alert center and remote configs repositories, are handed over as Lazy wrappers. create
 * stores the Providers, and get resolves the eager ones and wraps the other two with
 * DoubleCheck.lazy before passing everything to newInstance, which calls the constructor. The Lazy
 * values defer fetching those two repositories until the built object first asks for them.
 */
package com.meltarix.portal.mail.maillist.view.appbar.avatar;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.repository.SelectedStateRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileAvatarUiStateProvider_Factory
    implements Factory<ProfileAvatarUiStateProvider> {
  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  /**
   * get never calls this Provider or the remote configs one directly; it only wraps them, so their
   * cost is paid on the first Lazy.get inside the built object.
   */
  private final Provider<AlertCenterRepository> alertCenterRepositoryProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private ProfileAvatarUiStateProvider_Factory(
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
    this.alertCenterRepositoryProvider = alertCenterRepositoryProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
  }

  @Override
  public ProfileAvatarUiStateProvider get() {
    // DoubleCheck.lazy returns a Lazy that calls the Provider on its first get and returns the
    // cached value afterwards, guarded for concurrent access. A new Lazy is made on each get, so
    // separately built avatar state providers hold separate caches.
    return newInstance(
        selectedStateRepositoryProvider.get(),
        accountManagerProvider.get(),
        accountAvatarRepositoryProvider.get(),
        DoubleCheck.lazy(alertCenterRepositoryProvider),
        DoubleCheck.lazy(remoteConfigsRepositoryProvider),
        mailListModuleAdapterProvider.get());
  }

  public static ProfileAvatarUiStateProvider_Factory create(
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<AlertCenterRepository> alertCenterRepositoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    return new ProfileAvatarUiStateProvider_Factory(
        selectedStateRepositoryProvider,
        accountManagerProvider,
        accountAvatarRepositoryProvider,
        alertCenterRepositoryProvider,
        remoteConfigsRepositoryProvider,
        mailListModuleAdapterProvider);
  }

  /**
   * newInstance takes Lazy wrappers, not plain values, for the alert center and remote configs
   * repositories, so direct callers must wrap those themselves. The other four arguments pass
   * through in constructor order.
   */
  public static ProfileAvatarUiStateProvider newInstance(
      SelectedStateRepository selectedStateRepository,
      AccountManager accountManager,
      AccountAvatarRepository accountAvatarRepository,
      Lazy<AlertCenterRepository> alertCenterRepository,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository,
      MailListModuleAdapter mailListModuleAdapter) {
    return new ProfileAvatarUiStateProvider(
        selectedStateRepository,
        accountManager,
        accountAvatarRepository,
        alertCenterRepository,
        remoteConfigsRepository,
        mailListModuleAdapter);
  }
}
