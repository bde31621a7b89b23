/*
 * Fills the hostApi and onlineStorageAccountManager fields of an existing BadCredentialsDialog
 * from two providers. The dialog is constructed elsewhere, and this injector sets its fields
 * afterwards instead of passing them to a constructor.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BadCredentialsDialog_MembersInjector implements MembersInjector<BadCredentialsDialog> {
  private final Provider<HostApi> hostApiProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private BadCredentialsDialog_MembersInjector(Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.hostApiProvider = hostApiProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  public static MembersInjector<BadCredentialsDialog> create(Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new BadCredentialsDialog_MembersInjector(hostApiProvider, onlineStorageAccountManagerProvider);
  }

  /**
   * Sets hostApi first and the account manager second, each taken fresh from its provider. Both
   * fields are assigned directly, so they must stay visible to this package.
   */
  @Override
  public void injectMembers(BadCredentialsDialog instance) {
    injectHostApi(instance, hostApiProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  /**
   * The static setters can fill one field from an object the caller already holds, without going
   * through a provider.
   */
  public static void injectHostApi(BadCredentialsDialog instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectOnlineStorageAccountManager(BadCredentialsDialog instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
