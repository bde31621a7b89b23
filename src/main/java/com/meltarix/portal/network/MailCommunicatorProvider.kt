/*
 * Hands out network communicators per account and keeps them for reuse, one of each kind for each
 * AccountId. Every getter works the same way: it looks up its own ConcurrentHashMap and, only on a
 * miss, asks the lazily injected NetworkCommunicatorProvider for the account's base
 * NetworkCommunicator and wraps it with the shared OkHttpClient and application context. The maps
 * are independent, so one account can hold one instance of every kind, and nothing here removes
 * entries, so each instance lives as long as this provider. The uuid overload of
 * getMailCommunicator first resolves the account through Preferences and then takes the AccountId
 * path.
 */
package com.meltarix.portal.network

import android.content.Context
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.draftsync.rest.DraftSyncServiceNetworkCommunicator
import com.meltarix.portal.android.mail.mailsync.network.SmartActionServiceNetworkCommunicator
import com.meltarix.portal.network.modulecommunicators.OutboxSyncNetworkCommunicator
import com.meltarix.portal.network.modulecommunicators.SuggestionNetworkCommunicator
import com.meltarix.portal.android.mail.trackandtrace.network.TrackAndTraceNetworkCommunicator
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.manager.TrafficControlProvider
import com.meltarix.portal.network.modulecommunicators.SecurityVerificationNetworkCommunicator
import com.meltarix.portal.network.modulecommunicators.Tracking2Communicator
import dagger.Lazy
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient

/**
 * Of the constructor values, trafficControlProvider reaches only MailCommunicator, timeRetriever
 * only MailCommunicator and Tracking2Communicator, and preferences is read only by the uuid
 * lookup.
 */
