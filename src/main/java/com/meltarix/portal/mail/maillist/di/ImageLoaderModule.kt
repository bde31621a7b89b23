/*
 * Supplies, in Hilt's singleton component, a Coil ImageLoader marked with the
 * CacheControlImageLoader qualifier. It fetches over OkHttp, follows HTTP cache-control headers
 * and decodes SVG images.
 */
package com.meltarix.portal.mail.maillist.di

import android.content.Context
import coil3.ImageLoader
import coil3.network.cachecontrol.CacheControlCacheStrategy
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.svg.SvgDecoder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ImageLoaderModule {
    /**
     * Unscoped, so each injection point builds a new loader.
     */
    @Provides
    @CacheControlImageLoader
    fun provideCacheControlImageLoader(@ApplicationContext context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .components {
                add(
                    OkHttpNetworkFetcherFactory(
                        cacheStrategy = { CacheControlCacheStrategy() },
                    ),
                )
                add(SvgDecoder.Factory())
            }.build()
    }
}
