/*
 * Assembles a TrackAndTraceRepo from thirteen dependencies: the track-and-trace database and its
 * DAOs, the mail database, a module adapter, a shippable converter, an executor, an Android
 * Context and a coroutine dispatcher. create() captures a Provider for each, and get() resolves
 * all of them on every call before handing them to newInstance, which invokes the repo
 * constructor. The factory does no caching of its own. A single repo per graph comes only from
 * wrapping it, as the component does with DoubleCheck.
 */
package com.meltarix.portal.android.mail.trackandtrace;

import android.content.Context;

import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.FolderMetaDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderShipmentCrossRefDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao;
import com.meltarix.portal.android.mail.trackandtrace.database.dao.TrackingDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TrackAndTraceRepo_Factory implements Factory<TrackAndTraceRepo> {
  /**
   * Each field holds a provider rather than a value, so no dependency is requested until get()
   * runs.
   */
  private final Provider<TrackAndTraceDatabase> trackAndTraceDatabaseProvider;

  private final Provider<TrackAndTraceModuleAdapter> moduleAdapterProvider;

  /**
   * In the component this provider is ShippableConverter_Factory, so each resolution yields a new
   * converter.
   */
  private final Provider<ShippableConverter> shippableConverterProvider;

  private final Provider<GenericOrderDao> genericOrderDaoProvider;

  private final Provider<GenericOrderMetaDao> genericOrderMetaDaoProvider;

  private final Provider<ShipmentDao> shipmentDaoProvider;

  private final Provider<TrackingDao> trackingDaoProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<GenericOrderShipmentCrossRefDao> genericOrderShipmentCrossRefDaoProvider;

  private final Provider<FolderMetaDao> folderMetaDaoProvider;

  /**
   * This is resolved like the others on every get(). If the provider is unscoped, each new repo
   * receives its own executor.
   */
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  /**
   * This constructor is private, so instances come only from create(), which takes the providers
   * in the constructor's parameter order.
   */
  private TrackAndTraceRepo_Factory(Provider<TrackAndTraceDatabase> trackAndTraceDatabaseProvider,
      Provider<TrackAndTraceModuleAdapter> moduleAdapterProvider,
      Provider<ShippableConverter> shippableConverterProvider,
      Provider<GenericOrderDao> genericOrderDaoProvider,
      Provider<GenericOrderMetaDao> genericOrderMetaDaoProvider,
      Provider<ShipmentDao> shipmentDaoProvider, Provider<TrackingDao> trackingDaoProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<GenericOrderShipmentCrossRefDao> genericOrderShipmentCrossRefDaoProvider,
      Provider<FolderMetaDao> folderMetaDaoProvider,
      Provider<ExecutorService> executorServiceProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.trackAndTraceDatabaseProvider = trackAndTraceDatabaseProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.shippableConverterProvider = shippableConverterProvider;
    this.genericOrderDaoProvider = genericOrderDaoProvider;
    this.genericOrderMetaDaoProvider = genericOrderMetaDaoProvider;
    this.shipmentDaoProvider = shipmentDaoProvider;
    this.trackingDaoProvider = trackingDaoProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.genericOrderShipmentCrossRefDaoProvider = genericOrderShipmentCrossRefDaoProvider;
    this.folderMetaDaoProvider = folderMetaDaoProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.contextProvider = contextProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public TrackAndTraceRepo get() {
    // Calls get() on all thirteen providers in declaration order before constructing anything. A
    // provider that throws, such as a module method failing Dagger's null check, therefore aborts
    // the build and no repo is created. Unscoped providers produce new objects on each call here.
    return newInstance(trackAndTraceDatabaseProvider.get(), moduleAdapterProvider.get(), shippableConverterProvider.get(), genericOrderDaoProvider.get(), genericOrderMetaDaoProvider.get(), shipmentDaoProvider.get(), trackingDaoProvider.get(), mailDatabaseProvider.get(), genericOrderShipmentCrossRefDaoProvider.get(), folderMetaDaoProvider.get(), executorServiceProvider.get(), contextProvider.get(), backgroundDispatcherProvider.get());
  }

  /**
   * It only stores the providers, so wiring the graph stays cheap until the first get().
   */
  public static TrackAndTraceRepo_Factory create(
      Provider<TrackAndTraceDatabase> trackAndTraceDatabaseProvider,
      Provider<TrackAndTraceModuleAdapter> moduleAdapterProvider,
      Provider<ShippableConverter> shippableConverterProvider,
      Provider<GenericOrderDao> genericOrderDaoProvider,
      Provider<GenericOrderMetaDao> genericOrderMetaDaoProvider,
      Provider<ShipmentDao> shipmentDaoProvider, Provider<TrackingDao> trackingDaoProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<GenericOrderShipmentCrossRefDao> genericOrderShipmentCrossRefDaoProvider,
      Provider<FolderMetaDao> folderMetaDaoProvider,
      Provider<ExecutorService> executorServiceProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new TrackAndTraceRepo_Factory(trackAndTraceDatabaseProvider, moduleAdapterProvider, shippableConverterProvider, genericOrderDaoProvider, genericOrderMetaDaoProvider, shipmentDaoProvider, trackingDaoProvider, mailDatabaseProvider, genericOrderShipmentCrossRefDaoProvider, folderMetaDaoProvider, executorServiceProvider, contextProvider, backgroundDispatcherProvider);
  }

  /**
   * This is a plain constructor call that builds a repo from already-resolved values without any
   * providers.
   */
  public static TrackAndTraceRepo newInstance(TrackAndTraceDatabase trackAndTraceDatabase,
      TrackAndTraceModuleAdapter moduleAdapter, ShippableConverter shippableConverter,
      GenericOrderDao genericOrderDao, GenericOrderMetaDao genericOrderMetaDao,
      ShipmentDao shipmentDao, TrackingDao trackingDao, MailDatabase mailDatabase,
      GenericOrderShipmentCrossRefDao genericOrderShipmentCrossRefDao, FolderMetaDao folderMetaDao,
      ExecutorService executorService, Context context, CoroutineDispatcher backgroundDispatcher) {
    // Arguments pass straight through in the same order, so the repo's constructor signature must
    // stay in step with this list and with get().
    return new TrackAndTraceRepo(trackAndTraceDatabase, moduleAdapter, shippableConverter, genericOrderDao, genericOrderMetaDao, shipmentDao, trackingDao, mailDatabase, genericOrderShipmentCrossRefDao, folderMetaDao, executorService, context, backgroundDispatcher);
  }
}
