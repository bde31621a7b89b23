/*
 * Holds the main screen's account, folder and One Inbox tab state, built on flows from
 * SelectedStateRepository and OneInboxRepository. Account changes write the per-account Smart
 * Inbox permission (SIP) and One Inbox (OI) states into FeaturesStateStore. Folder changes refresh
 * the cached SIP permission and OI flag. The folder flow is combined with the One Inbox state map
 * to emit either enabled tabs or OneInboxDisabled. sanitizeFolderWithSIPAndOneInboxActiveStates
 * compares the stored states with the live ones and may swap a smart folder for the IMAP inbox.
 * Several methods read accountChangeFlow.value, so they see the last account the flow received.
 */
package com.meltarix.portal.ui.main

import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.helper.MailSignatureUpdater
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.ui.smartinbox.PermissionData
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import com.meltarix.portal.ui.smartinbox.isActive
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * Also receives account selections from the host through AccountUiEvents and stores them as the
 * selected and last used account.
 */
class MainFragmentViewModel(
    private val preferences: Preferences,
    private val folderManager: FolderManager,
    private val backgroundDispatcher: CoroutineContext,
    private val mailSignatureUpdater: MailSignatureUpdater,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val oneInboxRepository: OneInboxRepository,
    private val selectedStateRepository: SelectedStateRepository,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val featuresStateStore: FeaturesStateStore
) : ViewModel(), AccountUiEvents {
    /**
     * The single live collector started by subscribeToOneInboxTabsUpdates; the job is kept so that
     * a new subscription can cancel the old one.
     */
    private var oneInboxTabsStatusObservableJob: Job? = null
    /**
     * Mirrors the selected account id and, as a side effect, records the account's SIP and OI
     * states once for each change of account. The value is only updated while something collects
     * the flow, and it keeps the last value it received.
     */
    val accountChangeFlow = selectedStateRepository.selectedAccountIdFlow.onEach { accountId ->
        val lastModifiedAccountId = featuresStateStore.getLastModifiedAccountId()
        // A stored last-modified id equal to the incoming one means the states were already
        // written for this account, so the permission lookup and writes are skipped.
        if (lastModifiedAccountId == null || lastModifiedAccountId != accountId) {
            withContext(backgroundDispatcher) {
                val account = getAccountFromId(accountId)
                val sipPermission = account?.uuid?.let {
                    smartInboxPermissionStore.readPermission(it, PermissionType.SI_SMART_INBOX)
                }
                featuresStateStore.updateSIPState(
                    accountId = accountId,
                    isSIPActive = sipPermission?.isActive() ?: false
                )
                featuresStateStore.updateOIState(
                    accountId = accountId,
                    isOIActive = account != null && account.isOneInboxActive && account.isOneInboxChosen
                )
            }
            // Written after the two state updates are launched, so a repeated emission of the same
            // id will not write them again.
            featuresStateStore.updateData(LAST_MODIFIED_ACCOUNT_ID_KEY, accountId)
        }
    }.stateIn(viewModelScope, WhileSubscribed(5000), selectedStateRepository.selectedAccountIdFlow.value)

    /**
     * onEach runs before debounce, so every folder change refreshes the cached SIP permission and
     * OI flag. Only the last folder of a burst that is followed by 100 ms of quiet reaches
     * collectors and the tab logic.
     */
    val selectedFolderFlow = selectedStateRepository.selectedFolderFlow
        .onEach {
            currentSipPermission = getSIPermission()
            currentOneInboxActiveState = isOneInboxActive()
        }
        .debounce(100.milliseconds).stateIn(
            viewModelScope,
            WhileSubscribed(5000),
            selectedStateRepository.selectedFolderFlow.value
        )

    private val _oneInboxTabsState = MutableStateFlow<OneInboxTabsState>(OneInboxDisabled)
    /**
     * Each read of this getter builds a new StateFlow in viewModelScope from _oneInboxTabsState.
     * tabEnabledFlow and oneInboxTabsVisibility therefore each get their own instance.
     */
    val oneInboxTabsState: StateFlow<OneInboxTabsState>
        get() = _oneInboxTabsState
            .map { it }
            .stateIn(viewModelScope, WhileSubscribed(5000), OneInboxDisabled)

    /**
     * Has no replay, so a signal emitted while nothing collects is dropped.
     */
    private val navigateBackToMailTabFlow = MutableSharedFlow<Unit>()

    /**
     * Caches refreshed on folder changes and by the permission checks. storeFeaturesState reads
     * currentSipPermission without refreshing it.
     */
    private var currentOneInboxActiveState: Boolean = false
    private var currentSipPermission: PermissionData? = null

    private val tabEnabledFlow = oneInboxTabsState.filterIsInstance<OneInboxEnabled>()
    /**
     * Emits tab lists either when tabs become enabled or when the user returns to the mail tab.
     * This lets tabs reappear after leaving the mail tab, even though the enabled state has not
     * changed.
     */
    val oneInboxTabsVisibility = merge(navigateBackToMailTabFlow, tabEnabledFlow)
        .mapLatest {
            // On a StateFlow, firstOrNull never completes empty: it suspends until an enabled
            // state is present. mapLatest cancels that wait if another trigger arrives.
            val enabled = oneInboxTabsState
                .firstOrNull { it is OneInboxEnabled } as? OneInboxEnabled
            // Tabs are only published while the mail tab is selected
            if (enabled == null || !isMailTabSelected) {
                return@mapLatest null
            }
            return@mapLatest enabled.tabs
        }.filterNotNull()

    /**
     * Setting true emits the return signal every time, even if the value was already true; setting
     * false emits nothing.
     */
    private var isMailTabSelected: Boolean by Delegates.observable(initialValue = true) { _, _, isSelected ->
        if (isSelected) {
            viewModelScope.launch { navigateBackToMailTabFlow.emit(Unit) }
        }
    }

    fun setMailTabActive(isMailTabSelected: Boolean) {
        this.isMailTabSelected = isMailTabSelected
    }

    /**
     * distinctUntilChanged stops re-emission of a folder and state map pair equal to the previous
     * one, so tabs are not rebuilt for unchanged input.
     */
    private val oneInboxTabsStateFlow: Flow<Pair<MailList, Map<Long, OneInboxState>>> =
        selectedFolderFlow.combine(oneInboxRepository.userIdOneInboxStateMapFlow) { selectedFolder, oneInboxStateMap ->
            selectedFolder to oneInboxStateMap
        }.distinctUntilChanged()

    init {
        // Signature updates run in the background for every stored account, independently of the
        // tab subscription started below.
        viewModelScope.launch(backgroundDispatcher) {
            preferences.accounts.forEach {
                mailSignatureUpdater.updateMailSignatureIfNecessary(it)
            }
        }
        subscribeToOneInboxTabsUpdates()
    }

    /**
     * Safe to call again: the previous collector is cancelled first, so two collectors never emit
     * into _oneInboxTabsState at once.
     */
    fun subscribeToOneInboxTabsUpdates() {
        oneInboxTabsStatusObservableJob?.cancel()
        oneInboxTabsStatusObservableJob = viewModelScope.launch(backgroundDispatcher) {
            oneInboxTabsStateFlow.collect { (selectedFolder, oneInboxStateMap) ->
                val accountId = accountChangeFlow.value
                // Tabs are built only when One Inbox is on for the current account and the
                // selected list is a Folder of a smart-folder type. Any other case, including a
                // missing map entry, hides them.
                if (oneInboxStateMap[accountId]?.isOn == true && selectedFolder is Folder &&
                    getFolderType(selectedFolder) is FolderType.SmartFolder
                ) {
                    // Passes the selected folder id as the preferred tab, so a chosen tab stays
                    // selected when it is still offered.
                    arrangeOneInboxTabs(accountId, selectedFolder.folderId)
                } else {
                    // tryEmit on a MutableStateFlow always succeeds, so this never suspends or
                    // drops the value.
                    _oneInboxTabsState.tryEmit(OneInboxDisabled)
                }
            }
        }
    }

    override fun onAccountSelected(hostAccount: HostAccount?) {
        viewModelScope.launch(backgroundDispatcher) {
            // An unknown or null account falls back to the unified account id, which is still
            // stored as the last used account and pushed as the selection.
            val accountId = preferences.getAccount(hostAccount?.getUuid())?.id ?: AccountTypes.UNIFIED_ACCOUNT_ID
            preferences.setLastUsedAccountId(accountId)
            selectedStateRepository.updateSelectedAccountId(accountId)
        }
    }

    fun startProfileSettings(activity: Activity) {
        val selectedAccountId = selectedStateRepository.selectedAccountId.value
        // An invalid selection is logged and ignored, so no settings screen opens.
        if (!selectedAccountId.isValid) {
            Timber.e("Cannot open profile settings: selected account id is invalid")
            return
        }

        // The unified account has no per-account settings, so it opens general settings; any other
        // account opens its own settings by uuid.
        if (selectedAccountId.isUnified) {
            mailListModuleAdapter.startGeneralSettings(activity)
        } else {
            mailListModuleAdapter.startAccountSettings(activity, selectedAccountId.uuid)
        }
    }

    fun openDefaultFolderForAccount(accountId: Long) {
        viewModelScope.launch {
            val folder = folderManager.getDefaultFolder(accountId)
            selectedStateRepository.updateMailList(folder)
        }
    }

    suspend fun getDefaultFolderForAccount(accountId: Long?): Folder {
        // A null id is replaced by ACCOUNT_ID_INVALID, so FolderManager decides which folder that
        // maps to.
        return folderManager.getDefaultFolder(accountId ?: AccountTypes.ACCOUNT_ID_INVALID)
    }

    suspend fun mapToGeneralFolderIfOneInbox(accountId: Long, folderIntentFolder: Folder): Folder {
        return folderManager.mapToGeneralFolderIfOneInbox(accountId, folderIntentFolder)
    }

    fun folderSelectedFromOneInboxTabs(folder: Folder) {
        viewModelScope.launch {
            selectedStateRepository.updateMailList(folder)
        }
    }

    fun getAccountFromId(accountId: Long) = preferences.getAccount(accountId)

    suspend fun getFolderType(folder: Folder) = folderManager.getFolderType(folder)

    /**
     * The permission check runs for the account in accountChangeFlow.value, not for an account
     * tied to the folder argument.
     */
    suspend fun shouldCategoryRejectionFragmentBeOpened(folderType: FolderType, folder: Folder?): Boolean =
        viewModelScope.async(backgroundDispatcher) {
            folderType is FolderType.SmartFolder && isSmartInboxPermissionOptedOut(accountChangeFlow.value)
        }.await()

    /**
     * True only when a permission record exists, it is not active now, and the stored SIP state is
     * true. Example: the stored state is true and the permission was since revoked, giving true. A
     * missing permission or a stored null or false gives false.
     */
    private suspend fun isSmartInboxPermissionOptedOut(accountId: Long): Boolean {
        return withContext(backgroundDispatcher) {
            currentSipPermission = getSIPermission()
            val sipState = featuresStateStore.getSIPState(accountId)
            currentSipPermission?.let {
                // Also refreshes currentSipPermission as a side effect; storeFeaturesState later
                // relies on it.
                !it.isActive() && (sipState == true)
            } ?: false
        }
    }

    /**
     * The current flag comes from the selected account, while the stored state comes from
     * accountId.
     */
    private suspend fun isOneInboxDeactivated(accountId: Long): Boolean {
        currentOneInboxActiveState = isOneInboxActive()
        val oiState = featuresStateStore.getOIState(accountId)
        // A stored null counts like true. Example: OI now inactive and no stored state gives true;
        // OI inactive and stored false gives false.
        return !currentOneInboxActiveState && (oiState != false)
    }

    /**
     * Resolves the permission of the account in accountChangeFlow.value. It returns null when that
     * account or its uuid is missing.
     */
    private suspend fun getSIPermission(): PermissionData? {
        return withContext(backgroundDispatcher) {
            val selectedAccountId = accountChangeFlow.value
            val selectedAccount = getAccountFromId(selectedAccountId)

            selectedAccount?.uuid?.let {
                smartInboxPermissionStore.readPermission(
                    it,
                    PermissionType.SI_SMART_INBOX
                )
            }
        }
    }

    /**
     * Both checks run before storeFeaturesState, because they compare against the previously
     * stored states; storing first would make them compare the live state with itself.
     * Precondition: the selected mail list must be a Folder, or the cast below throws.
     */
    suspend fun sanitizeFolderWithSIPAndOneInboxActiveStates(accountId: Long, candidateFolder: Folder): Folder {
        val validateSIPState = isSmartInboxPermissionOptedOut(accountId)
        val validateOneInboxState = isOneInboxDeactivated(accountId)

        // Store updates are launched asynchronously in FeaturesStateStore's own scope, so this
        // call returns before the writes finish.
        storeFeaturesState(accountId)

        // For the unified account the states are still stored, but the folder is returned
        // unchanged.
        if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID) return candidateFolder

        // Only sanitize while the general smart folder is selected
        val selectedFolder = selectedFolderFlow.value as Folder
        // Only the general smart folder is replaced; other smart or IMAP folders pass through
        // unchanged.
        if (getFolderType(selectedFolder) !is FolderType.SmartFolder.General) return candidateFolder

        val oiState = featuresStateStore.getOIState(accountId)

        // Example: SIP opted out and stored OI state true gives the inbox. SIP opted out with OI
        // stored false keeps the candidate. OI deactivated alone is enough for the inbox.
        val sanitizedFolder = when {
            (validateSIPState && (oiState == true)) || validateOneInboxState -> {
                folderManager.getFolderForType(FolderType.ImapFolder.Inbox, accountId)
            }
            else -> {
                candidateFolder
            }
        }

        Timber.i("sanitizedFolder from ${selectedFolderFlow.value} to $sanitizedFolder")

        return sanitizedFolder
    }

    /**
     * Writes under accountId, but the SIP value comes from the cached permission and the OI value
     * from the selected account.
     */
    fun storeFeaturesState(accountId: Long) {
        featuresStateStore.updateSIPState(
            accountId = accountId,
            isSIPActive = currentSipPermission?.isActive() ?: false
        )
        featuresStateStore.updateOIState(accountId = accountId, isOIActive = isOneInboxActive())
    }

    /**
     * Both isOneInboxActive and isOneInboxChosen must hold; an unknown account counts as inactive.
     */
    private fun isOneInboxActive(): Boolean {
        val selectedAccountId = accountChangeFlow.value
        val selectedAccount = getAccountFromId(selectedAccountId)
        return selectedAccount != null && selectedAccount.isOneInboxActive &&
            selectedAccount.isOneInboxChosen
    }

    fun updateSelectedAccountAndFolder(accountId: Long, folder: Folder) = viewModelScope.launch {
        selectedStateRepository.updateSelectedAccountAndFolder(accountId, folder)
    }

    /**
     * Hides the tabs, for example while mails are selected; noMailsSelected can rebuild them.
     */
    fun mailsSelected() {
        _oneInboxTabsState.tryEmit(OneInboxDisabled)
    }

    /**
     * Rebuilds tabs only if One Inbox is on for accountId and the selected folder is a smart
     * folder. Otherwise the current tab state is left as it is.
     */
    suspend fun noMailsSelected(accountId: Long) {
        val oneInboxState = oneInboxRepository.userIdOneInboxStateMapFlow
            .value[accountId]
        if (oneInboxState?.isOn != true) return

        // Precondition: the selected mail list must be a Folder, or this cast throws.
        val folder = selectedFolderFlow.value as Folder
        val folderType = getFolderType(folder)

        if (folderType is FolderType.SmartFolder) {
            arrangeOneInboxTabs(accountId, folder.folderId)
        }
    }

    /**
     * Without an account uuid it returns before emitting, so the previous tab state stays.
     */
    private suspend fun arrangeOneInboxTabs(accountId: Long, selectedTabId: Long? = null) {
        val uuid = preferences.getAccount(accountId)?.uuid ?: return
        var generalFolderId = Folder.Invalid.folderId
        // Keeps only virtual folders whose type string equals the name of a smart folder type; the
        // order is the one the repository returns.
        val tabs = virtualFolderRepository.getVirtualFolders(uuid)
            .filter { virtualFolder ->
                smartFoldersToShowTabsFor()
                    .map { it.name }
                    .contains(virtualFolder.type)
            }
            .map { virtualFolder ->
                val folder = Folder.withFolderId(virtualFolder.id, true)
                // Remembers the general smart folder's id as the fallback selection.
                if (virtualFolder.type == FolderType.SmartFolder.General.name) {
                    generalFolderId = virtualFolder.id
                }

                val folderId = folder.folderId
                OneInboxTab(folderId, folder, folderManager.getFolderType(folder))
            }

        val oneInboxTabsStateEnabled = OneInboxEnabled(
            tabs = tabs,
            selectedTabId = if (selectedTabId != null && tabs.any { it.folderId == selectedTabId }) {
                // If the user previously selected another folder from the one inbox tabs
                // and the selected Folder is still available to be selected
                // then the state must stay on that Folder
                // In any other case select the general folder
                selectedTabId
            } else {
                // If no general folder was among the tabs, this stays Folder.Invalid.folderId.
                generalFolderId
            }
        )

        _oneInboxTabsState.tryEmit(oneInboxTabsStateEnabled)
    }

    /**
     * Lists every SmartFolder type, so all smart folders get tabs.
     */
    internal fun smartFoldersToShowTabsFor(): List<FolderType.SmartFolder> = FolderType.SmartFolder.all

    /**
     * Class to store the current state of the user's FeatureSIP and FeatureOI states on a per account basis.
     *
     * Uses DataStore to access and update the user's SIP and OI states. These states
     * can be accessed or updated on the background thread by providing [backgroundDispatcher].
     */
    class FeaturesStateStore(
        appContext: Context,
        backgroundDispatcher: CoroutineContext = Dispatchers.IO
    ) {
        companion object {
            private const val SIP_STATE_KEY = "sip.state"
            private const val OI_STATE_KEY = "oi.state"
        }
        /**
         * Writes run in this scope rather than in the caller's, so they outlive the caller and
         * continue after the ViewModel is cleared.
         */
        val scope: CoroutineScope = CoroutineScope(backgroundDispatcher)
        internal val dataStore = appContext.datastore

        /**
         * Each getter reads a single snapshot of the preferences and does not observe later
         * changes.
         */
        suspend fun getSIPState(accountId: Long) =
            dataStore.data.first()[booleanPreferencesKey("$SIP_STATE_KEY.$accountId")]
        suspend fun getOIState(accountId: Long) =
            dataStore.data.first()[booleanPreferencesKey("$OI_STATE_KEY.$accountId")]
        suspend fun getLastModifiedAccountId() = dataStore.data.first()[LAST_MODIFIED_ACCOUNT_ID_KEY]

        fun updateSIPState(accountId: Long, isSIPActive: Boolean) {
            updateData(booleanPreferencesKey("$SIP_STATE_KEY.$accountId"), isSIPActive)
        }

        fun updateOIState(accountId: Long, isOIActive: Boolean) {
            updateData(booleanPreferencesKey("$OI_STATE_KEY.$accountId"), isOIActive)
        }

        /**
         * Fire-and-forget: the edit is launched and not awaited. A read made right after this call
         * may still return the previous value.
         */
        fun <T> updateData(key: androidx.datastore.preferences.core.Preferences.Key<T>, value: T) {
            scope.launch {
                dataStore.edit { it[key] = value }
            }
        }
    }
}
