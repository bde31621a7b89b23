/*
 * Supplies SmartDriveTabDependencyHolder objects to Dagger, built from five collaborators: a tab
 * nav controller, the timeline-screen and backup-dialog view-model factories, a CloudUpsellManager
 * and an AnaDispatcher. create() stores one provider for each of them without resolving it. Each
 * get() then resolves all five and passes the values to newInstance, which calls the holder's
 * constructor. The same SmartDriveTabNavController type is also taken by
 * SmartDriveViewModelFactory_Factory; whether both receive one shared instance depends on the
 * providers bound to them.
 */
package com.meltarix.portal.android.onlinestorage.homescreen;

import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.SmartDriveTabNavController;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen.TimelineScreenViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartDriveTabDependencyHolder_Factory implements Factory<SmartDriveTabDependencyHolder> {
  private final Provider<SmartDriveTabNavController> navControllerProvider;

  private final Provider<TimelineScreenViewModelFactory> timelineScreenViewModelFactoryProvider;

  private final Provider<BackupDialogViewModelFactory> backupDialogViewModelFactoryProvider;

  private final Provider<CloudUpsellManager> cloudUpsellManagerProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  /**
   * Private; instances come only from create(), which passes the providers in this same parameter
   * order.
   */
  private SmartDriveTabDependencyHolder_Factory(
      Provider<SmartDriveTabNavController> navControllerProvider,
      Provider<TimelineScreenViewModelFactory> timelineScreenViewModelFactoryProvider,
      Provider<BackupDialogViewModelFactory> backupDialogViewModelFactoryProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    this.navControllerProvider = navControllerProvider;
    this.timelineScreenViewModelFactoryProvider = timelineScreenViewModelFactoryProvider;
    this.backupDialogViewModelFactoryProvider = backupDialogViewModelFactoryProvider;
    this.cloudUpsellManagerProvider = cloudUpsellManagerProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
  }

  @Override
  public SmartDriveTabDependencyHolder get() {
    // Java evaluates the arguments left to right, so the providers are resolved in constructor
    // order; if one throws, the later ones are never asked and no holder is built.
    return newInstance(navControllerProvider.get(), timelineScreenViewModelFactoryProvider.get(), backupDialogViewModelFactoryProvider.get(), cloudUpsellManagerProvider.get(), anaDispatcherProvider.get());
  }

  /**
   * Only stores the providers, so no collaborator is created until get() is called.
   */
  public static SmartDriveTabDependencyHolder_Factory create(
      Provider<SmartDriveTabNavController> navControllerProvider,
      Provider<TimelineScreenViewModelFactory> timelineScreenViewModelFactoryProvider,
      Provider<BackupDialogViewModelFactory> backupDialogViewModelFactoryProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider) {
    return new SmartDriveTabDependencyHolder_Factory(navControllerProvider, timelineScreenViewModelFactoryProvider, backupDialogViewModelFactoryProvider, cloudUpsellManagerProvider, anaDispatcherProvider);
  }

  /**
   * Builds the holder from values the caller already holds; the argument order is positional and
   * must match the holder's constructor, since no two parameters share a type that would catch a
   * mix-up at compile time only if types differ.
   */
  public static SmartDriveTabDependencyHolder newInstance(SmartDriveTabNavController navController,
      TimelineScreenViewModelFactory timelineScreenViewModelFactory,
      BackupDialogViewModelFactory backupDialogViewModelFactory,
      CloudUpsellManager cloudUpsellManager, AnaDispatcher anaDispatcher) {
    return new SmartDriveTabDependencyHolder(navController, timelineScreenViewModelFactory, backupDialogViewModelFactory, cloudUpsellManager, anaDispatcher);
  }
}
