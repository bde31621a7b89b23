/*
 * Supplies a MobileServiceInterceptor made by the module's provideMobileServiceInterceptor() from
 * a NetworkCommunicatorProvider. create() stores the module and a Dagger provider of that
 * dependency; get() fetches the dependency and passes it through the static method, which checks
 * the module's result for null.
 */
package com.meltarix.portal.authentication.di;

import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthenticationInjectionModule_ProvideMobileServiceInterceptorFactory implements Factory<MobileServiceInterceptor> {
  private final AuthenticationInjectionModule module;

  /**
   * A Dagger provider that yields NetworkCommunicatorProvider objects, not a
   * NetworkCommunicatorProvider itself; get() unwraps it once per call.
   */
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProvider;

  private AuthenticationInjectionModule_ProvideMobileServiceInterceptorFactory(
      AuthenticationInjectionModule module,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider) {
    this.module = module;
    this.networkCommunicatorProvider = networkCommunicatorProvider;
  }

  @Override
  public MobileServiceInterceptor get() {
    return provideMobileServiceInterceptor(module, networkCommunicatorProvider.get());
  }

  public static AuthenticationInjectionModule_ProvideMobileServiceInterceptorFactory create(
      AuthenticationInjectionModule module,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProvider) {
    return new AuthenticationInjectionModule_ProvideMobileServiceInterceptorFactory(module, networkCommunicatorProvider);
  }

  public static MobileServiceInterceptor provideMobileServiceInterceptor(
      AuthenticationInjectionModule instance, NetworkCommunicatorProvider networkCommunicatorProvider) {
    // A null interceptor from the module ends in NullPointerException rather than a null binding.
    return Preconditions.checkNotNullFromProvides(instance.provideMobileServiceInterceptor(networkCommunicatorProvider));
  }
}
