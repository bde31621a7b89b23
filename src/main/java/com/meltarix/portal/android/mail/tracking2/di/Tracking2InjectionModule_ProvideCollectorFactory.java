/*
 * Dagger factory for the Collector that the module's provideCollector assembles. It draws on three
 * providers: Storage, a Set of PayloadEnricher, and a RemoteConfigsRepository. Each get() resolves
 * all three and passes them to the module in that order. The Tracking2Scope metadata tells the
 * component to keep one Collector per scope, and any such caching is done by the component, not by
 * this class.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;
import com.meltarix.portal.android.mail.tracking2.internal.storage.Storage;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Set;

@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2InjectionModule_ProvideCollectorFactory implements Factory<Collector> {
  private final Tracking2InjectionModule module;

  private final Provider<Storage> storageProvider;

  /**
   * Provider of the whole enricher set. The set is resolved as one value on each get(), and its
   * contents are fixed by the component's bindings.
   */
  private final Provider<Set<PayloadEnricher>> enricherSetProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private Tracking2InjectionModule_ProvideCollectorFactory(Tracking2InjectionModule module, Provider<Storage> storageProvider, Provider<Set<PayloadEnricher>> enricherSetProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.enricherSetProvider = enricherSetProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public Collector get() {
    // The providers are called left to right: storage, then the enricher set, then the remote
    // config repository. The Collector is built only after all three have resolved, so a failure
    // in any of them stops construction.
    return provideCollector(module, storageProvider.get(), enricherSetProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static Tracking2InjectionModule_ProvideCollectorFactory create(Tracking2InjectionModule module, Provider<Storage> storageProvider, Provider<Set<PayloadEnricher>> enricherSetProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new Tracking2InjectionModule_ProvideCollectorFactory(module, storageProvider, enricherSetProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Static form that the component can call with dependencies it already holds. A null Collector
   * from the module becomes a NullPointerException.
   */
  public static Collector provideCollector(Tracking2InjectionModule instance, Storage storage, Set<PayloadEnricher> enricherSet, RemoteConfigsRepository remoteConfigsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCollector(storage, enricherSet, remoteConfigsRepository));
  }
}
