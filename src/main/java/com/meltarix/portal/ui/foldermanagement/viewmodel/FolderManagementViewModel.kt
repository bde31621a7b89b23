/*
 * Backs a folder-management screen for one mail account. It lets the user move through the folder
 * tree, create, rename and delete folders, change their expiry and sync settings, and start an
 * upsell when the folder limit is reached. Setting currentFolder pushes the folder into a
 * LiveData, and a switchMap there re-subscribes to the repository's subfolder flow, so each
 * navigation step reloads the visible list. Each folder operation runs in viewModelScope. It shows
 * progress, calls the repository, and reports the outcome through successMessageLiveData or the
 * errorMessageEvents channel, then hides progress in a finally block. accountId must be set before
 * folderLiveData is observed, because subfolder loading requires a loaded account.
 */
package com.meltarix.portal.ui.foldermanagement.viewmodel

import android.net.Uri
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.FolderManagementEntity
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import com.meltarix.portal.android.mail.premium.EntryPoint as PremiumEntryPoint
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.mail.types.FolderType.Filter
import com.meltarix.portal.android.mail.types.FolderType.ImapFolder
import com.meltarix.portal.commands.mail.rest.FolderQuotaExceededException
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementAction
import com.meltarix.portal.ui.foldermanagement.data.FolderManagementFolderItem
import com.meltarix.portal.ui.foldermanagement.data.ROOT_FOLDER
import com.meltarix.portal.ui.utils.FolderListPersister
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds navigation state (currentFolder) and the loaded account for the screen; all UI feedback
 * leaves through the LiveData and channel-backed flows below.
 */
