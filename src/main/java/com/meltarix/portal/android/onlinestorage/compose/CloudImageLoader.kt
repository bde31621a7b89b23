/*
 * Gives composables a Coil image loader through a static composition local.
 * ProvideCloudImageLoader builds the loader once per Context and exposes it to its content.
 * Reading the local outside that wrapper throws an error. The loader fetches Uri requests through
 * an OkHttp client whose interceptor adds the app's User-Agent and X-UI-APP headers to each
 * outgoing request.
 */
package com.meltarix.portal.android.onlinestorage.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import coil3.ImageLoader
import coil3.Uri
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import com.meltarix.portal.android.lib.rest.HeaderProvider
import okhttp3.OkHttpClient

/**
 * Static local: a changed value would recompose the whole subtree, which stays rare because the
 * loader is remembered.
 */
val LocalCloudImageLoader: ProvidableCompositionLocal<ImageLoader> =
    staticCompositionLocalOf {
        error("No CloudImageLoader provided. Wrap your composable tree with ProvideCloudImageLoader {}.")
    }

@Composable
fun ProvideCloudImageLoader(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalCloudImageLoader provides rememberCloudImageLoader(), content = content)
}

@Composable
private fun rememberCloudImageLoader(): ImageLoader {
    val context = LocalContext.current
    // Keyed on the Context, so the header provider, client and loader are rebuilt only when the
    // Context changes.
    return remember(context) {
        val headerProvider = HeaderProvider(context)
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("User-Agent", headerProvider.userAgent.value)
                        .header("X-UI-APP", headerProvider.xuiAppHeader.value)
                        .build(),
                )
            }
            .build()
        ImageLoader.Builder(context)
            .components {
                // Use an OkHttp client that sends the app's User-Agent and X-UI-APP headers for Uri requests.
                add(OkHttpNetworkFetcherFactory(callFactory = { client }), Uri::class)
            }
            .build()
    }
}
