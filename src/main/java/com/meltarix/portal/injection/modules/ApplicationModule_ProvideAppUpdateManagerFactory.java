/*
 * Supplies the Play Core AppUpdateManager by feeding a Context from its provider into the module's
 * provideAppUpdateManager. The container calls create with the module and the context provider.
 * get then resolves the Context and routes it through the static method, which rejects a null
 * result.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: nothing here caches the manager, so each get call asks the module again and returns
 * whatever it gives, whether fresh or reused.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ApplicationModule_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    private ApplicationModule_ProvideAppUpdateManagerFactory(ApplicationModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppUpdateManager get() {
        return provideAppUpdateManager(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideAppUpdateManagerFactory create(ApplicationModule module,
            Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideAppUpdateManagerFactory(module, contextProvider);
    }

    public static AppUpdateManager provideAppUpdateManager(ApplicationModule instance,
            Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateManager(context));
    }
}
