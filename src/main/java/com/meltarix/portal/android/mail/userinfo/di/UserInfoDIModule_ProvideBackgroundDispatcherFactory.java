/*
 * Turns a CoroutineContext, fetched from the held provider, into the CoroutineDispatcher returned
 * by UserInfoDIModule.provideBackgroundDispatcher.
 */
package com.meltarix.portal.android.mail.userinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserInfoDIModule_ProvideBackgroundDispatcherFactory
    implements Factory<CoroutineDispatcher> {
  private final UserInfoDIModule module;

  private final Provider<CoroutineContext> dispatcherProvider;

  private UserInfoDIModule_ProvideBackgroundDispatcherFactory(UserInfoDIModule module,
      Provider<CoroutineContext> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves the context on every call. DaggerUserInfoInjectionComponent wraps this factory in
   * DoubleCheck, so there the IO context is fetched and converted only once.
   */
  @Override
  public CoroutineDispatcher get() {
    return provideBackgroundDispatcher(module, dispatcherProvider.get());
  }

  public static UserInfoDIModule_ProvideBackgroundDispatcherFactory create(UserInfoDIModule module,
      Provider<CoroutineContext> dispatcherProvider) {
    return new UserInfoDIModule_ProvideBackgroundDispatcherFactory(module, dispatcherProvider);
  }

  /**
   * A null dispatcher from the module fails here with an exception instead of reaching the code
   * that uses the dispatcher.
   */
  public static CoroutineDispatcher provideBackgroundDispatcher(UserInfoDIModule instance,
      CoroutineContext dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundDispatcher(dispatcher));
  }
}
