package com.meltarix.portal.mail.maillist.di

import javax.inject.Qualifier

/**
 * Marks the Coil [coil3.ImageLoader] whose network fetcher honours HTTP
 * cache-control headers.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheControlImageLoader
