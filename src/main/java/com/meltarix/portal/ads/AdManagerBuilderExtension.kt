/*
 * Builds the ad-targeting key-value map for an account. It gets that account's advertisement
 * helper, asks it for targeting for a fixed inbox list placement, and converts the result into a
 * map through the targeting provider.
 */
package com.meltarix.portal.ads

import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface
import com.meltarix.portal.helper.AdvertisementHelperProvider

class AdManagerBuilderExtension(
    private val aditionTargetingProvider: AditionTargetingProvider,
    private val advertisementHelperProvider: AdvertisementHelperProvider
) : AdManagerBuilderExtensionInterface {
    /**
     * Only tagId varies per call; the placement path and the list type are constants here.
     */
    override suspend fun getTargetMap(accountUuid: String, tagId: String): Map<String, String> {
        val advertisementHelper = advertisementHelperProvider.provideAdvertisementHelper(accountUuid)
        val advertisementTargeting = advertisementHelper.getAdTargeting("app_and/inbox", tagId, "list")
        return aditionTargetingProvider.provideAditionTargetingMap(
            advertisementTargeting
        )
    }
}
