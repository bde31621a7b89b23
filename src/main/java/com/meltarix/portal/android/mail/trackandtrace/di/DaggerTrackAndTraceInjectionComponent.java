/*
 * Wires the track-and-trace dependency graph around a TrackAndTraceInjectionModule supplied by the
 * caller. The Builder requires that module, build() creates the component, and initialize() turns
 * each module method into a provider. The DAO providers are layered on the database provider, and
 * the repo factory sits on top of them. The component exposes one shared repo, the module adapter,
 * and a new account cleaner per request that reuses the cached DAOs. Nothing is created until a
 * getter runs.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import android.content.Context;

import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.trackandtrace.ShippableConverter_Factory;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceAccountCleaner;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceModuleAdapter;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo_Factory;
import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.FolderMetaDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderShipmentCrossRefDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.TrackingDao;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerTrackAndTraceInjectionComponent {
  private DaggerTrackAndTraceInjectionComponent() {
  }

  /**
   * No default module exists, so callers must set one on the builder before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TrackAndTraceInjectionModule trackAndTraceInjectionModule;

    private Builder() {
    }

    /**
     * Null is rejected at once with NullPointerException. A second call replaces the earlier
     * module.
     */
    public Builder trackAndTraceInjectionModule(TrackAndTraceInjectionModule trackAndTraceInjectionModule) {
      this.trackAndTraceInjectionModule = Preconditions.checkNotNull(trackAndTraceInjectionModule);
      return this;
    }

    public TrackAndTraceInjectionComponent build() {
      // If the setter was never called, this throws IllegalStateException naming the module class
      // instead of building a half-wired component.
      Preconditions.checkBuilderRequirement(trackAndTraceInjectionModule, TrackAndTraceInjectionModule.class);
      return new TrackAndTraceInjectionComponentImpl(trackAndTraceInjectionModule);
    }
  }

  public static final class TrackAndTraceInjectionComponentImpl implements TrackAndTraceInjectionComponent {
    private final TrackAndTraceInjectionComponentImpl trackAndTraceInjectionComponentImpl = this;

    /**
     * This field has no statement of its own. It is assigned inside the database line in
     * initialize() and later reused by the repo binding.
     */
    Provider<Context> provideContextProvider;

    Provider<TrackAndTraceDatabase> provideTrackAndTraceDatabaseProvider;

    Provider<TrackAndTraceModuleAdapter> provideTrackAndTraceModulesAdapterProvider;

    Provider<GenericOrderDao> provideGenericOrderDaoProvider;

    Provider<GenericOrderMetaDao> provideGenericOrderMetaDaoProvider;

    Provider<ShipmentDao> provideShipmentDaoProvider;

    Provider<TrackingDao> provideTrackingDaoProvider;

    Provider<MailDatabase> provideMailDatabaseProvider;

    Provider<GenericOrderShipmentCrossRefDao> provideGenericOrderShipmentCrossRefDaoProvider;

    Provider<FolderMetaDao> provideFolderMetaDaoProvider;

    Provider<ExecutorService> provideSingleThreadedExecutorServiceProvider;

    Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    Provider<TrackAndTraceRepo> trackAndTraceRepoProvider;

    public TrackAndTraceInjectionComponentImpl(
        TrackAndTraceInjectionModule trackAndTraceInjectionModuleParam) {

      initialize(trackAndTraceInjectionModuleParam);

    }

    private void initialize(
        final TrackAndTraceInjectionModule trackAndTraceInjectionModuleParam) {
      // The nested assignment stores the SingleCheck-wrapped Context provider while building the
      // database binding. The repo line reads that field, so this line must run first or the repo
      // factory would hold a null provider. DoubleCheck makes the database one instance per
      // component, with locked first creation.
      this.provideTrackAndTraceDatabaseProvider = DoubleCheck.provider(TrackAndTraceInjectionModule_ProvideTrackAndTraceDatabaseFactory.create(trackAndTraceInjectionModuleParam, provideContextProvider = SingleCheck.provider(TrackAndTraceInjectionModule_ProvideContextFactory.create(trackAndTraceInjectionModuleParam))));
      // SingleCheck caches the adapter without locking, so concurrent first calls may each invoke
      // the module. Later calls return the cached value.
      this.provideTrackAndTraceModulesAdapterProvider = SingleCheck.provider(TrackAndTraceInjectionModule_ProvideTrackAndTraceModulesAdapterFactory.create(trackAndTraceInjectionModuleParam));
      // Each DAO binding is DoubleCheck-scoped over the scoped database provider. All DAOs
      // therefore come from the same database instance and are created at most once per component.
      this.provideGenericOrderDaoProvider = DoubleCheck.provider(TrackAndTraceInjectionModule_ProvideGenericOrderDaoFactory.create(trackAndTraceInjectionModuleParam, provideTrackAndTraceDatabaseProvider));
      this.provideGenericOrderMetaDaoProvider = DoubleCheck.provider(TrackAndTraceInjectionModule_ProvideGenericOrderMetaDaoFactory.create(trackAndTraceInjectionModuleParam, provideTrackAndTraceDatabaseProvider));
      this.provideShipmentDaoProvider = DoubleCheck.provider(TrackAndTraceInjectionModule_ProvideShipmentDaoFactory.create(trackAndTraceInjectionModuleParam, provideTrackAndTraceDatabaseProvider));
      this.provideTrackingDaoProvider = DoubleCheck.provider(TrackAndTraceInjectionModule_ProvideTrackingDaoFactory.create(trackAndTraceInjectionModuleParam, provideTrackAndTraceDatabaseProvider));
      // This binding is not cached, so every get() calls the module again. The same holds for the
      // executor binding below, but the scoped repo requests each of them only once.
      this.provideMailDatabaseProvider = TrackAndTraceInjectionModule_ProvideMailDatabaseFactory.create(trackAndTraceInjectionModuleParam);
      this.provideGenericOrderShipmentCrossRefDaoProvider = DoubleCheck.provider(TrackAndTraceInjectionModule_ProvideGenericOrderShipmentCrossRefDaoFactory.create(trackAndTraceInjectionModuleParam, provideTrackAndTraceDatabaseProvider));
      this.provideFolderMetaDaoProvider = DoubleCheck.provider(TrackAndTraceInjectionModule_ProvideFolderMetaDaoFactory.create(trackAndTraceInjectionModuleParam, provideTrackAndTraceDatabaseProvider));
      this.provideSingleThreadedExecutorServiceProvider = TrackAndTraceInjectionModule_ProvideSingleThreadedExecutorServiceFactory.create(trackAndTraceInjectionModuleParam);
      this.provideBackgroundDispatcherProvider = DoubleCheck.provider(TrackAndTraceInjectionModule_ProvideBackgroundDispatcherFactory.create(trackAndTraceInjectionModuleParam));
      // This line must stay last because every provider it receives has to be assigned already.
      // DoubleCheck makes the repo one instance per component.
      this.trackAndTraceRepoProvider = DoubleCheck.provider(TrackAndTraceRepo_Factory.create(provideTrackAndTraceDatabaseProvider, provideTrackAndTraceModulesAdapterProvider, ShippableConverter_Factory.create(), provideGenericOrderDaoProvider, provideGenericOrderMetaDaoProvider, provideShipmentDaoProvider, provideTrackingDaoProvider, provideMailDatabaseProvider, provideGenericOrderShipmentCrossRefDaoProvider, provideFolderMetaDaoProvider, provideSingleThreadedExecutorServiceProvider, provideContextProvider, provideBackgroundDispatcherProvider));
    }

    @Override
    public TrackAndTraceRepo getTrackAndTraceRepo() {
      // The first call builds the repo and all its dependencies, and later calls return that same
      // object.
      return trackAndTraceRepoProvider.get();
    }

    @Override
    public TrackAndTraceAccountCleaner getTrackAndTraceAccountCleaner() {
      // This binding is unscoped, so each call returns a new cleaner, but the three DAOs it
      // receives are the component's cached instances.
      return new TrackAndTraceAccountCleaner(provideGenericOrderMetaDaoProvider.get(), provideGenericOrderDaoProvider.get(), provideShipmentDaoProvider.get());
    }

    @Override
    public TrackAndTraceModuleAdapter getTrackAndTraceModuleAdapter() {
      return provideTrackAndTraceModulesAdapterProvider.get();
    }
  }
}
