/*
 * Supplies the stored-config DataStore for an account strategy, and clears stored configs for
 * users.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

import androidx.datastore.core.DataStore

import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy

internal interface DataStoreProvider {
    fun get(accountStrategy: AccountStrategy): DataStore<StoredConfigDto>
    /**
     * The parameter type allows clearing only for user strategies.
     */
    suspend fun clear(strategy: AccountStrategy.User)
}
