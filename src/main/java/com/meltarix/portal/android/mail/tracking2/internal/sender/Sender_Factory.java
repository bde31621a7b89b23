/*
 * Builds Sender objects for Dagger from five dependencies: event storage, network, remote configs,
 * a batch converter and monitoring. The factory holds one Provider per dependency. get() resolves
 * all five at call time and passes them to newInstance, which is where the Sender constructor is
 * called. Nothing is cached, so each get() yields a new Sender and asks every provider again.
 */
package com.meltarix.portal.android.mail.tracking2.internal.sender;

import com.meltarix.portal.android.lib.appmon.Monitoring;
import com.meltarix.portal.android.mail.tracking2.internal.network.Network;
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Sender_Factory implements Factory<Sender> {
  private final Provider<EventStorage> eventStorageProvider;

  private final Provider<Network> networkProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<BatchConverter> batchConverterProvider;

  private final Provider<Monitoring> monitoringProvider;

  /**
   * Private, so instances come only from create(); the providers are stored as given, with no null
   * checks.
   */
  private Sender_Factory(Provider<EventStorage> eventStorageProvider, Provider<Network> networkProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<BatchConverter> batchConverterProvider, Provider<Monitoring> monitoringProvider) {
    this.eventStorageProvider = eventStorageProvider;
    this.networkProvider = networkProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.batchConverterProvider = batchConverterProvider;
    this.monitoringProvider = monitoringProvider;
  }

  @Override
  public Sender get() {
    // Providers are queried in constructor-argument order, and one that throws aborts the call
    // before any Sender is built.
    return newInstance(eventStorageProvider.get(), networkProvider.get(), remoteConfigsRepositoryProvider.get(), batchConverterProvider.get(), monitoringProvider.get());
  }

  public static Sender_Factory create(Provider<EventStorage> eventStorageProvider, Provider<Network> networkProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<BatchConverter> batchConverterProvider, Provider<Monitoring> monitoringProvider) {
    return new Sender_Factory(eventStorageProvider, networkProvider, remoteConfigsRepositoryProvider, batchConverterProvider, monitoringProvider);
  }

  /**
   * Static path for callers that already hold the dependencies and want to skip the providers.
   */
  public static Sender newInstance(EventStorage eventStorage, Network network, RemoteConfigsRepository remoteConfigsRepository, BatchConverter batchConverter, Monitoring monitoring) {
    return new Sender(eventStorage, network, remoteConfigsRepository, batchConverter, monitoring);
  }
}
