/*
 * Hands out the controller: get() resolves the Giphy dependency from its provider, passes it to
 * the module's static method and fails on a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.giphy.Giphy;
import com.meltarix.portal.mobilemessenger.library.manager.GiphyController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GiphyModule_GiphyControllerFactory implements Factory<GiphyController> {
  private final Provider<Giphy> giphyProvider;

  public GiphyModule_GiphyControllerFactory(Provider<Giphy> giphyProvider) {
    this.giphyProvider = giphyProvider;
  }

  @Override
  public GiphyController get() {
    // The dependency is fetched again on every call, because this factory holds no instance of its
    // own.
    return Preconditions.checkNotNull(GiphyModule.giphyController(giphyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GiphyController> create(Provider<Giphy> giphyProvider) {
    return new GiphyModule_GiphyControllerFactory(giphyProvider);
  }
}
