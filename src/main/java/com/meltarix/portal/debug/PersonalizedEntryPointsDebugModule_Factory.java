/*
 * Builds PersonalizedEntryPointsDebugModule instances for Dagger from a config and two coroutine
 * contexts. The create method stores the three providers once. Each get call then resolves them in
 * the order config, IO context, main context and passes the results to newInstance. Nothing is
 * cached in this class, so every get yields a new module unless the graph scopes the binding.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * Records the Dispatcher qualifier used by this factory's inputs, which is how two providers of
 * the same CoroutineContext type can be bound to different contexts.
 */
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalizedEntryPointsDebugModule_Factory implements Factory<PersonalizedEntryPointsDebugModule> {
  private final Provider<PersonalizedEntryPointsConfig> configProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<CoroutineContext> mainDispatcherProvider;

  private PersonalizedEntryPointsDebugModule_Factory(
      Provider<PersonalizedEntryPointsConfig> configProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    this.configProvider = configProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public PersonalizedEntryPointsDebugModule get() {
    // All three providers are queried on every call, and the argument order must match
    // newInstance. Swapping the IO and main providers would still compile, because both are
    // CoroutineContext, but the module would run its work on the wrong context.
    return newInstance(configProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static PersonalizedEntryPointsDebugModule_Factory create(
      Provider<PersonalizedEntryPointsConfig> configProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<CoroutineContext> mainDispatcherProvider) {
    return new PersonalizedEntryPointsDebugModule_Factory(configProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  // Builds the module from values that are already resolved, skipping the providers entirely.
  public static PersonalizedEntryPointsDebugModule newInstance(PersonalizedEntryPointsConfig config,
      CoroutineContext ioDispatcher, CoroutineContext mainDispatcher) {
    return new PersonalizedEntryPointsDebugModule(config, ioDispatcher, mainDispatcher);
  }
}
