package com.meltarix.portal.trackandtrace.ui.orders

import android.view.View
import android.webkit.URLUtil
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarDuration
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarBadge
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.trackandtrace.paging.NetworkState
import com.meltarix.portal.android.mail.trackandtrace.paging.Status
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.android.mail.tracking.tracking2.LifecycleAwareTracker
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.ui.EmptyViewData
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.ui.MailSwipeRefreshLayout
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.mail.maillist.view.appbar.buildMailListTopAppBarActions
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.model.Folder
import com.meltarix.portal.trackandtrace.OrderRepresentation
import com.meltarix.portal.trackandtrace.ShipmentRepresentation
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.ui.EmptyView
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import kotlinx.coroutines.launch
import timber.log.Timber

class ShoppingListFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    VisibleItemCallback,
    PCLActionCallback,
    FolderIdProvider,
    AccountIdProvider,
    MailListAttachmentView.ClickListener,
    BottomNavigationBarListener,
    ShippableSwipeHandlerCallback,
    AutoScrollStateProvider,
    SwipeToDismissLayout.SwipeListener,
    SwipeToUpsellBottomSheetDialogFragmentListener,
    InboxAdActionsListener {

    /**
     * This stays invalid until a folder is assigned.
     */
    private var folder: Folder = Folder.Invalid

    private var isShoppingListLoading = false
    private lateinit var shoppingRecyclerview: RecyclerView
    lateinit var pullToRefreshView: MailSwipeRefreshLayout
    private lateinit var emptyView: EmptyView
    var shoppingListAdapter: ShoppingRecyclerViewAdapter? = null
    lateinit var viewModel: ShoppingListViewModel
    var autoScrollHandler: ShoppingListAutoScrollHandler? = null

    private var topAppBarHost: TopAppBarHost? = null

    private lateinit var lifecycleAwareTracker: LifecycleAwareTracker
    lateinit var customTabsLauncher: CustomTabsLauncher

    private fun updateTrailingIcons() {
        val filters = viewModel.ordersFilterLiveData.value
        // Any active filter shows a checkmark on the filter action. A null or empty filter list
        // shows no badge.
        val indicatorBadge = if (filters.isNullOrEmpty()) TopAppBarBadge.None else TopAppBarBadge.Checkmark

        val appBarActions = buildMailListTopAppBarActions(
            showFilterAction = true,
            indicatorBadge = indicatorBadge
        )
        topAppBarHost?.updateTopAppBarActions(appBarActions)
    }

    private fun handleRefreshState(refreshState: NetworkState) {
        when (refreshState.status) {
            Status.RUNNING -> showLoadingState(true)
            Status.SUCCESS -> showLoadingState(false)
            // A failed load stops the spinner and tells the user, instead of leaving the list in a
            // refreshing state.
            Status.FAILED -> {
                showLoadingState(false)
                showSnackBar(R.string.my_orders_error_loading_order)
                Timber.e(refreshState.throwable, "Error while loading")
            }
        }
    }

    fun setEmptyView(isEmpty: Boolean) {
        // The list and the empty view are always shown one at a time. The empty view's data is
        // rebuilt each time the list turns empty.
        emptyView.visibility = if (isEmpty) {
            shoppingRecyclerview.visibility = View.GONE
            val currentAccount = preferences.getAccount(currentAccountId)
            emptyView.setEmptyViewData(
                EmptyViewData.forOrders(
                    false,
                    currentAccount?.let {
                        // With no account found for the current id, the one-inbox flag falls back
                        // to false.
                        it.isOneInboxActive && currentAccount.isOneInboxChosen()
                    } ?: false
                )
            )
            View.VISIBLE
        } else {
            shoppingRecyclerview.visibility = View.VISIBLE
            View.GONE
        }
    }

    private fun showLoadingState(isLoading: Boolean) {
        // The flag is kept in step with the spinner so both always report the same loading state.
        pullToRefreshView.isRefreshing = isLoading
        isShoppingListLoading = isLoading
    }

    private fun showSnackBar(@StringRes msg: Int) {
        bottomOverlayContainerViewModel.handleSnackbarAction(
            BottomOverlayContainerAction.SnackbarAction.ShowSnackbar(
                message = StringValue.of(msg),
                actionLabel = null,
                duration = SnackbarDuration.Short,
                shouldRemoveItem = true
            )
        )
    }

    override fun onRefresh() {
        viewModel.refreshShoppingItems()
        lifecycleScope.launch {
            viewModel.onPullToRefresh()
        }
        // The folder is refreshed after the shopping items refresh has been started. The
        // pull-to-refresh handling runs in its own coroutine and does not block these calls.
        refreshFolder()
        autoScrollHandler?.onFragmentPullToRefresh()
    }

    private fun setupListTitle() {
        // The title is only refreshed while the fragment is active.
        if (isFragmentInactive()) {
            return
        }
        toolbarViewModel.tryTopAppBarTitleRefresh()
    }

    private fun setupLooksAppBar() {
        lifecycleScope.launch {
            toolbarViewModel.handleAction(
                LooksDropDownAppBarViewModel.ToolbarAction.SelectMenuItem(
                    item = viewModel.getToolbarDropDownItemType(),
                    shouldNotifyTitleSelection = false
                )
            )
            // This runs in the same coroutine, after the drop-down selection has been handled, so
            // the icons reflect the selected item.
            updateTrailingIcons()
        }
    }

    fun onCarrierLinkClicked(
        orderPosition: Int,
        orderRepresentation: OrderRepresentation,
        shipmentRepresentation: ShipmentRepresentation
    ) {
        // A null or malformed carrier link returns here, so no tab opens and no click is tracked.
        val linkUrl = shipmentRepresentation.carrierLink.takeIf {
            it != null && URLUtil.isValidUrl(it)
        } ?: return

        customTabsLauncher.launch(linkUrl, requireActivity())

        // The tracking call is tied to the view lifecycle, so it is cancelled if the view is
        // destroyed first. A null adapter is reported as an empty list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.trackCarrierLinkClick(
                orderIndex = orderPosition,
                orderRepresentation = orderRepresentation,
                shipmentRepresentation = shipmentRepresentation,
                currentListItem = shoppingListAdapter?.currentList ?: emptyList()
            )
        }
    }

    fun onCarrierLogoDisplayed(trackingInfo: SmartInboxComponentInfo) {
        viewModel.trackCarrierLogoExpose(
            components = shoppingListAdapter?.currentList ?: emptyList(),
            trackingInfo = trackingInfo
        )
    }

    override fun trackItem(trackingData: TrackingData): Boolean {
        // Only order data is tracked by this list. All other tracking data is declined.
        return trackingData is TrackingData.OrderData
    }

    override fun getCurrentFolder(): Folder {
        return folder
    }

    override fun getCurrentAccountId(): Long {
        return viewModel.accountId
    }

    override fun onItemSelected() {
        setupListTitle()
        lifecycleScope.launch {
            viewModel.afterMailtabJumpToOrders()
        }
        // Tracking is started here and stopped when the tab is unselected, so it only runs while
        // this tab is shown.
        lifecycleAwareTracker.onStart(viewLifecycleOwner)
        setupFab()
        viewModel.refetchBannerAd()
    }

    override fun onItemReselected() {
        // The list may not exist yet if the tab is reselected before the view is created. In that
        // case nothing scrolls.
        if (::shoppingRecyclerview.isInitialized) {
            shoppingRecyclerview.smoothScrollToPosition(0)
        }
    }

    override fun onItemUnselected() {
        lifecycleAwareTracker.onStop(viewLifecycleOwner)
        hideAllSmadiBannerAds()
    }
}
