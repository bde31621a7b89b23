/*
 * Reads the advertising identity config for an account from remote config and returns its enabled
 * smart categories as a set.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import dagger.Lazy

class SmartCategoriesForInboxAdProvider(
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>
) {

    /**
     * Each entry is trimmed and blank ones are dropped, so [" a ", "", "a"] yields {"a"}.
     */
    suspend fun getSmartCategoriesAllowedToDisplayAds(accountUuid: String): Set<String> =
        remoteConfigsRepository.get().getUserConfig(
                accountUuid,
                AdvertisingIdentityConfig::class
        ).enabledSmartCategoriesList
                .mapNotNull { it.trim().takeIf { category -> category.isNotEmpty() } }.toSet()
}