@Deprecated("")
class MailCommunicatorProvider(
    private val networkCommunicatorProvider: Lazy<NetworkCommunicatorProvider>,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
    private val trafficControlProvider: TrafficControlProvider,
    private val timeRetriever: TimeRetriever,
    private val preferences: Preferences
) {

    /**
     * Each map is filled only by its own getter below, and a key is added the first time that
     * getter succeeds for the account.
     */
    private val accountsToMailCommunicator: MutableMap<AccountId, MailCommunicator> = ConcurrentHashMap()

    private val accountsToTrackAndTraceV3NetworkCommunicator:
        MutableMap<AccountId, TrackAndTraceNetworkCommunicator> = ConcurrentHashMap()

    private val accountsToDraftSyncServiceNetworkCommunicator:
        MutableMap<AccountId, DraftSyncServiceNetworkCommunicator> = ConcurrentHashMap()

    private val accountsToOutboxSyncNetworkCommunicator:
        MutableMap<AccountId, OutboxSyncNetworkCommunicator> = ConcurrentHashMap()

    private val accountsToSecurityVerificationCommunicator:
        MutableMap<AccountId, SecurityVerificationNetworkCommunicator> = ConcurrentHashMap()

    private val accountsToSmartActionServiceNetworkCommunicator:
        MutableMap<AccountId, SmartActionServiceNetworkCommunicator> = ConcurrentHashMap()

    private val accountsToSettingsNetworkCommunicator:
            MutableMap<AccountId, SettingsNetworkCommunicator> = ConcurrentHashMap()

    private val accountsToTracking2NetworkCommunicator:
            MutableMap<AccountId, Tracking2Communicator> = ConcurrentHashMap()

    private val accountsToSuggestionNetworkCommunicator:
            MutableMap<AccountId, SuggestionNetworkCommunicator> = ConcurrentHashMap()

    /**
     * Resolves the uuid through Preferences. When the account is found, the let block returns
     * straight from this function via the AccountId overload, so the run block is reached only
     * when getAccount or toAccountId yields null, and then AccountUnavailableException is thrown.
     */
    @Deprecated("")
    @Throws(AccountUnavailableException::class)
    fun getMailCommunicator(accountUuid: String): MailCommunicator {
        preferences.getAccount(accountUuid)
            ?.toAccountId()
            ?.let { accountId ->
                return getMailCommunicator(accountId)
            } ?: run {
            throw AccountUnavailableException()
        }
    }

    /**
     * Get a [MailCommunicator] for the given account.
     */
    @Throws(AccountUnavailableException::class)
    fun getMailCommunicator(accountId: AccountId): MailCommunicator {
        // The factory runs only when the account has no entry yet. If building throws, for example
        // while getting the base communicator, nothing is stored and the next call tries again.
        return accountsToMailCommunicator.getOrPut(accountId) {
            MailCommunicator(
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext,
                trafficControlProvider,
                timeRetriever
            )
        }
    }

    @Throws(AccountUnavailableException::class)
    fun getTrackAndTraceV3NetworkCommunicator(accountId: AccountId): TrackAndTraceNetworkCommunicator {
        // Cached apart from the MailCommunicator map, so asking for both kinds builds two
        // instances for the same account, each from its own getNetworkCommunicator call.
        return accountsToTrackAndTraceV3NetworkCommunicator.getOrPut(accountId) {
            TrackAndTraceNetworkCommunicator(
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext
            )
        }
    }

    /**
     * Get a [DraftSyncServiceNetworkCommunicator] for the given account.
     */
    @Throws(AccountUnavailableException::class)
    fun getDraftSyncServiceNetworkCommunicator(accountId: AccountId): DraftSyncServiceNetworkCommunicator {
        // networkCommunicatorProvider.get() is called on each miss, but dagger.Lazy creates the
        // provider only on the first such call across all getters and returns that same instance
        // afterwards.
        return accountsToDraftSyncServiceNetworkCommunicator.getOrPut(accountId) {
            DraftSyncServiceNetworkCommunicator(
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext
            )
        }
    }

    /**
     * Get a [OutboxSyncNetworkCommunicator] for the given account.
     */
    @Throws(AccountUnavailableException::class)
    fun getOutboxSyncNetworkCommunicator(accountId: AccountId): OutboxSyncNetworkCommunicator {
        return accountsToOutboxSyncNetworkCommunicator.getOrPut(accountId) {
            OutboxSyncNetworkCommunicator(
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext
            )
        }
    }

    /**
     * Get a [SecurityVerificationNetworkCommunicator] for the given account.
     */
    @Throws(AccountUnavailableException::class)
    fun getSecurityVerificationCommunicator(accountId: AccountId): SecurityVerificationNetworkCommunicator {
        return accountsToSecurityVerificationCommunicator.getOrPut(accountId) {
            SecurityVerificationNetworkCommunicator(
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext
            )
        }
    }

    /**
     * Get a [SmartActionServiceNetworkCommunicator] for the given account.
     */
    @Throws(AccountUnavailableException::class)
    fun getSmartActionServiceNetworkCommunicator(accountId: AccountId): SmartActionServiceNetworkCommunicator {
        return accountsToSmartActionServiceNetworkCommunicator.getOrPut(accountId) {
            SmartActionServiceNetworkCommunicator(
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext
            )
        }
    }

    /**
     * Get a [Tracking2Communicator] for the given account.
     */
    @Throws(AccountUnavailableException::class)
    fun getTracking2NetworkCommunicator(accountId: AccountId): Tracking2Communicator {
        return accountsToTracking2NetworkCommunicator.getOrPut(accountId) {
            val mailListCommunicator = Tracking2Communicator(
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext,
                timeRetriever
            )
            // Unlike the other getters, the factory also calls putIfAbsent itself. If another
            // caller stored a communicator for this account in between, that stored instance
            // becomes the result; otherwise the new one is stored, and getOrPut then writes the
            // same value again.
            accountsToTracking2NetworkCommunicator.putIfAbsent(
                accountId,
                mailListCommunicator
            ) ?: mailListCommunicator
        }
    }

    /**
     * Get a [SettingsNetworkCommunicator] for the given account.
     */
    @Throws(AccountUnavailableException::class)
    fun getSettingsNetworkCommunicator(accountId: AccountId): SettingsNetworkCommunicator {
        // An account holds at most one cached settings communicator here, and a later call returns
        // that instance without rebuilding it, whatever the provider would now return for the
        // account.
        return accountsToSettingsNetworkCommunicator.getOrPut(accountId) {
            SettingsNetworkCommunicator(
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext
            )
        }
    }

    /**
     * Get a [SuggestionNetworkCommunicator] for the given account
     */
    @Throws(AccountUnavailableException::class)
    fun getSuggestionNetworkCommunicator(accountId: AccountId): SuggestionNetworkCommunicator {
        // As with every getter, the AccountId is not checked here; an unknown account is left to
        // getNetworkCommunicator, and whatever it throws propagates to the caller.
        return accountsToSuggestionNetworkCommunicator.getOrPut(accountId) {
            SuggestionNetworkCommunicator(
                networkCommunicatorProvider.get().getNetworkCommunicator(accountId),
                okHttpClient,
                applicationContext
            )
        }
    }
}
