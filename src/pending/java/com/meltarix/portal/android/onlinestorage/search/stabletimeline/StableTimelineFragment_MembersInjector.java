/*
 * Sets the dependency fields of a StableTimelineFragment through Dagger's MembersInjector
 * contract. The constructor, or the static create method that forwards to it, stores fourteen
 * providers, one per field. Nothing is fetched from a provider until injectMembers runs.
 * injectMembers then calls get() on each provider once and passes the result to a matching static
 * inject method, which assigns it directly to the fragment's field. Because those assignments
 * reach the fields from this class, the fragment's fields cannot be private.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadUiState;
import com.meltarix.portal.android.onlinestorage.monitoring.categories.timeline.TimelineMonitoring;
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject any number of fragments, because it keeps only providers and no
 * per-fragment state.
 */
public final class StableTimelineFragment_MembersInjector implements MembersInjector<StableTimelineFragment> {
    /**
     * Each provider field feeds exactly one fragment field of the same type. It is set once in the
     * constructor and read only inside injectMembers.
     */
    private final Provider<CloudSnackbar> cloudSnackbarProvider;

    private final Provider<ExceptionHelper> exceptionHelperProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<AndroidPermissions> androidPermissionsProvider;

    private final Provider<HostApi> hostApiProvider;

    private final Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider;

    private final Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider;

    private final Provider<PclDisplayer> pclDisplayerProvider;

    private final Provider<AutoUploadUiState> autoUploadUiStateProvider;

    private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

    private final Provider<TimelineMonitoring> timelineMonitoringProvider;

    private final Provider<ResourceOpener> resourceOpenerProvider;

    private final Provider<TimelineViewModelFactory> timelineViewModelFactoryProvider;

    private final Provider<PhotoIntentLauncher> photoIntentLauncherProvider;

    /**
     * Stores the providers as given, with no null checks. A null provider only fails later, with a
     * NullPointerException when injectMembers calls get() on it.
     */
    public StableTimelineFragment_MembersInjector(Provider<CloudSnackbar> cloudSnackbarProvider,
            Provider<ExceptionHelper> exceptionHelperProvider, Provider<Tracker> trackerProvider,
            Provider<AndroidPermissions> androidPermissionsProvider, Provider<HostApi> hostApiProvider,
            Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
            Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
            Provider<PclDisplayer> pclDisplayerProvider, Provider<AutoUploadUiState> autoUploadUiStateProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<TimelineMonitoring> timelineMonitoringProvider, Provider<ResourceOpener> resourceOpenerProvider,
            Provider<TimelineViewModelFactory> timelineViewModelFactoryProvider,
            Provider<PhotoIntentLauncher> photoIntentLauncherProvider) {
        this.cloudSnackbarProvider = cloudSnackbarProvider;
        this.exceptionHelperProvider = exceptionHelperProvider;
        this.trackerProvider = trackerProvider;
        this.androidPermissionsProvider = androidPermissionsProvider;
        this.hostApiProvider = hostApiProvider;
        this.devicePerformanceIndicatorProvider = devicePerformanceIndicatorProvider;
        this.onlineStoragePclActionExecutorProvider = onlineStoragePclActionExecutorProvider;
        this.pclDisplayerProvider = pclDisplayerProvider;
        this.autoUploadUiStateProvider = autoUploadUiStateProvider;
        this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
        this.timelineMonitoringProvider = timelineMonitoringProvider;
        this.resourceOpenerProvider = resourceOpenerProvider;
        this.timelineViewModelFactoryProvider = timelineViewModelFactoryProvider;
        this.photoIntentLauncherProvider = photoIntentLauncherProvider;
    }

    /**
     * Arguments are positional, but each of the fourteen parameters has a distinct Provider type.
     * Passing two of them in the wrong order therefore fails to compile rather than wiring the
     * wrong object into a field.
     */
    public static MembersInjector<StableTimelineFragment> create(Provider<CloudSnackbar> cloudSnackbarProvider,
            Provider<ExceptionHelper> exceptionHelperProvider, Provider<Tracker> trackerProvider,
            Provider<AndroidPermissions> androidPermissionsProvider, Provider<HostApi> hostApiProvider,
            Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
            Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
            Provider<PclDisplayer> pclDisplayerProvider, Provider<AutoUploadUiState> autoUploadUiStateProvider,
            Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
            Provider<TimelineMonitoring> timelineMonitoringProvider, Provider<ResourceOpener> resourceOpenerProvider,
            Provider<TimelineViewModelFactory> timelineViewModelFactoryProvider,
            Provider<PhotoIntentLauncher> photoIntentLauncherProvider) {
        return new StableTimelineFragment_MembersInjector(cloudSnackbarProvider, exceptionHelperProvider, trackerProvider,
                androidPermissionsProvider, hostApiProvider, devicePerformanceIndicatorProvider, onlineStoragePclActionExecutorProvider,
                pclDisplayerProvider, autoUploadUiStateProvider, onlineStorageAccountManagerProvider, timelineMonitoringProvider,
                resourceOpenerProvider, timelineViewModelFactoryProvider, photoIntentLauncherProvider);
    }

