/*
 * Wires the tracking2 object graph for Dagger. The nested Factory null-checks an application
 * Context, a Tracking2ModuleAdapter, Monitoring and a RemoteConfigsRepository, then builds the
 * component implementation. Its initialize method links factories into a provider graph in which
 * storage, network, sender, scheduler, visit tracking and six payload enrichers feed a Collector
 * and a VisitIdProvider. Many bindings are wrapped in DoubleCheck so each is built once per
 * component. The scheduler goes through a DelegateFactory because it and the event storage depend
 * on each other.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import android.content.Context;

import com.meltarix.portal.android.lib.appmon.Monitoring;
import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider;
import com.meltarix.portal.android.mail.tracking2.internal.enricher.VariantInfoEnricher;
import com.meltarix.portal.android.mail.tracking2.internal.enricher.VariantInfoEnricher_Factory;
import com.meltarix.portal.android.mail.tracking2.internal.network.Network;
import com.meltarix.portal.android.mail.tracking2.internal.network.Network_Factory;
import com.meltarix.portal.android.mail.tracking2.internal.scheduler.Scheduler;
import com.meltarix.portal.android.mail.tracking2.internal.sender.BatchConverter_Factory;
import com.meltarix.portal.android.mail.tracking2.internal.sender.Sender;
import com.meltarix.portal.android.mail.tracking2.internal.sender.Sender_Factory;
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage;
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage_Factory;
import com.meltarix.portal.android.mail.tracking2.internal.storage.Storage;
import com.meltarix.portal.android.mail.tracking2.internal.storage.TrackingDao;
import com.meltarix.portal.android.mail.tracking2.internal.storage.TrackingDatabase;
import com.meltarix.portal.android.mail.tracking2.internal.visit.VisitTracker;
import com.meltarix.portal.android.mail.tracking2.internal.visit.VisitTracker_Factory;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;
import dagger.internal.SetFactory;

import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerTracking2InjectionComponent {
  private DaggerTracking2InjectionComponent() {
  }

  public static Tracking2InjectionComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements Tracking2InjectionComponent.Factory {
    private Factory() {
    }

    @Override
    public Tracking2InjectionComponent create(Context appContext,
        Tracking2ModuleAdapter moduleAdapter, Monitoring monitoring,
        RemoteConfigsRepository remoteConfigsRepository) {
      // All four inputs are required; a null argument throws here, before any provider is created.
      Preconditions.checkNotNull(appContext);
      Preconditions.checkNotNull(moduleAdapter);
      Preconditions.checkNotNull(monitoring);
      Preconditions.checkNotNull(remoteConfigsRepository);
      // Each component gets its own Tracking2InjectionModule instance, which is passed to every
      // module-backed factory in initialize.
      return new Tracking2InjectionComponentImpl(new Tracking2InjectionModule(), appContext, moduleAdapter, monitoring, remoteConfigsRepository);
    }
  }

  public static final class Tracking2InjectionComponentImpl implements Tracking2InjectionComponent {
    private final Tracking2ModuleAdapter moduleAdapter;

    private final Tracking2InjectionComponentImpl tracking2InjectionComponentImpl = this;

    /**
     * The provider fields are assigned only inside initialize, which the constructor calls; until
     * then they are null.
     */
    Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

    Provider<TrackingDatabase> provideTrackingDatabaseProvider;

    Provider<Context> appContextProvider;

    Provider<TrackingDao> provideTrackingDaoProvider;

    Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

    Provider<TimeProvider> provideTimeProvider;

    Provider<Scheduler> provideSchedulerProvider;

    Provider<EventStorage> eventStorageProvider;

    Provider<CoroutineDispatcher> getBackgroundDispatcherProvider;

    Provider<Network> networkProvider;

    Provider<Monitoring> monitoringProvider;

    Provider<Sender> senderProvider;

    Provider<Storage> provideStorageProvider;

    Provider<PayloadEnricher> provideMobileDeviceInfoEnricherProvider;

    Provider<PayloadEnricher> provideClientEventDataEnricherProvider;

    Provider<VisitTracker> visitTrackerProvider;

    Provider<PayloadEnricher> provideVisitInfoDataEnricherProvider;

    Provider<PayloadEnricher> provideAccountSettingsEnricherProvider;

    Provider<PayloadEnricher> provideAppSettingsEnricherProvider;

    Provider<VariantInfoEnricher> variantInfoEnricherProvider;

    Provider<PayloadEnricher> provideVariantInfoEnricherProvider;

    Provider<Set<PayloadEnricher>> setOfPayloadEnricherProvider;

    Provider<Collector> provideCollectorProvider;

    Provider<VisitIdProvider> provideVisitIdProvider;

    public Tracking2InjectionComponentImpl(Tracking2InjectionModule tracking2InjectionModuleParam,
        Context appContextParam, Tracking2ModuleAdapter moduleAdapterParam,
        Monitoring monitoringParam, RemoteConfigsRepository remoteConfigsRepositoryParam) {

      // The adapter is also kept directly so provideModuleAdapter can return it without going
      // through a provider.
      this.moduleAdapter = moduleAdapterParam;
      initialize(tracking2InjectionModuleParam, appContextParam, moduleAdapterParam, monitoringParam, remoteConfigsRepositoryParam);

    }

    /**
     * Builds a new Set from the six enricher providers on every call. Each provider is a
     * DoubleCheck, so the Set is new each time but its enricher objects are the same. SetBuilder
     * is sized for exactly six entries.
     */
    public Set<PayloadEnricher> setOfPayloadEnricherBuilder2() {
      return SetBuilder.<PayloadEnricher>newSetBuilder(6).add(provideMobileDeviceInfoEnricherProvider.get()).add(provideClientEventDataEnricherProvider.get()).add(provideVisitInfoDataEnricherProvider.get()).add(provideAccountSettingsEnricherProvider.get()).add(provideAppSettingsEnricherProvider.get()).add(provideVariantInfoEnricherProvider.get()).build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Tracking2InjectionModule tracking2InjectionModuleParam,
        final Context appContextParam, final Tracking2ModuleAdapter moduleAdapterParam,
        final Monitoring monitoringParam,
        final RemoteConfigsRepository remoteConfigsRepositoryParam) {
      // Caller-supplied objects are wrapped in InstanceFactory so that factories expecting
      // providers can take them; get always returns the same object.
      this.moduleAdapterProvider = InstanceFactory.create(moduleAdapterParam);
      this.appContextProvider = InstanceFactory.create(appContextParam);
      // DoubleCheck makes the database one per component. The DAO built from it on the next line
      // is cached as well, so every storage user shares one DAO.
      this.provideTrackingDatabaseProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideTrackingDatabaseFactory.create(tracking2InjectionModuleParam, appContextProvider));
      this.provideTrackingDaoProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideTrackingDaoFactory.create(tracking2InjectionModuleParam, provideTrackingDatabaseProvider));
      this.remoteConfigsRepositoryProvider = InstanceFactory.create(remoteConfigsRepositoryParam);
      this.provideTimeProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideTimeProviderFactory.create(tracking2InjectionModuleParam));
      // EventStorage needs the scheduler, while the scheduler needs the sender and EventStorage.
      // This placeholder breaks the cycle: it is handed out now and filled once the sender exists,
      // so no provider may be resolved before initialize finishes.
      this.provideSchedulerProvider = new DelegateFactory<>();
      // EventStorage is not cached. Each resolution creates a new EventStorage that shares the
      // cached DAO, time provider and scheduler.
      this.eventStorageProvider = EventStorage_Factory.create(provideTrackingDaoProvider, remoteConfigsRepositoryProvider, provideTimeProvider, provideSchedulerProvider);
      this.getBackgroundDispatcherProvider = DoubleCheck.provider(Tracking2InjectionModule_GetBackgroundDispatcherFactory.create(tracking2InjectionModuleParam));
      // Network receives the cached background CoroutineDispatcher and time provider but is itself
      // rebuilt whenever it is requested.
      this.networkProvider = Network_Factory.create(moduleAdapterProvider, provideTimeProvider, getBackgroundDispatcherProvider);
      this.monitoringProvider = InstanceFactory.create(monitoringParam);
      // Sender is also uncached. BatchConverter_Factory.create() takes no dependency providers, so
      // it is passed in directly.
      this.senderProvider = Sender_Factory.create(eventStorageProvider, networkProvider, remoteConfigsRepositoryProvider, BatchConverter_Factory.create(), monitoringProvider);
      // Installs the real scheduler, cached with DoubleCheck, into the placeholder, so
      // EventStorage and Storage receive the same Scheduler once it is resolved. setDelegate is
      // called only once and must run before any get on the placeholder.
      DelegateFactory.setDelegate(provideSchedulerProvider, DoubleCheck.provider(Tracking2InjectionModule_ProvideSchedulerFactory.create(tracking2InjectionModuleParam, senderProvider, eventStorageProvider, moduleAdapterProvider, remoteConfigsRepositoryProvider, provideTimeProvider)));
      // Storage takes the same inputs as EventStorage, but comes from a module method and is
      // cached per component.
      this.provideStorageProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideStorageFactory.create(tracking2InjectionModuleParam, provideTrackingDaoProvider, remoteConfigsRepositoryProvider, provideTimeProvider, provideSchedulerProvider));
      this.provideMobileDeviceInfoEnricherProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideMobileDeviceInfoEnricherFactory.create(tracking2InjectionModuleParam, moduleAdapterProvider));
      this.provideClientEventDataEnricherProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideClientEventDataEnricherFactory.create(tracking2InjectionModuleParam, moduleAdapterProvider, provideTimeProvider));
      // One cached VisitTracker feeds both the visit-info enricher and the VisitIdProvider, so the
      // visit data on events and the exposed visit ID come from the same tracker.
      this.visitTrackerProvider = DoubleCheck.provider(VisitTracker_Factory.create(appContextProvider, provideTimeProvider, remoteConfigsRepositoryProvider));
      this.provideVisitInfoDataEnricherProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideVisitInfoDataEnricherFactory.create(tracking2InjectionModuleParam, visitTrackerProvider));
      this.provideAccountSettingsEnricherProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideAccountSettingsEnricherFactory.create(tracking2InjectionModuleParam, moduleAdapterProvider));
      this.provideAppSettingsEnricherProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideAppSettingsEnricherFactory.create(tracking2InjectionModuleParam, moduleAdapterProvider));
      // VariantInfoEnricher itself is uncached, but the module's wrapping PayloadEnricher is
      // cached on the next line, so only one VariantInfoEnricher is ever used through it.
      this.variantInfoEnricherProvider = VariantInfoEnricher_Factory.create(moduleAdapterProvider);
      this.provideVariantInfoEnricherProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideVariantInfoEnricherFactory.create(tracking2InjectionModuleParam, variantInfoEnricherProvider));
      // The set factory reads the enricher provider fields as they are at this point, so it has to
      // be built after all six are assigned; built earlier, it would hold null providers.
      this.setOfPayloadEnricherProvider = setOfPayloadEnricherBuilder(tracking2InjectionModuleParam, appContextParam, moduleAdapterParam, monitoringParam, remoteConfigsRepositoryParam);
      // The Collector receives storage, the enricher set and remote configs. Because the Collector
      // is cached, the enricher set is resolved for it only once.
      this.provideCollectorProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideCollectorFactory.create(tracking2InjectionModuleParam, provideStorageProvider, setOfPayloadEnricherProvider, remoteConfigsRepositoryProvider));
      this.provideVisitIdProvider = DoubleCheck.provider(Tracking2InjectionModule_ProvideVisitIdProviderFactory.create(tracking2InjectionModuleParam, visitTrackerProvider));
    }

    public SetFactory<PayloadEnricher> setOfPayloadEnricherBuilder(
        Tracking2InjectionModule tracking2InjectionModuleParam, Context appContextParam,
        Tracking2ModuleAdapter moduleAdapterParam, Monitoring monitoringParam,
        RemoteConfigsRepository remoteConfigsRepositoryParam) {
      // Declares six individual providers and zero collection providers. Each get resolves all six
      // and returns a new Set holding the cached enrichers.
      return SetFactory.<PayloadEnricher>builder(6, 0).addProvider(provideMobileDeviceInfoEnricherProvider).addProvider(provideClientEventDataEnricherProvider).addProvider(provideVisitInfoDataEnricherProvider).addProvider(provideAccountSettingsEnricherProvider).addProvider(provideAppSettingsEnricherProvider).addProvider(provideVariantInfoEnricherProvider).build();
    }

    @Override
    public Tracking2ModuleAdapter provideModuleAdapter() {
      // Returns the exact adapter passed to Factory.create.
      return moduleAdapter;
    }

    @Override
    public Collector provideCollector() {
      // The first call builds the Collector together with its cached inputs, and later calls
      // return that same Collector.
      return provideCollectorProvider.get();
    }

    @Override
    public VisitIdProvider provideVisitIdProvider() {
      // Returns the same VisitIdProvider on every call; it shares its VisitTracker with the
      // visit-info enricher.
      return provideVisitIdProvider.get();
    }

    @Override
    public Set<PayloadEnricher> getEnricherSet() {
      // Each call returns a newly built Set, containing the same cached enricher objects as the
      // set given to the Collector.
      return setOfPayloadEnricherBuilder2();
    }
  }
}
