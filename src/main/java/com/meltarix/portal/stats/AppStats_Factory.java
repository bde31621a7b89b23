/*
 * Creates AppStats objects from a Context that a javax.inject Provider supplies, building a new
 * AppStats on every get call; create wraps a given provider in this factory, and newInstance
 * builds an AppStats directly from a Context.
 */
package com.meltarix.portal.stats;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStats_Factory implements Factory<AppStats> {
    private final Provider<Context> contextProvider;
    public AppStats_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppStats get() {
        return new AppStats(contextProvider.get());
    }

    public static AppStats_Factory create(Provider<Context> contextProvider) {
        return new AppStats_Factory(contextProvider);
    }

    public static AppStats newInstance(Context context) {
        return new AppStats(context);
    }
}
