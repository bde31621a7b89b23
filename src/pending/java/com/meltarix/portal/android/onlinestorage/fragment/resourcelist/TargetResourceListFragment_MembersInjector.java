/*
 * Supplies a TargetResourceListFragment with its twelve dependencies through Dagger's
 * MembersInjector interface. The constructor, or the static create factory, stores one
 * javax.inject Provider per dependency. injectMembers then asks each provider for a value and
 * passes it, together with the fragment, to the matching static helper on
 * BaseResourceListFragment_MembersInjector. The providers are held in final fields and values are
 * pulled from them on each call rather than kept here, so one injector can fill any number of
 * fragment instances.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.PowerManagerHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Every dependency injected here targets the base list fragment, so this class declares no inject
 * helper of its own.
 */
public final class TargetResourceListFragment_MembersInjector implements MembersInjector<TargetResourceListFragment> {
  /**
   * Each Provider field is fixed at construction and is not checked for null here; a null provider
   * only fails, with a NullPointerException, when injectMembers calls get on it.
   */
  private final Provider<Tracker> trackerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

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
   * The parameter order must match the order create forwards in. Each parameter has a distinct
   * generic type, so passing two providers in swapped positions is rejected at compile time.
   */
  public TargetResourceListFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceOpener> resourceOpenerProvider) {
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
  }

  /**
   * Static factory that forwards all twelve providers to the constructor unchanged and in the same
   * order. It returns the instance typed as the MembersInjector interface.
   */
  public static MembersInjector<TargetResourceListFragment> create(
      Provider<Tracker> trackerProvider, Provider<Context> contextProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceOpener> resourceOpenerProvider) {
    return new TargetResourceListFragment_MembersInjector(trackerProvider, contextProvider, transferQueueHelperProvider, onlineStorageAccountManagerProvider, hostApiProvider, rxCommandExecutorProvider, powerManagerHelperProvider, devicePerformanceIndicatorProvider, exceptionHelperProvider, cloudSnackbarProvider, resourceOpenerDeciderProvider, resourceOpenerProvider);
  }

  /**
   * Calls get once per provider for each fragment passed in, in the fixed order from tracker to
   * resourceOpener. Each result goes to the base injector's helper for that member. Whether get
   * returns a shared or a new object depends on how the provider was bound, not on this class. If
   * one get throws, injection stops partway, and the members after it stay unset.
   */
  @Override
  public void injectMembers(TargetResourceListFragment instance) {
    // The instance is handed straight to the helpers without a null check, so it must be non-null.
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
  }
}
