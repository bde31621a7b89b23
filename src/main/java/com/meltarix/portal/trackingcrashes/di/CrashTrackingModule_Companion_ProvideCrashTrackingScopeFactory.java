/*
 * Dagger factory that builds the coroutine scope used for crash tracking from an injected
 * coroutine context, held under the ioDispatcher name. Each get call asks the context provider
 * again and then calls the module companion's provideCrashTrackingScope, so any reuse of one scope
 * is left to the scoping of the binding.
 */
package com.meltarix.portal.trackingcrashes.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class CrashTrackingModule_Companion_ProvideCrashTrackingScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private CrashTrackingModule_Companion_ProvideCrashTrackingScopeFactory(
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideCrashTrackingScope(ioDispatcherProvider.get());
  }

  public static CrashTrackingModule_Companion_ProvideCrashTrackingScopeFactory create(
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new CrashTrackingModule_Companion_ProvideCrashTrackingScopeFactory(ioDispatcherProvider);
  }

  public static CoroutineScope provideCrashTrackingScope(CoroutineContext ioDispatcher) {
    // A null scope from the module method is rejected here with an exception instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(CrashTrackingModule.Companion.provideCrashTrackingScope(ioDispatcher));
  }
}
