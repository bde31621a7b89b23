/*
 * Tracks the navigation drawer's selection by sending every change to SelectedStateRepository in
 * coroutines launched on a background scope, then exposing that repository's flows back to the UI.
 * Setter calls return right away, so new values only show up later through the flows. Each account
 * id from the repository first recomputes the categories mode and then resolves to an account. The
 * categories mode is kept in a synchronized field and published through a one-slot replaying
 * shared flow, but only when it changes.
 */
package com.meltarix.portal.navigationDrawer

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.navigationDrawer.ui.CategoriesMode
import com.meltarix.portal.repository.SelectedStateRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the navigation drawer's selected account, selected folder and categories mode.
 * Repository updates run on the background dispatcher.
 *
 * It also handles one inbox.
 */
class NavigationDrawerManager(
    val preferences: Preferences,
    private val oneInboxRepository: OneInboxRepository,
    private val selectedStateRepository: SelectedStateRepository,
    backgroundDispatcher: CoroutineDispatcher,
    private val folderManager: FolderManager,
) : NavigationDrawerManagerInterface {

    /**
     * Last mode emitted; compared under the lock so an equal mode is not emitted twice.
     */
    private var categoriesMode: CategoriesMode? = null
    private val scope = CoroutineScope(backgroundDispatcher)

    /**
     * replay = 1 hands late collectors the current mode, and DROP_OLDEST means tryEmit never
     * fails, so setCategoriesMode does not need to suspend.
     */
    private val _categoriesModeFlow = MutableSharedFlow<CategoriesMode?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    override val categoriesModeFlow = _categoriesModeFlow.asSharedFlow()
    /**
     * Eagerly starts collecting at construction, so the categories mode is recomputed for every
     * account id even when nothing observes this flow; the value stays null until the first id
     * arrives.
     */
    override val selectedAccountFlow = selectedStateRepository.selectedAccountIdFlow
        .map { accountId ->
            determineCategoriesMode(accountId)
            preferences.getAccount(accountId)
        }
        .stateIn(
            scope = scope,
            initialValue = null,
            started = SharingStarted.Eagerly,
        )

    /**
     * Folder changes less than 25 ms apart are merged, so only the last one reaches collectors.
     */
    @OptIn(FlowPreview::class)
    override val selectedFolderFlow = selectedStateRepository.selectedFolderFlow
        .map { it.toFolder() }
        .debounce(FOLDER_CHANGE_DEBOUNCE_MS)

    /**
     * The compare, assignment and emit run as one step, since callers and the background scope can
     * reach this from different threads.
     */
    @Synchronized
    private fun setCategoriesMode(mode: CategoriesMode?) {
        if (categoriesMode != mode) {
            Timber.d("Setting categories mode to $mode")
            categoriesMode = mode
            _categoriesModeFlow.tryEmit(mode)
        }
    }

    override fun setSelectedAccount(accountId: Long) {
        // The logged current value can lag, because the update below is only launched, not
        // awaited.
        Timber.d("selecting account, current: ${selectedAccountFlow.value}, new: $accountId")
        scope.launch {
            selectedStateRepository.updateSelectedAccountId(accountId)
        }
    }

    override fun setSelectedAccountByUuid(accountUuid: String) {
        // The unified UUID maps to a fixed id; an unknown UUID gives null, and then no selection
        // happens.
        val result = when (accountUuid) {
            UNIFIED_ACCOUNT_UUID -> UNIFIED_ACCOUNT_ID
            else -> {
                val account = preferences.getAccount(accountUuid)
                account?.id
            }
        }
        result?.let { setSelectedAccount(it) }
    }

    override suspend fun determineCategoriesMode(
        currentAccountId: Long,
        ignoreInvalidFolder: Boolean,
    ) {
        // For no account the method returns early and leaves the mode as it is; clearNavDrawer
        // resets it itself.
        if (currentAccountId == NO_ACCOUNT_ID) return
        val state = oneInboxRepository.userIdOneInboxStateMapFlow
            .value[currentAccountId]
        // An account with no entry in the state map counts as having one inbox disabled.
        val isOneInboxEnabled =
            state != null && state.isOneInboxFeatureEnabled
        // Example: id -100 always gives UnifiedInbox; any other account gives General when one
        // inbox is enabled and Inbox when it is not.
        val folderType = when (currentAccountId) {
            UNIFIED_ACCOUNT_ID -> FolderType.Special.UnifiedInbox
            else -> if (isOneInboxEnabled) FolderType.SmartFolder.General else FolderType.ImapFolder.Inbox
        }

        val defaultFolder = folderManager.getFolderForType(folderType, currentAccountId)
        // An invalid default folder is dropped only when asked; otherwise a mode holding the
        // invalid folder is still emitted.
        if (defaultFolder.isInvalidFolder() && ignoreInvalidFolder) return
        setCategoriesMode(
            CategoriesMode(
                oneInboxActive = isOneInboxEnabled,
                selectedFolderAfterRefresh = defaultFolder,
            )
        )
    }

    override fun setSelectedFolder(folder: Folder) {
        scope.launch {
            selectedStateRepository.updateMailList(folder)
        }
    }

    override fun clearNavDrawer() {
        scope.launch {
            selectedStateRepository.updateSelectedAccountId(NO_ACCOUNT_ID)
        }
        // Runs at once, before the launched update. That update later sends NO_ACCOUNT_ID, which
        // determineCategoriesMode ignores, so the null mode stays.
        setCategoriesMode(null)
    }

    /**
     * @param setSelectedAccountIdOnDrawer when true, the selected account is updated together with
     * the folder; otherwise only the mail list is updated.
     */
    fun arrangeOpeningAppFromOutside(
        folder: Folder,
        accountId: Long,
        setSelectedAccountIdOnDrawer: Boolean,
    ) {
        // Both branches run on the background scope, so the caller sees no change until the
        // repository flows emit.
        scope.launch {
            if (setSelectedAccountIdOnDrawer) {
                selectedStateRepository.updateSelectedAccountAndFolder(
                    folder = folder,
                    accountId = accountId,
                )
            } else {
                selectedStateRepository.updateMailList(folder)
            }
        }
    }

    suspend fun mapToGeneralFolderIfOneInbox(accountId: Long, folderIntentFolder: Folder): Folder =
        folderManager.mapToGeneralFolderIfOneInbox(accountId, folderIntentFolder)

    companion object {
        // Debounce window for selectedFolderFlow.
        internal val FOLDER_CHANGE_DEBOUNCE_MS: Duration = 25.toDuration(DurationUnit.MILLISECONDS)
    }
}

/**
 * The folder of a mail list; search and order lists have none (Folder.Invalid).
 */
fun MailList.toFolder(): Folder = when (this) {
    is Folder -> this
    else -> Folder.Invalid
}

/**
 * Matched by exact string equality in setSelectedAccountByUuid.
 */
private const val UNIFIED_ACCOUNT_UUID = "com.meltarix.portal.ui.database.MailProvider.unified_account"

// Account id used for the unified account
private const val UNIFIED_ACCOUNT_ID = -100L

// Account id meaning no account is selected
private const val NO_ACCOUNT_ID = -333L
