/*
 * Supplies SyncContactsUseCase to Dagger by pairing an AuthenticationModuleAdapter provider with a
 * CoroutineDispatcher provider. A caller builds the factory once through create. Each get call
 * then reads both providers and hands their values to newInstance, which runs the use case
 * constructor.
 */
package com.meltarix.portal.authentication.login;

import com.meltarix.portal.authentication.AuthenticationModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Both metadata annotations are empty, so the binding has no scope and none of its injected
 * dependencies carries a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncContactsUseCase_Factory implements Factory<SyncContactsUseCase> {
  private final Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private SyncContactsUseCase_Factory(
      Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider2) {
    this.authenticationModuleAdapterProvider = authenticationModuleAdapterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider2;
  }

  @Override
  public SyncContactsUseCase get() {
    // A new use case is built on every call; any sharing of the adapter or dispatcher comes from
    // how their own providers are scoped.
    return newInstance(authenticationModuleAdapterProvider.get(), ioDispatcherProvider.get());
  }

  public static SyncContactsUseCase_Factory create(
      Provider<AuthenticationModuleAdapter> authenticationModuleAdapterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider2) {
    return new SyncContactsUseCase_Factory(authenticationModuleAdapterProvider, ioDispatcherProvider2);
  }

  public static SyncContactsUseCase newInstance(
      AuthenticationModuleAdapter authenticationModuleAdapter, CoroutineDispatcher ioDispatcher) {
    return new SyncContactsUseCase(authenticationModuleAdapter, ioDispatcher);
  }
}
