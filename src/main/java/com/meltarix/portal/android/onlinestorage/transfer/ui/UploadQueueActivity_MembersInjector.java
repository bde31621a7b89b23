/*
 * Fills two fields of an UploadQueueActivity using Dagger. create keeps one provider for the
 * account manager and one for HostApi. injectMembers takes one value from each provider per call
 * and assigns them, the account manager first.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UploadQueueActivity_MembersInjector implements MembersInjector<UploadQueueActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<HostApi> hostApiProvider;

  private UploadQueueActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<HostApi> hostApiProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public void injectMembers(UploadQueueActivity instance) {
    // The account manager goes through AccountStateAwareActivity_MembersInjector's static method,
    // so that class decides which field receives it.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // hostApi is set only after the account manager, following the order in which the providers
    // are read.
    injectHostApi(instance, hostApiProvider.get());
  }

  public static MembersInjector<UploadQueueActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<HostApi> hostApiProvider) {
    return new UploadQueueActivity_MembersInjector(accountManagerProvider, hostApiProvider);
  }

  /**
   * Writes the activity's hostApi field directly, so that field must be visible from this package.
   */
  public static void injectHostApi(UploadQueueActivity instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }
}
