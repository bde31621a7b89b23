/*
 * Builds preview-only inputs for the navigation drawer and bundles them in
 * navigationDrawerParamsForPreview, together with an empty moreOptions lambda and an empty
 * trailing lambda. That function takes the view model from getViewModelForPreview unless one is
 * passed in, and the host from getHostActivityApiForPreview. It also passes the lazy tracker and a
 * PinLockManager built from LocalContext.current, so it can only be called during composition.
 * Every StateFlow in the view model is created with a constant that no code here writes again.
 * Every action method returns without changing those flows, so what a preview shows never changes.
 */
package com.meltarix.portal.navigationDrawer.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.NavigationDrawerManagerForPreview
import com.meltarix.portal.navigationDrawer.data.CountType
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerFolderRepresentation
import com.meltarix.portal.navigationDrawer.ui.AccountListState
import com.meltarix.portal.navigationDrawer.ui.CategoriesMode
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerParams
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerUIState
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerViewModel
import com.meltarix.portal.navigationDrawer.ui.SelectedFolder
import com.meltarix.portal.navigationDrawer.viewmodel.AccountUuidIndicators
import com.meltarix.portal.ui.pinlock.PinLockManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// region mock
private val previewFolders = listOf(
    NavigationDrawerFolderRepresentation(
        folder = Folder.ImapFolder(1),
        folderType = FolderType.ImapFolder.Inbox,
        folderName = "Inbox",
        iconRes = R.drawable.ic_mail_navigationdrawer_category_general,
        countType = CountType.Unread(5),
    ),
    NavigationDrawerFolderRepresentation(
        folder = Folder.VirtualFolder(2),
        folderType = FolderType.SmartFolder.Newsletter,
        folderName = "Newsletter",
        iconRes = R.drawable.ic_mail_navigationdrawer_category_newsletter,
        countType = CountType.Unread(394),
    ),
    NavigationDrawerFolderRepresentation(
        folder = Folder.VirtualFolder(3),
        folderType = FolderType.SmartFolder.Orders,
        folderName = "Orders",
        iconRes = R.drawable.ic_mail_navigationdrawer_category_orders,
        countType = CountType.Unread(34),
    ),
)
// endregion
@Composable
fun navigationDrawerParamsForPreview(model: NavigationDrawerViewModel = getViewModelForPreview()) = NavigationDrawerParams(
    viewModel = model,
    hostActivity = getHostActivityApiForPreview(),
    tracker = mailModuleTracker,
    pinLockManager = PinLockManager(LocalContext.current),
    moreOptions = { },
) { }

/**
 * Each call creates a new anonymous view model, so separate previews share no state; the default
 * argument of navigationDrawerParamsForPreview calls this again whenever no model is passed.
 */
