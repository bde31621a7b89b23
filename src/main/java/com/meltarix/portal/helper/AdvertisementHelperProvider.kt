/*
 * Creates an AdvertisementHelper for a given account id, sharing the single AdDependencyProvider
 * this provider was built with.
 */
package com.meltarix.portal.helper

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider

class AdvertisementHelperProvider(
    private val adDependencyProvider: AdDependencyProvider,
) {
    fun provideAdvertisementHelper(accountUid: String?): AdvertisementHelper {
        return AdvertisementHelper(accountUid, adDependencyProvider)
    }
}
