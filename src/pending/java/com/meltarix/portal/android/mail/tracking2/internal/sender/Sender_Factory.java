package com.meltarix.portal.android.mail.tracking2.internal.sender;

import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;
import com.meltarix.portal.android.mail.tracking2.internal.network.Network;
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for Sender. Unlike Scheduler and EventStorage, every dependency here is resolved
 * eagerly, so Sender must not depend back on anything that needs a Sender while it is being built.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Sender_Factory implements Factory<Sender> {
  private final Provider<EventStorage> eventStorageProvider;

  private final Provider<Network> networkProvider;

  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private final Provider<BatchConverter> batchConverterProvider;

  private Sender_Factory(
      Provider<EventStorage> eventStorageProvider,
      Provider<Network> networkProvider,
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider,
      Provider<BatchConverter> batchConverterProvider) {
    this.eventStorageProvider = eventStorageProvider;
    this.networkProvider = networkProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.batchConverterProvider = batchConverterProvider;
  }

  @Override
  public Sender get() {
    // All four providers are queried on each call, in argument order. A fresh Sender is returned
    // every time, because this factory does no caching.
    return newInstance(
        eventStorageProvider.get(),
        networkProvider.get(),
        moduleAdapterProvider.get(),
        batchConverterProvider.get());
  }

  /**
   * Only keeps the providers; nothing is resolved until get() runs.
   */
  public static Sender_Factory create(
      Provider<EventStorage> eventStorageProvider,
      Provider<Network> networkProvider,
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider,
      Provider<BatchConverter> batchConverterProvider) {
    return new Sender_Factory(
        eventStorageProvider, networkProvider, moduleAdapterProvider, batchConverterProvider);
  }

  /**
   * Direct construction path that bypasses the providers; the caller supplies ready instances.
   */
  public static Sender newInstance(
      EventStorage eventStorage,
      Network network,
      Tracking2ModuleAdapter moduleAdapter,
      BatchConverter batchConverter) {
    return new Sender(eventStorage, network, moduleAdapter, batchConverter);
  }
}
