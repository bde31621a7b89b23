/*
 * Builds Tracking2Module instances for Dagger from a collector, preferences, a data store manager
 * and a coroutine dispatcher. The create method stores four providers. get resolves three of them
 * immediately, but wraps the data store manager provider in a Lazy before calling newInstance.
 * Each get creates a new module and a new Lazy, so the deferred manager is memoized per module,
 * not across modules.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.manager.Tracking2DataStoreManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Tracking2Module_Factory implements Factory<Tracking2Module> {
  private final Provider<Collector> collectorProvider;

  private final Provider<Preferences> preferencesProvider;

  // Unlike the other three providers, this one is never called directly here. It is handed to
  // DoubleCheck.lazy so the module controls when the manager is created.
  private final Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private Tracking2Module_Factory(Provider<Collector> collectorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.collectorProvider = collectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.tracking2DataStoreManagerProvider = tracking2DataStoreManagerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public Tracking2Module get() {
    // DoubleCheck.lazy defers the first provider call until the module calls get on the Lazy, then
    // returns that same instance on later calls. Collector, Preferences and dispatcher are
    // resolved eagerly.
    return newInstance(collectorProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(tracking2DataStoreManagerProvider), coroutineDispatcherProvider.get());
  }

  public static Tracking2Module_Factory create(Provider<Collector> collectorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new Tracking2Module_Factory(collectorProvider, preferencesProvider, tracking2DataStoreManagerProvider, coroutineDispatcherProvider);
  }

  // Takes a Lazy rather than the manager itself, so direct callers must supply their own Lazy
  // wrapper.
  public static Tracking2Module newInstance(Collector collector, Preferences preferences,
      Lazy<Tracking2DataStoreManager> tracking2DataStoreManager,
      CoroutineDispatcher coroutineDispatcher) {
    return new Tracking2Module(collector, preferences, tracking2DataStoreManager, coroutineDispatcher);
  }
}
