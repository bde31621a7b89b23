/*
 * Supplies a SearchFragment with nine dependencies: snackbar and exception helpers, the account
 * manager, the view-model factory, permission checks, the host API, the device-performance
 * indicator, the resource opener and developer preferences. create stores one Dagger provider per
 * dependency. injectMembers then calls get on each provider in the same order and passes the
 * result to a static setter that assigns the fragment's field. The providers are held unresolved
 * until injection runs, so every injectMembers call asks each provider again. This lets one
 * injector serve many fragment instances.
 */
package com.meltarix.portal.android.onlinestorage.search.search;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Each provider field is final and set once in the constructor, so a single injector always reads
 * the same nine providers for every fragment it fills.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
    private final Provider<CloudSnackbar> cloudSnackbarProvider;
    private final Provider<ExceptionHelper> exceptionHelperProvider;
    private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;
    private final Provider<SearchViewModelFactory> searchViewModelFactoryProvider;
    private final Provider<AndroidPermissions> androidPermissionsProvider;
    private final Provider<HostApi> hostApiProvider;
    private final Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider;
    private final Provider<ResourceOpener> resourceOpenerProvider;
    private final Provider<DeveloperPreferences> developerPreferencesProvider;

    private SearchFragment_MembersInjector(Provider<CloudSnackbar> cloudSnackbarProvider, Provider<ExceptionHelper> exceptionHelperProvider, Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<SearchViewModelFactory> searchViewModelFactoryProvider, Provider<AndroidPermissions> androidPermissionsProvider, Provider<HostApi> hostApiProvider, Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider, Provider<ResourceOpener> resourceOpenerProvider, Provider<DeveloperPreferences> developerPreferencesProvider) {
        this.cloudSnackbarProvider = cloudSnackbarProvider;
        this.exceptionHelperProvider = exceptionHelperProvider;
        this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
        this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
        this.androidPermissionsProvider = androidPermissionsProvider;
        this.hostApiProvider = hostApiProvider;
        this.devicePerformanceIndicatorProvider = devicePerformanceIndicatorProvider;
        this.resourceOpenerProvider = resourceOpenerProvider;
        this.developerPreferencesProvider = developerPreferencesProvider;
    }

    /**
     * The only way to obtain the injector, since the constructor is private. It only wraps the
     * providers and calls no get, so no dependency is built until injectMembers runs.
     */
    public static MembersInjector<SearchFragment> create(Provider<CloudSnackbar> cloudSnackbarProvider, Provider<ExceptionHelper> exceptionHelperProvider, Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider, Provider<SearchViewModelFactory> searchViewModelFactoryProvider, Provider<AndroidPermissions> androidPermissionsProvider, Provider<HostApi> hostApiProvider, Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider, Provider<ResourceOpener> resourceOpenerProvider, Provider<DeveloperPreferences> developerPreferencesProvider) {
        return new SearchFragment_MembersInjector(cloudSnackbarProvider, exceptionHelperProvider, onlineStorageAccountManagerProvider, searchViewModelFactoryProvider, androidPermissionsProvider, hostApiProvider, devicePerformanceIndicatorProvider, resourceOpenerProvider, developerPreferencesProvider);
    }

    /**
     * Sets the fields in a fixed sequence. If a provider's get throws, the fields assigned before
     * it stay set on the fragment and those after it are left untouched.
     */
    public void injectMembers(SearchFragment instance) {
        injectCloudSnackbar(instance, cloudSnackbarProvider.get());
        injectExceptionHelper(instance, exceptionHelperProvider.get());
        injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
        injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
        injectAndroidPermissions(instance, androidPermissionsProvider.get());
        injectHostApi(instance, hostApiProvider.get());
        injectDevicePerformanceIndicator(instance, devicePerformanceIndicatorProvider.get());
        injectResourceOpener(instance, resourceOpenerProvider.get());
        injectDeveloperPreferences(instance, developerPreferencesProvider.get());
    }

    /**
     * Each static setter is public, so a field can be assigned from a ready value without going
     * through any provider.
     */
    public static void injectCloudSnackbar(SearchFragment instance, CloudSnackbar cloudSnackbar) {
        instance.cloudSnackbar = cloudSnackbar;
    }

    public static void injectExceptionHelper(SearchFragment instance, ExceptionHelper exceptionHelper) {
        instance.exceptionHelper = exceptionHelper;
    }

    public static void injectOnlineStorageAccountManager(SearchFragment instance, OnlineStorageAccountManager onlineStorageAccountManager) {
        instance.onlineStorageAccountManager = onlineStorageAccountManager;
    }

    /**
     * Like the other setters, it stores the argument without a null check. Passing null leaves the
     * fragment without a view-model factory until the field is written again.
     */
    public static void injectSearchViewModelFactory(SearchFragment instance, SearchViewModelFactory searchViewModelFactory) {
        instance.searchViewModelFactory = searchViewModelFactory;
    }

    public static void injectAndroidPermissions(SearchFragment instance, AndroidPermissions androidPermissions) {
        instance.androidPermissions = androidPermissions;
    }

    public static void injectHostApi(SearchFragment instance, HostApi hostApi) {
        instance.hostApi = hostApi;
    }

    public static void injectDevicePerformanceIndicator(SearchFragment instance, DevicePerformanceIndicator devicePerformanceIndicator) {
        instance.devicePerformanceIndicator = devicePerformanceIndicator;
    }

    public static void injectResourceOpener(SearchFragment instance, ResourceOpener resourceOpener) {
        instance.resourceOpener = resourceOpener;
    }

    /**
     * Assigns the field directly, as every setter above does, which requires SearchFragment to
     * keep developerPreferences reachable from this package.
     */
    public static void injectDeveloperPreferences(SearchFragment instance, DeveloperPreferences developerPreferences) {
        instance.developerPreferences = developerPreferences;
    }
}
