/*
 * Creates one DataStore per account strategy on first request and caches it. Each store is backed
 * by a file named from that strategy's storage name. Clearing a user resets that user's open store
 * and then deletes its file.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile

import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy
import com.meltarix.portal.android.remoteconfig.internal.di.RemoteConfigScope

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@RemoteConfigScope
internal class DataStoreProviderImpl(
  private val appContext: Context,
  private val serializer: RemoteConfigsSerializer,
) : DataStoreProvider {
  /**
   * Caching per strategy lets equal strategies share one DataStore instance for the same file.
   */
  private val dataStores = ConcurrentHashMap<AccountStrategy, DataStore<StoredConfigDto>>()

  override fun get(accountStrategy: AccountStrategy): DataStore<StoredConfigDto> {
    return dataStores.getOrPut(accountStrategy) {
      DataStoreFactory.create(
        serializer = serializer,
        produceFile = {
          appContext.dataStoreFile(accountStrategy.storageName())
        },
      )
    }
  }

  override suspend fun clear(strategy: AccountStrategy.User) {
    // The store is null if get was never called for this strategy, so only the file is deleted.
    val store = dataStores[strategy]

    // Reset any open store before removing its backing file.
    store?.updateData { StoredConfigDto() }

    withContext(Dispatchers.IO) {
      // runCatching discards any exception thrown by the delete call.
      runCatching { appContext.dataStoreFile(strategy.storageName()).delete() }
    }
  }
}
