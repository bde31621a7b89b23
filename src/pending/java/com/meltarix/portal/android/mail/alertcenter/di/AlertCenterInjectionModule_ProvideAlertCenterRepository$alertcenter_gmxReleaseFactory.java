/*
 * Assembles the AlertCenterRepository from four dependencies: a data store manager, a network
 * communicator, the database and a module adapter. Each dependency comes from its own provider and
 * is handed to the module's provide method. Every get() resolves all four afresh and calls the
 * module again, keeping nothing between calls. The module's result is checked, so a null
 * repository surfaces as an exception rather than reaching the caller.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.alertcenter.data.local.AlertCenterDataStoreManager;
import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterDatabase;
import com.meltarix.portal.android.mail.alertcenter.data.network.AlertCenterCommunicator;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.alertcenter.di.AlertCenterScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertCenterInjectionModule_ProvideAlertCenterRepository$alertcenter_gmxReleaseFactory implements Factory<AlertCenterRepository> {
  // The module and the four providers are the only state. All are set once in the constructor and
  // never changed afterwards.
  private final AlertCenterInjectionModule module;

  private final Provider<AlertCenterDataStoreManager> alertCenterDataStoreManagerProvider;

  private final Provider<AlertCenterCommunicator> alertCenterCommunicatorProvider;

  private final Provider<AlertCenterDatabase> alertCenterDatabaseProvider;

  private final Provider<AlertCenterModuleAdapter> alertCenterModuleAdapterProvider;

  // Private, so create() is the entry point. The arguments are stored as given without null
  // checks, so a null provider only fails when get() calls into it.
  private AlertCenterInjectionModule_ProvideAlertCenterRepository$alertcenter_gmxReleaseFactory(
      AlertCenterInjectionModule module,
      Provider<AlertCenterDataStoreManager> alertCenterDataStoreManagerProvider,
      Provider<AlertCenterCommunicator> alertCenterCommunicatorProvider,
      Provider<AlertCenterDatabase> alertCenterDatabaseProvider,
      Provider<AlertCenterModuleAdapter> alertCenterModuleAdapterProvider) {
    this.module = module;
    this.alertCenterDataStoreManagerProvider = alertCenterDataStoreManagerProvider;
    this.alertCenterCommunicatorProvider = alertCenterCommunicatorProvider;
    this.alertCenterDatabaseProvider = alertCenterDatabaseProvider;
    this.alertCenterModuleAdapterProvider = alertCenterModuleAdapterProvider;
  }

  @Override
  public AlertCenterRepository get() {
    // Java evaluates arguments left to right, so the providers run in this order: data store
    // manager, communicator, database, adapter. For example, if the database provider throws, the
    // first two have already been resolved, and the adapter provider and the module are never
    // reached.
    return provideAlertCenterRepository$alertcenter_gmxRelease(module, alertCenterDataStoreManagerProvider.get(), alertCenterCommunicatorProvider.get(), alertCenterDatabaseProvider.get(), alertCenterModuleAdapterProvider.get());
  }

  public static AlertCenterInjectionModule_ProvideAlertCenterRepository$alertcenter_gmxReleaseFactory create(
      AlertCenterInjectionModule module,
      Provider<AlertCenterDataStoreManager> alertCenterDataStoreManagerProvider,
      Provider<AlertCenterCommunicator> alertCenterCommunicatorProvider,
      Provider<AlertCenterDatabase> alertCenterDatabaseProvider,
      Provider<AlertCenterModuleAdapter> alertCenterModuleAdapterProvider) {
    return new AlertCenterInjectionModule_ProvideAlertCenterRepository$alertcenter_gmxReleaseFactory(module, alertCenterDataStoreManagerProvider, alertCenterCommunicatorProvider, alertCenterDatabaseProvider, alertCenterModuleAdapterProvider);
  }

  // Takes dependencies that are already resolved, so a caller holding plain objects can build a
  // repository through the module without any providers.
  public static AlertCenterRepository provideAlertCenterRepository$alertcenter_gmxRelease(
      AlertCenterInjectionModule instance,
      AlertCenterDataStoreManager alertCenterDataStoreManager,
      AlertCenterCommunicator alertCenterCommunicator,
      AlertCenterDatabase alertCenterDatabase,
      AlertCenterModuleAdapter alertCenterModuleAdapter) {
    // A null from the module becomes a NullPointerException here, so get() and this method never
    // return null.
    return Preconditions.checkNotNullFromProvides(instance.provideAlertCenterRepository$alertcenter_gmxRelease(alertCenterDataStoreManager, alertCenterCommunicator, alertCenterDatabase, alertCenterModuleAdapter));
  }
}
