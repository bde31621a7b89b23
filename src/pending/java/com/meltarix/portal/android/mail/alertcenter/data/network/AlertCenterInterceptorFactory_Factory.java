/*
 * Builds AlertCenterInterceptorFactory objects from three providers: a Context, the
 * AlertCenterDataStoreManager and a CoroutineDispatcher. create stores the providers. get pulls
 * one value from each and passes them to newInstance, which calls the constructor. As a result,
 * every get call yields a new interceptor factory object.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network;

import android.content.Context;

import com.meltarix.portal.android.mail.alertcenter.data.local.AlertCenterDataStoreManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A {@link Factory} for creating instances of {@link AlertCenterInterceptorFactory}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AlertCenterInterceptorFactory_Factory implements Factory<AlertCenterInterceptorFactory> {
    private final Provider<Context> contextProvider;

    private final Provider<AlertCenterDataStoreManager> alertCenterDataStoreManagerProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * The constructor is private, so instances come only from create, with the providers in the
     * same order.
     */
    private AlertCenterInterceptorFactory_Factory(Provider<Context> contextProvider,
            Provider<AlertCenterDataStoreManager> alertCenterDataStoreManagerProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.alertCenterDataStoreManagerProvider = alertCenterDataStoreManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public AlertCenterInterceptorFactory get() {
        // Arguments go in constructor order: context, data store manager, dispatcher. All three
        // providers are asked again on each call, so whether the manager is shared depends on that
        // provider's binding.
        return newInstance(contextProvider.get(), alertCenterDataStoreManagerProvider.get(), dispatcherProvider.get());
    }

    public static AlertCenterInterceptorFactory_Factory create(Provider<Context> contextProvider,
            Provider<AlertCenterDataStoreManager> alertCenterDataStoreManagerProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new AlertCenterInterceptorFactory_Factory(contextProvider, alertCenterDataStoreManagerProvider, dispatcherProvider);
    }

    /**
     * Calls the constructor directly, for when the three values are already at hand and no
     * providers are involved.
     */
    public static AlertCenterInterceptorFactory newInstance(Context context,
            AlertCenterDataStoreManager alertCenterDataStoreManager,
            CoroutineDispatcher dispatcher) {
        return new AlertCenterInterceptorFactory(context, alertCenterDataStoreManager, dispatcher);
    }
}
