/*
 * Sets the dependencies of a ResourceListFragment from seventeen providers, one per dependency.
 * The constructor and create only store the providers. injectMembers then asks each provider for a
 * value and writes it into a field: first the base class fields through
 * BaseResourceListFragment_MembersInjector, then this class's own fields through the static inject
 * methods below. These fields must be set before ResourceListFragment.onCreate uses them, which is
 * why onCreate requests injection first.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.PowerManagerHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so every injectMembers call takes values from the providers
 * at the time of that call.
 */
public final class ResourceListFragment_MembersInjector implements MembersInjector<ResourceListFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  /**
   * Read twice in injectMembers: once for the base class field and once for this class's field of
   * the same name.
   */
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<PowerManagerHelper> powerManagerHelperProvider;

  private final Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<CloudSnackbar> cloudSnackbarProvider;

  private final Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

  private final Provider<ResourceOpener> resourceOpenerProvider;

  /**
   * Supplies the helper that displayPcl asks for the message to show.
   */
  private final Provider<ResourceListPclHelper> pclProviderHelperProvider;

  private final Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider;

  private final Provider<PclDisplayer> pclDisplayerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<PhotoIntentLauncher> photoIntentLauncherProvider;

  /**
   * Only stores the providers; no provider is asked for a value until injectMembers runs.
   */
  public ResourceListFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<ResourceListPclHelper> pclProviderHelperProvider,
      Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
      Provider<PclDisplayer> pclDisplayerProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<PhotoIntentLauncher> photoIntentLauncherProvider) {
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.hostApiProvider = hostApiProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.powerManagerHelperProvider = powerManagerHelperProvider;
    this.devicePerformanceIndicatorProvider = devicePerformanceIndicatorProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.cloudSnackbarProvider = cloudSnackbarProvider;
    this.resourceOpenerDeciderProvider = resourceOpenerDeciderProvider;
    this.resourceOpenerProvider = resourceOpenerProvider;
    this.pclProviderHelperProvider = pclProviderHelperProvider;
    this.onlineStoragePclActionExecutorProvider = onlineStoragePclActionExecutorProvider;
    this.pclDisplayerProvider = pclDisplayerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.photoIntentLauncherProvider = photoIntentLauncherProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order; each provider
   * type appears only once, so a misplaced argument fails to compile.
   */
  public static MembersInjector<ResourceListFragment> create(Provider<Tracker> trackerProvider,
      Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<ResourceListPclHelper> pclProviderHelperProvider,
      Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
      Provider<PclDisplayer> pclDisplayerProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<PhotoIntentLauncher> photoIntentLauncherProvider) {
    return new ResourceListFragment_MembersInjector(trackerProvider, contextProvider, transferQueueHelperProvider, onlineStorageAccountManagerProvider, hostApiProvider, rxCommandExecutorProvider, powerManagerHelperProvider, devicePerformanceIndicatorProvider, exceptionHelperProvider, cloudSnackbarProvider, resourceOpenerDeciderProvider, resourceOpenerProvider, pclProviderHelperProvider, onlineStoragePclActionExecutorProvider, pclDisplayerProvider, resourceHelperProvider, photoIntentLauncherProvider);
  }

  @Override
  public void injectMembers(ResourceListFragment instance) {
    // The base class fields are set first, through the base injector's static methods, in the
    // order of the constructor parameters.
    BaseResourceListFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    BaseResourceListFragment_MembersInjector.injectContext(instance, contextProvider.get());
    BaseResourceListFragment_MembersInjector.injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    BaseResourceListFragment_MembersInjector.injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    BaseResourceListFragment_MembersInjector.injectHostApi(instance, hostApiProvider.get());
    BaseResourceListFragment_MembersInjector.injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    BaseResourceListFragment_MembersInjector.injectPowerManagerHelper(instance, powerManagerHelperProvider.get());
    BaseResourceListFragment_MembersInjector.injectDevicePerformanceIndicator(instance, devicePerformanceIndicatorProvider.get());
    BaseResourceListFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelperProvider.get());
    BaseResourceListFragment_MembersInjector.injectCloudSnackbar(instance, cloudSnackbarProvider.get());
    BaseResourceListFragment_MembersInjector.injectResourceOpenerDecider(instance, resourceOpenerDeciderProvider.get());
    BaseResourceListFragment_MembersInjector.injectResourceOpener(instance, resourceOpenerProvider.get());
    // Then this class's own fields are set, through the static methods of this injector.
    injectPclProviderHelper(instance, pclProviderHelperProvider.get());
    injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutorProvider.get());
    injectPclDisplayer(instance, pclDisplayerProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
    // A second get on the same provider: the base class field and this class's field each receive
    // one result, and whether both hold the same object depends on the scope of that binding.
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectPhotoIntentLauncher(instance, photoIntentLauncherProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is package-private and this
   * class is in the same package.
   */
  public static void injectPclProviderHelper(ResourceListFragment instance,
      ResourceListPclHelper pclProviderHelper) {
    instance.pclProviderHelper = pclProviderHelper;
  }

  /**
   * Sets the executor that onCreate prepares with setupIap and that getPCLActionExecutor returns.
   */
  public static void injectOnlineStoragePclActionExecutor(ResourceListFragment instance,
      OnlineStoragePclActionExecutor onlineStoragePclActionExecutor) {
    instance.onlineStoragePclActionExecutor = onlineStoragePclActionExecutor;
  }

  /**
   * Sets the displayer that shows a fetched PCL message.
   */
  public static void injectPclDisplayer(ResourceListFragment instance, PclDisplayer pclDisplayer) {
    instance.pclDisplayer = pclDisplayer;
  }

  /**
   * Sets the helper that fetchCurrentResource uses to load a resource by id.
   */
  public static void injectResourceHelper(ResourceListFragment instance,
      ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  /**
   * Sets this class's own account manager field, not the base class field set through the base
   * injector.
   */
  public static void injectOnlineStorageAccountManager(ResourceListFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  /**
   * Sets the launcher that onCreate prepares with setupLauncher and that the photo bottom sheet
   * entry starts.
   */
  public static void injectPhotoIntentLauncher(ResourceListFragment instance,
      PhotoIntentLauncher photoIntentLauncher) {
    instance.photoIntentLauncher = photoIntentLauncher;
  }
}
