/*
 * Supplies a TrashListFragment with thirteen dependencies through Dagger's MembersInjector
 * interface. Twelve of them match the base list fragment's members and are handed to the static
 * helpers on BaseResourceListFragment_MembersInjector. The thirteenth, the
 * ConfirmationDialogEventBus, is a field declared on TrashListFragment itself, and this class sets
 * it through its own static injectConfirmationDialogEventBus. The providers are stored once, by
 * the constructor or by create, and values are pulled from them each time injectMembers runs.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.PowerManagerHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps the same twelve base providers as the target-list injector and adds one more, for the
 * trash fragment's own field.
 */
public final class TrashListFragment_MembersInjector implements MembersInjector<TrashListFragment> {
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
   * Feeds TrashListFragment.confirmationDialogEventBus. onCreate calls getEvents on that field, so
   * a null value from this provider fails there rather than here.
   */
  private final Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

  /**
   * The thirteen parameters must keep this order, because create forwards them positionally. Each
   * has its own generic type, so a swap does not compile.
   */
  public TrashListFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider) {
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
    this.confirmationDialogEventBusProvider = confirmationDialogEventBusProvider;
  }

  /**
   * Static factory that only forwards all thirteen providers, in order, to the constructor.
   */
  public static MembersInjector<TrashListFragment> create(Provider<Tracker> trackerProvider,
      Provider<Context> contextProvider, Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<PowerManagerHelper> powerManagerHelperProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider) {
    return new TrashListFragment_MembersInjector(trackerProvider, contextProvider, transferQueueHelperProvider, onlineStorageAccountManagerProvider, hostApiProvider, rxCommandExecutorProvider, powerManagerHelperProvider, devicePerformanceIndicatorProvider, exceptionHelperProvider, cloudSnackbarProvider, resourceOpenerDeciderProvider, resourceOpenerProvider, confirmationDialogEventBusProvider);
  }

  /**
   * Base-class members are injected first, in the fixed order from tracker to resourceOpener, and
   * the event bus comes last. get is called once per provider for each instance. If any get
   * throws, injection stops there, and the members after it stay unset.
   */
  @Override
  public void injectMembers(TrashListFragment instance) {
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
    // Goes through this class's own helper rather than the base injector's, because the field is
    // declared on TrashListFragment.
    injectConfirmationDialogEventBus(instance, confirmationDialogEventBusProvider.get());
  }

  /**
   * A public static helper, so other code can set the bus without building an injector. It writes
   * the package-private field directly, which works only because this class shares the fragment's
   * package. A null argument is stored as-is.
   */
  public static void injectConfirmationDialogEventBus(TrashListFragment instance,
      ConfirmationDialogEventBus confirmationDialogEventBus) {
    instance.confirmationDialogEventBus = confirmationDialogEventBus;
  }
}
