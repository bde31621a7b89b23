/*
 * Builds AppSettingsPreferences for Dagger from three providers: an Android Context, a
 * PreferencesToRxJavaConverter and a BucketProvider. create stores the providers, and get resolves
 * them in that order and passes the results to newInstance, which forwards them to the
 * constructor. Nothing is cached here, so each get call yields a new AppSettingsPreferences.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.config.cocos.BucketProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppSettingsPreferences_Factory implements Factory<AppSettingsPreferences> {
    private final Provider<Context> contextProvider;

    private final Provider<PreferencesToRxJavaConverter> preferencesToRxJavaConverterProvider;

    private final Provider<BucketProvider> bucketProvider;

    private AppSettingsPreferences_Factory(Provider<Context> contextProvider,
            Provider<PreferencesToRxJavaConverter> preferencesToRxJavaConverterProvider,
            Provider<BucketProvider> bucketProvider) {
        this.contextProvider = contextProvider;
        this.preferencesToRxJavaConverterProvider = preferencesToRxJavaConverterProvider;
        this.bucketProvider = bucketProvider;
    }

    @Override
    public AppSettingsPreferences get() {
        // Each provider is asked for a value on every call; whether those values are shared across
        // calls is decided by the providers' own scoping.
        return newInstance(contextProvider.get(), preferencesToRxJavaConverterProvider.get(),
                bucketProvider.get());
    }

    public static AppSettingsPreferences_Factory create(Provider<Context> contextProvider,
            Provider<PreferencesToRxJavaConverter> preferencesToRxJavaConverterProvider,
            Provider<BucketProvider> bucketProvider) {
        return new AppSettingsPreferences_Factory(contextProvider,
                preferencesToRxJavaConverterProvider, bucketProvider);
    }

    /**
     * Static entry point that skips the providers, for callers that already hold all three
     * dependencies.
     */
    public static AppSettingsPreferences newInstance(Context context,
            PreferencesToRxJavaConverter preferencesToRxJavaConverter, BucketProvider bucketProvider) {
        return new AppSettingsPreferences(context, preferencesToRxJavaConverter, bucketProvider);
    }
}
