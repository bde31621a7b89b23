package com.meltarix.portal.trackandtrace.ui.orders

import androidx.compose.material3.SnackbarDuration
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.android.pcl.ui.PCLCloseSource
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.trackandtrace.OrderAdShippable
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.ui.MailSwipeRefreshLayout
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.model.Folder
import com.meltarix.portal.trackandtrace.MailItemClickData
import com.meltarix.portal.trackandtrace.ShoppingListItemClickType
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.OrderFilter
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import com.meltarix.portal.ui.search.SearchMailActivity
import kotlinx.coroutines.launch

class ShoppingListFragment :
    Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    PCLActionCallback,
    VisibleItemCallback,
    FolderIdProvider,
    AccountIdProvider,
    BottomNavigationBarListener,
    MailListAttachmentView.ClickListener,
    ShippableSwipeHandlerCallback,
    AutoScrollStateProvider,
    SwipeToDismissLayout.SwipeListener,
    SwipeToUpsellBottomSheetDialogFragmentListener,
    InboxAdActionsListener {

    companion object {
        /**
         * The same request code is used both for the related-mail search and for opening a mail.
         */
        private const val RELATED_SEARCH_REQUEST_CODE = 1234
    }

    private var folder: Folder = Folder.Invalid
    private var undoSnackbar: Snackbar? = null
    private lateinit var pullToRefreshView: MailSwipeRefreshLayout

    lateinit var viewModel: ShoppingListViewModel

    private lateinit var pclActionDelegate: PCLActionDelegate

    lateinit var swipeToUpsellHelper: SwipeToUpsellHelper

    private var autoScrollHandler: ShoppingListAutoScrollHandler? = null

    private var shoppingListAdapter: ShoppingRecyclerViewAdapter? = null

    // Refreshes the orders folder on the background dispatcher.
    private fun refreshFolder() {
        // Running in lifecycleScope, the refresh is cancelled once the fragment is destroyed.
        lifecycleScope.launch(backgroundDispatcher) {
            mailRefresherProvider.getRefresher(
                currentAccountId,
                folder,
                FolderType.SmartFolder.Orders,
                false,
                false
            ).refresh()
        }
    }

    // Removes the current banner ad and notifies the banner height observer.
    private fun hideAllSmadiBannerAds() {
        bottomOverlayContainerViewModel.handleBannerAction(BottomOverlayContainerAction.BannerAction.RemoveCurrentBanner)
        bannerAdViewHeightObserver.onHideView()
    }

    private fun handleShoppingItemClick(shoppingListItemClickListener: ShoppingListItemClickType) {
        when (shoppingListItemClickListener) {
            is ShoppingListItemClickType.SingleMailItem -> {
                viewModel.getMailItemClickData(
                    folderId = shoppingListItemClickListener.folderId,
                    mailId = shoppingListItemClickListener.mailId
                )
                // Tracking gets the adapter's current list, or an empty list when the adapter is
                // gone.
                viewModel.trackMailTapAction(
                    shoppingListAdapter?.currentList.orEmpty(),
                    shoppingListItemClickListener.mailId
                )
            }
            is ShoppingListItemClickType.ShoppingItem -> {
                // With no related mail uids, a snackbar is shown instead of opening an empty
                // search.
                if (shoppingListItemClickListener.mailUidsForRelatedSearch.isNotEmpty()) {
                    requireActivity().startActivityForResult(
                        SearchMailActivity.createIntentForOrderList(
                            requireContext(),
                            currentAccountId,
                            getString(R.string.my_orders_related_mails),
                            shoppingListItemClickListener.mailUidsForRelatedSearch
                        ),
                        RELATED_SEARCH_REQUEST_CODE
                    )
                } else {
                    showSnackBar(R.string.my_orders_no_related_mails)
                }
            }
            is ShoppingListItemClickType.SingleMailItemFavoriteClick -> {
                viewModel.setFavoriteState(
                    shoppingListItemClickListener.mailId,
                    shoppingListItemClickListener.newFavoriteState
                )
            }
            is ShoppingListItemClickType.OrderInboxAdClick -> {
                (shoppingListItemClickListener.mailListItem as MailListContentItem).uuid?.let { uuid ->
                    viewModel.performOrderAdItemClick(uuid)
                }
            }
            is ShoppingListItemClickType.DiscountOfferClick -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns null and opens nothing when the fragment is not attached to an activity.
     */
    private fun openMailView(clickData: MailItemClickData): Unit? =
        activity?.let { activity ->
            activity.startActivityForResult(
                MailViewActivity.createIntent(
                    context = activity,
                    accountId = viewModel.accountId,
                    mailId = clickData.clickedItemMailId,
                    folder = folder,
                    resumeSession = null,
                    emailToOpen = null,
                    folderRelatedMailUuids = clickData.mailUuids,
                    openedFrom = OpenedFrom.SHOPPING
                ),
                RELATED_SEARCH_REQUEST_CODE
            )
        }

    override fun onPause() {
        super.onPause()
        viewModel.updateFolderLastVisitDate(folder)
        // Leaving the screen also deletes marked orders, so pending swipe deletions still take
        // effect when the snackbar never gets dismissed.
        viewModel.deleteMarkedGenericOrders()
    }

    private fun showUndoUi(numberOfUndoableActions: Int) {
        // A count of zero or less shows no snackbar.
        if (numberOfUndoableActions > 0) {
            // The count is passed twice: once to pick the plural form, once as the format
            // argument, e.g. 3 gives the "3 … deleted" form.
            val message = resources.getQuantityString(
                R.plurals.shopping_list_swipe_deleted,
                numberOfUndoableActions,
                numberOfUndoableActions
            )
            bottomOverlayContainerViewModel.handleSnackbarAction(
                BottomOverlayContainerAction.SnackbarAction.ShowSnackbar(
                    message = StringValue.of(message),
                    action = SnackbarUiAction(
                        actionName = StringValue.of(R.string.shopping_list_swipe_restore),
                        actionBlock = { viewModel.executeUndoableActions() }
                    ),
                    duration = SnackbarDuration.Short,
                    true,
                    {
                        // The dismissal callback can run after the fragment is detached, so the
                        // final cleanup is skipped then; otherwise the marked orders are deleted
                        // for good, the undo list is cleared and the folder is refreshed.
                        if (isAdded) {
                            viewModel.deleteMarkedGenericOrders()
                            viewModel.resetUndoableActions()
                            refreshFolder()
                        }
                    }
                )
            )
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder) {
        // If no shippable is found at the swiped position, the swipe does nothing.
        shoppingListAdapter?.getShippableAtPosition(viewHolder.adapterPosition)?.let { shippable ->
            viewModel.deleteShippable(shippable)
            // Only OrderAdShippable carries a mail type; other shippables pass null to the upsell
            // check.
            val mailType = (shippable as? OrderAdShippable)?.mailType
            lifecycleScope.launch {
                swipeToUpsellHelper.handleAdsUpsell(
                    currentAccountId,
                    mailType,
                    FolderType.SmartFolder.Orders.name
                ) {
                    showSwipeToUpsellBottomSheetDialogFragment(childFragmentManager)
                }
            }
        }
    }

    override fun onSwipeStarted() {
        // Locks pull-to-refresh so a horizontal swipe cannot also start a refresh; the lock is
        // released in onSwipeAbortedOrFinished.
        pullToRefreshView.lockSwipeToRefreshUntilNextTouchEvent(1)
    }

    override fun onSwiped() {
        // Only acts when a PCL message is currently present; the close is reported as coming from
        // a swipe.
        viewModel.pclMessageLiveData.value?.let {
            pclActionDelegate.executeClose(it, PCLCloseSource.SWIPE)
        }
    }

    override fun onSwipeAborted() {
        onSwipeAbortedOrFinished()
    }

    override fun onSwipeAbortedOrFinished() {
        pullToRefreshView.releaseLock()
        // Clears any refresh indicator that appeared while the swipe was in progress.
        pullToRefreshView.isRefreshing = false
    }

    override fun onDestroyView() {
        // Ad view holders are disposed before the adapter reference is dropped, because the
        // fragment can outlive its view.
        shoppingListAdapter?.disposeMetaAdViewHolders()
        shoppingListAdapter = null
        super.onDestroyView()
        undoSnackbar = null
    }

    override fun onDestroy() {
        super.onDestroy()
        autoScrollHandler?.onFragmentDestroy()
    }

    override fun provide(): ShoppingListAutoScrollHandlerState {
        return viewModel.getShoppingListAutoScrollHandlerState()
    }

    private fun openFilterMenu() {
        viewModel.setFilterMenuStatus(shouldOpen = true)
    }


    private fun showFilterPopup() {
        // The checkboxes mirror the filters already active in the view model.
        filterMenu.setState(
            isUnreadChecked = viewModel.getOrderFilters().contains(OrderFilter.UNREAD),
            isAttachmentsChecked = viewModel.getOrderFilters().contains(OrderFilter.ATTACHMENTS)
        )
        filterMenu.show(requireView())
    }
}
