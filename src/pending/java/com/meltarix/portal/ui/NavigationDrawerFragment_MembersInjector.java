/*
 * Fills the eight injected fields of a NavigationDrawerFragment from Dagger providers. The
 * providers are stored once, through the constructor or create, and are not called until
 * injectMembers runs. Each injectMembers call asks every provider for an instance and passes it to
 * a static setter that writes the matching fragment field directly. The static setters can also be
 * called on their own to set a single field without touching the others.
 */
package com.meltarix.portal.ui;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.UpsellingConfigBlock;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field; whether get() returns a fresh or shared object depends on
 * how each binding is scoped, not on this class.
 */
public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<UpsellingConfigBlock> upsellingConfigProvider;

  /**
   * Only stores the providers; no dependency is created here, so building the injector is cheap
   * and has no side effects.
   */
  public NavigationDrawerFragment_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<UpsellingConfigBlock> upsellingConfigProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.upsellingConfigProvider = upsellingConfigProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<NavigationDrawerFragment> create(
      Provider<Tracker> trackerHelperProvider, Provider<PayMailManager> payMailManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<UpsellingConfigBlock> upsellingConfigProvider) {
    return new NavigationDrawerFragment_MembersInjector(trackerHelperProvider, payMailManagerProvider, featureManagerProvider, persistentCommandEnqueuerProvider, pinLockManagerProvider, folderProviderClientProvider, rxCommandExecutorProvider, upsellingConfigProvider);
  }

  /**
   * Fields are set in a fixed order from tracker to upselling config; if one provider throws,
   * fields set before it stay set and later ones are left as they were.
   */
  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
    injectPinLockManager(instance, pinLockManagerProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectUpsellingConfig(instance, upsellingConfigProvider.get());
  }

  /**
   * Writes the field with no null check, so passing null clears it; the field must be reachable
   * from this package for the assignment to compile.
   */
  public static void injectTrackerHelper(NavigationDrawerFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectPayMailManager(NavigationDrawerFragment instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectFeatureManager(NavigationDrawerFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectPersistentCommandEnqueuer(NavigationDrawerFragment instance,
      PersistentCommandEnqueuer persistentCommandEnqueuer) {
    instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
  }

  public static void injectPinLockManager(NavigationDrawerFragment instance,
      PinLockManager pinLockManager) {
    instance.pinLockManager = pinLockManager;
  }

  public static void injectFolderProviderClient(NavigationDrawerFragment instance,
      FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectRxCommandExecutor(NavigationDrawerFragment instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectUpsellingConfig(NavigationDrawerFragment instance,
      UpsellingConfigBlock upsellingConfig) {
    instance.upsellingConfig = upsellingConfig;
  }
}
