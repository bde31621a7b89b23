package com.meltarix.portal.trackandtrace.ui.orders

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.bottomnavigation.BottomNavigationHost
import com.meltarix.portal.android.lib.view.ViewHeightObserver
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.android.mail.tracking.tracking2.LifecycleAwareTracker
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.ui.MailSwipeRefreshLayout
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModel
import com.meltarix.portal.model.Folder
import com.meltarix.portal.trackandtrace.ui.OrderListFilterMenu
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModelFactory
import com.meltarix.portal.ui.EmptyView
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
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

    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    private var folder: Folder = Folder.Invalid

    lateinit var pullToRefreshView: MailSwipeRefreshLayout
    lateinit var viewModel: ShoppingListViewModel
    internal val toolbarViewModel by lazy {
        ViewModelProvider(
            this,
            createLooksDropDownAppBarFactory(this),
        ).get(LooksDropDownAppBarViewModel::class.java)
    }
    private val bottomOverlayContainerViewModel by lazy {
        ViewModelProvider(
            this,
            createBottomOverlayContainerFactory(this),
        ).get(BottomOverlayContainerViewModel::class.java)
    }
    /**
     * It needs requireContext, so it must not be read before the fragment is attached. Without
     * synchronization it must only be read from the main thread.
     */
    private val filterMenu by lazy(LazyThreadSafetyMode.NONE) { createFilterMenu(this) }
    lateinit var bannerAdProvider: BannerAdProvider
    lateinit var bannerAdViewHeightObserver: ViewHeightObserver

    private lateinit var shoppingRecyclerview: RecyclerView
    private lateinit var emptyView: EmptyView

    /**
     * Snackbar container
     */
    private lateinit var snackBarContainer: View

    private lateinit var pclItemView: PCLItemView
    private lateinit var pclSwipeLayout: SwipeToDismissLayout

    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var lifecycleAwareTracker: LifecycleAwareTracker

    private var hostActivityApi: HostActivityApi? = null
    private var topAppBarHost: TopAppBarHost? = null
    internal var bottomNavigationHost: BottomNavigationHost? = null
    /**
     * Host references are dropped on detach so this fragment keeps no hold on an activity it is no
     * longer attached to. They are nullable because they only exist while attached.
     */
    override fun onDetach() {
        super.onDetach()
        hostActivityApi = null
        topAppBarHost = null
        bottomNavigationHost = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing or absent folder argument falls back to Folder.Invalid rather than null.
        folder = arguments?.getParcelable("folder_key") ?: Folder.Invalid
        // Bundle.getLong returns 0 for a missing key, so -1 is used only when there are no
        // arguments at all.
        val accountId = arguments?.getLong("account_id_key") ?: -1L
        // After recreation the saved state is handed to the factory instead of the original
        // arguments, so restored state wins over the initial values.
        val factory = ShoppingListViewModelFactory(
            this,
            accountId,
            folder,
            savedInstanceState ?: arguments,
        )
        viewModel = ViewModelProvider(this, factory).get(ShoppingListViewModel::class.java)
        inAppPurchaseActivityLauncher = setupInAppPurchaseActivityLauncher { purchasedSkuInformation ->
            onUpsellingPurchased(this, purchasedSkuInformation)
        }

        // repeatOnLifecycle(STARTED) runs these collectors only while the fragment is started. It
        // cancels them on stop and starts them again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends. Collecting them
                // one after another in one coroutine would leave the later flows uncollected.
                launch {
                    viewModel.adsTrackingViewModel.shownEvent.collect { bannerAdsTrackerEvent ->
                        mailModuleTracker.emitShoppingListBannerAdEvent(bannerAdsTrackerEvent)
                    }
                }
                launch {
                    viewModel.premiumInfoAllowedEventFlow.collect {
                        handlePremiumInfoAllowedEvent()
                    }
                }
                launch {
                    viewModel.premiumInfoDeniedEventFlow.collect {
                        handlePremiumInfoDeniedEvent()
                    }
                }
            }
        }

        // This block follows the same STARTED-bound pattern as the one above, here for the
        // tracking event flows.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.trackingEvent.collect { trackAndTraceTrackerEvent ->
                        mailModuleTracker.onTrackAndTraceEvent(trackAndTraceTrackerEvent)
                    }
                }
                launch {
                    viewModel.trackEvent.collect { orderMailTrackerEvent ->
                        mailModuleTracker.onOrderMailEvent(orderMailTrackerEvent)
                    }
                }
            }
        }

        // This is created after viewModel is assigned because it takes the view model's tracker
        // delegate.
        lifecycleAwareTracker = LifecycleAwareTracker(mailModuleTracker, viewModel.shoppingListEventsTrackerDelegate)
    }

    /**
     * The banner is handed to the overlay container first, and then its height is reported to the
     * observer.
     */
    internal fun showAdBanner(bannerView: View) {
        bottomOverlayContainerViewModel.handleBannerAction(BottomOverlayContainerAction.BannerAction.SetSmadiBanner(bannerView))
        bannerAdViewHeightObserver.onShowView(bannerView)
    }

    internal suspend fun handleBannerAd(bannerAdData: BannerAdData) {
        // Earlier banners are hidden before the new one is requested, so at most the new banner
        // remains. If no banner data is found, the old ones stay hidden.
        hideAllSmadiBannerAds()

        getBannerAd(bannerAdData)?.let {
            bannerAdProvider.showAdvertisement(
                bannerData = it,
                actionListener = mailListBannerAndIapActions,
                onSmadiBannerAdLoaded = { showAdBanner(it) },
                onSmadiCloseButtonSelected = {
                    hideAllSmadiBannerAds()
                },
            )
        }
    }

    /**
     * Only the banner currently in the overlay container is removed, and only when its tag is in
     * deletedUuid.
     */
    internal fun deleteSmadiBannerAdsFromParent(deletedUuid: Set<String>) {
        bottomOverlayContainerViewModel.handleBannerAction(
            BottomOverlayContainerAction.BannerAction.RemoveCurrentBannerIfItsTagMatches(deletedUuid),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_shopping_list, container, false)
        // These lateinit views are set only here, so reading them before onCreateView throws.
        shoppingRecyclerview = view.findViewById(R.id.shopping_list)
        emptyView = view.findViewById(R.id.empty_view)
        pullToRefreshView = view.findViewById(R.id.shopping_list_swipe_refresh_layout)
        snackBarContainer = view.findViewById(R.id.orders_snackbar_container)

        pclItemView = view.findViewById(R.id.pcl_item)
        pclSwipeLayout = view.findViewById(R.id.pcl_swipe_layout)

        return view
    }

    companion object {
        private fun createLooksDropDownAppBarFactory(fragment: ShoppingListFragment): ViewModelProvider.Factory =
            fragment.looksDropDownAppBarViewModelFactory

        private fun createBottomOverlayContainerFactory(fragment: ShoppingListFragment): ViewModelProvider.Factory =
            fragment.bottomOverlayContainerViewModelFactory

        /**
         * The click listener is bound to the given fragment, so the menu reacts to that fragment's
         * state.
         */
        private fun createFilterMenu(fragment: ShoppingListFragment): OrderListFilterMenu {
            return OrderListFilterMenu(fragment.requireContext()).apply {
                setOnClickListener(FilterMenuClickListener(fragment))
            }
        }

        /**
         * The purchase is passed to the view model and also to the list adapter for the current
         * account, so both update after a successful upsell.
         */
        private fun onUpsellingPurchased(fragment: ShoppingListFragment, purchasedSkuInformation: PurchasedSkuInformation) {
            fragment.viewModel.onUpsellingSuccess(purchasedSkuInformation = purchasedSkuInformation)
            fragment.mailListModuleAdapter.onUpsellingSuccess(fragment.currentAccountId)
        }
    }
}
