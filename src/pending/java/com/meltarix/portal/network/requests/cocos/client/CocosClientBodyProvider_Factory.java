/*
 * Dagger factory that creates a new CocosClientBodyProvider on each get call, passing it the
 * Context currently supplied by the injected provider. The static create method only wraps the
 * constructor.
 */
package com.meltarix.portal.network.requests.cocos.client;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CocosClientBodyProvider_Factory implements Factory<CocosClientBodyProvider> {

    private final Provider<Context> contextProvider;

    public CocosClientBodyProvider_Factory(Provider<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }

    @Override
    public CocosClientBodyProvider get() {

        return new CocosClientBodyProvider(contextProvider.get());
    }

    public static Factory<CocosClientBodyProvider> create(Provider<Context> contextProvider) {
        return new CocosClientBodyProvider_Factory(contextProvider);
    }
}
