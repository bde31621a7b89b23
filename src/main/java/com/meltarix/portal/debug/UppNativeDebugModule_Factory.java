/*
 * Builds UppNativeDebugModule instances for Dagger from a UppNativeFeatureConfig and two coroutine
 * contexts. The create method stores the providers. Each get resolves them in the order config, IO
 * context, main context and passes them to newInstance. No instance is retained here, so repeated
 * get calls create separate modules.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * Carries the Dispatcher qualifier that distinguishes the two CoroutineContext inputs, which share
 * one type.
 */
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UppNativeDebugModule_Factory implements Factory<UppNativeDebugModule> {
  private final Provider<UppNativeFeatureConfig> configProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<CoroutineContext> mainDispatcherProvider;

  private UppNativeDebugModule_Factory(Provider<UppNativeFeatureConfig> configProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    this.configProvider = configProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public UppNativeDebugModule get() {
    // Order must mirror newInstance exactly. Exchanging the two context providers compiles
    // cleanly, because the types match, yet swaps where the module runs work.
    return newInstance(configProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static UppNativeDebugModule_Factory create(
      Provider<UppNativeFeatureConfig> configProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    return new UppNativeDebugModule_Factory(configProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  // Lets callers construct the module from values they have already resolved, skipping the
  // providers.
  public static UppNativeDebugModule newInstance(UppNativeFeatureConfig config,
      CoroutineContext ioDispatcher, CoroutineContext mainDispatcher) {
    return new UppNativeDebugModule(config, ioDispatcher, mainDispatcher);
  }
}
