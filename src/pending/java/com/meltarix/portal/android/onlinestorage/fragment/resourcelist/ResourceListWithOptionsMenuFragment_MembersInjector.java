/*
 * Dagger members injector for ResourceListWithOptionsMenuFragment. It stores twelve providers and,
 * in injectMembers, resolves each one and writes it into the fragment through the static helpers
 * of BaseResourceListFragment_MembersInjector, so every injected field belongs to the base class.
 * The injector is built through create or the constructor and has no state other than the
 * providers. injectMembers must run on a fragment before code that reads these fields, such as the
 * menu and share handlers of ResourceListWithOptionsMenuFragment.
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

public final class ResourceListWithOptionsMenuFragment_MembersInjector implements MembersInjector<ResourceListWithOptionsMenuFragment> {
    /**
     * Providers are kept rather than instances, so nothing is resolved until injectMembers runs,
     * and every call resolves again.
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
     * Arguments are stored in the same order as the create factory's parameters; nothing here
     * checks them for null, so a null provider fails only when injectMembers calls get on it.
     */
    public ResourceListWithOptionsMenuFragment_MembersInjector(Provider<Tracker> trackerProvider,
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
     * Static factory for the generated graph; it only forwards its twelve providers to the
     * constructor in the same order.
     */
    public static MembersInjector<ResourceListWithOptionsMenuFragment> create(
            Provider<Tracker> trackerProvider, Provider<Context> contextProvider,
            Provider<TransferQueueHelper> transferQueueHelperProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
            Provider<PowerManagerHelper> powerManagerHelperProvider,
            Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
            Provider<ExceptionHelper> exceptionHelperProvider, Provider<CloudSnackbar> cloudSnackbarProvider,
            Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
            Provider<ResourceOpener> resourceOpenerProvider) {
        return new ResourceListWithOptionsMenuFragment_MembersInjector(trackerProvider, contextProvider,
                transferQueueHelperProvider, onlineStorageAccountManagerProvider, hostApiProvider,
                rxCommandExecutorProvider, powerManagerHelperProvider, devicePerformanceIndicatorProvider,
                exceptionHelperProvider, cloudSnackbarProvider, resourceOpenerDeciderProvider, resourceOpenerProvider);
    }

    /**
     * get is called on each provider at every injection, and the twelve fields are written one
     * after another in a fixed order. Whether two fragments share an instance depends on each
     * provider, not on this class.
     */
    @Override
    public void injectMembers(ResourceListWithOptionsMenuFragment instance) {
        // The tracker set here is what quickShareSelectedItem and editShareSelectedItem report
        // their clicks to.
        BaseResourceListFragment_MembersInjector.injectTracker(instance, trackerProvider.get());

        // The context set here is passed by editShareSelectedItem to
        // ShareDetailActivity.startShareDetailActivity.
        BaseResourceListFragment_MembersInjector.injectContext(instance, contextProvider.get());

        BaseResourceListFragment_MembersInjector.injectTransferQueueHelper(instance, transferQueueHelperProvider.get());

        BaseResourceListFragment_MembersInjector.injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());

        // The host API is read by isAllInOne in both options menu callbacks, so injection has to
        // complete before the menu is created.
        BaseResourceListFragment_MembersInjector.injectHostApi(instance, hostApiProvider.get());

        // Each remaining field is written through its own static helper of the base class's
        // injector.
        BaseResourceListFragment_MembersInjector.injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());

        BaseResourceListFragment_MembersInjector.injectPowerManagerHelper(instance, powerManagerHelperProvider.get());

        BaseResourceListFragment_MembersInjector.injectDevicePerformanceIndicator(instance, devicePerformanceIndicatorProvider.get());

        BaseResourceListFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelperProvider.get());

        BaseResourceListFragment_MembersInjector.injectCloudSnackbar(instance, cloudSnackbarProvider.get());

        // The resource opener decider and opener are set last, after all other base-class fields.
        BaseResourceListFragment_MembersInjector.injectResourceOpenerDecider(instance, resourceOpenerDeciderProvider.get());

        BaseResourceListFragment_MembersInjector.injectResourceOpener(instance, resourceOpenerProvider.get());
    }
}
