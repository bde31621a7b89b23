/*
 * Holds the state of the one-inbox navigation drawer. It loads the current account's folders from
 * the repository on a background dispatcher and posts them to folderListLiveData, which the lookup
 * helpers then search. The account id and the initial folder id come from the SavedStateHandle,
 * and the show-all flag comes from SharedPreferences, so these values outlive this instance.
 * Loading starts in init and restarts when the selected folder or the show-all flag changes.
 */
package com.meltarix.portal.oneinbox.navigationDrawer

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.navigationDrawer.NavigationDrawerFolderTypeConverter
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerFolderRepresentation
import com.meltarix.portal.navigationDrawer.repo.NavigationDrawerRepo
import com.meltarix.portal.service.PersistentCommandEnqueuer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class NavigationDrawerOneInboxViewModel(
    private val savedStateBundle: SavedStateHandle,
    private val backgroundDispatcher: CoroutineContext,
    private val navigationDrawerRepo: NavigationDrawerRepo,
    private val accountPreferences: Preferences,
    private val sharedPreferences: SharedPreferences,
    private val commandEnquirer: PersistentCommandEnqueuer
) : ViewModel() {

    companion object {

        const val FOLDER_ID_KEY = "NavigationDrawerFragment.FolderId"
        const val ACCOUNT_ID_KEY = "NavigationDrawerFragment.AccountId"
        private const val SHOW_ALL_KEY = "NavigationDrawerFragment.ShowAll"
        private const val MAX_COLLAPSED_VISIBLE_ROWS = 8
    }

    /**
     * This is the collector of the folder load that is running now. It is kept so a new load can
     * cancel it, which means only one flow posts to folderListLiveData at a time.
     */
    private var lastGetAllFoldersJob: Job? = null

    /**
     * The flag is stored in SharedPreferences rather than in saved state, so it outlives this view
     * model. The default of false means the drawer starts collapsed.
     */
    var isShowingAllFolders: Boolean
        get() = sharedPreferences.getBoolean(SHOW_ALL_KEY, false)
        set(value) = sharedPreferences.edit().putBoolean(SHOW_ALL_KEY, value).apply()

    /**
     * Starts from the saved folder id, or from -1 when none was saved. The setter only keeps the
     * value in memory and reloads the folder list.
     */
    var selectedFolderId: Long = savedStateBundle.get<Long>(FOLDER_ID_KEY) ?: -1L
        set(value) {
            field = value
            getAllNavigationDrawerData()
        }

    val folderListLiveData: MutableLiveData<List<NavigationDrawerFolderRepresentation>> = MutableLiveData()

    /**
     * Reading this throws IllegalArgumentException when the handle holds no account id. The handle
     * must therefore already hold one when the coroutine started from init runs.
     */
    var accountId: Long
        get() = requireNotNull(savedStateBundle.get<Long>(ACCOUNT_ID_KEY)) {
            "Account should not be null"
        }
        /**
         * Writing only updates the handle and does not reload the folders.
         */
        private set(value) = savedStateBundle.set(ACCOUNT_ID_KEY, value)

    init {
        getAllNavigationDrawerData()
    }

    fun updateFoldersData() {
        // Runs off the main thread. The meaning of the true flag is defined by listFolders.
        viewModelScope.launch(backgroundDispatcher) { commandEnquirer.listFolders(accountId, true) }
    }

    fun switchSeeAllFolders() {
        // The flag is flipped before the reload so the take step reads the new value. For example,
        // with 12 folders the collapsed list posts 8 rows and the expanded list posts all 12.
        isShowingAllFolders = !isShowingAllFolders
        getAllFolders()
    }

    fun updateAfterAccountChange(newAccountId: Long) {
        // Skips the write when the id has not changed.
        if (accountId != newAccountId) {
            accountId = newAccountId
        }
    }

    fun isUnifiedAccountId(): Boolean {
        return accountId == -100L
    }

    fun getAccount(): Account? = accountPreferences.getAccount(accountId)

    fun shouldShowFolderActions(): Boolean = getAccount() != null

    /**
     * Searches only the last posted list. It returns null before the first post, when no folder
     * matches, or when the folder lies past the first 8 rows in collapsed mode.
     */
    fun getFolderIdFor(folderType: Int): Long? =
        folderListLiveData.value?.firstOrNull { it.folderType == folderType }?.folderId

    fun getFolderTypeFor(folderId: Long): Int? =
        folderListLiveData.value?.firstOrNull { it.folderId == folderId }?.folderType

    private fun getAllNavigationDrawerData() {
        getAllFolders()
    }

    private fun getAllFolders() {
        // Cancels the previous collector so a stale account or mode cannot keep posting over the
        // new list.
        lastGetAllFoldersJob?.takeUnless { it.isCancelled }?.cancel()
        lastGetAllFoldersJob = viewModelScope.launch(backgroundDispatcher) {
            // When no account exists for the id, an empty list is posted so old folders are not
            // left on screen.
            val account = getAccount()
            when {
                // postValue is used because this code runs on the background dispatcher.
                account == null -> folderListLiveData.postValue(emptyList())
                else -> navigationDrawerRepo.observeOneInboxFoldersFlow(account.uuid)
                    .map { if (isShowingAllFolders) it else it.take(MAX_COLLAPSED_VISIBLE_ROWS) }
                    .map { drawerFolderList ->
                        drawerFolderList.map {
                            // Rows are trimmed before conversion, so while collapsed at most 8 are
                            // converted.
                            NavigationDrawerFolderTypeConverter.getOneInboxFolderRepresentation(it)
                        }
                    }
                    .collect { folderListLiveData.postValue(it) }
            }
        }
    }

    /**
     * Delegates to FolderHelper with the current account, which may be null.
     */
    fun getSelectedFolderOrDefault(intendedFolderId: Long): Long =
        FolderHelper.getSmartInboxFolderOrDefault(intendedFolderId, getAccount())
}
