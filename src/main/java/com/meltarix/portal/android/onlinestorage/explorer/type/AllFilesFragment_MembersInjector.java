/*
 * Fills the injectable fields of an AllFilesFragment that already exists. create stores ten
 * providers, and injectMembers then reads each provider once and assigns the result. The four
 * values that the shown explorer fragments share go through ExplorerFragment_MembersInjector's
 * static setters; the six fields specific to this fragment are set through the static inject
 * methods below. Those setters write non-private fields directly, so they can also be called on
 * their own with plain values. Nothing is checked for null before it is assigned.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModelFactory;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentResultLauncher;
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher;
import com.meltarix.portal.android.onlinestorage.photo.PhotoPickerLauncher;
import com.meltarix.portal.android.onlinestorage.scan.ScanIntentLauncher;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AllFilesFragment_MembersInjector implements MembersInjector<AllFilesFragment> {
  /**
   * The first four providers match the members that ExplorerFragment_MembersInjector sets. The
   * remaining six feed fields declared on AllFilesFragment itself.
   */
  private final Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<ResourceOpener> resourceOpenerProvider;

  private final Provider<PclDisplayer> pclDisplayerProvider;

  private final Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider;

  private final Provider<PhotoIntentLauncher> photoIntentLauncherProvider;

  private final Provider<ScanIntentLauncher> scanIntentLauncherProvider;

  private final Provider<PhotoPickerLauncher> photoPickerLauncherProvider;

  private final Provider<CreateMomentResultLauncher> createMomentResultLauncherProvider;

  /**
   * Only stores the providers and resolves none of them, so the dependencies are not built until
   * injectMembers runs.
   */
  private AllFilesFragment_MembersInjector(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<PclDisplayer> pclDisplayerProvider,
      Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
      Provider<PhotoIntentLauncher> photoIntentLauncherProvider,
      Provider<ScanIntentLauncher> scanIntentLauncherProvider,
      Provider<PhotoPickerLauncher> photoPickerLauncherProvider,
      Provider<CreateMomentResultLauncher> createMomentResultLauncherProvider) {
    this.explorerViewModelFactoryProvider = explorerViewModelFactoryProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.resourceOpenerProvider = resourceOpenerProvider;
    this.pclDisplayerProvider = pclDisplayerProvider;
    this.onlineStoragePclActionExecutorProvider = onlineStoragePclActionExecutorProvider;
    this.photoIntentLauncherProvider = photoIntentLauncherProvider;
    this.scanIntentLauncherProvider = scanIntentLauncherProvider;
    this.photoPickerLauncherProvider = photoPickerLauncherProvider;
    this.createMomentResultLauncherProvider = createMomentResultLauncherProvider;
  }

  @Override
  public void injectMembers(AllFilesFragment instance) {
    // The shared explorer members are set before the fragment-specific ones. Each provider is read
    // immediately before its assignment, so if one get throws, the fields before it are already
    // set and those after it keep their previous values.
    ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactoryProvider.get());
    ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelperProvider.get());
    ExplorerFragment_MembersInjector.injectHostApi(instance, hostApiProvider.get());
    ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpenerProvider.get());
    // From here the fields belong to AllFilesFragment alone: the Pcl displayer and action
    // executor, then the photo, scan, picker and moment launchers. They are set in the same order
    // as the constructor parameters.
    injectPclDisplayer(instance, pclDisplayerProvider.get());
    injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutorProvider.get());
    injectPhotoIntentLauncher(instance, photoIntentLauncherProvider.get());
    injectScanIntentLauncher(instance, scanIntentLauncherProvider.get());
    injectPhotoPickerLauncher(instance, photoPickerLauncherProvider.get());
    injectCreateMomentResultLauncher(instance, createMomentResultLauncherProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, so callers do not depend on this class. The
   * arguments pass straight through in constructor order.
   */
  public static MembersInjector<AllFilesFragment> create(
      Provider<ExplorerViewModelFactory> explorerViewModelFactoryProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<PclDisplayer> pclDisplayerProvider,
      Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
      Provider<PhotoIntentLauncher> photoIntentLauncherProvider,
      Provider<ScanIntentLauncher> scanIntentLauncherProvider,
      Provider<PhotoPickerLauncher> photoPickerLauncherProvider,
      Provider<CreateMomentResultLauncher> createMomentResultLauncherProvider) {
    return new AllFilesFragment_MembersInjector(explorerViewModelFactoryProvider, exceptionHelperProvider, hostApiProvider, resourceOpenerProvider, pclDisplayerProvider, onlineStoragePclActionExecutorProvider, photoIntentLauncherProvider, scanIntentLauncherProvider, photoPickerLauncherProvider, createMomentResultLauncherProvider);
  }

  /**
   * Each of these static setters overwrites one field with the value it receives, null included.
   * Calling one again replaces the earlier value.
   */
  public static void injectPclDisplayer(AllFilesFragment instance, PclDisplayer pclDisplayer) {
    instance.pclDisplayer = pclDisplayer;
  }

  public static void injectOnlineStoragePclActionExecutor(AllFilesFragment instance,
      OnlineStoragePclActionExecutor onlineStoragePclActionExecutor) {
    instance.onlineStoragePclActionExecutor = onlineStoragePclActionExecutor;
  }

  public static void injectPhotoIntentLauncher(AllFilesFragment instance,
      PhotoIntentLauncher photoIntentLauncher) {
    instance.photoIntentLauncher = photoIntentLauncher;
  }

  public static void injectScanIntentLauncher(AllFilesFragment instance,
      ScanIntentLauncher scanIntentLauncher) {
    instance.scanIntentLauncher = scanIntentLauncher;
  }

  public static void injectPhotoPickerLauncher(AllFilesFragment instance,
      PhotoPickerLauncher photoPickerLauncher) {
    instance.photoPickerLauncher = photoPickerLauncher;
  }

  public static void injectCreateMomentResultLauncher(AllFilesFragment instance,
      CreateMomentResultLauncher createMomentResultLauncher) {
    instance.createMomentResultLauncher = createMomentResultLauncher;
  }
}
