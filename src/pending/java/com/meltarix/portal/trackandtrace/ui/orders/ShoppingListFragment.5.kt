package com.meltarix.portal.trackandtrace.ui.orders

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.android.pcl.ui.UriBuilderWrapper
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.android.mail.tracking.VisibleItemTracker
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.ui.MailSwipeRefreshLayout
import com.meltarix.portal.mail.maillist.view.adapter.HeaderItemDecoration
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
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
    lateinit var viewModel: ShoppingListViewModel

    lateinit var pullToRefreshView: MailSwipeRefreshLayout

    var shoppingListAdapter: ShoppingRecyclerViewAdapter? = null

    private lateinit var shoppingRecyclerview: RecyclerView

    private var visibleItemTracker: VisibleItemTracker? = null

    private var pclActionDelegate: PCLActionDelegate? = null

    private lateinit var shippableSwipeHandler: ShippableSwipeHandler

    override var autoScrollHandler: ShoppingListAutoScrollHandler? = null

    private lateinit var pclSwipeLayout: SwipeToDismissLayout

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        adjustInsets()

        setUpObservers()

        pclActionDelegate = PCLActionDelegate(
            mailPclMessageProvider.pclProvider,
            mailPclMessageProvider.mailPclActionExecutor,
            this,
            UriBuilderWrapper(),
        )

        val shoppingItemListener = ShoppingItemListener(fragment = this)

        val shoppingAdapter = ShoppingRecyclerViewAdapter(
            contactBadgeHelper,
            trustedLogoImageLoader,
            shoppingItemListener,
            orderConverter,
            attachmentsPreviewMailListPreferences.showAttachmentsInMailList,
            this,
            mailTimeFormatter,
            viewModel.adLoaderWrapper,
            ShoppingAdLoadListener(this),
            ShoppingAdErrorListener(this),
            this,
            { onAdapterCallback(this) },
        ).also { shoppingListAdapter = it }

        // The cast cannot fail, because shoppingListAdapter was assigned in the also block just
        // above.
        shoppingRecyclerview.addItemDecoration(HeaderItemDecoration(shoppingListAdapter as ShoppingRecyclerViewAdapter, 0))

        shoppingListAdapter?.let { adapter ->

            shoppingRecyclerview.adapter = adapter

            (shoppingRecyclerview.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            shoppingRecyclerview.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        // The list position handed over is the last visible index, alongside the
                        // full adapter count including headers and ads.
                        viewModel.listScrolled(
                            dy,
                            (shoppingRecyclerview.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(),
                            adapter.itemCount,
                        )

                        // RecyclerView also reports onScrolled with a zero delta after a layout
                        // pass, so ads are preloaded for the first visible range even before the
                        // user scrolls.
                        if (dy == 0) {
                            viewModel.preloadAds((shoppingRecyclerview.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
                        }
                    }

                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Preloading again once scrolling settles covers flings, whose last
                        // onScrolled call may not reflect the final visible position.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            viewModel.preloadAds((shoppingRecyclerview.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
                        }
                    }
                },
            )
        }

        (visibleItemTracker ?: VisibleItemTracker(this).also { visibleItemTracker = it })?.let { visibleItemTracker ->
            shoppingRecyclerview.addOnScrollListener(visibleItemTracker)
        }

        pullToRefreshView.setOnRefreshListener(this)

        shippableSwipeHandler = ShippableSwipeHandler(
            requireNotNull(requireContext()),
            this,
        ).also {
            it.setEnabled(true)
        }
        // Swipe gestures on rows go through shippableSwipeHandler, which is enabled right after
        // creation.
        val itemTouchHelper = ItemTouchHelper(shippableSwipeHandler)
        itemTouchHelper.attachToRecyclerView(shoppingRecyclerview)

        viewModel.loadUclOrPcl()

        // The handler is exposed through the AutoScrollStateProvider property and is bound to the
        // recycler view of this view instance.
        autoScrollHandler = ShoppingListAutoScrollHandler(this).apply {
            onFragmentViewCreated(shoppingRecyclerview)
        }

        pclSwipeLayout.setSwipeListener(this)

        setupFab()

        swipeToUpsellHelper.initSwipeToUpsellHelper(
            currentAccountId,
            viewModel.currentAccountUuid,
            viewModel.obfuscatedUserId,
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pclUiState
                    .onEach { uiState ->
                        if (uiState.error != null) {
                            // The refresh indicator is turned off only when an error is reported.
                            // The change is posted to the view's queue instead of being applied
                            // inside the collector.
                            pullToRefreshView.post {
                                pullToRefreshView.isRefreshing = false
                            }
                        }
                    }
                    .collect()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This runs again every time the view returns to STARTED, so the limit is reloaded
                // on each return to the foreground.
                viewModel.loadReceiptAllowanceLimit()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This repeatOnLifecycle is called on the fragment, not on viewLifecycleOwner, so it
            // follows the fragment's lifecycle. Collection stops below RESUMED and restarts from
            // the latest value on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.isConfigurationLoading
                    .collect { isLoading ->

                        pullToRefreshView.isRefreshing = isLoading
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // This is a second collector of the same flow. The list is hidden while
                // configuration loads and shown again once loading ends.
                viewModel.isConfigurationLoading
                    .collect { isLoading ->
                        shoppingRecyclerview.isVisible = !isLoading
                    }
            }
        }
    }
}
