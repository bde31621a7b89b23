/*
 * Supplies an Android15ActivityOptionsProvider by calling the module's no-argument provide method;
 * it needs no other dependencies. create wraps a module instance, get delegates to the static
 * provider method, and that method checks the result for null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory implements Factory<Android15ActivityOptionsProvider> {
    private final ApplicationModule module;

    private ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory(
            ApplicationModule module) {
        this.module = module;
    }

    // Nothing is cached here: every call asks the module again, so whether the same object comes
    // back depends on the module's method.
    @Override
    public Android15ActivityOptionsProvider get() {
        return provideAndroid15ActivityOptionsProvider(module);
    }

    public static ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory create(
            ApplicationModule module) {
        return new ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory(module);
    }

    public static Android15ActivityOptionsProvider provideAndroid15ActivityOptionsProvider(
            ApplicationModule instance) {
        // Throws instead of passing on a null from the module.
        return Preconditions.checkNotNullFromProvides(instance.provideAndroid15ActivityOptionsProvider());
    }
}
