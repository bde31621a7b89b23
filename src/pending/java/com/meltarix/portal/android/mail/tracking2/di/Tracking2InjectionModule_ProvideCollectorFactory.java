package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;
import com.meltarix.portal.android.mail.tracking2.internal.storage.Storage;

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
   * In the component, this supplier is the SetFactory with the five enrichers. Because the
   * collector is cached, that set is resolved only once.
   */
  private final Provider<Set<PayloadEnricher>> enricherSetProvider;

  private final Provider<Tracking2ModuleAdapter> tracking2ModuleAdapterProvider;

  private Tracking2InjectionModule_ProvideCollectorFactory(Tracking2InjectionModule module,
      Provider<Storage> storageProvider, Provider<Set<PayloadEnricher>> enricherSetProvider,
      Provider<Tracking2ModuleAdapter> tracking2ModuleAdapterProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.enricherSetProvider = enricherSetProvider;
    this.tracking2ModuleAdapterProvider = tracking2ModuleAdapterProvider;
  }

  @Override
  public Collector get() {
    // All three dependencies are resolved before the module runs. Building Storage also forces the
    // Scheduler, Sender and EventStorage graph, so a failure anywhere in that graph surfaces here.
    return provideCollector(module, storageProvider.get(), enricherSetProvider.get(), tracking2ModuleAdapterProvider.get());
  }

  public static Tracking2InjectionModule_ProvideCollectorFactory create(
      Tracking2InjectionModule module, Provider<Storage> storageProvider,
      Provider<Set<PayloadEnricher>> enricherSetProvider,
      Provider<Tracking2ModuleAdapter> tracking2ModuleAdapterProvider) {
    return new Tracking2InjectionModule_ProvideCollectorFactory(module, storageProvider, enricherSetProvider, tracking2ModuleAdapterProvider);
  }

  public static Collector provideCollector(Tracking2InjectionModule instance, Storage storage,
      Set<PayloadEnricher> enricherSet, Tracking2ModuleAdapter tracking2ModuleAdapter) {
    // A null Collector from the module is rejected here; this is what the component returns from
    // provideCollector() and then caches.
    return Preconditions.checkNotNullFromProvides(instance.provideCollector(storage, enricherSet, tracking2ModuleAdapter));
  }
}
