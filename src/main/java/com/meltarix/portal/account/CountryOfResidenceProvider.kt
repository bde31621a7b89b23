/*
 * Reads an account's country of residence from its user remote config, blocking the calling thread
 * until the lookup completes.
 */
package com.meltarix.portal.account

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.CountryOfResidenceConfig
import kotlinx.coroutines.runBlocking

class CountryOfResidenceProvider(private val remoteConfigsRepository: dagger.Lazy<RemoteConfigsRepository>) {

    fun getCountryOfResidenceBlocking(accountUid: String): String {
        return runBlocking {
            // The repository is resolved lazily, only on the first get().
            remoteConfigsRepository.get()
                .getUserConfig(accountUid, CountryOfResidenceConfig::class)
                .countryOfResidence
        }
    }
}
