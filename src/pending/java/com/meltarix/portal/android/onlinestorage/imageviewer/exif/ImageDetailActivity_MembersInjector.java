/*
 * Fills both injected fields of ImageDetailActivity. The account manager is set through
 * AccountStateAwareActivity_MembersInjector, and hostApi through injectHostApi. Each injectMembers
 * call calls get on both providers. The static injectHostApi lets a caller set hostApi alone.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer.exif;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageDetailActivity_MembersInjector implements MembersInjector<ImageDetailActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<HostApi> hostApiProvider;

  public ImageDetailActivity_MembersInjector(Provider<OnlineStorageAccountManager> accountManagerProvider, Provider<HostApi> hostApiProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public void injectMembers(ImageDetailActivity instance) {
    // The inherited field is set before the activity's own field.
    AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectHostApi(instance, hostApiProvider.get());
  }

  public static MembersInjector<ImageDetailActivity> create(Provider<OnlineStorageAccountManager> accountManagerProvider, Provider<HostApi> hostApiProvider) {
    return new ImageDetailActivity_MembersInjector(accountManagerProvider, hostApiProvider);
  }

  public static void injectHostApi(ImageDetailActivity instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }
}
