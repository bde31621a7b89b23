/*
 * Keeps an insertion-ordered, in-memory map of the host's cloud-capable accounts and stores the
 * selected, autobackup and default account ids in private SharedPreferences. Construction first
 * restores the stored ids and then registers every host account that has the CLOUD capability.
 * Host callbacks add, select or remove accounts, and each change posts a sticky EventBus event and
 * tells the documents provider that its roots changed. The selectedAccount and defaultAccount
 * getters can write preferences when the stored id is missing or stale. Most public members lock
 * on the instance, but toggleAutobackupForAccount, onAccountAdded and preformCleanup do not.
 */
package com.meltarix.portal.android.onlinestorage.account

import android.content.Context
import android.content.SharedPreferences

import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.account.events.AccountAddedEvent
import com.meltarix.portal.android.onlinestorage.account.events.AccountRemovedEvent
import com.meltarix.portal.android.onlinestorage.account.events.AccountSelectedEvent
import com.meltarix.portal.android.onlinestorage.config.PreferencesToRxJavaConverter
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderNotifier
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry
import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.util.Collections
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

import okhttp3.OkHttpClient

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class OnlineStorageAccountManager(
    private val context: Context,
    private val hostApi: HostApi,
    @CoroutineScopeQualifier(Scope.IO) private val ioScope: CoroutineScope,
    private val okHttpClient: OkHttpClient,
    private val cloudDocumentsProviderNotifier: CloudDocumentsProviderNotifier,
    private val cloudDocumentsProviderEnabler: CloudDocumentsProviderEnabler
) : AccountEvents {
    /**
     * Turns preference changes into Flowables for the two observe methods below.
     */
    private val preferencesToRxJavaConverter = PreferencesToRxJavaConverter()

    /**
     * Created on first use, which happens in init when the stored ids are restored.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(ACCOUNT_MANAGER_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * LinkedHashMap keeps insertion order, and selectedAccount and defaultAccount rely on that
     * order when they fall back to the "first" account.
     */
    private val accountMap: MutableMap<AccountId, OnlineStorageAccount> =
        Collections.synchronizedMap(LinkedHashMap())

    /**
     * Holds the raw restored or set id, which may name an account that is not in accountMap. Read
     * it through selectedAccountId to get a checked value.
     */
    private var _selectedAccountId: AccountId? = null

    /**
     * Reading this may select and persist the first known account as a side effect, because the
     * selectedAccount getter assigns one when nothing is cached yet or the cached id no longer
     * matches a known account.
     */
    val selectedAccountId: AccountId?
        @Synchronized get() {
            selectedAccount
            return _selectedAccountId
        }

    /**
     * Restored in init and changed only through toggleAutobackupForAccount. It is not checked
     * against accountMap.
     */
    var autobackupAccountId: AccountId? = null
        private set

    init {
        // Ids are restored before any account is added, so a stale selection is not rejected here.
        // It is replaced later, on the first read of selectedAccount.
        if (preferences.contains(PREFERENCE_SELECTED_ACCOUNT_ID)) {
            val accountId = preferences.getString(PREFERENCE_SELECTED_ACCOUNT_ID, null)
            // An empty stored string is treated the same as no stored value.
            if (!StringUtils.isEmpty(accountId)) {
                _selectedAccountId = AccountId(accountId!!)
            }
        }

        if (preferences.contains(PREFERENCE_AUTOBACKUP_ACCOUNT_ID)) {
            val accountId = preferences.getString(PREFERENCE_AUTOBACKUP_ACCOUNT_ID, null)
            if (!StringUtils.isEmpty(accountId)) {
                autobackupAccountId = AccountId(accountId!!)
            }
        }

        // Only registers the accounts. Unlike onAccountAdded, it posts no events and does not
        // change the selection.
        hostApi.accountsList.forEach { hostAccount ->
            if (hostAccount.capabilities.contains(Capability.CLOUD)) {
                addAccount(hostAccount)
            }
        }
    }

    val accountsCount: Int
        @Synchronized get() = accountMap.size

    val selectedAccount: OnlineStorageAccount?
        @Synchronized get() {
            val cachedAccountId = _selectedAccountId
            val account: OnlineStorageAccount? =
                if (cachedAccountId != null && accountMap.containsKey(cachedAccountId)) {
                    accountMap[cachedAccountId]
                } else if (accountMap.isNotEmpty()) {
                    // With no stored selection, or one that no longer matches a known account, the
                    // first account in insertion order is picked and persisted, and an
                    // AccountSelectedEvent is posted, so a plain getter call can change state.
                    val accountId = accountMap.values.iterator().next().accountId
                    // For example, if the stored id is "b" and the map holds "a" then "c", then
                    // "a" is persisted and becomes the selection.
                    setSelectedAccount(accountId)
                    accountMap[accountId]
                } else null

            return account
        }

    val autobackupAccount: OnlineStorageAccount?
        @Synchronized get() {
            // If the autobackup account has been removed, this returns null while the stored id
            // stays in preferences.
            val id = autobackupAccountId
            return if (id != null) {
                accountMap[id]
            } else null
        }

    val listOfAccounts: Collection<OnlineStorageAccount> @Synchronized get() = accountMap.values

    val defaultAccount: OnlineStorageAccount?
        @Synchronized get() {
            // Read from preferences on every call rather than cached in a field.
            val defaultAccountId = preferences.getString(PREFERENCE_DEFAULT_ACCOUNT_ID, null)
            val defaultAccount: OnlineStorageAccount? = if (StringUtils.isEmpty(defaultAccountId)) null else getAccount(
                AccountId(defaultAccountId!!)
            )
            // Falls back to the first account in insertion order and persists it, so a later call
            // finds the stored id.
            if (defaultAccount == null) {
                val listOfAccounts = listOfAccounts
                if (listOfAccounts.isNotEmpty()) {
                    val account = listOfAccounts.iterator().next()
                    setDefaultAccount(account)
                    return account
                }
                return null
            }
            return defaultAccount
        }

    @Synchronized
    fun getAccount(accountId: AccountId?): OnlineStorageAccount? {
        return if (accountId != null) {
            accountMap[accountId]
        } else null
    }

    @Synchronized
    fun selectAccount(accountId: AccountId) {
        // Compares against the raw field, so re-selecting the current id posts no
        // AccountSelectedEvent.
        if (accountId != _selectedAccountId) {
            setSelectedAccount(accountId)
        } else {
            Timber.d("Account is already selected")
        }
    }

    @Synchronized
    private fun setDefaultAccount(account: OnlineStorageAccount) {
        // commit writes synchronously on the calling thread, whereas the other writers use the
        // asynchronous apply.
        preferences.edit()
            .putString(PREFERENCE_DEFAULT_ACCOUNT_ID, account.accountId.value)
            .commit()
    }

    /**
     * Passing null removes the key, and observeAutobackupAccountChanges then emits
     * AccountId.EMPTY, because its default value is "".
     */
    fun toggleAutobackupForAccount(accountId: AccountId?) {
        autobackupAccountId = accountId
        if (accountId == null) {
            preferences.edit().remove(PREFERENCE_AUTOBACKUP_ACCOUNT_ID).apply()
        } else {
            preferences.edit().putString(PREFERENCE_AUTOBACKUP_ACCOUNT_ID, accountId.value).apply()
        }
    }

    /**
     * Emits AccountId.EMPTY whenever the key is missing or holds an empty string, so subscribers
     * never receive a null id.
     */
    fun observeAutobackupAccountChanges(): Flowable<AccountId> =
        preferencesToRxJavaConverter.observeString(preferences, PREFERENCE_AUTOBACKUP_ACCOUNT_ID, "").map {
            if (!StringUtils.isEmpty(it)) AccountId(it) else AccountId.EMPTY
        }

    /**
     * Emits AccountId.EMPTY when the selection is cleared, because setSelectedAccount(null)
     * removes the key.
     */
    fun selectedAccountChangesFlow(): Flow<AccountId> = preferencesToRxJavaConverter.observeString(preferences, PREFERENCE_SELECTED_ACCOUNT_ID, "").map {
        if (it.isNotEmpty()) AccountId(it) else AccountId.EMPTY
    }.asFlow()

    @Synchronized
    fun performAccountDeletion(onlineStorageAccount: OnlineStorageAccount) {
        // The account is removed first so that the emptiness check below sees the state after
        // removal.
        accountMap.remove(onlineStorageAccount.accountId)
        // The selection is cleared when the removed account was selected or none remain. The next
        // read of selectedAccount then picks the first remaining account.
        if (accountMap.isEmpty() || onlineStorageAccount.accountId == _selectedAccountId) {
            setSelectedAccount(null)
        }
        // Local deletion and the sticky AccountRemovedEvent happen on the caller's thread. The
        // heavier cleanup runs later in preformCleanup.
        onlineStorageAccount.delete()
        EventBus.getDefault().postSticky(
            AccountRemovedEvent(
                onlineStorageAccount
            )
        )
        notifyCloudDocumentsProvider()
    }

    @Synchronized
    override fun onAccountDeleted(hostAccount: HostAccount) {
        if (hostAccount.capabilities.contains(Capability.CLOUD)) {
            // Uses the same uuid-derived key as addAccount.
            val onlineStorageAccount = accountMap[AccountId(hostAccount.uuid)]
            if (onlineStorageAccount != null) {
                performAccountDeletion(onlineStorageAccount)
                // The flag is computed after performAccountDeletion has removed the entry, so it
                // is true only when that account was the last one.
                preformCleanup(onlineStorageAccount, accountMap.isEmpty()) // If the last user has been deleted.
            }
        }
    }

    fun preformCleanup(onlineStorageAccount: OnlineStorageAccount, isLastAccount: Boolean) {
        // DeleteAccountCommand runs on the io scheduler, and the subscription is not kept.
        // moduleDataCleaner runs only if the command completes without error. Errors go to
        // CrashInfo instead.
        Completable.fromAction { DeleteAccountCommand(onlineStorageAccount).doCommand() }
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                if (isLastAccount) {
                    ComponentProvider.getApplicationComponent().moduleDataCleaner.clean()
                }
            }
            .subscribe(
                { Timber.v("Successfully deleted account") },
                {
                    CrashInfo.submitHandledCrash(it, "Error deleting account")
                }
            )
    }

    override fun onAccountAdded(hostAccount: HostAccount) {
        if (hostAccount.capabilities.contains(Capability.CLOUD)) {
            // Re-adding an existing uuid replaces its entry with a fresh OnlineStorageAccount.
            val accountId = addAccount(hostAccount)
            // The new account always becomes the selection. An AccountSelectedEvent is posted only
            // if it differs from the previous id.
            setSelectedAccount(accountId)
            val onlineStorageAccount = getAccount(accountId)
            // Starts the download of user information and system folders for the account that was
            // just stored.
            onlineStorageAccount!!.smartDriveCommunicator.downloadUserInfosAndSystemFolders()
            // Here selectedAccount resolves to the newly added account, because its id was just
            // stored and it is in the map.
            EventBus.getDefault().postSticky(AccountAddedEvent(selectedAccount))
            cloudDocumentsProviderEnabler.ensureEnabledState()
            notifyCloudDocumentsProvider()
        }
    }

    @Synchronized
    fun addAccount(hostAccount: HostAccount): AccountId {
        val accountId = AccountId(hostAccount.uuid)
        val smartDriveCommunicatorProvider = SmartDriveCommunicatorProvider(
            hostApi.moduleAccountEvents,
            okHttpClient,
            context,
            accountId,
            hostAccount
        )
        val onlineStorageAccount =
            OnlineStorageAccount(context, accountId, hostAccount, smartDriveCommunicatorProvider)
        // Backoff limits are fetched asynchronously on ioScope. The account is stored right away
        // and keeps the provider's current limits until the user config arrives.
        updateLinearBackoff(smartDriveCommunicatorProvider, accountId)
        // Putting an existing key again keeps the key's original position in the LinkedHashMap
        // insertion order.
        accountMap[accountId] = onlineStorageAccount
        return accountId
    }

    @Synchronized
    private fun setSelectedAccount(accountId: AccountId?) {
        // The previous id is captured so that the event below fires only on a real change.
        val oldAccountId = _selectedAccountId
        _selectedAccountId = accountId
        if (accountId == null) {
            // Clearing the selection writes to preferences but posts no event. Subscribers to
            // selectedAccountChangesFlow see it as AccountId.EMPTY.
            preferences.edit().remove(PREFERENCE_SELECTED_ACCOUNT_ID).apply()
        } else {
            preferences.edit()
                .putString(PREFERENCE_SELECTED_ACCOUNT_ID, _selectedAccountId!!.value).apply()
        }

        if (accountId != null && oldAccountId != accountId) {
            // The event is sticky so that later subscribers still receive the latest selection. It
            // resolves selectedAccount, which re-enters the same instance lock.
            EventBus.getDefault().postSticky(AccountSelectedEvent(selectedAccount))
        }
    }

    private fun updateLinearBackoff(
        smartDriveCommunicatorProvider: SmartDriveCommunicatorProvider,
        accountId: AccountId
    ) {
        // Runs in ioScope, not on the caller's thread, so addAccount returns before the config is
        // loaded.
        ioScope.launch {
            val cloudFeatureConfig =
                hostApi.remoteConfigsRepository.getUserConfig(
                    accountId.value,
                    CloudFeatureConfig::class
                )
            // Applies the soft and hard backoff times, in seconds, from the account's
            // CloudFeatureConfig.
            smartDriveCommunicatorProvider.updateBackoffLimits(
                cloudFeatureConfig.softBackoffTimeSeconds,
                cloudFeatureConfig.hardBackoffTimeSeconds
            )
        }
    }

    @Synchronized
    override fun onAccountSelected(hostAccount: HostAccount) {
        if (hostAccount != null && hostAccount.capabilities.contains(Capability.CLOUD)) {
            // The account must already be in accountMap, because a missing entry throws on the
            // non-null assertion below.
            val onlineStorageAccount = accountMap[AccountId(hostAccount.uuid)]
            selectAccount(onlineStorageAccount!!.accountId)
        }
    }

    override fun onTokenRefreshed(hostAccount: HostAccount) {
        // noop
    }

    /**
     * Called after accounts are added or removed so that the documents provider refreshes its list
     * of roots.
     */
    private fun notifyCloudDocumentsProvider() {
        cloudDocumentsProviderNotifier.notifyRootsChange(context)
    }

    companion object {
        /**
         * These key names are public, so other classes can address the same preference entries.
         */
        const val PREFERENCE_DEFAULT_ACCOUNT_ID = "defaultAccountId"
        const val PREFERENCE_SELECTED_ACCOUNT_ID = "selectedAccount"
        private const val PREFERENCE_AUTOBACKUP_ACCOUNT_ID = "autobackupAccount"
        /**
         * The file name comes from the module preferences registry and is not a literal here.
         */
        private val ACCOUNT_MANAGER_PREFERENCES =
            ModuleSharedPrefsRegistry.ONLINE_STORAGE_ACCOUNT_MANAGER.preferenceName
    }
}
