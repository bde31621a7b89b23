/*
 * Builds CustomSplashScreenCallbacks objects from a provider of SplashScreenRepository. get takes
 * a repository from the provider and passes it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.ui.splash;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CustomSplashScreenCallbacks_Factory implements Factory<CustomSplashScreenCallbacks> {
  private final Provider<SplashScreenRepository> repositoryProvider;

  private CustomSplashScreenCallbacks_Factory(Provider<SplashScreenRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CustomSplashScreenCallbacks get() {
    // Each call creates a new callbacks object and asks the provider once for its repository.
    return newInstance(repositoryProvider.get());
  }

  public static CustomSplashScreenCallbacks_Factory create(
      Provider<SplashScreenRepository> repositoryProvider) {
    return new CustomSplashScreenCallbacks_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already have a repository build the object without a provider.
   */
  public static CustomSplashScreenCallbacks newInstance(SplashScreenRepository repository) {
    return new CustomSplashScreenCallbacks(repository);
  }
}
