/*
 * Declares the contract between the navigation drawer screen and its state holder. Display state
 * is published as StateFlow properties, so a collector always gets a current value and then each
 * later change, while user actions and lifecycle events go back through the methods. The interface
 * itself holds no state and fixes no call order.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Context
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.NavigationDrawerManagerInterface
import com.meltarix.portal.navigationDrawer.compose.OneShotState
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerFolderRepresentation
import com.meltarix.portal.navigationDrawer.viewmodel.AccountUuidIndicators
import kotlinx.coroutines.flow.StateFlow

interface NavigationDrawerViewModel {
    val currentAccountRepresentations: StateFlow<List<DrawerAccountRepresentation>>
    val alertCenterState: StateFlow<Boolean>
    val accountItemsFlow: StateFlow<List<AccountItem>>
    val showAllFolders: StateFlow<Boolean>
    val showAllFoldersButtonVisible: StateFlow<Boolean>
    val folders: StateFlow<List<NavigationDrawerFolderRepresentation>>
    val selectedAccountFlow: StateFlow<Account?>
    /**
     * Unlike its neighbours, this is a plain nullable value rather than a flow, so a reader gets
     * only the value at the moment of reading and is not told of later changes.
     */
    val selectedAccountUUID: String?
    val selectedFolder: StateFlow<SelectedFolder>
    val remoteRefreshingFolders: StateFlow<Boolean>
    val smartInboxPermissionGranted: StateFlow<Boolean>
    val categoriesMode: StateFlow<CategoriesMode>
    val headerTitleResource: StateFlow<Int>
    val navDrawerUIState: StateFlow<NavigationDrawerUIState>
    val drawerLockLayoutIsVisible: StateFlow<Boolean>
    val foldersTitleButtonsAreVisible: StateFlow<Boolean>
    val esimOfferType: StateFlow<ESimOfferType?>
    val indicatorType: StateFlow<List<AccountUuidIndicators?>>
    val accountListExpanded: StateFlow<Boolean>
    val premiumLookAndFeelEnabled: StateFlow<Boolean>
    val openAddAccountPageWhenAccountsListEmpty: OneShotState<Unit?>
    val entryPointInfo: StateFlow<EntryPointInfo>
    /**
     * Nullable, so callers must handle the case where no manager is present.
     */
    val navigationDrawerManager: NavigationDrawerManagerInterface?

    fun getWebDe3WayCheckedFolderName(
        context: Context?,
        accountId: Long,
        folderType: FolderType?
    ): String?

    fun drawerIsClosed()
    fun drawerIsOpened()
    /**
     * The callback defaults to an empty lambda, so callers that only use the folders flow can omit
     * it; when given, it receives folder representations of the same type the folders flow holds.
     */
    fun getFolders(
        getFoldersCompleted: (List<NavigationDrawerFolderRepresentation>) -> Unit = {}
    )

    fun isOneInboxActive(): Boolean
    fun onFolderSelected(folderRepresentation: NavigationDrawerFolderRepresentation?)
    fun onResumeFunctions()
    fun toggleShowAllFolders()
    fun remoteRefreshFolders()
    /**
     * Takes the new expanded value explicitly, whereas toggleShowAllFolders takes no argument.
     */
    fun toggleAccountListExpanded(newValue: Boolean)
    fun setAccountListState(state: AccountListState)
    fun trackIapEntryPoint(trackerSection: TrackerSection)
    fun trackEvent(trackerSection: TrackerSection)
    fun eSimTileVisibilityChanged(isVisible: Boolean)
    fun eSimTileClicked()
    fun dispatchAnaUri(uri: String)
}
