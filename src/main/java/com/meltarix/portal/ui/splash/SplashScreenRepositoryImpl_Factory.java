/*
 * Builds SplashScreenRepositoryImpl objects whose three dependencies reach the constructor as Lazy
 * handles rather than as ready values. create stores the providers. get wraps each one with
 * DoubleCheck.lazy and passes the handles to newInstance, so no provider is consulted while the
 * repository is being constructed.
 */
package com.meltarix.portal.ui.splash;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.manager.PayMailManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashScreenRepositoryImpl_Factory implements Factory<SplashScreenRepositoryImpl> {
  private final Provider<SplashScreenResolver> splashScreenResolverProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private SplashScreenRepositoryImpl_Factory(
      Provider<SplashScreenResolver> splashScreenResolverProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<PayMailManager> payMailManagerProvider) {
    this.splashScreenResolverProvider = splashScreenResolverProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.payMailManagerProvider = payMailManagerProvider;
  }

  @Override
  public SplashScreenRepositoryImpl get() {
    // A fresh Lazy wraps each provider on every call. Each handle calls its provider at most once,
    // on its first get, and then returns the cached value. Two repositories built here do not
    // share handles, so each one triggers its own provider call.
    return newInstance(DoubleCheck.lazy(splashScreenResolverProvider), DoubleCheck.lazy(remoteConfigsRepositoryProvider), DoubleCheck.lazy(payMailManagerProvider));
  }

  public static SplashScreenRepositoryImpl_Factory create(
      Provider<SplashScreenResolver> splashScreenResolverProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<PayMailManager> payMailManagerProvider) {
    return new SplashScreenRepositoryImpl_Factory(splashScreenResolverProvider, remoteConfigsRepositoryProvider, payMailManagerProvider);
  }

  /**
   * Lets a caller pass Lazy handles it already holds. Whether they cache their value depends on
   * how the caller built them.
   */
  public static SplashScreenRepositoryImpl newInstance(
      Lazy<SplashScreenResolver> splashScreenResolver,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository, Lazy<PayMailManager> payMailManager) {
    return new SplashScreenRepositoryImpl(splashScreenResolver, remoteConfigsRepository, payMailManager);
  }
}
