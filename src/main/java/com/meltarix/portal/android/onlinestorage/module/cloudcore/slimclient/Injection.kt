/*
 * Lazily creates one shared SmartDriveProvider around a single lazily created
 * OkHttpClientProvider.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient

object Injection {

    private val okHttpCreatorProvider by lazy { OkHttpClientProvider() }

    val smartDriveProvider by lazy {
        SmartDriveProvider(okHttpCreatorProvider)
    }
}