    /**
     * Injects the dependencies
     */
    @Override
    public void injectMembers(StableTimelineFragment instance) {
        // Providers are queried here, at injection time, so every call to injectMembers gets
        // whatever each provider returns at that moment. Whether that is a fresh or shared object
        // depends on how the provider was bound. If any get() throws, the fields set by earlier
        // lines stay set and the later ones keep their previous values. A null instance also
        // throws, but only after this first provider has already been called.
        injectCloudSnackbar(instance, cloudSnackbarProvider.get());
        injectExceptionHelper(instance, exceptionHelperProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectAndroidPermissions(instance, androidPermissionsProvider.get());
        injectHostApi(instance, hostApiProvider.get());
        injectDevicePerformanceIndicator(instance, devicePerformanceIndicatorProvider.get());
        injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutorProvider.get());
        injectPclDisplayer(instance, pclDisplayerProvider.get());
        injectAutoUploadUiState(instance, autoUploadUiStateProvider.get());
        injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
        injectTimelineMonitoring(instance, timelineMonitoringProvider.get());
        injectResourceOpener(instance, resourceOpenerProvider.get());
        // The fragment receives the TimelineViewModelFactory already built, so the view-model
        // dependencies it wraps are resolved when this get() runs, not when the fragment first
        // asks for a view model.
        injectTimelineViewModelFactory(instance, timelineViewModelFactoryProvider.get());
        // The last of the fourteen assignments. Adding a field to the fragment needs a provider
        // field, constructor and create parameters, a line here and a new static inject method,
        // all in matching positions.
        injectPhotoIntentLauncher(instance, photoIntentLauncherProvider.get());
    }

    /**
     * Each static inject method is a plain field assignment that can be called on its own, without
     * providers. It overwrites any value already in the field and accepts null, which the fragment
     * would only notice when it uses that field.
     */
    public static void injectCloudSnackbar(StableTimelineFragment instance, CloudSnackbar cloudSnackbar) {
        instance.cloudSnackbar = cloudSnackbar;
    }

    public static void injectExceptionHelper(StableTimelineFragment instance, ExceptionHelper exceptionHelper) {
        instance.exceptionHelper = exceptionHelper;
    }

    public static void injectTracker(StableTimelineFragment instance, Tracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectAndroidPermissions(StableTimelineFragment instance, AndroidPermissions androidPermissions) {
        instance.androidPermissions = androidPermissions;
    }

    public static void injectHostApi(StableTimelineFragment instance, HostApi hostApi) {
        instance.hostApi = hostApi;
    }

    public static void injectDevicePerformanceIndicator(StableTimelineFragment instance,
            DevicePerformanceIndicator devicePerformanceIndicator) {
        // Same direct assignment as the others. The two-line signature changes nothing about its
        // behaviour.
        instance.devicePerformanceIndicator = devicePerformanceIndicator;
    }

    public static void injectOnlineStoragePclActionExecutor(StableTimelineFragment instance,
            OnlineStoragePclActionExecutor onlineStoragePclActionExecutor) {
        instance.onlineStoragePclActionExecutor = onlineStoragePclActionExecutor;
    }

    public static void injectPclDisplayer(StableTimelineFragment instance, PclDisplayer pclDisplayer) {
        instance.pclDisplayer = pclDisplayer;
    }

    public static void injectAutoUploadUiState(StableTimelineFragment instance, AutoUploadUiState autoUploadUiState) {
        instance.autoUploadUiState = autoUploadUiState;
    }

    public static void injectOnlineStorageAccountManager(StableTimelineFragment instance,
            OnlineStorageAccountManager onlineStorageAccountManager) {
        instance.onlineStorageAccountManager = onlineStorageAccountManager;
    }

    public static void injectTimelineMonitoring(StableTimelineFragment instance, TimelineMonitoring timelineMonitoring) {
        instance.timelineMonitoring = timelineMonitoring;
    }

    public static void injectResourceOpener(StableTimelineFragment instance, ResourceOpener resourceOpener) {
        instance.resourceOpener = resourceOpener;
    }

    public static void injectTimelineViewModelFactory(StableTimelineFragment instance,
            TimelineViewModelFactory timelineViewModelFactory) {
        // The fragment keeps this factory rather than a view model, so creating view models stays
        // under the fragment's own control after injection.
        instance.timelineViewModelFactory = timelineViewModelFactory;
    }

    public static void injectPhotoIntentLauncher(StableTimelineFragment instance, PhotoIntentLauncher photoIntentLauncher) {
        // Like every setter here, it returns nothing and does no validation, so a second injection
        // simply replaces the earlier launcher.
        instance.photoIntentLauncher = photoIntentLauncher;
    }
}
