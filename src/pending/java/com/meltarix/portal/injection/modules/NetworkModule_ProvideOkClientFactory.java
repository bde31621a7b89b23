/*
 * Supplies Retrofit's OkClient to the injection graph by wrapping NetworkModule.provideOkClient.
 * The OkHttpClient is looked up in its provider on every get(), then handed to the module, and a
 * null from the module is rejected with a NullPointerException. create() only forwards to the
 * constructor.
 */
package com.meltarix.portal.injection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.client.OkClient;

public final class NetworkModule_ProvideOkClientFactory implements Factory<OkClient>
{
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideOkClientFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider)
    {
        assert module != null;
        this.module = module;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public OkClient get()
    {
        // Because the OkHttpClient lookup sits inside get(), whether calls share one OkHttpClient
        // depends on the scope of that provider, not on this class.
        return Preconditions.checkNotNull(
                module.provideOkClient(okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkClient> create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider)
    {
        return new NetworkModule_ProvideOkClientFactory(module, okHttpClientProvider);
    }
}
