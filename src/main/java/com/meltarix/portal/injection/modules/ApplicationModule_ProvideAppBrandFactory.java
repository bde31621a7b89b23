/*
 * Supplies the AppBrand by passing the application Context from its provider into the module's
 * provideAppBrand and null-checking the result. create builds the factory around the module and
 * the context provider. get resolves the Context on each call and delegates to the static method.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.android.lib.brand.AppBrand;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded only as metadata: this class stores no AppBrand, and each get
 * call runs the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideAppBrandFactory implements Factory<AppBrand> {
    private final ApplicationModule module;

    private final Provider<Context> appContextProvider;

    private ApplicationModule_ProvideAppBrandFactory(ApplicationModule module,
            Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public AppBrand get() {
        return provideAppBrand(module, appContextProvider.get());
    }

    public static ApplicationModule_ProvideAppBrandFactory create(ApplicationModule module,
            Provider<Context> appContextProvider) {
        return new ApplicationModule_ProvideAppBrandFactory(module, appContextProvider);
    }

    public static AppBrand provideAppBrand(ApplicationModule instance, Context appContext) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppBrand(appContext));
    }
}
