/*
 * Builds UclDebugModule instances for Dagger from a UclFeatureConfig and two coroutine contexts.
 * The create method keeps the providers. Each get resolves them in the order config, IO context,
 * main context and hands the values to newInstance. No instance is cached in this class, so each
 * call returns a new module.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.android.mail.ucl.config.UclFeatureConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * Lists the Dispatcher qualifier used to bind the two same-typed CoroutineContext inputs to
 * distinct contexts.
 */
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UclDebugModule_Factory implements Factory<UclDebugModule> {
  private final Provider<UclFeatureConfig> configProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<CoroutineContext> mainDispatcherProvider;

  private UclDebugModule_Factory(Provider<UclFeatureConfig> configProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    this.configProvider = configProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public UclDebugModule get() {
    // Argument positions must match newInstance. Both contexts share a type, so a swap would go
    // unnoticed by the compiler.
    return newInstance(configProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static UclDebugModule_Factory create(Provider<UclFeatureConfig> configProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    return new UclDebugModule_Factory(configProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  // Direct construction from resolved values, with no provider lookup.
  public static UclDebugModule newInstance(UclFeatureConfig config, CoroutineContext ioDispatcher,
      CoroutineContext mainDispatcher) {
    return new UclDebugModule(config, ioDispatcher, mainDispatcher);
  }
}
