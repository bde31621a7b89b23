package com.meltarix.portal.trackandtrace.ui.orders

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import com.meltarix.portal.util.viewmodel.EventObserver
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class ShoppingListFragment : Fragment(),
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

    internal var shoppingListAdapter: ShoppingRecyclerViewAdapter? = null

    private var topAppBarHost: TopAppBarHost? = null

    private lateinit var viewModel: ShoppingListViewModel
    private lateinit var pclActionDelegate: PCLActionDelegate
    private lateinit var pclItemView: PCLItemView
    private lateinit var pclSwipeLayout: SwipeToDismissLayout

    private fun setUpObservers() {
        lifecycleScope.launch {
            // Launched in the fragment scope but tied to the view lifecycle, so this block
            // restarts each time the view reaches RESUMED and is cancelled when it drops below.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeResumedState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Gated on the fragment lifecycle, not the view's, while the launching scope ends with
            // the view. If topAppBarHost is null, nothing is collected.
            topAppBarHost?.getTopAppBarEvents()?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)?.collect {
                handleTopAppBarEvent(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            toolbarViewModel.oneInboxState.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect {
                handleOneInboxState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This repeatOnLifecycle runs on the fragment's own lifecycle, inside a scope that is
            // cancelled with the view.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.observeViewModelResumed()
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.observeViewModelStarted()
            }
        }

        viewModel.ordersFilterLiveData.observe(viewLifecycleOwner) {
            updateTrailingIcons()
        }

        viewModel.adsLoaded.observe(viewLifecycleOwner) {
            shoppingListAdapter?.invalidateAds()
        }

        viewModel.refreshState.observe(viewLifecycleOwner) { refreshState ->
            Timber.v("RefreshState %s", refreshState)
            handleRefreshState(refreshState)
        }

        viewModel.networkState.observe(viewLifecycleOwner) { networkState ->
            Timber.v("NetworkState %s", networkState)
            // Values that arrive while the adapter is null are dropped, not replayed later.
            shoppingListAdapter?.networkState = networkState
        }

        viewModel.pclMessageLiveData.observe(viewLifecycleOwner) { pclMessage ->
            pclSwipeLayout.visibility = View.VISIBLE
            pclItemView.setPCLMessage(pclActionDelegate, pclMessage) { onPCLClosed() }
            pclActionDelegate.setShown(pclMessage)
        }

        // Only an explicit true closes the message; false or null is ignored.
        viewModel.pclMessageCloseLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it == true) {
                onPCLClosed()
            }
        })

        viewModel.mailItemClickLiveData.observe(
            viewLifecycleOwner,
            EventObserver { mailItemClickData ->
                mailItemClickData?.apply {
                    openMailView(this)
                }
            }
        )

        viewModel.undoablesLiveData.observe(viewLifecycleOwner) { prevUndoNotifications ->
            prevUndoNotifications?.size?.let { showUndoUi(it) }
        }

        // The title is rebuilt only when the synced value actually changes, not on every emission.
        viewModel.lastSynced.distinctUntilChanged().observe(viewLifecycleOwner) {
            setupListTitle()
        }

        viewModel.popupState.observe(viewLifecycleOwner) {
            if (it) {
                showFilterPopup()
            } else {
                filterMenu.dismiss()
            }
        }
    }
}
