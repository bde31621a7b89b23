/*
 * Supplies AlertCenterDataStoreManager objects from a provider of the application Context. create
 * wraps the provider, and each get call asks it for a Context and passes that to newInstance,
 * which calls the manager's constructor.
 */
package com.meltarix.portal.android.mail.alertcenter.data.local;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link Factory} for creating instances of {@link AlertCenterDataStoreManager}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AlertCenterDataStoreManager_Factory implements Factory<AlertCenterDataStoreManager> {
    /**
     * This provider is asked on every get call, so each manager receives whatever Context the
     * provider yields at that moment.
     */
    private final Provider<Context> appContextProvider;

    private AlertCenterDataStoreManager_Factory(Provider<Context> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    @Override
    public AlertCenterDataStoreManager get() {
        return newInstance(appContextProvider.get());
    }

    public static AlertCenterDataStoreManager_Factory create(
            Provider<Context> appContextProvider) {
        return new AlertCenterDataStoreManager_Factory(appContextProvider);
    }

    public static AlertCenterDataStoreManager newInstance(Context appContext) {
        return new AlertCenterDataStoreManager(appContext);
    }
}
