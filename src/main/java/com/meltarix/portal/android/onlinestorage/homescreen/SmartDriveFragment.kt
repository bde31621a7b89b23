/*
 * Hosts the cloud storage home screen inside a host activity: it renders a Compose screen backed
 * by SmartDriveViewModel and turns the host's callbacks into view model actions (tab selection,
 * back press, incoming intents, account changes). On attach it injects its dependencies, keeps the
 * host interfaces the activity happens to implement, and stores the launching intent. That intent
 * is handed over in onResume, or at once if the fragment is already resumed. The Compose content
 * watches the view model state and the navigation directions, pushes the current tab's app bar
 * state to the host's shared top app bar, and passes each new direction to a route handler. Top
 * app bar events from the host are acted on only while the cloud tab is selected.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle
import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleFragmentApi
import com.meltarix.portal.android.lib.moduleintegrator.module.TopLevelNavigation
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment
import com.meltarix.portal.android.onlinestorage.fragment.OptionsMenuAddingDecider
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.Action
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.State.Tab
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.StoragePermissionRevokedDialog
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity
import com.meltarix.portal.android.onlinestorage.utils.HostHelper
import javax.inject.Inject
import kotlinx.coroutines.launch

class SmartDriveFragment : Fragment(), ModuleFragmentApi, TopLevelNavigation, OptionsMenuAddingDecider {

    companion object {
        const val TAG = "SmartDriveFragment"

        const val TARGET_ALL_FILES_FRAGMENT = "TARGET_ALL_FILES_FRAGMENT"
        const val ALL_FILES_TARGET_FOLDER_ID = "ALL_FILES_TARGET_FOLDER_ID"
        const val TARGET_SHARES_FRAGMENT = "TARGET_SHARES_FRAGMENT"
        const val TARGET_TIMELINE_FRAGMENT = "TARGET_TIMELINE_FRAGMENT"

        const val INITIAL_AUTO_UPLOAD_FINISHED_NOTIFICATION_CLICK = "INITIAL_AUTO_UPLOAD_FINISHED_NOTIFICATION_CLICK"
        const val ACCESS_MEDIA_LOCATION_PERMISSION_REQUEST = "access-media-location-permission-request"
        const val SWITCH_TO_ONLINE_STORAGE_TAB = "SWITCH_TO_ONLINE_STORAGE_TAB"
        const val ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET = "ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET"

        const val CLOUD_COMPONENT_PATH = "tabbar.cloud"
        const val CLOUD_CONTENT_NAME = "cloud"

        /**
         * The arguments are set to an empty Bundle, so the arguments are never null for instances
         * built here.
         */
        fun newInstance() = SmartDriveFragment().apply {
            arguments = Bundle()
        }
    }

    @Inject
    internal lateinit var smartDriveDependencyHolder: SmartDriveTabDependencyHolder

    @Inject
    internal lateinit var factory: SmartDriveViewModelFactory

    /**
     * Created lazily on first access, so the injected factory must already be set; onAttach
     * injects before any view or lifecycle callback reads this.
     */
    internal val viewModel by viewModels<SmartDriveViewModel> { factory }

    /**
     * Null when the host activity does not implement HostActivityApi, so every use goes through a
     * safe call.
     */
    internal var hostActivityApi: HostActivityApi? = null

    private var topAppBarHost: TopAppBarHost? = null

    /**
     * Holds an intent that the view model has not yet received. It is filled from the activity
     * intent on attach or by handleIntent, and cleared once delivered, so each intent is forwarded
     * at most once.
     */
    private var pendingIntent: Intent? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything touches viewModel, because the lateinit factory is read when
        // the view model is first created.
        ComponentProvider.getApplicationComponent().inject(this)
        hostActivityApi = context as? HostActivityApi

        topAppBarHost = context as? TopAppBarHost

        // Keeps the launching intent so the first onResume can forward it after the OnResume
        // action.
        pendingIntent = requireActivity().intent

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            val smartDriveViewState by viewModel.state.collectAsStateWithLifecycle()
            val directions = smartDriveDependencyHolder.navController.directions.collectAsStateWithLifecycle()
            // The index lookup can yield null, which is why every later read of currentTabData
            // goes through a safe call; derivedStateOf recomputes it only when the collected state
            // changes.
            val currentTabData by remember { derivedStateOf { smartDriveViewState.tabsData[smartDriveViewState.currentTabIndex] } }
            // Keyed on the app bar state, so the host bar is updated each time it changes, null
            // included, which falls back to the empty title and drawer icon.
            LaunchedEffect(currentTabData?.topAppBarState) {
                updateTopAppBarState(currentTabData?.topAppBarState)
            }
            // A new route handler is built for each distinct direction value and receives the
            // State holder itself, not a snapshot of it.
            LaunchedEffect(directions.value) {
                SmartDriveRouteHandler(this@SmartDriveFragment, directions).handleRoute()
            }
            LooksTheme {
                ProvideDependencyHolder(smartDriveDependencyHolder) {
                    SmartDriveScreen(
                        viewModel = viewModel,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so events are not handled while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SmartDriveEventsObserver(this@SmartDriveFragment).collectEvents()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // When the host has no TopAppBarHost nothing is collected; the coroutine lives in the
            // view's scope, so collection ends with the view.
            topAppBarHost?.topAppBarEvents
                ?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                ?.collect { event -> onTopAppBarEvent(event) }
        }
    }

    internal fun onTopAppBarEvent(event: TopAppBarEvent) {
        // The top app bar is shared with other host tabs, so its events are ignored unless the
        // cloud tab is the selected one.
        if (HostHelper.isCloudTabSelected(hostActivityApi)) {
            if (event is TopAppBarEvent.Drawer) {
                hostActivityApi?.openDrawer(true)
            }
            if (event is TopAppBarEvent.ArrowBack) {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onAction(Action.OnResume)
        pendingIntent?.let {
            viewModel.onAction(Action.OnIntentReceived(it))
        }
        pendingIntent = null
    }

    override fun getAccountEventListener(): AccountUiEvents {
        return AccountUiEvents { account: HostAccount ->
            viewModel.onAction(Action.OnAccountSelected(account))
        }
    }

    override fun onBackPressed(): Boolean {
        // A null app bar state counts as root, because only an explicit isRoot false enters the
        // branch below.
        val currentTabTopAppBarState = viewModel.currentTabData?.topAppBarState

        // Below the root of a tab, the back press belongs to that tab's explorer fragment only
        if (currentTabTopAppBarState?.isRoot == false) {
            // Returns false when no explorer matches the current tab or the tab is neither
            // AllFiles nor Trash, leaving the back press to the host.
            return childFragmentManager.fragments
                .filterIsInstance<ExplorerFragment>()
                .firstOrNull { fragment ->
                    when (viewModel.currentTab) {
                        Tab.AllFilesTab -> fragment is AllFilesFragment
                        Tab.TrashTab -> fragment is TrashFragment
                        else -> false
                    }
                }?.backPressed() ?: false
        }

        // Falls back to AllFilesTab when the tab list is empty. Example: at the root of the Trash
        // tab, a back press switches to the first tab and returns true; the next one returns
        // false.
        val firstTab = viewModel.state.value.tabs.firstOrNull() ?: Tab.AllFilesTab
        if (viewModel.currentTab != firstTab) {
            viewModel.onAction(Action.OnTabClick(firstTab))
            return true
        }
        return false
    }

    /**
     * Always claims the intent. When not resumed it stays pending and is delivered by onResume.
     */
    override fun handleIntent(activity: Activity, intent: Intent): Boolean {
        pendingIntent = intent
        if (isResumed) {
            viewModel.onAction(Action.OnIntentReceived(intent))
            pendingIntent = null
        }
        return true
    }

    override fun getActionBarDrawerToggle(
        activity: AppCompatActivity,
        drawerLayout: DrawerLayout,
        toolbar: Toolbar,
        @StringRes openRes: Int,
        @StringRes closeRes: Int
    ): ModuleActionBarDrawerToggle =
        SmartDriveActionBarDrawerToggle(activity, drawerLayout, toolbar, openRes, closeRes, this)

    override fun onItemReselected() {
        viewModel.onAction(Action.OnNavigationReselected)
        // Pushes the bar state directly, since the Compose effect fires only when that state
        // changes.
        updateTopAppBarState(viewModel.currentTabData?.topAppBarState)
    }

    override fun onItemSelected() {
        hostActivityApi?.enableDrawer(true)
        viewModel.onAction(Action.OnNavigationSelected)
        updateTopAppBarState(viewModel.currentTabData?.topAppBarState)
    }

    override fun onItemUnselected() {
        // Does nothing once the fragment is detached or the activity is finishing.
        val activity = activity ?: return
        if (activity.isFinishing) return
        viewModel.onAction(Action.OnNavigationUnselected)
        activity.invalidateOptionsMenu()
        // Clears the cloud actions so they do not stay on the host bar after another tab takes
        // over.
        topAppBarHost?.updateTopAppBarActions(emptyList())
    }

    /**
     * The options menu is added only while the cloud tab is selected.
     */
    override fun isAllowedToAddOptionsMenu(): Boolean {
        return HostHelper.isCloudTabSelected(hostActivityApi)
    }

    internal fun updateTopAppBarState(topAppBarState: TopAppBarState?) {
        // While items are selected, the host bar text and navigation are left untouched.
        if (topAppBarState?.hasSelection == true) {
            return
        }
        topAppBarHost?.updateTopAppBarText(
            TopAppBarText.Cloud(
                title = when {
                    topAppBarState?.isRoot == true -> {
                        StringValue.of(R.string.cloud_app_name_branded)
                    }
                    topAppBarState != null -> {
                        topAppBarState.title?.let { title ->
                            StringValue.of(title)
                        } ?: StringValue.of("")
                    }
                    else -> {
                        StringValue.of("")
                    }
                },
                subtitle = topAppBarState?.subtitle?.let { subtitle ->
                    StringValue.of(subtitle)
                }
            )
        )

        // Null state or root gives the drawer icon; only an explicit non-root state shows the back
        // arrow, whose event onTopAppBarEvent routes to onBackPressed.
        val navigationEvent = if (topAppBarState?.isRoot != false) {
            TopAppBarNavigation.Drawer(TopAppBarEvent.Drawer)
        } else {
            TopAppBarNavigation.ArrowBack(TopAppBarEvent.ArrowBack)
        }
        topAppBarHost?.updateTopAppBarNavigation(navigationEvent)
    }

    internal fun showMissingPermissionDialog() {
        // Shown through the child fragment manager, with the dialog's simple class name as its
        // tag.
        StoragePermissionRevokedDialog
            .newInstance()
            .show(childFragmentManager, StoragePermissionRevokedDialog::class.java.simpleName)
    }

    internal fun openPhotoBackupFolderSelection() {
        startActivity(PhotoBackupActivationActivity.getFolderSelectionIntent(requireContext()))
    }

    override fun getFragment() = this

    override fun getContentName() = CLOUD_CONTENT_NAME

    /**
     * Reports a single tap interaction under the cloud component path.
     */
    override fun getTracking2InformationForUserAction(): List<AdditionalTracking2Info> =
        listOf(UserInteractionInfo(componentPath = CLOUD_COMPONENT_PATH, eventType = "tap"))

    override fun getNavigation() = this
}
