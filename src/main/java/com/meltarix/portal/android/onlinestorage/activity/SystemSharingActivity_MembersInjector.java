/*
 * Fills every injected field along SystemSharingActivity's class chain, one level at a time: the
 * AccountStateAwareActivity account manager first, then BaseFileListActivity's loginHelper, then
 * TargetOperationActivity's login helper and snackbar, and finally SystemSharingActivity's own
 * cloudAccessGate. Each level is set through that class's static inject method, so only the last
 * field is written here. Every injectMembers call pulls a value from each provider.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.onlinestorage.utils.LoginHelper;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SystemSharingActivity_MembersInjector implements MembersInjector<SystemSharingActivity> {
    private final Provider<OnlineStorageAccountManager> accountManagerProvider;

    private final Provider<LoginHelper> loginHelperProvider;

    /**
     * This second LoginHelper provider feeds the TargetOperationActivity field, while
     * loginHelperProvider feeds the one in BaseFileListActivity. Whether they hand out the same
     * object depends on how the providers are bound.
     */
    private final Provider<LoginHelper> targetLoginHelperProvider;

    private final Provider<CloudSnackbar> cloudSnackbarProvider;

    private final Provider<CloudAccessGate> cloudAccessGateProvider;

    private SystemSharingActivity_MembersInjector(
            Provider<OnlineStorageAccountManager> accountManagerProvider,
            Provider<LoginHelper> loginHelperProvider,
            Provider<LoginHelper> targetLoginHelperProvider,
            Provider<CloudSnackbar> cloudSnackbarProvider,
            Provider<CloudAccessGate> cloudAccessGateProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.loginHelperProvider = loginHelperProvider;
        this.targetLoginHelperProvider = targetLoginHelperProvider;
        this.cloudSnackbarProvider = cloudSnackbarProvider;
        this.cloudAccessGateProvider = cloudAccessGateProvider;
    }

    @Override
    public void injectMembers(SystemSharingActivity instance) {
        AccountStateAwareActivity_MembersInjector.injectAccountManager(
                instance, accountManagerProvider.get());
        BaseFileListActivity_MembersInjector.injectLoginHelper(instance, loginHelperProvider.get());
        // Both LoginHelper fields are set, so code in either class finds its own field non-null.
        TargetOperationActivity_MembersInjector.injectLoginHelper(instance, targetLoginHelperProvider.get());
        TargetOperationActivity_MembersInjector.injectCloudSnackbar(instance, cloudSnackbarProvider.get());
        injectCloudAccessGate(instance, cloudAccessGateProvider.get());
    }

    /**
     * The parameters are passed to the constructor in the same order. Swapping the two LoginHelper
     * providers would still compile, because they share a type, so only their position tells them
     * apart.
     */
    public static MembersInjector<SystemSharingActivity> create(
            Provider<OnlineStorageAccountManager> accountManagerProvider,
            Provider<LoginHelper> loginHelperProvider,
            Provider<LoginHelper> targetLoginHelperProvider,
            Provider<CloudSnackbar> cloudSnackbarProvider,
            Provider<CloudAccessGate> cloudAccessGateProvider) {
        return new SystemSharingActivity_MembersInjector(
                accountManagerProvider,
                loginHelperProvider,
                targetLoginHelperProvider,
                cloudSnackbarProvider,
                cloudAccessGateProvider);
    }

    /**
     * Writes the field directly, so cloudAccessGate must stay visible to this package.
     */
    public static void injectCloudAccessGate(
            SystemSharingActivity instance, CloudAccessGate cloudAccessGate) {
        instance.cloudAccessGate = cloudAccessGate;
    }
}
