/*
 * Produces a FolderManagementTrackerManager by handing a PixelFolderManagementTracker, taken from
 * trackerProvider on each get() call, to the module method through the static
 * provideFolderManagementTrackerManager. No scope is recorded and no result is kept, so every
 * get() asks the provider for a tracker and the module for a manager again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager;
import com.meltarix.portal.tracking.foldermanagement.PixelFolderManagementTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideFolderManagementTrackerManagerFactory
    implements Factory<FolderManagementTrackerManager> {
  private final ApplicationModule module;

  /**
   * Its type is the pixel tracker class itself, so the module receives that concrete tracker as
   * its only input.
   */
  private final Provider<PixelFolderManagementTracker> trackerProvider;

  private ApplicationModule_ProvideFolderManagementTrackerManagerFactory(
      ApplicationModule module, Provider<PixelFolderManagementTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FolderManagementTrackerManager get() {
    return provideFolderManagementTrackerManager(module, trackerProvider.get());
  }

  public static ApplicationModule_ProvideFolderManagementTrackerManagerFactory create(
      ApplicationModule module, Provider<PixelFolderManagementTracker> trackerProvider) {
    return new ApplicationModule_ProvideFolderManagementTrackerManagerFactory(
        module, trackerProvider);
  }

  /**
   * Proxies {@link
   * ApplicationModule#provideFolderManagementTrackerManager(PixelFolderManagementTracker)}.
   */
  public static FolderManagementTrackerManager provideFolderManagementTrackerManager(
      ApplicationModule instance, PixelFolderManagementTracker tracker) {
    // A null manager from the module stops here with a NullPointerException instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFolderManagementTrackerManager(tracker));
  }
}
