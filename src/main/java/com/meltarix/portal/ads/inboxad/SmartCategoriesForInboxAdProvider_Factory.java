/*
 * Builds SmartCategoriesForInboxAdProvider instances for dagger, handing each one the remote
 * config repository as a lazy handle instead of a resolved object.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartCategoriesForInboxAdProvider_Factory implements
    Factory<SmartCategoriesForInboxAdProvider> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private SmartCategoriesForInboxAdProvider_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public SmartCategoriesForInboxAdProvider get() {
    // With DoubleCheck.lazy, the repository is not requested from its provider until the built
    // object first calls get on the handle; after that the same repository is returned. Each
    // factory get creates a separate handle.
    return newInstance(DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  public static SmartCategoriesForInboxAdProvider_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new SmartCategoriesForInboxAdProvider_Factory(remoteConfigsRepositoryProvider);
  }

  public static SmartCategoriesForInboxAdProvider newInstance(
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    return new SmartCategoriesForInboxAdProvider(remoteConfigsRepository);
  }
}
