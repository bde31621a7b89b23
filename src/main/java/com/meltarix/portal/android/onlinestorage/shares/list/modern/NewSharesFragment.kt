/*
 * Hosts the shares screen as a Compose fragment and connects a SharesViewModel to the host
 * activity's tab bar, floating action button, snackbar and top app bar. onAttach injects the view
 * model factory, keeps the host interfaces and sets the app bar subtitle. onCreate reads the
 * launch params, picks the first tab only on a fresh start, and then collects view model events to
 * update the FAB, the FAB action delegate and snackbars. onCreateView renders SharesMainScreen
 * from the view model state and sends user actions back to it. A launch request to open a shared
 * resource is honoured once, after which both the arguments and the in-memory params drop its id.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import com.meltarix.portal.android.onlinestorage.fragment.HostTabSelectionListener
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Tagable
import com.meltarix.portal.android.onlinestorage.homescreen.TopAppBarStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabActionProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarStateProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.list.ShareNavListener
import com.meltarix.portal.android.onlinestorage.shares.list.SharesFragmentLaunchParams
import com.meltarix.portal.android.onlinestorage.shares.list.modern.model.NewShares.Action
import com.meltarix.portal.android.onlinestorage.shares.list.modern.model.NewShares.Event
import com.meltarix.portal.android.onlinestorage.utils.HostHelper

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewSharesFragment :
    Fragment(),
    HostTabSelectionListener,
    Tagable,
    FabStateProvider,
    FabActionProvider,
    SnackbarStateProvider,
    TopAppBarStateProvider {

    /**
     * Non-null only when the activity implements HostActivityApi, and cleared in onDetach; while
     * it is null, isFragmentInactive reports the fragment as inactive.
     */
    private var hostActivityApi: HostActivityApi? = null

    private var topAppBarHost: TopAppBarHost? = null

    /**
     * Assigned in onCreate and read by onItemSelected, so host callbacks must not arrive before
     * onCreate.
     */
    private lateinit var params: SharesFragmentLaunchParams

    @Inject
    lateinit var viewModelFactory: SharesViewModelFactory

    /**
     * The delegate is lazy and uses the factory injected in onAttach, so the view model must not
     * be touched before attach.
     */
    internal val viewModel by viewModels<SharesViewModel> { viewModelFactory }

    /**
     * Set by the view model through Event.UpdateFabActionProvider; while it is null, shareFile
     * does nothing.
     */
    private var fabActionProvider: FabActionProvider? = null

    /**
     * The host only sees the read-only fabState, and view model events are the only thing that
     * changes it.
     */
    private val _fabState = MutableStateFlow(FabState.hiddenWithBottomPadding)
    override val fabState: StateFlow<FabState> = _fabState.asStateFlow()

    /**
     * The subtitle is set in onAttach and hasSelection comes from the Compose selection callback;
     * copy keeps the other field in each case.
     */
    internal val _topAppBarState = MutableStateFlow(TopAppBarState.EMPTY)
    override val topAppBarState: StateFlow<TopAppBarState> = _topAppBarState.asStateFlow()

    override val snackbarHostState: SnackbarHostState = SnackbarHostState()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before viewModel is first read, because viewModelFactory is lateinit.
        ComponentProvider.getApplicationComponent().inject(this)

        hostActivityApi = activity as? HostActivityApi

        topAppBarHost = activity as? TopAppBarHost

        _topAppBarState.update {
            it.copy(
                subtitle = getString(R.string.cloud_drawer_menu_shares)
            )
        }
    }

    override fun onItemSelected() {
        // Tab selection is acted on only while a NewSharesFragment is among the current main
        // fragment's children.
        if (!isFragmentInactive()) {
            openSharedResourceIfRequested()
            setupActionBar()
            viewModel.onAction(Action.OnItemSelected)
        }
    }

    /**
     * Any null link in the chain, such as a detached host, makes the expression null, so the
     * result is true. The check matches any NewSharesFragment child, not this exact instance.
     */
    private fun isFragmentInactive(): Boolean {
        return hostActivityApi
            ?.currentMainFragment
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull { fragment -> fragment is NewSharesFragment } == null
    }

    /**
     * The view model answers with Event.ScrollToTop, which the collector in onCreate passes to the
     * visible child.
     */
    override fun onItemReselected() {
        viewModel.onAction(Action.ScrollToTop)
    }

    override fun onItemUnselected() {
        viewModel.onAction(Action.OnItemUnselected)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity references so the fragment holds none after detach.
        hostActivityApi = null
        topAppBarHost = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle without the key falls back to default params. requireArguments throws if there
        // are no arguments at all, and the !! throws if the key maps to null.
        params = if (requireArguments().containsKey(LAUNCH_PARAMS)) {
            requireArguments().getParcelable(LAUNCH_PARAMS)!!
        } else {
            SharesFragmentLaunchParams()
        }

        // Runs only on first creation, so a restored fragment does not re-send the launch-time tab
        // choice.
        if (savedInstanceState == null) {
            val tabPosition = when (params.selectSharedWithMeTab) {
                true -> SharesOptions.SHARED_WITH_ME_TAB.position
                false -> SharesOptions.SHARED_BY_ME_TAB.position
            }

            viewModel.onAction(Action.TabSelected(tabPosition))
        }

        // Events are handled only while the lifecycle is at least STARTED.
        viewModel
            .events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is Event.ScrollToTop -> {
                        (childFragmentManager.fragments.lastOrNull() as? ShareNavListener)?.onItemReselected()
                    }

                    is Event.UpdateFabState -> {
                        _fabState.update { event.fabState }
                    }

                    is Event.UpdateFabActionProvider -> {
                        fabActionProvider = event.fabAction
                    }

                    is Event.ShowSnackbar -> {
                        with(event.snackbarModel) {
                            // showSnackbar suspends until the snackbar is dismissed or its action
                            // is used, so it runs in its own coroutine and the event collector
                            // keeps handling events.
                            lifecycleScope.launch {
                                val result = snackbarHostState.showSnackbar(
                                    message = getText(resources),
                                    actionLabel = getActionLabel(resources),
                                    duration = getSnackBarDuration()
                                )
                                // A timeout or a swipe dismissal ends here with no action.
                                if (result == SnackbarResult.ActionPerformed) {
                                    getActionOnClickListener(requireContext())?.onClick(requireView())
                                }
                            }
                        }
                    }

                    Event.NoOp -> {}
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content {
            // Collection pauses when the lifecycle drops below STARTED.
            val sharesState = viewModel.state.collectAsStateWithLifecycle()
            LooksTheme {
                SharesMainScreen(
                    state = sharesState.value,
                    onAction = { action ->
                        viewModel.onAction(action)
                    },
                    onHasSelectionChanged = { hasSelection ->
                        _topAppBarState.update { it.copy(hasSelection = hasSelection) }
                    }
                )
            }
        }
    }

    /**
     * The arguments are replaced with params that keep only the tab flag. For example, tab=true
     * with resource X becomes tab=true with no id, so onCreate after recreation will not reopen X.
     */
    private fun setAutomaticOpeningOfSharedResourceAsConsumed() {
        val bundle = Bundle()

        bundle.putParcelable(
            LAUNCH_PARAMS,
            SharesFragmentLaunchParams(params.selectSharedWithMeTab)
        )
        arguments = bundle
    }

    /**
     * Whatever the request, returning here rewrites the arguments without the resource id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setAutomaticOpeningOfSharedResourceAsConsumed()
    }

    private fun openSharedResourceIfRequested() {
        // Clearing the arguments before launching makes sure a recreation during the browser visit
        // finds no pending resource.
        if (params.openResourceId != null) {
            setAutomaticOpeningOfSharedResourceAsConsumed()
            // Starting for result makes onActivityResult fire when the browser returns.
            ResourceBrowserActivity.startActivityForResult(
                this,
                params.openResourceId,
                params.openResourceName
            )
            // The in-memory params drop the resource id too, so a later call does not open the
            // resource again.
            params = SharesFragmentLaunchParams(params.selectSharedWithMeTab)
        }
    }

    override fun getNavigationTag(): String {
        return TAG
    }

    private fun setupActionBar() {
        // The hamburger is shown only when HostHelper reports the cloud tab as selected; otherwise
        // the action bar is left as it is.
        if (HostHelper.isCloudTabSelected(hostActivityApi)) {
            hostActivityApi?.showHamburger(true)
        }
    }

    override fun uploadFiles() {
        // Not supported
    }

    override fun shareFile() {
        // The call is forwarded to the delegate supplied by the view model.
        fabActionProvider?.shareFile()
    }

    companion object {

        const val TAG: String = "NewSharesFragment"

        /**
         * The bundle key shared by arguments, onCreate and
         * setAutomaticOpeningOfSharedResourceAsConsumed.
         */
        const val LAUNCH_PARAMS = "SHARES_FRAGMENT_LAUNCH_PARAMS"

        /**
         * Builds the bundle that onCreate reads the params back from.
         */
        fun arguments(params: SharesFragmentLaunchParams): Bundle =
            bundleOf(LAUNCH_PARAMS to params)

        @JvmStatic
        fun newInstance(params: SharesFragmentLaunchParams): NewSharesFragment {
            val fragment = NewSharesFragment()
            fragment.arguments = arguments(params)
            return fragment
        }
    }
}
