/*
 * Builds PremiumLookAndFeelDebugModule instances for Dagger from a PremiumLookAndFeelConfig and
 * two coroutine contexts. The create method keeps the providers. Each get resolves them in the
 * order config, IO context, main context and forwards them to newInstance. Nothing is cached in
 * this class, so each call produces a new module.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.premiumlookandfeel.config.PremiumLookAndFeelConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * The Dispatcher qualifier listed here is what lets the IO and main CoroutineContext providers,
 * which share one type, resolve to different contexts.
 */
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumLookAndFeelDebugModule_Factory implements Factory<PremiumLookAndFeelDebugModule> {
  private final Provider<PremiumLookAndFeelConfig> configProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<CoroutineContext> mainDispatcherProvider;

  private PremiumLookAndFeelDebugModule_Factory(Provider<PremiumLookAndFeelConfig> configProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    this.configProvider = configProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public PremiumLookAndFeelDebugModule get() {
    // The positional order matters because both contexts have the same type. Passing the main
    // provider where the IO one belongs would not be caught at compile time.
    return newInstance(configProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static PremiumLookAndFeelDebugModule_Factory create(
      Provider<PremiumLookAndFeelConfig> configProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    return new PremiumLookAndFeelDebugModule_Factory(configProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  // Direct construction path that takes resolved values and bypasses any provider lookup.
  public static PremiumLookAndFeelDebugModule newInstance(PremiumLookAndFeelConfig config,
      CoroutineContext ioDispatcher, CoroutineContext mainDispatcher) {
    return new PremiumLookAndFeelDebugModule(config, ioDispatcher, mainDispatcher);
  }
}
