/*
 * Keeps the selected account id and the selected mail list as state flows. From the account id it
 * derives the folder to open, a per-account user id and an AccountId, and it writes each accepted
 * change to SelectedStateDataStore. Updates go through updateSelectedAccountId, updateMailList or
 * updateSelectedAccountAndFolder, and each one returns early on an unchanged value or while
 * restoreState holds the mutex. restoreState reads the stored account, folder id and folder type
 * and emits them while holding that mutex. updateSelectedAccountAndFolder hands its folder to
 * accountChangeFlow through replacementFolderForDefaultFolder, which the accountChangeFlow mapping
 * reads and clears.
 */
package com.meltarix.portal.core

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.repository.SelectedStateRepository
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * State manager for selected account and folder values
 */
class SelectedStateRepositoryImpl(
    private val folderManager: FolderManager,
    private val preferences: Preferences,
    private val selectedStateDataStore: Lazy<SelectedStateDataStore>,
    backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SelectedStateRepository {

    /**
     * Read from preferences on first use, falling back to ACCOUNT_ID_INVALID when no last used
     * account is stored. It seeds the account flow, the first accountChangeFlow pair, the first
     * default folder and the restore fallbacks.
     */
    private val initDefaultAccountId: Long by lazy {
        preferences.getLastUsedAccountId(AccountTypes.ACCOUNT_ID_INVALID)
    }

    // folder to use for the next account switch instead of the default folder; cleared once read
    private var replacementFolderForDefaultFolder: Folder? = null

    /**
     * Returns the pending replacement and resets it, so a folder handed over by
     * updateSelectedAccountAndFolder affects only the next account id that accountChangeFlow maps.
     */
    internal fun getReplacementFolderForDefaultFolder(): Folder? {
        val result = replacementFolderForDefaultFolder
        replacementFolderForDefaultFolder = null
        return result
    }

    /**
     * SupervisorJob stops one failed child coroutine from cancelling the scope, so the eagerly
     * shared flows and the init launch keep running.
     */
    private val coroutineScope = CoroutineScope(backgroundDispatcher + SupervisorJob())
    /**
     * Only restoreState holds this mutex. The update methods check isLocked instead of waiting, so
     * updates that arrive during restoration are dropped, not queued.
     */
    private val mutex = Mutex()

    /**
     * Holds Folder.Invalid until the init coroutine emits the default folder of
     * initDefaultAccountId.
     */
    private val _selectedFolderFlow = MutableStateFlow<MailList>(Folder.Invalid)
    override val selectedFolderFlow: StateFlow<MailList> = _selectedFolderFlow

    private val _selectedAccountIdFlow = MutableStateFlow(initDefaultAccountId)
    /**
     * Maps each selected account id to the matching property of its preferences account, or to
     * null when preferences has no such account. Eager sharing keeps the value current even with
     * no collectors.
     */
    private val _obfuscatedAccountIdFlow = _selectedAccountIdFlow.map { preferences.getAccount(it)?.obfuscatedUserIdForIAP }
        .stateIn(coroutineScope, started = SharingStarted.Eagerly, initialValue =  preferences.getAccount(_selectedAccountIdFlow.value)?.obfuscatedUserIdForIAP )

    /**
     * For each new account id, uses the pending replacement folder first, then the account's
     * default folder if it is a Folder, and otherwise Folder.Invalid. For example,
     * updateSelectedAccountAndFolder(5, F) emits (5, F), while updateSelectedAccountId(5) alone
     * emits (5, the default folder of account 5).
     */
    override val accountChangeFlow: StateFlow<Pair<Long, Folder>> = _selectedAccountIdFlow.map {
        val replacement = getReplacementFolderForDefaultFolder() ?: ((folderManager.getDefaultFolder(it) as? Folder) ?: Folder.Invalid)
        it to replacement
    }.stateIn(
        coroutineScope,
        started = SharingStarted.Eagerly,
        initialValue = (initDefaultAccountId to Folder.Invalid)
    )

    override val selectedAccountIdFlow: StateFlow<Long> = _selectedAccountIdFlow
    override val obfuscatedUserIdFlow: StateFlow<String?> = _obfuscatedAccountIdFlow

    /**
     * The unified database id maps to AccountId.UNIFIED, and an id missing from preferences maps
     * to AccountId.INVALID. The value stays INVALID until the first mapping runs.
     */
    override val selectedAccountId = _selectedAccountIdFlow.map {
        if (it == AccountId.UNIFIED.databaseId) AccountId.UNIFIED else preferences.getAccount(it)?.toAccountId() ?: AccountId.INVALID
    }.stateIn(coroutineScope, started = SharingStarted.Eagerly, initialValue = AccountId.INVALID)

    init {
        coroutineScope.launch {
            _selectedFolderFlow.emit(folderManager.getDefaultFolder(initDefaultAccountId))
        }
    }

    override suspend fun updateSelectedAccountId(accountId: Long) {
        if (mutex.isLocked) {
            // State restoration in progress, so skip update
            Timber.i("Ongoing state restoration - not updating selected account with $accountId !")
            return
        }

        // StateFlow would drop an equal value anyway, but returning here also skips the data store
        // write.
        if (_selectedAccountIdFlow.value == accountId) {
            Timber.i("updateSelectedAccountId() current and new selected accounts are the same: $accountId")
            return
        }

        Timber.i("updateSelectedAccountId accountId = $accountId")
        // The id is emitted before it is persisted, so collectors see the switch even if the data
        // store write then fails.
        _selectedAccountIdFlow.emit(accountId)

        selectedStateDataStore.get().updateSelectedAccountId(accountId)

    }

    override suspend fun updateMailList(mailList: MailList) {
        // The cast throws ClassCastException for any MailList that is not a Folder. The unified
        // inbox is only accepted while the selected account id is the unified one.
        if ((mailList as Folder).folderId == Folder.UnifiedInbox.folderId &&
            selectedAccountIdFlow.value != AccountTypes.UNIFIED_ACCOUNT_ID) {
            Timber.i("updateMailList() selectedAccount ${selectedAccountIdFlow.value} but we try to open UNIFIED folder - return")
            return
        }

        // Folder.Invalid is only accepted while the selected account id is ACCOUNT_ID_INVALID, the
        // same value used as the fallback when no last used account exists.
        if (mailList.folderId == Folder.Invalid.folderId &&
            selectedAccountIdFlow.value != AccountTypes.ACCOUNT_ID_INVALID) {
            Timber.i("updateMailList() selectedAccount ${selectedAccountIdFlow.value} but we try to open INVALID folder - return")
            return
        }

        if (mutex.isLocked) {
            // State restoration in progress, so skip update
            Timber.i("Ongoing state restoration - not updating selected folder with $mailList !")
            return
        }

        if (mailList == _selectedFolderFlow.value) {
            Timber.i("updateMailList() current and new mailLists are the same: $mailList")
            return
        }

        Timber.i("updateMailList() current mailList: ${_selectedFolderFlow.value} ; new mailList $mailList")

        // The new list is emitted before its folder type is looked up and persisted, the same
        // order as the account update.
        _selectedFolderFlow.emit(mailList)

        val folderType = folderManager.getFolderType(mailList)
        selectedStateDataStore.get().updateSelectedFolder(mailList, folderType)
    }

    override suspend fun updateSelectedAccountAndFolder(accountId: Long, newFolder: Folder) {
        Timber.i("updateSelectedAccountAndFolder() accountId: $accountId newFolder $newFolder")
        // Compares against the current account before changing anything. When the account is
        // already selected, only the folder changes and accountChangeFlow emits nothing new.
        if (selectedAccountIdFlow.value != accountId) {
            // Set before the switch so that the accountChangeFlow mapping for the new id can pick
            // it up instead of the default folder.
            replacementFolderForDefaultFolder = newFolder
            updateSelectedAccountId(accountId)
            if (_selectedAccountIdFlow.value != accountId) {
                // The account switch was skipped, so the folder must not apply to a later switch
                replacementFolderForDefaultFolder = null
            }
        } else {
            updateMailList(newFolder)
        }
    }

    /**
     * Launches in the scope and returns at once. While the mutex is held, concurrent update calls
     * return early until the stored values are applied.
     */
    override fun restoreState() {
        coroutineScope.launch {
            mutex.withLock {
                Timber.i("Restoring selected folder/account state")
                // Fallbacks when nothing is stored: the account is initDefaultAccountId, the
                // folder id is that account's default folder id, and the type is Undefined.
                val restoredAccountId = selectedStateDataStore.get().getData(SELECTED_STATE_ACCOUNT_ID, initDefaultAccountId)
                val restoredFolder = selectedStateDataStore.get().getData<Long>(SELECTED_STATE_FOLDER_ID, folderManager.getDefaultFolder(initDefaultAccountId).folderId)
                val restoredFolderType = selectedStateDataStore.get().getData<Int>(
                    SELECTED_STATE_FOLDER_TYPE, FolderType.ImapFolder.Undefined.value
                )
                if (restoredAccountId != _selectedAccountIdFlow.value) {
                    _selectedAccountIdFlow.emit(restoredAccountId)
                }
                // An unknown stored type value becomes Undefined. The Undefined case is checked
                // first, so it gives Folder.Invalid whatever the stored id. For example, an
                // ImapFolder type with id 12 restores Folder.ImapFolder(12).
                val fType = FolderType.fromValue(restoredFolderType) ?: FolderType.ImapFolder.Undefined
                val restoredMailList = when {
                    fType == FolderType.ImapFolder.Undefined -> Folder.Invalid
                    fType is FolderType.ImapFolder -> Folder.ImapFolder(restoredFolder)
                    fType is FolderType.VirtualFolder -> Folder.VirtualFolder(restoredFolder)
                    else -> Folder.Invalid
                }
                // Compares folder ids only, so a stored folder with the current id but a different
                // type is not emitted. Restored values are not written back to the data store.
                if (restoredFolder != (_selectedFolderFlow.value as Folder).folderId) {
                    _selectedFolderFlow.emit(restoredMailList)
                }
            }
        }
    }
}
