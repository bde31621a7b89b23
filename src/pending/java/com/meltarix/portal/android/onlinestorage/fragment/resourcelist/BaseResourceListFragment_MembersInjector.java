/*
 * Injects twelve dependencies into a BaseResourceListFragment after it is created. The
 * constructor, or the equivalent static create, stores one Dagger Provider per field.
 * injectMembers then asks each provider for a value and hands it to the matching public static
 * inject method, which writes the fragment field directly. Fields are written in declaration
 * order, from tracker to resourceOpener, and nothing is cached here, so every injectMembers call
 * calls get on every provider again.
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

public final class BaseResourceListFragment_MembersInjector implements MembersInjector<BaseResourceListFragment> {
  /**
   * One provider per injected field; all are final and set only in the constructor, so an injector
   * keeps the same sources for its whole life.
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
   * Arguments are positional and follow the field order. Each Provider has a different type
   * argument, so a swapped pair fails to compile rather than landing in the wrong field.
   */
  public BaseResourceListFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceOpener> resourceOpenerProvider) {
    // Stores the providers without calling them, so no dependency is created until injectMembers
    // runs.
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
   * Returns the injector typed as MembersInjector, passing the twelve providers through unchanged
   * and in constructor order.
   */
  public static MembersInjector<BaseResourceListFragment> create(
      Provider<Tracker> trackerProvider, Provider<Context> contextProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceOpener> resourceOpenerProvider) {
    return new BaseResourceListFragment_MembersInjector(trackerProvider, contextProvider, transferQueueHelperProvider, onlineStorageAccountManagerProvider, hostApiProvider, rxCommandExecutorProvider, powerManagerHelperProvider, devicePerformanceIndicatorProvider, exceptionHelperProvider, cloudSnackbarProvider, resourceOpenerDeciderProvider, resourceOpenerProvider);
  }

  /**
   * Calling this again on the same fragment replaces all twelve fields with new provider results.
   */
  @Override
  public void injectMembers(BaseResourceListFragment instance) {
    // Each get call happens right before its field is written. If one throws, the fields above it
    // are already set on the fragment and those below keep their previous values.
    injectTracker(instance, trackerProvider.get());
    injectContext(instance, contextProvider.get());
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectPowerManagerHelper(instance, powerManagerHelperProvider.get());
    injectDevicePerformanceIndicator(instance, devicePerformanceIndicatorProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
    injectCloudSnackbar(instance, cloudSnackbarProvider.get());
    injectResourceOpenerDecider(instance, resourceOpenerDeciderProvider.get());
    injectResourceOpener(instance, resourceOpenerProvider.get());
  }

  /**
   * Each static inject method sets exactly one field and can be called on its own without an
   * injector, for example to hand a fragment a specific Tracker. Because they write the fields
   * directly, the fragment fields cannot be private.
   */
  public static void injectTracker(BaseResourceListFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectContext(BaseResourceListFragment instance, Context context) {
    // Stores whatever the provider returned; no null check is made, so a null Context would be
    // kept as is.
    instance.context = context;
  }

  public static void injectTransferQueueHelper(BaseResourceListFragment instance,
      TransferQueueHelper transferQueueHelper) {
    instance.transferQueueHelper = transferQueueHelper;
  }

  public static void injectOnlineStorageAccountManager(BaseResourceListFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectHostApi(BaseResourceListFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectRxCommandExecutor(BaseResourceListFragment instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectPowerManagerHelper(BaseResourceListFragment instance,
      PowerManagerHelper powerManagerHelper) {
    instance.powerManagerHelper = powerManagerHelper;
  }

  public static void injectDevicePerformanceIndicator(BaseResourceListFragment instance,
      DevicePerformanceIndicator devicePerformanceIndicator) {
    instance.devicePerformanceIndicator = devicePerformanceIndicator;
  }

  public static void injectExceptionHelper(BaseResourceListFragment instance,
      ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }

  public static void injectCloudSnackbar(BaseResourceListFragment instance,
      CloudSnackbar cloudSnackbar) {
    instance.cloudSnackbar = cloudSnackbar;
  }

  public static void injectResourceOpenerDecider(BaseResourceListFragment instance,
      ResourceOpenerDecider resourceOpenerDecider) {
    // The decider and the opener are two independent fields; nothing here links them, so either
    // can be replaced on its own through its inject method.
    instance.resourceOpenerDecider = resourceOpenerDecider;
  }

  public static void injectResourceOpener(BaseResourceListFragment instance,
      ResourceOpener resourceOpener) {
    instance.resourceOpener = resourceOpener;
  }
}
