/*
 * Supplies an AlertCenterModuleAdapter to the dependency graph by taking a PermissionPlayOutHelper
 * and an InAppUpdateHelper from their providers and passing both to the module's
 * provideAlertCenterModuleAdapter. The container builds an instance through create and then calls
 * get whenever it needs an adapter. get resolves the two dependencies and routes them through the
 * static method, which other code can also call directly with objects it already holds. A null
 * from the module is rejected there before it reaches a caller.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.helper.update.InAppUpdateHelper;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped factory combining two dependencies into the alert center adapter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideAlertCenterModuleAdapterFactory implements Factory<AlertCenterModuleAdapter> {
    // Module instance whose provide method builds the adapter; it is held for the whole life of
    // the factory.
    private final ApplicationModule module;

    private final Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider;

    private final Provider<InAppUpdateHelper> inAppUpdateHelperProvider;

    // Private, so instances come only from create.
    private ApplicationModule_ProvideAlertCenterModuleAdapterFactory(ApplicationModule module,
            Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
            Provider<InAppUpdateHelper> inAppUpdateHelperProvider) {
        this.module = module;
        this.permissionPlayOutHelperProvider = permissionPlayOutHelperProvider;
        this.inAppUpdateHelperProvider = inAppUpdateHelperProvider;
    }

    @Override
    public AlertCenterModuleAdapter get() {
        // Both providers are queried on each call, in declared order, so any provider that
        // does work or throws runs every time.
        return provideAlertCenterModuleAdapter(module, permissionPlayOutHelperProvider.get(), inAppUpdateHelperProvider.get());
    }

    public static ApplicationModule_ProvideAlertCenterModuleAdapterFactory create(
            ApplicationModule module,
            Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider,
            Provider<InAppUpdateHelper> inAppUpdateHelperProvider) {
        return new ApplicationModule_ProvideAlertCenterModuleAdapterFactory(module, permissionPlayOutHelperProvider, inAppUpdateHelperProvider);
    }

    public static AlertCenterModuleAdapter provideAlertCenterModuleAdapter(
            ApplicationModule instance, PermissionPlayOutHelper permissionPlayOutHelper,
            InAppUpdateHelper inAppUpdateHelper) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null adapter.
        return Preconditions.checkNotNullFromProvides(instance.provideAlertCenterModuleAdapter(permissionPlayOutHelper, inAppUpdateHelper));
    }
}
