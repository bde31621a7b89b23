/*
 * Fills the twelve dependency fields of an ExternalShareFragment from Dagger Providers. create
 * stores one Provider per dependency in a new injector. injectMembers calls get() on each Provider
 * in turn and passes the value to the matching static inject method, which assigns it directly to
 * the fragment's field. The static methods can also be called one at a time to set or replace a
 * single field. Nothing here checks for null or for repeated injection; a second injectMembers
 * call simply overwrites every field with newly fetched values.
 */
package com.meltarix.portal.android.onlinestorage.shares.link;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics.ActionBottomSheetAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher;
import com.meltarix.portal.android.onlinestorage.photo.PhotoPickerLauncher;
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExternalShareFragment_MembersInjector implements MembersInjector<ExternalShareFragment> {
    /**
     * Each field holds a Provider, not its value, so the value is fetched only when injectMembers
     * runs, and again on every later call.
     */
    private final Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider;
    private final Provider<ExceptionHelper> exceptionHelperProvider;
    private final Provider<TransferHelper> transferHelperProvider;
    private final Provider<AndroidPermissions> androidPermissionsProvider;
    private final Provider<CloudSnackbar> cloudSnackbarProvider;
    private final Provider<OnlineStorageAccountManager> accountManagerProvider;
    /**
     * Unlike its neighbours this field has no Provider suffix, but it is still a Provider: get()
     * on it yields the ShareLabelsProvider object that injectShareLabelsProvider stores.
     */
    private final Provider<ShareLabelsProvider> shareLabelsProvider;
    private final Provider<ResourceOpener> resourceOpenerProvider;
    private final Provider<ExternalShareViewModelFactory> externalShareViewModelFactoryProvider;
    private final Provider<PhotoIntentLauncher> photoIntentLauncherProvider;
    private final Provider<ActionBottomSheetAnalyticsHelper> actionBottomSheetAnalyticsHelperProvider;
    private final Provider<PhotoPickerLauncher> photoPickerLauncherProvider;

    /**
     * Private, so the only way to build an injector is create; the parameter list must stay in the
     * same order as the field assignments below.
     */
    private ExternalShareFragment_MembersInjector(
            Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
            Provider<ExceptionHelper> exceptionHelperProvider,
            Provider<TransferHelper> transferHelperProvider,
            Provider<AndroidPermissions> androidPermissionsProvider,
            Provider<CloudSnackbar> cloudSnackbarProvider,
            Provider<OnlineStorageAccountManager> accountManagerProvider,
            Provider<ShareLabelsProvider> shareLabelsProvider,
            Provider<ResourceOpener> resourceOpenerProvider,
            Provider<ExternalShareViewModelFactory> externalShareViewModelFactoryProvider,
            Provider<PhotoIntentLauncher> photoIntentLauncherProvider,
            Provider<ActionBottomSheetAnalyticsHelper> actionBottomSheetAnalyticsHelperProvider,
            Provider<PhotoPickerLauncher> photoPickerLauncherProvider) {
        this.devicePerformanceIndicatorProvider = devicePerformanceIndicatorProvider;
        this.exceptionHelperProvider = exceptionHelperProvider;
        this.transferHelperProvider = transferHelperProvider;
        this.androidPermissionsProvider = androidPermissionsProvider;
        this.cloudSnackbarProvider = cloudSnackbarProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.shareLabelsProvider = shareLabelsProvider;
        this.resourceOpenerProvider = resourceOpenerProvider;
        this.externalShareViewModelFactoryProvider = externalShareViewModelFactoryProvider;
        this.photoIntentLauncherProvider = photoIntentLauncherProvider;
        this.actionBottomSheetAnalyticsHelperProvider = actionBottomSheetAnalyticsHelperProvider;
        this.photoPickerLauncherProvider = photoPickerLauncherProvider;
    }

    @Override
    public void injectMembers(ExternalShareFragment instance) {
        // Values are fetched and stored one at a time in this order. If a get() throws, the
        // exception leaves injectMembers at once and the remaining fields are left unassigned,
        // while those already written keep their new values.
        ExternalShareFragment_MembersInjector.injectDevicePerformanceIndicator(instance, devicePerformanceIndicatorProvider.get());
        ExternalShareFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelperProvider.get());
        ExternalShareFragment_MembersInjector.injectTransferHelper(instance, transferHelperProvider.get());
        ExternalShareFragment_MembersInjector.injectAndroidPermissions(instance, androidPermissionsProvider.get());
        ExternalShareFragment_MembersInjector.injectCloudSnackbar(instance, cloudSnackbarProvider.get());
        ExternalShareFragment_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        ExternalShareFragment_MembersInjector.injectShareLabelsProvider(instance, shareLabelsProvider.get());
        ExternalShareFragment_MembersInjector.injectResourceOpener(instance, resourceOpenerProvider.get());
        // The view-model factory is injected like any other field; which object arrives depends
        // only on the Provider passed to create.
        ExternalShareFragment_MembersInjector.injectExternalShareViewModelFactory(instance, externalShareViewModelFactoryProvider.get());
        ExternalShareFragment_MembersInjector.injectPhotoIntentLauncher(instance, photoIntentLauncherProvider.get());
        ExternalShareFragment_MembersInjector.injectActionBottomSheetAnalyticsHelper(instance, actionBottomSheetAnalyticsHelperProvider.get());
        ExternalShareFragment_MembersInjector.injectPhotoPickerLauncher(instance, photoPickerLauncherProvider.get());
    }

    /**
     * All twelve parameter types differ, so a misordered argument list is rejected by the compiler
     * instead of putting a dependency into the wrong field.
     */
    public static MembersInjector<ExternalShareFragment> create(Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider, Provider<ExceptionHelper> exceptionHelperProvider, Provider<TransferHelper> transferHelperProvider, Provider<AndroidPermissions> androidPermissionsProvider, Provider<CloudSnackbar> cloudSnackbarProvider, Provider<OnlineStorageAccountManager> accountManagerProvider, Provider<ShareLabelsProvider> shareLabelsProvider, Provider<ResourceOpener> resourceOpenerProvider, Provider<ExternalShareViewModelFactory> externalShareViewModelFactoryProvider, Provider<PhotoIntentLauncher> photoIntentLauncherProvider, Provider<ActionBottomSheetAnalyticsHelper> actionBottomSheetAnalyticsHelperProvider, Provider<PhotoPickerLauncher> photoPickerLauncherProvider) {
        return new ExternalShareFragment_MembersInjector(devicePerformanceIndicatorProvider, exceptionHelperProvider, transferHelperProvider, androidPermissionsProvider, cloudSnackbarProvider, accountManagerProvider, shareLabelsProvider, resourceOpenerProvider, externalShareViewModelFactoryProvider, photoIntentLauncherProvider, actionBottomSheetAnalyticsHelperProvider, photoPickerLauncherProvider);
    }

    public static void injectDevicePerformanceIndicator(ExternalShareFragment instance, DevicePerformanceIndicator devicePerformanceIndicator) {
        // Plain assignment with no null check; the field must be visible from this package for the
        // write to compile.
        instance.devicePerformanceIndicator = devicePerformanceIndicator;
    }

    public static void injectExceptionHelper(ExternalShareFragment instance, ExceptionHelper exceptionHelper) {
        instance.exceptionHelper = exceptionHelper;
    }

    public static void injectTransferHelper(ExternalShareFragment instance, TransferHelper transferHelper) {
        instance.transferHelper = transferHelper;
    }

    public static void injectAndroidPermissions(ExternalShareFragment instance, AndroidPermissions androidPermissions) {
        // Same pattern as the other inject methods: whatever value is passed, including null,
        // replaces the field.
        instance.androidPermissions = androidPermissions;
    }

    public static void injectCloudSnackbar(ExternalShareFragment instance, CloudSnackbar cloudSnackbar) {
        instance.cloudSnackbar = cloudSnackbar;
    }

    public static void injectAccountManager(ExternalShareFragment instance, OnlineStorageAccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectShareLabelsProvider(ExternalShareFragment instance, ShareLabelsProvider shareLabelsProvider) {
        instance.shareLabelsProvider = shareLabelsProvider;
    }

    public static void injectResourceOpener(ExternalShareFragment instance, ResourceOpener resourceOpener) {
        instance.resourceOpener = resourceOpener;
    }

    public static void injectExternalShareViewModelFactory(ExternalShareFragment instance, ExternalShareViewModelFactory externalShareViewModelFactory) {
        // Stores the factory unchanged; this injector never calls it, so creating the view model
        // is left to the fragment.
        instance.externalShareViewModelFactory = externalShareViewModelFactory;
    }

    public static void injectPhotoIntentLauncher(ExternalShareFragment instance, PhotoIntentLauncher photoIntentLauncher) {
        instance.photoIntentLauncher = photoIntentLauncher;
    }

    public static void injectActionBottomSheetAnalyticsHelper(ExternalShareFragment instance, ActionBottomSheetAnalyticsHelper actionBottomSheetAnalyticsHelper) {
        // Field write only; injecting the analytics helper does not report anything by itself.
        instance.actionBottomSheetAnalyticsHelper = actionBottomSheetAnalyticsHelper;
    }

    public static void injectPhotoPickerLauncher(ExternalShareFragment instance, PhotoPickerLauncher photoPickerLauncher) {
        // Final write of injectMembers; after it returns all twelve fields hold the values fetched
        // in this call.
        instance.photoPickerLauncher = photoPickerLauncher;
    }
}
