/*
 * Builds EventCollector objects for Dagger from five providers: a ScreenViewTracker, a set of
 * PayloadEnricher objects, a Storage, a Tracking2ModuleAdapter and a PayloadBuilderProvider.
 * create stores the providers without resolving them, and each get resolves all five and passes
 * them to newInstance, which calls the EventCollector constructor in the same order. newInstance
 * also lets code build a collector directly from dependencies it already holds.
 */
package com.meltarix.portal.android.mail.tracking2.internal.collector;

import com.meltarix.portal.android.mail.tracking2.PayloadBuilderProvider;
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;
import com.meltarix.portal.android.mail.tracking2.internal.ScreenViewTracker;
import com.meltarix.portal.android.mail.tracking2.internal.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventCollector_Factory implements Factory<EventCollector> {
  private final Provider<ScreenViewTracker> screenViewTrackerProvider;

  /**
   * The enricher set is typed with a wildcard, so a provider of a set of any PayloadEnricher
   * subtype fits here; newInstance hands that set reference to EventCollector unchanged.
   */
  private final Provider<Set<? extends PayloadEnricher>> enricherSetProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<Tracking2ModuleAdapter> tracking2ModuleAdapterProvider;

  /**
   * Despite its name, this field is a provider of PayloadBuilderProvider, so get calls its get
   * once to obtain the PayloadBuilderProvider itself, not a built payload.
   */
  private final Provider<PayloadBuilderProvider> payloadBuilderProvider;

  private EventCollector_Factory(Provider<ScreenViewTracker> screenViewTrackerProvider,
      Provider<Set<? extends PayloadEnricher>> enricherSetProvider,
      Provider<Storage> storageProvider,
      Provider<Tracking2ModuleAdapter> tracking2ModuleAdapterProvider,
      Provider<PayloadBuilderProvider> payloadBuilderProvider) {
    this.screenViewTrackerProvider = screenViewTrackerProvider;
    this.enricherSetProvider = enricherSetProvider;
    this.storageProvider = storageProvider;
    this.tracking2ModuleAdapterProvider = tracking2ModuleAdapterProvider;
    this.payloadBuilderProvider = payloadBuilderProvider;
  }

  @Override
  public EventCollector get() {
    // Every get resolves all five providers anew, left to right in constructor order, and returns
    // a new collector; a throwing provider stops the build before any later one runs.
    return newInstance(screenViewTrackerProvider.get(), enricherSetProvider.get(), storageProvider.get(), tracking2ModuleAdapterProvider.get(), payloadBuilderProvider.get());
  }

  public static EventCollector_Factory create(
      Provider<ScreenViewTracker> screenViewTrackerProvider,
      Provider<Set<? extends PayloadEnricher>> enricherSetProvider,
      Provider<Storage> storageProvider,
      Provider<Tracking2ModuleAdapter> tracking2ModuleAdapterProvider,
      Provider<PayloadBuilderProvider> payloadBuilderProvider) {
    return new EventCollector_Factory(screenViewTrackerProvider, enricherSetProvider, storageProvider, tracking2ModuleAdapterProvider, payloadBuilderProvider);
  }

  public static EventCollector newInstance(ScreenViewTracker screenViewTracker,
      Set<? extends PayloadEnricher> enricherSet, Storage storage,
      Tracking2ModuleAdapter tracking2ModuleAdapter, PayloadBuilderProvider payloadBuilderProvider) {
    return new EventCollector(screenViewTracker, enricherSet, storage, tracking2ModuleAdapter, payloadBuilderProvider);
  }
}
