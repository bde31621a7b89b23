/*
 * Injects every dependency the resource browser fragment needs, given one Provider per dependency.
 * Its constructor and the create factory only store the providers. No value is taken from them
 * until injectMembers runs. injectMembers then calls each provider's get() once. It assigns the
 * twelve fields declared on the base list fragment through that class's static injector methods
 * first. Only after that does it set the fragment's own share-notification field. Calling
 * injectMembers again fetches values again, and the bindings behind the providers decide whether
 * these are new or shared instances.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.push.ShareNotificationsManager;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.PowerManagerHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ResourceBrowserFragment reaches this injector when onCreate calls inject(this) on the
 * application component, before the superclass's onCreate runs.
 */
public final class ResourceBrowserFragment_MembersInjector implements MembersInjector<ResourceBrowserFragment> {
    /**
     * Each field holds the source of one dependency. The first twelve feed the base list
     * fragment's fields and the last feeds this fragment's own field.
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

    private final Provider<ShareNotificationsManager> shareNotificationsManagerProvider;

    /**
     * The parameter order is the same as in create. Both list the twelve base-class dependencies
     * first and the share-notification manager last. Callers must keep that order, since each
     * parameter names a distinct provider type.
     */
    public ResourceBrowserFragment_MembersInjector(Provider<Tracker> trackerProvider,
                                                   Provider<Context> contextProvider,
                                                   Provider<TransferQueueHelper> transferQueueHelperProvider,
                                                   Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
                                                   Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
                                                   Provider<PowerManagerHelper> powerManagerHelperProvider,
                                                   Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
                                                   Provider<ExceptionHelper> exceptionHelperProvider,
                                                   Provider<CloudSnackbar> cloudSnackbarProvider,
                                                   Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
                                                   Provider<ResourceOpener> resourceOpenerProvider,
                                                   Provider<ShareNotificationsManager> shareNotificationsManagerProvider) {
        // Only references are kept here, so building the injector resolves no dependency and
        // cannot fail because a binding throws.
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
        this.shareNotificationsManagerProvider = shareNotificationsManagerProvider;
    }

    /**
     * Static factory that forwards its arguments, in order, to the constructor. It returns the
     * injector as a MembersInjector so callers need not depend on the concrete class.
     */
    public static MembersInjector<ResourceBrowserFragment> create(
            Provider<Tracker> trackerProvider, Provider<Context> contextProvider,
            Provider<TransferQueueHelper> transferQueueHelperProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<HostApi> hostApiProvider, Provider<RxCommandExecutor> rxCommandExecutorProvider,
            Provider<PowerManagerHelper> powerManagerHelperProvider,
            Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
            Provider<ExceptionHelper> exceptionHelperProvider,
            Provider<CloudSnackbar> cloudSnackbarProvider,
            Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
            Provider<ResourceOpener> resourceOpenerProvider,
            Provider<ShareNotificationsManager> shareNotificationsManagerProvider) {
        // Each call returns a new injector holding exactly the providers passed in. No state is
        // shared between two injectors.
        return new ResourceBrowserFragment_MembersInjector(trackerProvider, contextProvider,
                transferQueueHelperProvider, onlineStorageAccountManagerProvider, hostApiProvider,
                rxCommandExecutorProvider, powerManagerHelperProvider,
                devicePerformanceIndicatorProvider, exceptionHelperProvider, cloudSnackbarProvider,
                resourceOpenerDeciderProvider, resourceOpenerProvider,
                shareNotificationsManagerProvider);
    }

    /**
     * Every provider is asked for a value during each call, in field order. Base-class fields are
     * set before the subclass field, so when shareNotificationsManager is assigned, the instance
     * already holds all twelve inherited dependencies. If any get() throws, the remaining fields
     * stay unset.
     */
    @Override
    public void injectMembers(ResourceBrowserFragment instance) {
        // The base-class setters are static methods on that class's injector, so inherited fields
        // are assigned the same way for every subclass that injects them.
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
        // The only dependency declared on ResourceBrowserFragment itself; it is set through the
        // static method below.
        injectShareNotificationsManager(instance, shareNotificationsManagerProvider.get());
    }

    /**
     * Public and static so other injectors or tests can set this one field without building a
     * whole injector.
     */
    public static void injectShareNotificationsManager(ResourceBrowserFragment instance,
                                                       ShareNotificationsManager shareNotificationsManager) {
        // The field has no access modifier, which makes it package-private. A direct assignment
        // compiles only because this injector sits in the same package as the fragment.
        instance.shareNotificationsManager = shareNotificationsManager;
    }
}
