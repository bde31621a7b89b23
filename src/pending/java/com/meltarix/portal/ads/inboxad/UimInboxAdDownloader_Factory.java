/*
 * Dagger factory that builds a new UimInboxAdDownloader on each get(). The OkHttpClient is taken
 * from the held provider at that moment, not when the factory is constructed.
 */
package com.meltarix.portal.ads.inboxad;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UimInboxAdDownloader_Factory implements Factory<UimInboxAdDownloader> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public UimInboxAdDownloader_Factory(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public UimInboxAdDownloader get() {
        return new UimInboxAdDownloader(okHttpClientProvider.get());
    }

    public static UimInboxAdDownloader_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
        return new UimInboxAdDownloader_Factory(okHttpClientProvider);
    }

    // Builds directly from a ready client and bypasses the provider entirely.
    public static UimInboxAdDownloader newUimInboxAdDownloader(OkHttpClient okHttpClient) {
        return new UimInboxAdDownloader(okHttpClient);
    }
}
