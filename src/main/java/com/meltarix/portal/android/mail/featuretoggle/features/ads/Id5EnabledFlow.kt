package com.meltarix.portal.android.mail.featuretoggle.features.ads

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * True while at least one of the accounts' advertising identity configs has ID5 enabled; false for no accounts.
 */
internal fun RemoteConfigsRepository.isId5EnabledFlow(accounts: List<Account2>): Flow<Boolean> =
    if (accounts.isEmpty()) {
        flowOf(false)
    } else {
        combine(accounts.map { getUserConfigFlow(it.accountId.uuid, AdvertisingIdentityConfig::class) }) { configs ->
            configs.any { it.isId5Enabled }
        }
    }
