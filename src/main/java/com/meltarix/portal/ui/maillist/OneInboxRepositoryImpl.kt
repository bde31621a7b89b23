/*
 * Tracks one inbox state per account in a StateFlow map keyed by account id, and reads and writes
 * inbox-related flags on accounts held in Preferences. Construction first seeds the map from every
 * stored account, then starts a background collector on permission updates. Smart-inbox permission
 * changes go into onOneInboxChange, which changes the account, informs the mail settings
 * repository, saves the account and refreshes that account's map entry. updateState refreshes one
 * entry on demand. The spotlight getters and setters work only on preferences and never emit on
 * the flow.
 */
package com.meltarix.portal.ui.maillist

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.repository.MailSettingsRepository
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OneInboxRepositoryImpl(
    private val featureManagerProvider: FeatureManagerModuleAdapter,
    private val timeRetriever: TimeRetriever,
    private val preferences: Preferences,
    private val mailSettingsRepository: MailSettingsRepository,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val oneInboxSupportProvider: OneInboxSupportProvider,
    backgroundDispatcher: CoroutineDispatcher
) : OneInboxRepository {

    /**
     * SupervisorJob keeps a failure in one launched child from cancelling the scope and its other
     * children.
     */
    private val coroutineScope =
        CoroutineScope(
            backgroundDispatcher + SupervisorJob()
        )

    /**
     * Starts with a placeholder entry under the unified account id whose flags are all false, so
     * collectors never see an empty map; real account ids are added beside it.
     */
    private val _userIdOneInboxStateMapFlow =
        MutableStateFlow(
            mapOf(
                AccountTypes.UNIFIED_ACCOUNT_ID to
                    OneInboxState(
                        accountId = AccountTypes.UNIFIED_ACCOUNT_ID,
                        isOneInboxChosen = false,
                        isOneInboxActive = false,
                        isOneInboxFeatureEnabled = false,
                        isSmartInboxSetupFeatureEnabled = false
                    )
            )
        )
    override val userIdOneInboxStateMapFlow: StateFlow<Map<Long, OneInboxState>> =
        _userIdOneInboxStateMapFlow

    init {
        // Seeding runs synchronously before the collector is launched, so the map already holds
        // the stored accounts when the first permission update is handled.
        initializeAccountStates(preferences.accounts)

        coroutineScope.launch {
            smartInboxPermissionStore.permissionUpdatedFlow.collect {
                // Only smart-inbox permission updates count; the pair's first value is the account
                // uuid, and a VALID state means chosen while any other state means not chosen.
                if (it.second.type == PermissionType.SI_SMART_INBOX) {
                    onOneInboxChange(
                        accountUuid = it.first,
                        isOneInboxChosen = it.second.state == PermissionStatus.VALID
                    )
                }
            }
        }
    }

    /**
     * An unknown account id yields false instead of failing, as in the other getters here.
     */
    override suspend fun hasUsedOneInbox(accountId: Long): Boolean =
        preferences.getAccount(accountId)?.hasUsedOneInbox() ?: false

    override suspend fun isOneInboxChosen(accountId: Long): Boolean =
        preferences.getAccount(accountId)?.isOneInboxChosen ?: false

    override fun isOneInboxSpotLightExpandIconShown(accountId: Long): Boolean =
        preferences.getAccount(accountId)?.isOneInboxSpotLightExpandIconShown ?: false

    /**
     * Does nothing when the account is missing; this class only ever sets the flag to true.
     */
    override fun setOneInboxSpotLightExpandIconShown(accountId: Long) {
        val account = preferences.getAccount(accountId)
        account?.setOneInboxSpotLightExpandIconShown(true)
        account?.save(preferences)
    }

    override fun isCategoryTeaserSpotlightShown(accountId: Long): Boolean =
        preferences.getAccount(accountId)?.isCategoryTeaserSpotlightShown ?: false

    override fun setCategoryTeaserSpotlightShown(accountId: Long) {
        val account = preferences.getAccount(accountId)
        account?.setCategoryTeaserSpotlightShown(true)
        account?.save(preferences)
    }

    override suspend fun onOneInboxChange(accountUuid: String, isOneInboxChosen: Boolean) {
        preferences.getAccount(accountUuid)?.let { account ->
            val currentValue = account.isOneInboxChosen
            // When the value is unchanged, nothing is saved, timestamped or emitted, so repeated
            // permission events with the same state have no effect.
            if (currentValue == isOneInboxChosen) return@let

            account.isOneInboxChosen = isOneInboxChosen
            // The used flag is recorded only for supported accounts, but the toggle is still saved
            // and emitted for unsupported ones.
            if (oneInboxSupportProvider.isSupported(account)) {
                account.setHasUsedOneInbox()
            }
            account.lastTimeUserToggledOneInbox = timeRetriever.getCurrentTimeMillis()
            mailSettingsRepository.setOneInboxActive(
                accountUuId = account.uuid,
                isOneInboxChosen = isOneInboxChosen
            )
            account.save(preferences)

            // Runs after the save, so the new entry carries the updated isOneInboxChosen value.
            updateMapAndFlow(account)
        }
    }

    /**
     * Returns false both when no permission record exists and when its state is anything but
     * VALID.
     */
    override fun isOneInboxAvailableByPermission(accountUuid: String): Boolean =
        (
            smartInboxPermissionStore.readPermission(
                accountUid = accountUuid,
                permissionData = PermissionType.SI_SMART_INBOX
            )?.state == PermissionStatus.VALID
            )

    /**
     * A null id or an unknown account leaves the map untouched.
     */
    override fun updateState(accountId: Long?) {
        accountId?.let {
            preferences.getAccount(it)?.let { account -> updateMapAndFlow(account) }
        }
    }

    /**
     * Combines stored account flags with two feature checks that are evaluated again on every
     * call.
     */
    private fun getCurrentOneInboxState(account: Account): OneInboxState {
        return OneInboxState(
            accountId = account.id,
            isOneInboxChosen = account.isOneInboxChosen,
            isOneInboxActive = account.isOneInboxActive,
            isOneInboxFeatureEnabled = oneInboxSupportProvider.isSupported(account),
            isSmartInboxSetupFeatureEnabled = featureManagerProvider.isSmartInboxSetupFeatureEnabled(account)
        )
    }

    /**
     * Updates local userId -> oneInboxState map with values from given [accounts].
     */
    private fun initializeAccountStates(accounts: Array<Account>) {
        val newEntries =
            accounts
                .associate { account ->
                    account.id to getCurrentOneInboxState(account)
                }

        // plus overwrites equal keys and keeps the others, so the unified placeholder stays unless
        // an account shares its id; for example, the placeholder plus accounts 1 and 2 gives three
        // entries.
        _userIdOneInboxStateMapFlow.update { state -> state.plus(newEntries) }
    }

    /**
     * Updates local userId -> oneInboxState map when state of a given [account] changed.
     */
    private fun updateMapAndFlow(account: Account) {
        val newEntry = Pair(account.id, getCurrentOneInboxState(account))
        // update retries its lambda on concurrent changes, so writes from the collector and from
        // updateState don't drop each other's entries.
        _userIdOneInboxStateMapFlow.update { state -> state.plus(newEntry) }
    }
}