fun getViewModelForPreview(): NavigationDrawerViewModel = object : NavigationDrawerViewModel {
    // The only account representation with isSelected true, listed first in
    // currentAccountRepresentations.
    val selectedAccountRep = DrawerAccountRepresentation(
        accountID = 1,
        accountUuid = "1x1x1x1x1x1",
        name = "Mr Selected",
        email = "mr.selected@mail.example",
        unreadCount = 4,
        isSelected = true,
    )
    val accountRep = DrawerAccountRepresentation(
        accountID = 2,
        accountUuid = "2x2x2x2x2x2",
        name = "Mr Somebody",
        email = "mr.somebody@mail.example",
        unreadCount = 45,
        isSelected = false,
    )
    // The name and email are much longer than in the other two entries, so the drawer has overlong
    // account text to lay out.
    val accountRepLongName = DrawerAccountRepresentation(
        accountID = 2,
        accountUuid = "2x2x2x2x2x2",
        name = "Mr Longname Longname Longname Longname Longname",
        email = "mr.longname.longname.longname.longname.longname@mail.example",
        unreadCount = 31,
        isSelected = false,
    )

    override val selectedAccountUUID: String? = ""
    // Emits the three accounts in this order: the selected one, then accountRep, then the
    // long-named one.
    override val currentAccountRepresentations: StateFlow<List<DrawerAccountRepresentation>> = MutableStateFlow(
        listOf(
            selectedAccountRep,
            accountRep,
            accountRepLongName,
        )
    )
    // These empty lists mean no account indicators or picker items reach the drawer.
    override val indicatorType: StateFlow<List<AccountUuidIndicators>> = MutableStateFlow(emptyList())
    override val accountItemsFlow: StateFlow<List<AccountItem>> = MutableStateFlow(emptyList())
    override val categoriesMode: StateFlow<CategoriesMode> = MutableStateFlow(CategoriesMode(oneInboxActive = false))
    // Supplies the three previewFolders entries, with ids 1 to 3 and unread counts 5, 394 and 34.
    override val folders: StateFlow<List<NavigationDrawerFolderRepresentation>> = MutableStateFlow(previewFolders)
    // Show-all is off while its button stays visible; toggleShowAllFolders does nothing, so using
    // the button never expands the list.
    override val showAllFolders: StateFlow<Boolean> = MutableStateFlow(false)
    override val showAllFoldersButtonVisible: StateFlow<Boolean> = MutableStateFlow(true)
    // visible is true, so the entry point info is offered with the "Upgrade" config and the
    // "preview" variant.
    override val entryPointInfo: StateFlow<EntryPointInfo> = MutableStateFlow(
        EntryPointInfo(
            EntryPointInfo.Config("Upgrade", 0L, null, null, null, true, null, "",
                emptyMap()),
            visible = true, variant = "preview"),
    )
    // The selected folder has id 0 and type Undefined, which matches none of the previewFolders
    // entries.
    override val selectedFolder: StateFlow<SelectedFolder?> = MutableStateFlow(SelectedFolder(Folder.ImapFolder(0), FolderType.ImapFolder.Undefined))
    override val drawerLockLayoutIsVisible: StateFlow<Boolean> = MutableStateFlow(true)
    override val foldersTitleButtonsAreVisible: StateFlow<Boolean> = MutableStateFlow(true)
    // This stays true because remoteRefreshFolders never writes it.
    override val remoteRefreshingFolders: StateFlow<Boolean> = MutableStateFlow(true)
    // No value is ever set, so peek returns null, and OneShotObserve's LaunchedEffect finds null
    // and never calls its block.
    override val openAddAccountPageWhenAccountsListEmpty: OneShotState<Unit> = OneShotState()
    override val accountListExpanded: StateFlow<Boolean> = MutableStateFlow(true)
    override val smartInboxPermissionGranted: StateFlow<Boolean> = MutableStateFlow(true)
    override val headerTitleResource: StateFlow<Int> = MutableStateFlow(1)
    override val navDrawerUIState: StateFlow<NavigationDrawerUIState> = MutableStateFlow(NavigationDrawerUIState())
    override val esimOfferType: StateFlow<ESimOfferType?> = MutableStateFlow(null)
    override val selectedAccountFlow: StateFlow<Account?> = MutableStateFlow(null)

    // Returns at once without touching any flow, like the other action methods below.
    override fun remoteRefreshFolders() {
        // intentionally left empty
    }
    override fun eSimTileVisibilityChanged(isVisible: Boolean) {
        // intentionally left empty
    }
    // getFoldersCompleted is never invoked, so a caller that waits on this callback gets no folder
    // list; the folders flow is the only source of folders here.
    override fun getFolders(getFoldersCompleted: (List<NavigationDrawerFolderRepresentation>) -> Unit) {
        // intentionally left empty
    }
    override fun trackIapEntryPoint(trackerSection: TrackerSection) {
        // intentionally left empty
    }
    override fun trackEvent(trackerSection: TrackerSection) {
        // intentionally left empty
    }
    override fun onFolderSelected(folderRepresentation: NavigationDrawerFolderRepresentation) {
        // intentionally left empty
    }
    override fun toggleShowAllFolders() {
        // intentionally left empty
    }
    override fun drawerIsOpened() {
        // intentionally left empty
    }
    override fun drawerIsClosed() {
        // intentionally left empty
    }
    override fun onResumeFunctions() {
        // intentionally left empty
    }
    override fun setAccountListState(state: AccountListState) {
        // intentionally left empty
    }

    override fun eSimTileClicked() {
        // intentionally left empty
    }

    // Returns true regardless of categoriesMode, whose oneInboxActive is false.
    override fun isOneInboxActive(): Boolean = true

    // Returns the same text for every context, account id and folder type.
    override fun getWebDe3WayCheckedFolderName(context: Context, accountId: Long, folderType: FolderType): String {
        return "preview folder"
    }

    override fun toggleAccountListExpanded(newValue: Boolean) {
        // intentionally left empty
    }

    // Each call builds a new MutableStateFlow(true), so two calls return two separate flow
    // instances.
    override fun getPremiumLookAndFeelEnabled(): StateFlow<Boolean> =
        MutableStateFlow(true)

    override fun getNavigationDrawerManager(): NavigationDrawerManagerForPreview = NavigationDrawerManagerForPreview()

    // As with getPremiumLookAndFeelEnabled, each call returns a new flow holding false.
    override fun getAlertCenterState(): StateFlow<Boolean> {
        return MutableStateFlow(false)
    }
}

/**
 * Passing this Lazy along is harmless, but reading its value throws NotImplementedError. Because
 * the initializer never completes, every later read runs it again and throws again.
 */
private val mailModuleTracker: Lazy<MailModuleTracker> = lazy { throw NotImplementedError() }

/**
 * Each call returns a new host that reports a closed drawer, no interception and no main fragment,
 * and whose commands are all no-ops.
 */
private fun getHostActivityApiForPreview() = object : HostActivityApi {
    override val isDrawerOpened = false
    override val isShowingInterception = false
    override val currentMainFragment: Fragment? = null
    override fun closeDrawer() {
        // intentionally left empty
    }
    override fun enableDrawer(enable: Boolean) {
        // intentionally left empty
    }
    override fun updateToolbarTitle(title: String?, subtitle: String?) {
        // intentionally left empty
    }
    override fun showHamburger(showHamburger: Boolean) {
        // intentionally left empty
    }
    override fun showBottomNavigation() {
        // intentionally left empty
    }
    override fun hideBottomNavigation() {
        // intentionally left empty
    }
    // animate is ignored, and isDrawerOpened stays false because it is a fixed val.
    override fun openDrawer(animate: Boolean) {
        // intentionally left empty
    }
}
