/*
 * Keeps each account's remote configuration in stores from the data store provider, and shuts out
 * accounts that have been removed. A shared state flow of removed users is checked before writes
 * and one-shot reads. The config flow also watches it and closes once its account is removed.
 * Write failures other than cancellation go to the tracking helper instead of the caller.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigSetDto
import com.meltarix.portal.android.remoteconfig.internal.tracking.TrackingHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Emits true, iff the account is in the current set of users.
 */
internal fun StateFlow<Set<AccountStrategy.User>>.contains(account: AccountStrategy): Flow<Boolean> =
    map { it.contains(account) }.distinctUntilChanged()

internal class LocalDataSource(
    private val dataStoreProvider: DataStoreProvider,
    private val trackingHelper: TrackingHelper
) {

    // Only ever grows here, so an account added to this set is rejected by every later update and
    // getConfigs call.
    private val removedAccountsList = MutableStateFlow<Set<AccountStrategy.User>>(emptySet())

    companion object {
        // Attributes of the new config replace old attributes with the same name within the same set
        fun mergeConfigs(oldConfig: StoredConfigDto, newConfig: StoredConfigDto): StoredConfigDto {
            // Old sets become maps keyed by attribute name, and a duplicate name within one set
            // keeps the last attribute. Set order follows the old config, with new set names
            // appended. For example, old A[x=1,y=2] and new A[y=3], B[z] give A[x=1,y=3], B[z].
            return oldConfig.configSets.map {
                it.name to
                    it.configAttributes
                        .associateBy { it.name }
                        .toMutableMap()
            }
                .toMap()
                .toMutableMap()
                .apply {
                    newConfig.configSets.forEach {
                        this[it.name] = this[it.name] ?: mutableMapOf()
                        it.configAttributes.forEach { attribute ->
                            this[it.name]!![attribute.name] = attribute
                        }
                    }
                }
                .map { ConfigSetDto(it.key, it.value.values.toList()) }
                .let { StoredConfigDto(it) }
        }
    }

    @Throws(AccountUnavailableException::class)
    suspend fun update(accountStrategy: AccountStrategy, newConfig: StoredConfigDto) {
        ensureAccountActive(accountStrategy)
        try {

            // Replaces the whole stored value with newConfig, and no merge is done here.
            dataStoreProvider.get(accountStrategy).updateData { newConfig }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops, while other errors
            // are only reported.
            if (e is CancellationException) {
                throw e
            }
            trackingHelper.reportCrash(e)
        }
    }

    fun getConfigsFlow(accountStrategy: AccountStrategy): Flow<StoredConfigDto> = channelFlow {
        // An account removed before collection starts yields a flow with no values.
        if (removedAccountsList.value.contains(accountStrategy)) {
            close()
        }

        launch {
            removedAccountsList.collect {
                if (it.contains(accountStrategy)) {
                    close()
                }
            }
        }

        launch {
            dataStoreProvider.get(accountStrategy).data.collect {
                // Skips values once removal has closed the channel, since send fails on a closed
                // channel.
                if (!isClosedForSend) {

                    send(it)
                }
            }
        }
    }

    @Throws(AccountUnavailableException::class)
    suspend fun getConfigs(accountStrategy: AccountStrategy): StoredConfigDto = run {
        ensureAccountActive(accountStrategy)

        dataStoreProvider.get(accountStrategy).data.first()
    }

    suspend fun removeConfigs(user: AccountStrategy.User) {
        // Marking the user first means later writes, reads and open flows for this user stop
        // before the store is cleared.
        removedAccountsList.update { it + user }
        dataStoreProvider.clear(user)
    }

    private fun ensureAccountActive(accountStrategy: AccountStrategy) {
        if (removedAccountsList.value.contains(accountStrategy)) {
            throw AccountUnavailableException(
                "can't save configurations, $accountStrategy was deleted"
            )
        }
    }
}
