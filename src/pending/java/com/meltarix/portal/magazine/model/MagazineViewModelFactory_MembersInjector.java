/*
 * Dagger members injector that sets the magazineAccessTokenProvider field of
 * MagazineViewModelFactory. On each call, injectMembers fetches one value from the stored provider
 * and passes it to the static setter, which can also be used on its own.
 */
package com.meltarix.portal.magazine.model;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagazineViewModelFactory_MembersInjector implements MembersInjector<MagazineViewModelFactory> {
  private final Provider<MagazineAccessTokenProvider> magazineAccessTokenProvider;

  public MagazineViewModelFactory_MembersInjector(
      Provider<MagazineAccessTokenProvider> magazineAccessTokenProvider) {
    this.magazineAccessTokenProvider = magazineAccessTokenProvider;
  }

  public static MembersInjector<MagazineViewModelFactory> create(
      Provider<MagazineAccessTokenProvider> magazineAccessTokenProvider) {
    return new MagazineViewModelFactory_MembersInjector(magazineAccessTokenProvider);
  }

  @Override
  public void injectMembers(MagazineViewModelFactory instance) {
    injectMagazineAccessTokenProvider(instance, magazineAccessTokenProvider.get());
  }

  public static void injectMagazineAccessTokenProvider(MagazineViewModelFactory instance,
      MagazineAccessTokenProvider magazineAccessTokenProvider) {
    // The target field must be non-private for this direct assignment to compile.
    instance.magazineAccessTokenProvider = magazineAccessTokenProvider;
  }
}
