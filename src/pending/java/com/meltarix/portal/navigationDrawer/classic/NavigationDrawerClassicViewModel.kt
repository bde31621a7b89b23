/*
 * Backs the classic navigation drawer by loading an account's ordinary folders and its smart inbox
 * folders on a background dispatcher and publishing them through two LiveData lists. Each list is
 * filled by its own coroutine in viewModelScope, and a new load cancels the previous job for that
 * list, so only the latest collection keeps posting. The account id, selected folder and teaser
 * flag live in the SavedStateHandle, the show-all flag in SharedPreferences and the collapsed flag
 * on the Account itself. Lookup helpers such as getFolderIdFor only read whatever list was last
 * posted.
 */
package com.meltarix.portal.navigationDrawer.classic

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.flow.filterIterable
import com.meltarix.portal.flow.mapIterable
import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.manager.SmartInboxNavDrawerEntriesVisibility
import com.meltarix.portal.manager.SmartInboxNavDrawerEntryState
import com.meltarix.portal.manager.SmartInboxNavDrawerVisibilityHelper
import com.meltarix.portal.manager.UpsellingConfigBlock
import com.meltarix.portal.navigationDrawer.NavigationDrawerFolderTypeConverter
import com.meltarix.portal.navigationDrawer.data.DrawerFolder
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerNonVirtualFolderRepresentation
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerVirtualFolderRepresentation
import com.meltarix.portal.navigationDrawer.repo.NavigationDrawerRepo
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class NavigationDrawerClassicViewModel(
    private val savedStateBundle: SavedStateHandle,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    backgroundDispatcher: CoroutineContext,
    navigationDrawerRepo: NavigationDrawerRepo,
    featureManager: FeatureManager,
    upSellingConfigBlock: UpsellingConfigBlock,
    private val accountPreferences: Preferences,
    private val sharedPreferences: SharedPreferences,
    private val commandEnqueuer: PersistentCommandEnqueuer,
) : ViewModel() {

    /**
     * -1 means no folder is selected; every assignment is mirrored into the saved state, which
     * init reads back when the view model is recreated.
     */
    var selectedFolderId: Long = -1L
        set(value) {
            field = value
            savedStateBundle[SELECTED_FOLDER_KEY] = value
        }
    /**
     * Stays null until the first load posts; values arrive through postValue because they are
     * produced on the background dispatcher.
     */
    val normalFolderListLiveData = MutableLiveData<List<NavigationDrawerNonVirtualFolderRepresentation>>()
    val smartInboxFolderListLiveData = MutableLiveData<List<NavigationDrawerVirtualFolderRepresentation>>()

    /**
     * Kept only so the next load can cancel the coroutine that is still collecting.
     */
    private var lastGetVirtualFoldersJob: Job? = null
    private var lastGetNormalFoldersJob: Job? = null

    /**
     * Reading throws when the handle lacks the id, and the private setter is reached only through
     * updateAfterAccountChange, which reads the id first, so the handle must carry the id when the
     * view model is created.
     */
    var accountId: Long
        get() {
            return savedStateBundle.get<Long>(ACCOUNT_ID_KEY)
                ?: throw IllegalArgumentException("Account should not be null")
        }
        private set(value) {
            savedStateBundle[ACCOUNT_ID_KEY] = value
        }

    /**
     * Written from the smart inbox coroutine and false until that coroutine has decided.
     */
    var isTeaserVisible: Boolean
        get() = savedStateBundle.get<Boolean>(TEASER_VISIBILITY_KEY) ?: false
        private set(value) {
            savedStateBundle[TEASER_VISIBILITY_KEY] = value
        }

    /**
     * One key shared by every account; commit = false applies the edit asynchronously, but the
     * getter sees the new value at once.
     */
    var showAllFolders: Boolean
        get() = sharedPreferences.getBoolean(SHOW_ALL_KEY, false)
        set(value) {
            sharedPreferences.edit(commit = false) {
                putBoolean(SHOW_ALL_KEY, value)
            }
        }

    /**
     * Looked up again on every read, so it can turn null at any time; the loaders and folder
     * actions treat null as nothing to show.
     */
    val account: Account?
        get() = accountPreferences.getAccount(accountId)

    /**
     * These copies are declared above init so they are already set when init starts the loads.
     */
    private val upSellingConfigBlock = upSellingConfigBlock
    private val backgroundDispatcher = backgroundDispatcher
    private val navigationDrawerRepo = navigationDrawerRepo
    private val featureManager = featureManager

    // -100 is the id of the unified inbox account
    val isUnifiedAccountId: Boolean
        get() = accountId == -100L

    init {
        // Assigning through the setter also writes the restored value, or -1 on a first start,
        // back into the saved state.
        selectedFolderId = savedStateBundle.get<Long?>(SELECTED_FOLDER_KEY) ?: -1L
        refreshAllNavigationDrawerData()
    }

    val isSmartInboxFoldersCollapsed: Boolean
        get() {
            val account = account ?: return false
            return account.isSmartInboxFoldersCollapsed
        }

    fun updateFoldersData() {
        viewModelScope.launch(backgroundDispatcher) {
            commandEnqueuer.listFolders(accountId, true)
        }
    }

    fun switchSeeAllFolders() {
        // Only the ordinary folder list is reloaded; the smart inbox list keeps its current value.
        showAllFolders = !showAllFolders
        getNormalFolders()
    }

    fun switchCollapseVirtualFolders() {
        // With no account the flag is left unchanged, yet the reload still runs and posts an empty
        // list.
        account?.let {
            it.isSmartInboxFoldersCollapsed = !it.isSmartInboxFoldersCollapsed
        }
        getVirtualFolders()
    }

    fun updateAfterAccountChange(newAccountId: Long) {
        // Only the stored id changes; nothing is reloaded, so callers must follow with
        // refreshAllNavigationDrawerData to get the new account's folders.
        if (accountId != newAccountId) {
            accountId = newAccountId
        }
    }

    fun getUpSellingLinkUrl(defaultUrlString: String): String {
        return upSellingConfigBlock.getUpsellingUrl(defaultUrlString)
    }

    fun shouldShowFolderActions(): Boolean = account != null

    /**
     * Returns the first smart inbox entry with that type; for example, a type absent from the
     * list, or a list not yet posted, gives null.
     */
    fun getFolderIdFor(folderType: Int): Long? {
        return smartInboxFolderListLiveData.value
            ?.find { it.folderType == folderType }
            ?.folderId
    }

    fun getNormalFolderTypeFor(folderId: Long): Int? {
        return normalFolderListLiveData.value
            ?.find { it.folderId == folderId }
            ?.folderType
    }

    fun getSmartInboxFolderTypeFor(folderId: Long): Int? {
        return smartInboxFolderListLiveData.value
            ?.find { it.folderId == folderId }
            ?.folderType
    }

    internal fun refreshAllNavigationDrawerData() {
        getNormalFolders()
        getVirtualFolders()
    }

    fun getSelectedFolderOrDefault(intendedFolderId: Long): Long {
        return FolderHelper.getSmartInboxFolderOrDefault(intendedFolderId, account)
    }

    private fun getVirtualFolders() {
        // A null job gives null == false, which is false, so nothing is cancelled; cancelling a
        // job that already finished does nothing.
        if (lastGetVirtualFoldersJob?.isCancelled == false) {
            lastGetVirtualFoldersJob?.cancel()
        }
        lastGetVirtualFoldersJob = viewModelScope.launch(backgroundDispatcher) {
            val account = account
            // Without an account the teaser is hidden and the drawer shows no smart inbox folders.
            if (account == null) {
                isTeaserVisible = false
                smartInboxFolderListLiveData.postValue(emptyList())
                return@launch
            }

            val shouldShowSmartInboxOnBoardingWizard = smartInboxPermissionStore
                .shouldShowSmartInboxOnBoardingWizard(account.uuid)

            // Visibility combines the feature manager, the account and whether the onboarding
            // wizard should still be shown.
            val visibility = SmartInboxNavDrawerVisibilityHelper(
                featureManager,
                account,
                shouldShowSmartInboxOnBoardingWizard,
            ).getVisibility()

            isTeaserVisible = visibility.isTeaserVisible

            // The teaser flag was already stored above, so the teaser can show even when the
            // section itself stays empty.
            if (!visibility.isSmartInboxSectionVisible) {
                smartInboxFolderListLiveData.postValue(emptyList())
                return@launch
            }

            // Each emitted folder list is filtered item by item with a closure built from this
            // view model and the visibility, then each remaining item is mapped before collection.
            val smartInboxFolderRepresentationFlow = navigationDrawerRepo
                .observeSmartInboxFoldersFlow(account.uuid)
                .filterIterable(
                    NavigationDrawerClassicViewModelGetVirtualFoldersClosure1x1x1(
                        this@NavigationDrawerClassicViewModel,
                        visibility,
                    )
                )
                .mapIterable(NavigationDrawerClassicViewModelGetVirtualFoldersClosure1x1x2)

            smartInboxFolderRepresentationFlow.collect(
                NavigationDrawerClassicViewModelGetVirtualFoldersClosure1x1(this@NavigationDrawerClassicViewModel)
            )
        }
    }

    /**
     * For example, type 10 gives true only when newsletterCategoryState is VISIBLE; any other
     * state, or a type outside 10, 11, 12 and 14, gives false.
     */
    internal fun isCategoryVisible(
        drawerFolder: DrawerFolder,
        smartInboxVisibility: SmartInboxNavDrawerEntriesVisibility,
    ): Boolean {
        // folder type codes of the smart inbox categories
        return when (drawerFolder.type) {
            14 -> smartInboxVisibility
                .socialMediaCategoryState == SmartInboxNavDrawerEntryState.VISIBLE
            10 -> smartInboxVisibility
                .newsletterCategoryState == SmartInboxNavDrawerEntryState.VISIBLE
            11 -> smartInboxVisibility
                .ordersCategoryState == SmartInboxNavDrawerEntryState.VISIBLE
            12 -> smartInboxVisibility
                .generalCategoryState == SmartInboxNavDrawerEntryState.VISIBLE
            else -> false
        }
    }

    private fun getNormalFolders() {
        // Same cancellation rule as getVirtualFolders, so a show-all toggle replaces the running
        // collection instead of adding a second one.
        if (lastGetNormalFoldersJob?.isCancelled == false) {
            lastGetNormalFoldersJob?.cancel()
        }
        lastGetNormalFoldersJob = viewModelScope.launch(backgroundDispatcher) {
            // -100 is the id of the unified inbox account
            if (accountId == -100L) {
                // Unified inbox folders come from their own flow and skip the account lookup,
                // since this id has no single Account behind it.
                navigationDrawerRepo.observeUnifiedInboxFoldersFlow()
                    .mapIterable { NavigationDrawerFolderTypeConverter.getNonVirtualFolderRepresentation(it) }
                    .collect(
                        NavigationDrawerClassicViewModelGetNormalFoldersInvokeSuspendInlinedCollectClosure1x1(
                            this@NavigationDrawerClassicViewModel
                        )
                    )
                // Stops the coroutine once the unified collection ends, so the per-account path
                // never runs for this id.
                return@launch
            }

            val account = account
            if (account == null) {
                // No account means an empty ordinary folder list rather than a stale one.
                normalFolderListLiveData.postValue(emptyList())
                return@launch
            }

            // The repository flow for the account is wrapped together with this view model before
            // each item is mapped and the lists are collected.
            NormalFolderSource(
                navigationDrawerRepo.observeNonSmartInboxFoldersFlow(account.uuid),
                this@NavigationDrawerClassicViewModel,
            )
                .mapIterable(NavigationDrawerClassicViewModelGetNormalFoldersClosure1x3x2)
                .collect(NormalFolderCollector(this@NavigationDrawerClassicViewModel))
        }
    }

    companion object {
        private const val ACCOUNT_ID_KEY: String = "NavigationDrawerFragment.AccountId"
        private const val SELECTED_FOLDER_KEY: String = "NavigationDrawerFragment.FolderId"
        private const val TEASER_VISIBILITY_KEY: String = "NavigationDrawerFragment.TeaserVisibility"
        private const val SHOW_ALL_KEY: String = "NavigationDrawerFragment.ShowAll"

        const val MAX_COLLAPSED_VISIBLE_ROWS: Int = 4
    }
}
