/*
 * Injects the two fields of a MobileBundleFragment after the fragment has been created. create
 * stores providers for the view-model factory and for the remote configs repository. injectMembers
 * then pulls one value from each provider and writes them through the two static inject methods,
 * the view-model factory first and then the repository.
 */
package com.meltarix.portal.ui.mobilebundle;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MobileBundleFragment_MembersInjector implements MembersInjector<MobileBundleFragment> {
  private final Provider<MobileBundleViewModelFactory> viewModelFactoryProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private MobileBundleFragment_MembersInjector(
      Provider<MobileBundleViewModelFactory> viewModelFactoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  public static MembersInjector<MobileBundleFragment> create(
      Provider<MobileBundleViewModelFactory> viewModelFactoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new MobileBundleFragment_MembersInjector(viewModelFactoryProvider, remoteConfigsRepositoryProvider);
  }

  @Override
  public void injectMembers(MobileBundleFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The writes happen one after the other. If the repository provider's get throws, the
    // view-model factory field already holds its new value and the repository field stays as it
    // was.
    injectRemoteConfigsRepository(instance, remoteConfigsRepositoryProvider.get());
  }

  public static void injectViewModelFactory(MobileBundleFragment instance,
      MobileBundleViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRemoteConfigsRepository(MobileBundleFragment instance,
      RemoteConfigsRepository remoteConfigsRepository) {
    // This is a plain field write with no check, so a null from the provider is stored as is.
    instance.remoteConfigsRepository = remoteConfigsRepository;
  }
}