@Suppress("TooManyFunctions")
class FolderManagementViewModel(
    private val folderManagementRepo: FolderManagementRepo,
    private val folderListPersister: FolderListPersister,
    private val preferences: Preferences,
    private val mailRefresherProvider: MailRefresherProvider,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    private val tracker: FolderManagementTrackerManager,
    private val upsellFeature: UpsellFeature,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val entryPointManager: EntryPointManager,
    private val featureManager: FeatureManager,
    private val anaGeneralResolver: AnaGeneralResolver
) : ViewModel() {

    var account: Account? = null
    /**
     * Setting the id loads the account from preferences, publishes that account's sorting flag,
     * and recomputes subfolder support, so these three values stay consistent with the id.
     */
    var accountId = -1L
        set(value) {
            field = value
            account = preferences.getAccount(value)
            checkSortingOption()
            subFoldersSupported = hasSubfolderSupport()
        }
    /**
     * False when no account is loaded or the account is WEBDE; while false, loadSubFolders ignores
     * every folder.
     */
    var subFoldersSupported = false

    /**
     * Written only through the currentFolder setter; its value drives the switchMap in
     * folderLiveData.
     */
    private val currentFolderLiveData = MutableLiveData<FolderManagementFolderItem>()

    @Suppress("MagicNumber")
    val folderLiveData =
        currentFolderLiveData.switchMap { folderItem ->
            observeSubFoldersFlow(folderItem.id)
        }

    val showProgressLiveData = MutableLiveData<Event<Int>>()
    val hideProgressLiveData = MutableLiveData<Event<Any>>()

    /**
     * A rendezvous channel, so send suspends the launching coroutine until a collector takes the
     * message, and receiveAsFlow hands each message to a single collector.
     */
    @VisibleForTesting
    internal val _errorMessageEvents = Channel<ErrorMessage>()
    val errorMessageEvents = _errorMessageEvents.receiveAsFlow()

    /**
     * Carries ANA resolutions produced by resolveAnaUri to the screen, with the same one-collector
     * delivery as the error channel.
     */
    private val _anaResolutionEvents = Channel<Resolution>()
    val anaResolutionEvents: Flow<Resolution> = _anaResolutionEvents.receiveAsFlow()

    val successMessageLiveData = MutableLiveData<Event<Int>>()

    val alphabeticSortingLiveData = MutableLiveData<Boolean>()
    val openExpireDaysBottomSheetEvent = MutableLiveData<Event<FolderManagementFolderItem>>()
    /**
     * Set only by the legacy upsell path, and only once an IAP launch request has been built
     * successfully.
     */
    private val _openInAppPurchaseEvent = MutableLiveData<IapLaunchRequest>()
    val openInAppPurchaseEvent: LiveData<IapLaunchRequest>
        get() = _openInAppPurchaseEvent

    val currentFolderType: FolderType
        get() = currentFolder.type

    /**
     * The setter writes LiveData.value, so it must run on the main thread. The coroutines that
     * assign it here use viewModelScope's default dispatcher for that reason.
     */
    var currentFolder: FolderManagementFolderItem = ROOT_FOLDER
        set(value) {
            field = value
            currentFolderLiveData.value = value
        }

    private fun observeSubFoldersFlow(parentFolderId: Long): LiveData<Pair<FolderManagementFolderItem, List<FolderManagementFolderItem>>> {
        // checkNotNull throws IllegalStateException if the account has not been loaded yet; the
        // folder id is wrapped as an IMAP folder parent for the query.
        return folderManagementRepo.getSubFolders(checkNotNull(account?.uuid), Folder.ImapFolder(parentFolderId))
            .map { subFolders -> Pair(currentFolder, convertToFolderManagementFolder(subFolders)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    private fun checkSortingOption() {
        // Falls back to false when no account is loaded.
        alphabeticSortingLiveData.value = account?.isAlphabeticSortingEnabled ?: false
    }

    fun observeRootFoldersPlusFavoritesFlow() {
        currentFolder = ROOT_FOLDER
    }

    fun loadSubFolders(folder: FolderManagementFolderItem) {
        // Navigation happens only for folders carrying CAN_HAVE_SUB_FOLDERS; for example, a Sent
        // folder gets no such action, so tapping it leaves currentFolder unchanged.
        if (subFoldersSupported && folder.availableActions.contains(FolderManagementAction.CAN_HAVE_SUB_FOLDERS)) {
            currentFolder = folder
        }
    }

    /**
     * loadFolderToEdit also moves currentFolder to the edited folder's parent, so the list shows
     * that folder's siblings when the bottom sheet opens for it.
     */
    fun loadParentFolder(folderIdToEdit: Long) {
        viewModelScope.launch {
            val folderEditParentFolder = loadFolderToEdit(folderIdToEdit)
            openExpireDaysBottomSheetEvent.value = Event(folderEditParentFolder)
        }
    }

    /**
     * Only CommandException is caught and turned into an error message; the finally block hides
     * progress whatever the outcome.
     */
    fun changeExpireTime(newExpireTime: Int, folderId: Long) {
        viewModelScope.launch {
            try {
                showProgressLiveData.value = Event(R.string.folder_operation_change_expire_time)
                folderManagementRepo.changeExpireTime(newExpireTime, accountId, folderId)
            } catch (commandException: CommandException) {
                Timber.e(commandException, "Changing expire days for folder %s failed", folderId)
                _errorMessageEvents.send(ErrorMessage(R.string.folder_expire_time_change_failed))
            } finally {
                hideProgressLiveData.value = Event(Any())
            }
        }
    }

    /**
     * The success message is set only after the repository call returns without throwing.
     */
    fun deleteFolder(folderId: Long) {
        viewModelScope.launch {
            try {
                showProgressLiveData.value = Event(R.string.deletefolder_action)
                folderManagementRepo.deleteFolder(accountId, folderId)
                successMessageLiveData.value = Event(R.string.deletefolder_action_success)
            } catch (commandException: CommandException) {
                Timber.e(commandException, "Deleting folder %s failed", folderId)
                _errorMessageEvents.send(ErrorMessage(R.string.deletefolder_action_failed))
            } finally {
                hideProgressLiveData.value = Event(Any())
            }
        }
    }

    /**
     * The new folder is created under currentFolder, so at the root it goes in at the top level of
     * the tree.
     */
    fun createFolder(folderName: String) {
        viewModelScope.launch {
            try {
                showProgressLiveData.value = Event(R.string.folder_operation_create_folder)
                folderManagementRepo.createFolder(folderName, accountId, currentFolder.id)
                successMessageLiveData.value = Event(R.string.created_folder)
            } catch (commandException: CommandException) {
                Timber.e(commandException, "Creating a new folder failed")
                // A quota error gets its own message plus an upsell choice; every other
                // CommandException gets the generic creation error.
                val isFolderQuotaExceededException = commandException is FolderQuotaExceededException
                if (!isFolderQuotaExceededException) {
                    _errorMessageEvents.send(ErrorMessage(R.string.cannot_create_folder))
                } else {
                    val isPersonalizedEntryPointsEnabled = featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS)
                    val isEntryPointSupported = EntryPoint.isEntryPointSupported(EntryPoint.MAIL_FOLDER_COUNT_EXCEEDED)
                    // With personalized entry points enabled and the entry point supported, the
                    // result is AnaUri when the entry point info has a URI and display is true,
                    // and None otherwise; in every other case it is Legacy.
                    val upsellAction = if (isPersonalizedEntryPointsEnabled && isEntryPointSupported) {
                        // firstOrNull takes only the first emission of the entry-point flow, or
                        // null if it completes without one.
                        val anaUri = entryPointManager.infoForEntryPoint(EntryPoint.MAIL_FOLDER_COUNT_EXCEEDED, account?.uuid.orEmpty())
                            .firstOrNull()
                        val uri = anaUri?.configuration?.anaUri
                        if (uri != null && anaUri?.display == true) {
                            ErrorMessage.UpsellAction.AnaUri(uri)
                        } else {
                            ErrorMessage.UpsellAction.None
                        }
                    } else {
                        ErrorMessage.UpsellAction.Legacy
                    }

                    _errorMessageEvents.send(
                        ErrorMessage(
                            R.string.cannot_create_folder_quota_exceeded,
                            upsellAction
                        )
                    )
                }
            } finally {
                hideProgressLiveData.value = Event(Any())
            }
        }
    }

    /**
     * A duplicate name sends the failure message and skips the rename call; the alphabetical
     * re-sort below still runs in both branches when sorting is enabled.
     */
    fun renameFolder(folderId: Long, newFolderName: String) {
        viewModelScope.launch {
            try {
                showProgressLiveData.value = Event(R.string.folder_operation_renaming_folder)
                val folderAlreadyExists = folderManagementRepo.folderNameExists(folderId, newFolderName)
                if (folderAlreadyExists) {
                    _errorMessageEvents.send(ErrorMessage(R.string.renamefolder_action_failed))
                } else {
                    folderManagementRepo.renameFolder(newFolderName, accountId, folderId)
                    successMessageLiveData.value = Event(R.string.renamefolder_action_success)
                }
                val currentAccount = account
                if (currentAccount != null && currentAccount.isAlphabeticSortingEnabled) {
                    // Re-sort the stored folders so the renamed folder lands at its alphabetical position
                    folderManagementRepo.sortAllFoldersAlphabeticallyInDatabaseSuspend(currentAccount.uuid, null)
                }
            } catch (commandException: CommandException) {
                Timber.e(commandException, "Renaming folder %s failed", folderId)
                _errorMessageEvents.send(ErrorMessage(R.string.renamefolder_action_failed))
            } finally {
                hideProgressLiveData.value = Event(Any())
            }
        }
    }

    /**
     * Writes the sync flag straight to the repository with no progress or message events.
     */
    fun updateFolderSyncState(folder: FolderManagementFolderItem, checked: Boolean) {
        viewModelScope.launch {
            folderManagementRepo.updateFolderSyncState(folder.id, checked)
        }
    }

    /**
     * Returns true when the back step was handled here, and false at the root so the caller can
     * leave the screen. When the folder has a parent, the parent lookup is asynchronous, so
     * currentFolder changes after this returns true.
     */
    fun goToParentFolder(): Boolean {
        return if (currentFolder != ROOT_FOLDER) {
            if (currentFolder.parentFolderId != Folder.NoParentFolder.folderId) {
                viewModelScope.launch {
                    loadParentAndObserveSubFoldersFlow(currentFolder.parentFolderId)
                }
            } else {
                currentFolder = ROOT_FOLDER
            }
            true
        } else {
            false
        }
    }

    /**
     * Persists the order of the list as given, in a coroutine, with no progress or message events.
     */
    fun saveFolderPositions(folderList: List<FolderManagementFolderItem>) {
        viewModelScope.launch {
            folderListPersister.saveFolderPositions(folderList)
        }
    }

    /**
     * Does nothing when no account is loaded or the flag already matches. Enabling sorts the
     * stored folders first and then persists the flag; disabling only stores the flag and leaves
     * the stored order as it is.
     */
    fun setAlphabeticSorting(isChecked: Boolean) {
        viewModelScope.launch {
            val account = account ?: return@launch
            if (account.isAlphabeticSortingEnabled == isChecked) {
                return@launch
            } else {
                if (isChecked) {
                    folderManagementRepo.sortAllFoldersAlphabeticallyInDatabaseSuspend(account.uuid, null)
                }
            }
            account.setAlphabeticFolderSorting(isChecked)
            alphabeticSortingLiveData.value = isChecked
        }
    }

    /**
     * Maps each entity in the order the repository delivered them.
     */
    internal fun convertToFolderManagementFolder(folderManagementList: List<FolderManagementEntity>): List<FolderManagementFolderItem> {
        return folderManagementList.map { convertToFolderManagementItem(it) }
    }

    private fun convertToFolderManagementItem(entity: FolderManagementEntity): FolderManagementFolderItem {
        // Icon and allowed actions both derive from the folder type, and a null expireDays becomes
        // 0.
        val folderEntity = entity.folderEntity
        return FolderManagementFolderItem(
            folderEntity.id,
            folderEntity.name,
            folderEntity.getFolderType(),
            folderEntity.isSyncEnabled,
            folderEntity.parentFolderId,
            BaseFolderHelper.getFolderIconRes(folderEntity.getFolderType()),
            folderEntity.expireDays ?: 0,
            getAllowedActionsByType(folderEntity.getFolderType()),
            entity.subFoldersCount
        )
    }

    /**
     * Copied into a local so the smart cast holds across the null check.
     */
    private fun hasSubfolderSupport(): Boolean {
        val account = account
        return account != null && !account.isWEBDE
    }

    /**
     * For example, Archive and Default folders get the full set of six actions; Sent and Unknown
     * get only the overflow menu and expiry change; Outbox, Favorites and Drafts get an empty
     * list. Any other type throws IllegalStateException through error().
     */
    private fun getAllowedActionsByType(folderType: FolderType): List<FolderManagementAction> {
        val result = mutableListOf<FolderManagementAction>()
        when (folderType) {
            ImapFolder.Archive, ImapFolder.Default -> {
                result.add(FolderManagementAction.HAS_OVERFLOW_MENU)
                result.add(FolderManagementAction.DELETE)
                result.add(FolderManagementAction.RENAME)
                result.add(FolderManagementAction.CHANGE_SYNC)
                result.add(FolderManagementAction.CHANGE_EXPIRE_DAYS)
                result.add(FolderManagementAction.CAN_HAVE_SUB_FOLDERS)
            }
            ImapFolder.Sent, ImapFolder.Unknown -> {
                result.add(FolderManagementAction.HAS_OVERFLOW_MENU)
                result.add(FolderManagementAction.CHANGE_EXPIRE_DAYS)
            }
            ImapFolder.Trash -> {
                result.add(FolderManagementAction.HAS_OVERFLOW_MENU)
                result.add(FolderManagementAction.CHANGE_SYNC)
                result.add(FolderManagementAction.CHANGE_EXPIRE_DAYS)
                result.add(FolderManagementAction.CAN_HAVE_SUB_FOLDERS)
            }
            ImapFolder.Inbox -> {
                result.add(FolderManagementAction.HAS_OVERFLOW_MENU)
                result.add(FolderManagementAction.CAN_HAVE_SUB_FOLDERS)
                result.add(FolderManagementAction.CHANGE_EXPIRE_DAYS)
            }
            ImapFolder.Spam -> {
                result.add(FolderManagementAction.HAS_OVERFLOW_MENU)
                result.add(FolderManagementAction.CHANGE_SYNC)
                result.add(FolderManagementAction.CHANGE_EXPIRE_DAYS)
            }
            ImapFolder.Outbox, Filter.Favorites, ImapFolder.Drafts -> {
                return result
            }
            else -> error("Not a valid folder type for folder management")
        }
        return result
    }

    /**
     * Example: editing folder 7 whose parent is folder 3 sets currentFolder to folder 3 and
     * returns the item for folder 7. If folder 7 is not found, both the return value and
     * currentFolder become ROOT_FOLDER. If its parent lookup returns null, currentFolder becomes
     * ROOT_FOLDER but folder 7 is still returned.
     */
    private suspend fun loadFolderToEdit(folderId: Long): FolderManagementFolderItem {
        return when (val folder = folderManagementRepo.getByIdWithSubFolderCount(folderId)) {
            null -> {
                val rootFolderWithSubFolders = ROOT_FOLDER
                currentFolder = rootFolderWithSubFolders
                rootFolderWithSubFolders
            }
            else -> {
                val result = convertToFolderManagementItem(folder)
                val parentFolder = folderManagementRepo.getByIdWithSubFolderCount(result.parentFolderId)
                currentFolder =
                    if (parentFolder == null) {
                        ROOT_FOLDER
                    } else {
                        convertToFolderManagementItem(parentFolder)
                    }
                result
            }
        }
    }

    /**
     * Assigning currentFolder here triggers the switchMap, so the parent's children are loaded; an
     * unknown id falls back to the root.
     */
    private suspend fun loadParentAndObserveSubFoldersFlow(folderId: Long) {
        currentFolder =
            when (val parentFolder = folderManagementRepo.getByIdWithSubFolderCount(folderId)) {
                null -> ROOT_FOLDER
                else -> convertToFolderManagementItem(parentFolder)
            }
    }

    fun refreshFolder() {
        // Runs on backgroundDispatcher (IO unless injected), so currentFolder and its type are
        // read off the main thread.
        viewModelScope.launch(backgroundDispatcher) {
            val refresher = mailRefresherProvider.getRefresher(
                accountId,
                Folder.ImapFolder(currentFolder.id),
                currentFolderType,
                triggeredByPush = false,
                showErrorToast = false
            )

            refresher.refresh()
        }
    }

    /**
     * Without an account this only emits the generic creation error. Otherwise it tracks the tap
     * and starts ANA resolution, whose result arrives on anaResolutionEvents.
     */
    fun onUpsellClick(uri: Uri) {
        val myAccount = account
        if (myAccount == null) {
            viewModelScope.launch { _errorMessageEvents.send(ErrorMessage(R.string.cannot_create_folder)) }
            return
        }
        tracker.trackTapFolderLimitReached(myAccount.id, myAccount.brand)
        resolveAnaUri(uri)
    }

    @Deprecated("Use onUpsellClick instead")
    fun onUpsellClicked() {
        viewModelScope.launch {
            val account = account
            if (account != null && upsellFeature.isUpsellPossible(AccountValue.from(account))) {
                tracker.trackTapFolderLimitReached(accountId, account.brand)
                val result = iapEntryPointDataCreator.createEntryPointData(
                    account,
                    PremiumEntryPoint.MAIL_FOLDER_QUOTA.entryPointId,
                    R.string.mc_mail_foldermanagement_folderlimit
                )
                result.exceptionOrNull()?.let {
                    when (it) {
                        is IapLaunchFailure.ObfuscatedUuidNotAvailable ->
                            _errorMessageEvents.send(ErrorMessage(R.string.iap_error_user_id_empty))
                        else -> Timber.w(it.message)
                    }
                } ?: kotlin.run {
                    _openInAppPurchaseEvent.value = result.getOrThrow()
                }
            } else {
                _errorMessageEvents.send(ErrorMessage(R.string.cannot_create_folder))
            }
        }
    }

    fun trackScreenViewEvent() {
        tracker.trackScreenView()
    }

    fun trackExposeFolderLimitReached() {
        // When no account is loaded, a fixed brand value is passed instead of the account's brand.
        tracker.trackExposeFolderLimitReached(accountId, account?.brand ?: 4)
    }

    /**
     * Returns the Job so callers can wait for the resolution to be sent. Without an account it
     * logs and emits nothing.
     */
    fun resolveAnaUri(uri: Uri): Job {
        return viewModelScope.launch {
            val account = account
            if (account == null) {
                Timber.w("Account is null, cannot dispatch ANA uri: $uri")
                return@launch
            }
            val anaContextParams = iapEntryPointDataCreator.createAnaContextParams(account, uri)
            val resolution = anaGeneralResolver.resolve(uri.toTargetUri(), anaContextParams)
            _anaResolutionEvents.send(resolution)
        }
    }

    /**
     * Pairs a message string resource with the upsell to offer alongside it; only the folder-quota
     * path in createFolder sets an action other than None.
     */
    data class ErrorMessage(
        @param:StringRes val messageResId: Int,
        val upsellAction: UpsellAction = UpsellAction.None
    ) {

        /**
         * None offers no upsell, Legacy is chosen when personalized entry points are off or
         * unsupported, and AnaUri carries the URI from the entry-point configuration.
         */
        sealed interface UpsellAction {
            data object None : UpsellAction
            data object Legacy : UpsellAction
            data class AnaUri(val anaUri: Uri) : UpsellAction
        }
    }
}
