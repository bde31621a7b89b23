/*
 * Runs the orders (shopping) list screen: a RecyclerView fed by ShoppingListViewModel, with
 * pull-to-refresh, swipe-to-delete with an undo snackbar, a swipeable PCL message row, inbox and
 * banner ads, a filter popup and a swipe-to-upsell bottom sheet. Data flows one way. The view
 * model exposes LiveData and flows, setUpObservers turns them into view updates, and user input
 * (item clicks, swipes, app bar events, ad taps) goes back into the view model or starts another
 * activity. The FAB, snackbars and the banner are all routed through the fragment-scoped
 * bottomOverlayContainerViewModel, and the host interfaces are captured in onAttach and dropped in
 * onDetach. Call order matters: injection in onAttach must come before onCreate builds the view
 * model, and onCreateView binds the views that onViewCreated and adjustInsets then use.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import coil3.ImageLoader
import com.google.android.material.snackbar.Snackbar
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.bottomnavigation.BottomNavigationHost
import com.meltarix.portal.android.lib.view.ViewHeightObserver
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.android.mail.tracking.VisibleItemTracker
import com.meltarix.portal.android.mail.tracking.tracking2.LifecycleAwareTracker
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.ui.MailSwipeRefreshLayout
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper
import com.meltarix.portal.mail.maillist.view.MailListBannerAndIapActions
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModel
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory
import com.meltarix.portal.model.Folder
import com.meltarix.portal.pcl.MailPclMessageProvider
import com.meltarix.portal.trackandtrace.OrderConverter
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModel
import com.meltarix.portal.ui.EmptyView
import com.meltarix.portal.ui.maillist.MailListActionProvider
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import com.meltarix.portal.ui.utils.MailTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.meltarix.portal.util.viewmodel.EventObserver
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.fragment.app.activityViewModels
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAds
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerData
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.premium.setupInAppPurchaseActivityLauncher
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.trackandtrace.ui.OrderListFilterMenu
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModelFactory
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.meltarix.android.pcl.ui.UriBuilderWrapper
import com.meltarix.portal.mail.maillist.view.adapter.HeaderItemDecoration
import kotlinx.coroutines.flow.onEach
import android.graphics.Rect
import androidx.core.view.WindowInsetsCompat
import com.meltarix.portal.account.shouldUseUnifiedPreview
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Pencil
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setMarginInsetUpdateListener
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.mail.maillist.data.OneInboxDropdownState
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity
import com.meltarix.portal.ui.main.MainFragment
import kotlinx.collections.immutable.toImmutableList
import android.webkit.URLUtil
import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarDuration
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarBadge
import com.meltarix.portal.android.mail.trackandtrace.paging.NetworkState
import com.meltarix.portal.android.mail.trackandtrace.paging.Status
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.mail.maillist.ui.EmptyViewData
import com.meltarix.portal.mail.maillist.view.appbar.buildMailListTopAppBarActions
import com.meltarix.portal.trackandtrace.OrderRepresentation
import com.meltarix.portal.trackandtrace.ShipmentRepresentation
import com.meltarix.android.pcl.ui.PCLCloseSource
import com.meltarix.portal.android.mail.commons.util.OpenedFrom
import com.meltarix.portal.android.mail.trackandtrace.OrderAdShippable
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mailview.ui.MailViewActivity
import com.meltarix.portal.trackandtrace.MailItemClickData
import com.meltarix.portal.trackandtrace.ShoppingListItemClickType
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.OrderFilter
import com.meltarix.portal.ui.search.SearchMailActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.android.inapppurchase.api.model.IapLaunchFailure
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.MailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MailListMetaAdItem
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.Ad
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdImage
import com.meltarix.portal.mail.maillist.view.upselling.SwipeToUpsellBottomSheetDialogFragment
import com.meltarix.portal.tracking.MailListTrackerSections
import com.meltarix.portal.mail.maillist.R as iapR

/**
 * The fragment acts as the callback for many collaborators at once. It is passed as `this` to the
 * adapter, VisibleItemTracker, ShippableSwipeHandler, ShoppingListAutoScrollHandler,
 * PCLActionDelegate and the PCL swipe layout, so these overrides are driven by those objects
 * rather than by the fragment itself.
 */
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
    @Inject
    lateinit var mailModuleTracker: MailModuleTracker

    @Inject
    lateinit var orderConverter: OrderConverter

    @Inject
    lateinit var mailListModuleAdapter: MailListModuleAdapter

    @Inject
    lateinit var mailListActionProvider: MailListActionProvider

    @Inject
    lateinit var mailPclMessageProvider: MailPclMessageProvider

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var mailTimeFormatter: MailTimeFormatter

    @Inject
    lateinit var swipeToUpsellHelper: SwipeToUpsellHelper

    @Inject
    lateinit var bannerAdViewHeightObserver: ViewHeightObserver

    @Inject
    lateinit var bannerAdProvider: BannerAdProvider

    /**
     * Handed to ShoppingRecyclerViewAdapter in onViewCreated for loading the logos it shows.
     */
    @Inject
    lateinit var trustedLogoImageLoader: ImageLoader

    @Inject
    lateinit var ibaImageUrlLauncher: IbaImageUrlLauncher

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var externalUrlLauncher: ExternalUrlLauncher

    @Inject
    lateinit var contactBadgeHelper: ContactBadgeHelper

    @Inject
    lateinit var attachmentsPreviewMailListPreferences: AttachmentsPreviewMailListPreferences

    @Inject
    lateinit var mailRefresherProvider: MailRefresherProvider

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Used only by refreshFolder, so the folder refresh runs off the main thread.
     */
    @Inject
    lateinit var backgroundDispatcher: CoroutineDispatcher

    @Inject
    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    @Inject
    lateinit var appBarInteractionCarrier: AppBarInteractionCarrier

    /**
     * Built at construction time, but each lambda reads its target only when invoked, so they are
     * safe to create before onCreate. launcherProvider asserts non-null and therefore relies on
     * inAppPurchaseActivityLauncher having been registered in onCreate before any banner or IAP
     * action runs.
     */
    private val mailListBannerAndIapActions: MailListBannerAndIapActions =
        MailListBannerAndIapActions(
            trackMeasurePoints = { viewModel.trackMeasurePoints(it) },
            handleFallback = { viewModel.handleFallBack(it) },
            contextProvider = { context },
            launcherProvider = { inAppPurchaseActivityLauncher!! },
        )

    /**
     * Scoped to the activity, so every fragment of the same activity shares one app bar state. The
     * injected factory is read only on first access, which happens after onAttach has injected it.
     */
    private val toolbarViewModel: LooksDropDownAppBarViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { looksDropDownAppBarViewModelFactory },
    )

    /**
     * Scoped to this fragment; it owns the FAB content, the snackbar queue and the current banner
     * view for this screen.
     */
    private val bottomOverlayContainerViewModel: BottomOverlayContainerViewModel by viewModels(
        factoryProducer = { bottomOverlayContainerViewModelFactory },
    )

    /**
     * Created once, on first access, and kept for the fragment's lifetime. It needs the context,
     * so it must not be accessed before onAttach.
     */
    private val filterMenu: OrderListFilterMenu by
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createFilterMenu(this)
        }

    /**
     * Null when the activity does not implement the interface, so every use goes through `?.` and
     * silently does nothing in that case.
     */
    private var hostActivityApi: HostActivityApi? = null

    private var topAppBarHost: TopAppBarHost? = null

    var bottomNavigationHost: BottomNavigationHost? = null

    private var undoSnackbar: Snackbar? = null

    private lateinit var pclSwipeLayout: SwipeToDismissLayout

    /**
     * Assigned in onCreate, so any callback that can fire before onCreate must not touch it.
     */
    lateinit var viewModel: ShoppingListViewModel

    lateinit var pullToRefreshView: MailSwipeRefreshLayout

    /**
     * Created per view in onViewCreated and told about the fragment's destruction in onDestroy.
     */
    var autoScrollHandler: ShoppingListAutoScrollHandler? = null

    /**
     * Set to null in onDestroyView, which is why scroll, click and tracking callbacks read it with
     * `?.` and fall back to an empty list.
     */
    var shoppingListAdapter: ShoppingRecyclerViewAdapter? = null

    private lateinit var shoppingRecyclerview: RecyclerView

    private var snackBarContainer: View? = null

    private lateinit var emptyView: EmptyView

    private lateinit var pclActionDelegate: PCLActionDelegate

    private lateinit var pclItemView: PCLItemView

    private var shippableSwipeHandler: ShippableSwipeHandler? = null

    private var visibleItemTracker: VisibleItemTracker? = null

    /**
     * Mirrors the last refresh status so onSwipeAbortedOrFinished can restore the pull-to-refresh
     * spinner after a PCL swipe has temporarily locked it.
     */
    private var isShoppingListLoading: Boolean = false

    /**
     * Read from the arguments in onCreate, with Folder.Invalid when none was passed; it is used
     * for refreshes, last-visit dates and opening mails.
     */
    private var folder: Folder = Folder.Invalid

    /**
     * Registered in onCreate; it is also forwarded to dispatchAnaUri and to the banner/IAP
     * actions.
     */
    private var inAppPurchaseActivityLauncher: ActivityResultLauncher<Intent>? = null

    private lateinit var lifecycleAwareTracker: LifecycleAwareTracker

    @Inject
    lateinit var looksDropDownAppBarViewModelFactory: LooksDropDownAppBarViewModelFactory

    @Inject
    lateinit var bottomOverlayContainerViewModelFactory: BottomOverlayContainerViewModelFactory

    /**
     * Injection must happen here before onCreate, because onCreate already uses injected fields
     * through the view model setup and the tracker. The safe casts leave each host null when the
     * activity lacks that role.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ComponentProvider.getApplicationComponent().inject(this)
        val hostActivity: FragmentActivity? = activity
        hostActivityApi = hostActivity as? HostActivityApi
        topAppBarHost = hostActivity as? TopAppBarHost
        bottomNavigationHost = hostActivity as? BottomNavigationHost
    }

    /**
     * Collectors are split deliberately between the fragment lifecycle and the view lifecycle.
     * Each is tied to the state in which its UI work makes sense, and all of them stop with the
     * view or the fragment.
     */
    private fun setUpObservers() {
        lifecycleScope.launch {
            // Collection runs only while the view is RESUMED and restarts on each resume, while
            // the coroutine itself lives as long as the fragment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                toolbarViewModel.toolbarEvents.collect {
                    // Only MenuItemSelectedByUserEvent is forwarded; any other toolbar event is
                    // ignored here.
                    if (it is LooksDropDownAppBarViewModel.ToolbarEvent.MenuItemSelectedByUserEvent) {
                        viewModel.onOneInboxChanged(it.item)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine lives in the view scope, while flowWithLifecycle is gated on the
            // fragment lifecycle at CREATED. When topAppBarHost is null the chain yields null and
            // the coroutine simply ends.
            topAppBarHost?.topAppBarEvents?.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)?.collect {
                onTopAppBarEvent(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each One Inbox dropdown state change rewrites the app bar title, subtitle and
            // dropdown through updateTopAppBarOneInboxState.
            toolbarViewModel.oneInboxState.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect {
                updateTopAppBarOneInboxState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Inside launch, repeatOnLifecycle resolves to the fragment as LifecycleOwner, so
            // shopping items are collected only while the fragment is RESUMED.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectShoppingItems(viewModel, this@ShoppingListFragment)
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected only while the view is at least STARTED; the collection is cancelled
                // on stop and started again on the next start.
                collectNavigateToInbox(viewModel, this@ShoppingListFragment)
            }
        }

        viewModel.ordersFilterLiveData.observe(viewLifecycleOwner) {
            // Any filter change rebuilds the trailing app bar actions, so the checkmark badge
            // follows the active filters.
            updateTrailingIcons()
        }

        viewModel.adsLoaded.observe(viewLifecycleOwner) {
            // Ads that finished loading are pushed into already bound rows by invalidating the
            // adapter's ad items.
            shoppingListAdapter?.invalidateAds()
        }

        viewModel.refreshState.observe(viewLifecycleOwner) { refreshState ->
            Timber.v("RefreshState %s", refreshState)
            // Drives the spinner and the error snackbar; see handleRefreshState.
            handleRefreshState(refreshState)
        }

        viewModel.networkState.observe(viewLifecycleOwner) { networkState ->
            Timber.v("NetworkState %s", networkState)
            // The adapter receives the paging network state; its retry action is the
            // `viewModel.retry()` lambda given at construction.
            shoppingListAdapter?.setNetworkState(networkState)
        }

        // LiveData delivers only once the view lifecycle is at least STARTED. That is after
        // onViewCreated has assigned pclActionDelegate, so the lateinit is set by the time this
        // runs. The row is shown, bound with a close callback, and then reported as shown.
        viewModel.pclMessageLiveData.observe(viewLifecycleOwner) { pclMessage ->
            pclSwipeLayout.visibility = View.VISIBLE
            pclItemView.setPCLMessage(pclActionDelegate, pclMessage) { onPCLClosed() }
            pclActionDelegate.setShown(pclMessage)
        }

        // Only an explicit true closes the row; false or null leaves it as it is.
        viewModel.pclMessageCloseLiveData.observe(viewLifecycleOwner, EventObserver {
            if (it == true) {
                onPCLClosed()
            }
        })

        // This is the second half of a SingleMailItem tap: handleShoppingItemClick asks the view
        // model for click data, and the result arrives here to open the mail.
        viewModel.mailItemClickLiveData.observe(
            viewLifecycleOwner,
            EventObserver { mailItemClickData ->
                mailItemClickData?.apply {
                    openMailView(this)
                }
            }
        )

        // A null list shows nothing, and an empty list reaches showUndoUi with 0, which also shows
        // nothing.
        viewModel.undoablesLiveData.observe(viewLifecycleOwner) { prevUndoNotifications ->
            prevUndoNotifications?.size?.let { showUndoUi(it) }
        }

        // distinctUntilChanged avoids refreshing the title when the same sync time is re-emitted.
        viewModel.lastSynced.distinctUntilChanged().observe(viewLifecycleOwner) {
            setupListTitle()
        }

        // openFilterMenu only sets this state; the popup is shown or dismissed here, so its
        // visibility follows the view model across view recreation.
        viewModel.popupState.observe(viewLifecycleOwner) {
            if (it) {
                showFilterPopup()
            } else {
                filterMenu.dismiss()
            }
        }
    }

    /**
     * Maps the stored banner entity to the provider's BannerData, returning null for null input.
     * Each size entry becomes an Int pair, for example 320 to 50 becomes Pair(320, 50), and the
     * set drops duplicate pairs. A null targeting value becomes an empty one.
     */
    private fun getBannerAd(bannerAd: BannerAdData?): BannerData? = bannerAd?.let { data ->
        BannerData(
            data.accountUuid,
            data.uuid,
            BannerAds.of(data.adType),
            data.sizes.map { it.key.toInt() to it.value.toInt() }.toSet(),
            data.content,
            data.folderType,
            data.clickTrackingUrls,
            data.displayTrackingUrls,
            data.bannerId,
            data.campaignId,
            data.ppid,
            data.targeting.orEmpty(),
        )
    }
    /**
     * Resetting the swipe state means the next PCL message appears unswiped in its normal
     * position.
     */
    override fun onPCLClosed() {
        pclSwipeLayout.visibility = View.GONE
        pclSwipeLayout.resetSwipeState()
    }

    /**
     * Drops the activity-backed references so the fragment no longer points at a detached
     * activity.
     */
    override fun onDetach() {
        super.onDetach()
        hostActivityApi = null
        topAppBarHost = null
        bottomNavigationHost = null
    }

    /**
     * setHasOptionsMenu is enabled in onCreate, before the folder, account and view model are set
     * up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The literal keys match FOLDER_EXTRA and ACCOUNT_ID_EXTRA used by newInstance.
        folder = arguments?.getParcelable("folder_key") ?: Folder.Invalid
        // getLong returns 0 for a missing key, so -1 appears only when there are no arguments at
        // all.
        val accountId = arguments?.getLong("account_id_key") ?: -1L
        // The factory receives the saved state on recreation and the original arguments on first
        // creation, so the view model can restore itself from either.
        val factory = ShoppingListViewModelFactory(
            this,
            accountId,
            folder,
            savedInstanceState ?: arguments,
        )
        // Scoped to this fragment, so the view model survives configuration changes but not
        // removal of the fragment.
        viewModel = ViewModelProvider(this, factory).get(ShoppingListViewModel::class.java)
        // Activity result launchers must be registered before the fragment is started, hence here.
        // A completed purchase is routed to onUpsellingPurchased.
        inAppPurchaseActivityLauncher = setupInAppPurchaseActivityLauncher { purchasedSkuInformation ->
            onUpsellingPurchased(this, purchasedSkuInformation)
        }

        // Both collectors run in parallel only while the fragment is STARTED, are cancelled on
        // stop and are relaunched on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    collectShoppingListEvents()
                }
                launch {
                    observeBannerAds()
                }
            }
        }

        // Built here but attached to the view lifecycle in onStart. onItemSelected and
        // onItemUnselected also start and stop it by hand when the bottom navigation tab changes.
        lifecycleAwareTracker = LifecycleAwareTracker(mailModuleTracker, viewModel.shoppingListEventsTrackerDelegate)
    }

    /**
     * Hands the ready banner view to the overlay and records its height with the shared observer;
     * adjustInsets reads that observer's height for bottom spacing.
     */
    internal fun showAdBanner(bannerView: View) {
        bottomOverlayContainerViewModel.handleBannerAction(BottomOverlayContainerAction.BannerAction.SetSmadiBanner(bannerView))
        bannerAdViewHeightObserver.onShowView(bannerView)
    }

    /**
     * Clears any banner first so at most one is shown. Null data, or data that maps to null,
     * leaves the screen without a banner.
     */
    internal suspend fun handleBannerAd(bannerAdData: BannerAdData?) {
        hideAllSmadiBannerAds()

        // The provider gets its own hide callback so it can remove an earlier banner before
        // showing the new one.
        getBannerAd(bannerAdData)?.let {
            bannerAdProvider.showAdvertisement(
                data = it,
                actions = mailListBannerAndIapActions,
                show = { showAdBanner(it) },
                hidePreviousBanner = {
                    hideAllSmadiBannerAds()
                },
            )
        }
    }

    /**
     * Removes the shown banner only if its tag is in deletedUuid, so deleting unrelated ads keeps
     * the current banner.
     */
    internal fun deleteSmadiBannerAdsFromParent(deletedUuid: Set<String>) {
        bottomOverlayContainerViewModel.handleBannerAction(
            BottomOverlayContainerAction.BannerAction.RemoveCurrentBannerIfItsTagMatches(deletedUuid),
        )
    }

    /**
     * Binds the lateinit view fields; onViewCreated and adjustInsets depend on all of them being
     * set here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_shopping_list, container, false)
        shoppingRecyclerview = view.findViewById(R.id.shopping_list)
        emptyView = view.findViewById(R.id.empty_view)
        pullToRefreshView = view.findViewById(R.id.shopping_list_swipe_refresh_layout)
        snackBarContainer = view.findViewById(R.id.orders_snackbar_container)

        pclItemView = view.findViewById(R.id.pcl_item)
        pclSwipeLayout = view.findViewById(R.id.pcl_swipe_layout)

        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the inset listeners before the adapter exists. The RecyclerView callback casts
        // decoration index 0 to HeaderItemDecoration, which is the first decoration added below.
        adjustInsets()

        // Observers are registered before pclActionDelegate is assigned, which works because
        // LiveData delivers nothing until the view lifecycle is started.
        setUpObservers()

        pclActionDelegate = PCLActionDelegate(
            mailPclMessageProvider.pclProvider,
            mailPclMessageProvider.mailPclActionExecutor,
            this,
            UriBuilderWrapper(),
        )

        // Carrier link taps arrive with the order position and both representations for tracking.
        val shoppingItemListener: (Int, OrderRepresentation, ShipmentRepresentation) -> Unit = ::onCarrierLinkClicked

        // The adapter gets click, logo-exposure and retry callbacks bound to this fragment. It is
        // also stored in shoppingListAdapter so other callbacks can reach its current list.
        val shoppingAdapter = ShoppingRecyclerViewAdapter(
            contactBadgeHelper,
            trustedLogoImageLoader,
            shoppingItemListener,
            orderConverter,
            attachmentsPreviewMailListPreferences.showAttachmentsInMailList,
            this,
            mailTimeFormatter,
            viewModel.adLoaderWrapper,
            ::handleShoppingItemClick,
            ::onCarrierLogoDisplayed,
            this,
            { viewModel.retry() },
        ).also { shoppingListAdapter = it }

        // Must stay the first decoration: adjustInsets reads it back with getItemDecorationAt(0).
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
                        // Every scroll event reports the direction, the last visible position and
                        // the item count to the view model.
                        viewModel.listScrolled(
                            dy,
                            (shoppingRecyclerview.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(),
                            adapter.itemCount,
                        )

                        // RecyclerView also calls onScrolled with dy of 0 after a layout pass, so
                        // the first layout triggers an ad preload without any user scroll.
                        if (dy == 0) {
                            viewModel.preloadAds((shoppingRecyclerview.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
                        }
                    }

                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // A preload on idle covers the final resting position after a fling or
                        // drag.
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

        // The fragment is the swipe callback, and a completed swipe ends in onSwiped(viewHolder),
        // which deletes the shippable.
        shippableSwipeHandler = ShippableSwipeHandler(
            requireNotNull(requireContext()),
            this,
        ).also {
            it.isEnabled = true
        }
        // ItemTouchHelper applies the swipe handler's gestures to the list rows.
        val itemTouchHelper = ItemTouchHelper(shippableSwipeHandler!!)
        itemTouchHelper.attachToRecyclerView(shoppingRecyclerview)

        viewModel.loadUclOrPcl()

        // The handler reads its state through provide(), which comes from the view model, so the
        // auto-scroll state survives view recreation.
        autoScrollHandler = ShoppingListAutoScrollHandler(this).apply {
            onFragmentViewCreated(shoppingRecyclerview)
        }

        // PCL row swipes call onSwipeStarted, onSwiped and onSwipeAborted on this fragment.
        pclSwipeLayout.setSwipeListener(this)

        setupFab()

        // A missing account UUID is passed as an empty string rather than null.
        swipeToUpsellHelper.initSwipeToUpsellHelper(
            getCurrentAccountId(),
            viewModel.getCurrentAccountUuid().orEmpty(),
            viewModel.getObfuscatedUserId(),
        )
    }

    /**
     * LifecycleRegistry ignores an observer that is already registered, so adding it on every
     * start does not duplicate it. A new observer is brought up to the current view state when it
     * is added.
     */
    override fun onStart() {
        super.onStart()
        viewLifecycleOwner.lifecycle.addObserver(lifecycleAwareTracker)
    }

    /**
     * Puts the compose-mail FAB into the overlay. It is applied again in onItemSelected when this
     * tab becomes active.
     */
    private fun setupFab() {
        bottomOverlayContainerViewModel.handleFabAction(
            BottomOverlayContainerAction.FabAction.SetFabContent(
                contentDescription = StringValue.of(com.meltarix.portal.mail.maillist.R.string.compose_new_email),
                fabIcon = NovaIcons.Outlined.Pencil,
                onClickListener = { viewModel.startMailCompose(requireActivity(), getCurrentAccountId()) },
            ),
        )
    }

    /**
     * spacerRect is read once per call, so the bottom spacing equals the banner height at that
     * moment; for example, a 150 px banner adds 150 px below the content. The empty view also
     * avoids the keyboard, the list pads its sides and bottom and passes the left inset to the
     * header decoration, and the PCL row gets margins instead of padding.
     */
    internal fun adjustInsets() {
        // Keeps the content clear of the banner ad at the bottom
        val spacerRect = Rect(0, 0, 0, bannerAdViewHeightObserver.viewHeightPx.value)

        emptyView.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout() or
                WindowInsetsCompat.Type.ime(),
            InsetsSides.Horizontal,
            spacerRect,
        )
        shoppingRecyclerview.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Horizontal + InsetsSides.Bottom,
            spacerRect,
        ) { insets ->
            (
                shoppingRecyclerview.getItemDecorationAt(0) as HeaderItemDecoration
            ).updateWindowInsets(insets.left)
        }
        pclSwipeLayout.setMarginInsetUpdateListener(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout(),
            InsetsSides.Horizontal + InsetsSides.Bottom,
        )
    }

    override fun onResume() {
        super.onResume()
        // Leave this screen when the parent now shows a different account
        val accountId = (parentFragment as? AccountIdProvider)?.getCurrentAccountId()
        // A parent that is not an AccountIdProvider counts as a mismatch. For example, a view
        // model for account 5 under a parent now showing account 7 pops this fragment.
        if (accountId == null || viewModel.accountId != accountId) {
            parentFragmentManager.popBackStack()
        }
        setupListTitle()
        setupLooksAppBar()

        // On a rotation-driven resume isChangingConfigurations is true, so the list is not
        // refetched; a null activity also skips the refresh.
        if (activity?.isChangingConfigurations == false) {
            viewModel.refreshShoppingItems()
        }
        // Orders resume work runs only when the host's current main fragment is a MainFragment.
        val rootFragment = (activity as HostActivityApi?)?.currentMainFragment
        if (rootFragment is MainFragment) {
            lifecycleScope.launch {
                viewModel.onResumeOrders(getCurrentFolder())
            }
        }
    }

    /**
     * With the unified preview preference the file preview screen opens. Otherwise the gallery
     * opens, receiving the mail, account and selected attachment through literal extra keys.
     */
    override fun onAttachmentItemClicked(attachmentId: Long, mailId: Long) {
        if (preferences.shouldUseUnifiedPreview()) {
            startActivity(MailFilePreviewActivity.getIntent(requireContext(), mailId, getCurrentAccountId(), attachmentId))
        } else {
            val argumentsBundle = Bundle().apply {
                putLong("mail_id", mailId)
                putLong("account_id", getCurrentAccountId())
                putLong("selected_attachment_id", attachmentId)
            }
            val galleryIntent = Intent(activity, AttachmentGalleryActivity::class.java)
            galleryIntent.putExtras(argumentsBundle)
            startActivity(galleryIntent)
        }
    }

    /**
     * The app bar is shared with other screens, so events are dropped while no
     * ShoppingListFragment is shown under the main fragment. Event types not listed fall through
     * with no effect.
     */
    internal fun onTopAppBarEvent(event: TopAppBarEvent) {
        when {
            isFragmentInactive() -> {
            }
            event is TopAppBarEvent.Drawer -> hostActivityApi?.openDrawer(true)
            event is TopAppBarEvent.Mail.Filter -> openFilterMenu()
            event is TopAppBarEvent.Mail.Search -> mailListModuleAdapter.startSearchActivity(requireActivity(), viewModel.accountId)
            event is TopAppBarEvent.Mail.InboxDropdownSelected -> viewModel.onOneInboxChanged(event.type)
        }
    }

    /**
     * In the inbox folder the title is the inbox name and the dropdown is filled; in other folders
     * the title is the shopping category and there is no dropdown. A missing sync time is
     * formatted as 0. The indicator dot shows only when the state asks for it and there are
     * dropdown items to open.
     */
    internal suspend fun updateTopAppBarOneInboxState(oneInboxState: OneInboxDropdownState) {
        if (isFragmentInactive()) return

        val lastSynced = mailTimeFormatter.getLastSyncText(viewModel.lastSynced.value ?: 0L)
        val pageTitle =
            when {
                viewModel.isInboxFolderSelected() -> com.meltarix.portal.mail.R.string.special_mailbox_name_inbox
                else -> com.meltarix.portal.mail.R.string.shopping_category_text
            }
        val appBarDropdownItems =
            when {
                viewModel.isInboxFolderSelected() -> toolbarViewModel.dropDownItems
                else -> emptyList()
            }

        topAppBarHost?.updateTopAppBarText(
            TopAppBarText.Mail(
                title = StringValue.of(pageTitle),
                subtitle = StringValue.of(lastSynced),
                titleDropdownItems =
                appBarDropdownItems.map {
                    // Marks exactly the items whose type equals the state's selected type.
                    it.copy(
                        isSelected = it.type == oneInboxState.titleDropdownItemType,
                    )
                }.toImmutableList(),
                hasTitleIndicator = oneInboxState.hasIndicator == true && appBarDropdownItems.isNotEmpty(),
            ),
        )
    }

    private fun updateTrailingIcons() {
        val filters = viewModel.ordersFilterLiveData.value
        // A null or empty filter set shows no badge, and any active filter shows a checkmark.
        val indicatorBadge = if (filters.isNullOrEmpty()) TopAppBarBadge.None else TopAppBarBadge.Checkmark

        val appBarActions = buildMailListTopAppBarActions(
            hasFilter = true,
            badge = indicatorBadge
        )
        topAppBarHost?.updateTopAppBarActions(appBarActions)
    }

    /**
     * FAILED also stops the spinner before showing the error snackbar, so the indicator never
     * stays on after a failed load.
     */
    private fun handleRefreshState(refreshState: NetworkState) {
        when (refreshState.status) {
            Status.RUNNING -> showLoadingState(true)
            Status.SUCCESS -> showLoadingState(false)
            Status.FAILED -> {
                showLoadingState(false)
                showSnackBar(R.string.my_orders_error_loading_order)
                Timber.e(refreshState.throwable, "Error while loading")
            }
        }
    }

    /**
     * Toggles between the list and the empty view. The One Inbox flag given to the empty view is
     * true only when the account exists and One Inbox is both active and chosen; a missing account
     * gives false.
     */
    fun setEmptyView(isEmpty: Boolean) {
        emptyView.visibility = if (isEmpty) {
            shoppingRecyclerview.visibility = View.GONE
            val currentAccount = preferences.getAccount(getCurrentAccountId())
            emptyView.setEmptyViewData(
                EmptyViewData.forOrders(
                    false,
                    currentAccount?.let {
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

    /**
     * The flag is kept alongside the spinner so a locked spinner can be restored later.
     */
    private fun showLoadingState(isLoading: Boolean) {
        pullToRefreshView.isRefreshing = isLoading
        isShoppingListLoading = isLoading
    }

    /**
     * Short messages are re-shown after rotation by the overlay view model, and they carry no
     * action.
     */
    private fun showSnackBar(@StringRes msg: Int) {
        bottomOverlayContainerViewModel.handleSnackbarAction(
            BottomOverlayContainerAction.SnackbarAction.ShowSnackbar(
                message = StringValue.of(msg),
                snackbarUiAction = null,
                duration = SnackbarDuration.Short,
                shouldReshowAfterRotation = true
            )
        )
    }

    /**
     * Pull-to-refresh refetches the list, notifies the view model, refreshes the orders folder in
     * the background and tells the auto-scroll handler.
     */
    override fun onRefresh() {
        viewModel.refreshShoppingItems()
        lifecycleScope.launch {
            viewModel.onPullToRefresh()
        }
        refreshFolder()
        autoScrollHandler?.onFragmentPullToRefresh()
    }

    private fun setupListTitle() {
        if (isFragmentInactive()) {
            return
        }
        // Skipped while another screen owns the shared app bar.
        toolbarViewModel.tryTopAppBarTitleRefresh()
    }

    /**
     * The selection is marked as not user-made, so it only syncs the dropdown with the view model
     * and is not forwarded back as a user change. The trailing icons are rebuilt right after it.
     */
    private fun setupLooksAppBar() {
        lifecycleScope.launch {
            toolbarViewModel.handleAction(
                LooksDropDownAppBarViewModel.ToolbarAction.SelectMenuItem(
                    type = viewModel.getToolbarDropDownItemType(),
                    selectedByUser = false
                )
            )
            updateTrailingIcons()
        }
    }

    fun onCarrierLinkClicked(
        orderPosition: Int,
        orderRepresentation: OrderRepresentation,
        shipmentRepresentation: ShipmentRepresentation
    ) {
        // A null or invalid URL returns early, before both the launch and the tracking.
        val linkUrl = shipmentRepresentation.carrierLink.takeIf {
            it != null && URLUtil.isValidUrl(it)
        } ?: return

        customTabsLauncher.launch(linkUrl, requireActivity())

        // Tracking runs after the launch, in the view scope, against the current adapter list or
        // an empty one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.trackCarrierLinkClick(
                orderPosition = orderPosition,
                orderRepresentation = orderRepresentation,
                shipmentRepresentation = shipmentRepresentation,
                currentList = shoppingListAdapter?.currentList ?: emptyList()
            )
        }
    }

    /**
     * Reports a carrier logo exposure together with the current adapter list or an empty list.
     */
    fun onCarrierLogoDisplayed(trackingInfo: SmartInboxComponentInfo) {
        viewModel.trackCarrierLogoExpose(
            currentList = shoppingListAdapter?.currentList ?: emptyList(),
            trackingInfo = trackingInfo
        )
    }

    override fun trackItem(trackingData: TrackingData): Boolean {
        // Tells VisibleItemTracker to count only order items and to skip every other kind of row.
        return trackingData is TrackingData.OrderData
    }

    override fun getCurrentFolder(): Folder {
        return folder
    }

    override fun getCurrentAccountId(): Long {
        return viewModel.accountId
    }

    /**
     * Runs when this tab becomes active: it refreshes the title, runs the jump-to-orders step,
     * restarts tracking, restores the FAB and fetches the banner again.
     */
    override fun onItemSelected() {
        setupListTitle()
        lifecycleScope.launch {
            viewModel.afterMailtabJumpToOrders()
        }
        lifecycleAwareTracker.onStart(viewLifecycleOwner)
        setupFab()
        viewModel.refetchBannerAd()
    }

    override fun onItemReselected() {
        // Reselecting the tab scrolls to the top, and the guard skips this when no view has been
        // created yet.
        if (::shoppingRecyclerview.isInitialized) {
            shoppingRecyclerview.smoothScrollToPosition(0)
        }
    }

    /**
     * Leaving the tab stops tracking and removes the banner, so the ad does not stay on another
     * tab.
     */
    override fun onItemUnselected() {
        lifecycleAwareTracker.onStop(viewLifecycleOwner)
        hideAllSmadiBannerAds()
    }

    // Refreshes the orders folder on the background dispatcher.
    private fun refreshFolder() {
        lifecycleScope.launch(backgroundDispatcher) {
            // The two false flags are passed through to the refresher unchanged; the refresh
            // targets the orders smart folder of the current account.
            mailRefresherProvider.getRefresher(
                getCurrentAccountId(),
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

    /**
     * Dispatches the adapter's click types. A single mail tap requests click data, which comes
     * back through mailItemClickLiveData, and records the tap. An order tap opens a related-mail
     * search, or shows a snackbar when there are no related mail UIDs. A favorite tap sets the new
     * state, an ad tap uses the item's UUID and does nothing when it is null, and a discount offer
     * tap does nothing.
     */
    private fun handleShoppingItemClick(shoppingListItemClickListener: ShoppingListItemClickType) {
        when (shoppingListItemClickListener) {
            is ShoppingListItemClickType.SingleMailItem -> {
                viewModel.getMailItemClickData(
                    folderId = shoppingListItemClickListener.folderId,
                    clickedItemMailId = shoppingListItemClickListener.mailId
                )
                viewModel.trackMailTapAction(
                    shoppingListAdapter?.currentList.orEmpty(),
                    shoppingListItemClickListener.mailId
                )
            }
            is ShoppingListItemClickType.ShoppingItem -> {
                if (shoppingListItemClickListener.mailUidsForRelatedSearch.isNotEmpty()) {
                    // Started on the activity, so the result is delivered to the activity rather
                    // than to this fragment.
                    requireActivity().startActivityForResult(
                        SearchMailActivity.createIntentForOrderList(
                            requireContext(),
                            getCurrentAccountId(),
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
     * Returns null without opening anything when the fragment is not attached.
     */
    private fun openMailView(clickData: MailItemClickData): Unit? =
        activity?.let { activity ->
            activity.startActivityForResult(
                MailViewActivity.createIntent(
                    context = activity,
                    accountId = viewModel.accountId,
                    mailId = clickData.clickedItemMailId,
                    folder = folder,
                    searchMailUuids = clickData.mailUuids,
                    openedFrom = OpenedFrom.SHOPPING
                ),
                RELATED_SEARCH_REQUEST_CODE
            )
        }

    /**
     * Leaving the screen records the visit and commits pending swipe deletions even if the undo
     * snackbar was never dismissed.
     */
    override fun onPause() {
        super.onPause()
        viewModel.updateFolderLastVisitDate(folder)
        viewModel.deleteMarkedGenericOrders()
    }

    /**
     * For example, 3 undoable deletions picks the plural form for 3 with the number 3 inserted,
     * and 0 or less shows nothing. Restore runs the undoable actions. Dismissal commits the
     * deletions, clears the undo list and refreshes the folder, but only while the fragment is
     * still added.
     */
    private fun showUndoUi(numberOfUndoableActions: Int) {
        if (numberOfUndoableActions > 0) {
            val message = resources.getQuantityString(
                R.plurals.shopping_list_swipe_deleted,
                numberOfUndoableActions,
                numberOfUndoableActions
            )
            bottomOverlayContainerViewModel.handleSnackbarAction(
                BottomOverlayContainerAction.SnackbarAction.ShowSnackbar(
                    message = StringValue.of(message),
                    snackbarUiAction = SnackbarUiAction(
                        actionLabel = StringValue.of(R.string.shopping_list_swipe_restore),
                        performAction = { viewModel.executeUndoableActions() }
                    ),
                    duration = SnackbarDuration.Short,
                    shouldReshowAfterRotation = true,
                    onDismiss = {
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

    /**
     * Looks up the shippable at the swiped row; a position with no shippable is ignored. Only an
     * ad shippable supplies a mail type, others pass null, and the helper decides whether to show
     * the upsell sheet.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder) {
        shoppingListAdapter?.getShippableAtPosition(viewHolder.adapterPosition)?.let { shippable ->
            viewModel.deleteShippable(shippable)
            val mailType = (shippable as? OrderAdShippable)?.mailType
            lifecycleScope.launch {
                swipeToUpsellHelper.handleAdsUpsell(
                    getCurrentAccountId(),
                    mailType,
                    FolderType.SmartFolder.Orders.name
                ) {
                    showSwipeToUpsellBottomSheetDialogFragment(childFragmentManager)
                }
            }
        }
    }

    override fun onSwipeStarted() {
        // Locks pull-to-refresh while the PCL row is being dragged, so the gesture cannot also
        // start a refresh.
        pullToRefreshView.lockSwipeToRefreshUntilNextTouchEvent(1)
    }

    override fun onSwiped() {
        // Closes the PCL message with a swipe source, but only if a message is currently set.
        viewModel.pclMessageLiveData.value?.let {
            pclActionDelegate.executeClose(it, PCLCloseSource.SWIPE)
        }
    }

    override fun onSwipeAborted() {
        onSwipeAbortedOrFinished()
    }

    /**
     * Also called when a swipe is aborted, so both outcomes release the lock.
     */
    override fun onSwipeAbortedOrFinished() {
        pullToRefreshView.releaseLock()
        // Brings the refresh indicator back in line with the tracked loading state.
        pullToRefreshView.isRefreshing = isShoppingListLoading
    }

    override fun onDestroyView() {
        // Meta ad view holders are disposed while the adapter is still reachable, then the adapter
        // is released.
        shoppingListAdapter?.disposeMetaAdViewHolders()
        shoppingListAdapter = null
        super.onDestroyView()
        undoSnackbar = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The auto-scroll handler outlives each view and is told only when the fragment itself is
        // destroyed.
        autoScrollHandler?.onFragmentDestroy()
    }

    override fun provide(): ShoppingListAutoScrollHandlerState {
        // The state lives in the view model, so the auto-scroll position logic survives view
        // recreation.
        return viewModel.shoppingListAutoScrollHandlerState
    }

    private fun openFilterMenu() {
        // Only updates view model state; the popupState observer then shows the popup.
        viewModel.setFilterMenuStatus(visible = true)
    }


    private fun showFilterPopup() {
        // The checkboxes are preset from the view model's active filters, and the popup is
        // anchored to the fragment's root view.
        filterMenu.setState(
            filterUnread = viewModel.orderFilters.contains(OrderFilter.UNREAD),
            filterAttachment = viewModel.orderFilters.contains(OrderFilter.ATTACHMENTS)
        )
        filterMenu.show(requireView())
    }

    /**
     * Each bottom sheet callback records its own tracker section together with the same media code
     * string.
     */
    override fun onSwipe2UpsellBottomSheetView() {
        viewModel.trackUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_EXPOSE,
            getString(R.string.swipe_2_upsell_media_code),
        )
    }

    override fun onSwipe2UpsellBottomSheetAction() {
        viewModel.trackUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_ACTION,
            getString(R.string.swipe_2_upsell_media_code),
        )
        // Once the tracking is recorded, the upsell runs in the fragment scope.
        lifecycleScope.launch {
            val isUpsellPossible = swipeToUpsellHelper.isUpsellPossible(getCurrentAccountId())
            if (!isUpsellPossible) {
                // If we cannot perform upsell, don't do anything
                return@launch
            }
            swipeToUpsellHelper.onUpsellClicked(getCurrentAccountId(), { result ->
                val launchRequestOrFailure = result.getOrElse { it }
                when (launchRequestOrFailure) {
                    is IapLaunchFailure.ObfuscatedUuidNotAvailable -> showSnackBar(iapR.string.iap_error_user_id_empty)
                    is IapLaunchRequest -> mailListBannerAndIapActions.startIapLauncher(launchRequestOrFailure)
                }
            }, { uri ->
                dispatchAnaUri(uri.toString())
            })
        }
    }

    /**
     * Gives up when the fragment has no context. The launcher list is empty when no launcher was
     * registered.
     */
    private fun dispatchAnaUri(uri: String) {
        lifecycleScope.launch {
            val context = context ?: return@launch
            mailListModuleAdapter.dispatchAnaUri(getCurrentAccountId(), uri, context, listOfNotNull(inAppPurchaseActivityLauncher))
        }
    }

    override fun onSwipe2UpsellBottomSheetUserCancel() {
        viewModel.trackUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_CANCEL,
            getString(R.string.swipe_2_upsell_media_code),
        )
    }

    override fun onSwipe2UpsellBottomSheetDismiss() {
        viewModel.trackUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_DISMISS,
            getString(R.string.swipe_2_upsell_media_code),
        )
    }

    /**
     * The tag check keeps a second swipe from stacking another sheet while one is already shown.
     */
    private fun showSwipeToUpsellBottomSheetDialogFragment(childFragmentManager: FragmentManager) {
        val manager = childFragmentManager
        if (manager.findFragmentByTag("SwipeToUpsellBottomSheetDialogFragment") as BottomSheetDialogFragment? != null) {
            return
        }
        val dialogFragment = SwipeToUpsellBottomSheetDialogFragment.newInstance()
        dialogFragment.show(manager, "SwipeToUpsellBottomSheetDialogFragment")
    }

    /**
     * Nothing is started when the factory returns no intent.
     */
    internal suspend fun navigateToProvisionScreen() {
        navigationFactory.createIntent(requireContext())?.let { intent ->
            startActivity(intent)
        }
    }

    /**
     * Returns true when there is no host, no main fragment, or no ShoppingListFragment among the
     * main fragment's children. Any instance of this class counts, not only this one.
     */
    private fun isFragmentInactive(): Boolean {
        val fragments = hostActivityApi?.currentMainFragment?.childFragmentManager?.fragments

        return fragments?.firstOrNull {
            it is ShoppingListFragment
        } == null
    }

    /**
     * Ads of other types have no UUID here and are not reported.
     */
    override fun onAdDisplayed(ad: Ad) {
        when (ad) {
            is InHouseAd -> ad.uuid
            is MailListGoogleAdItem -> ad.uuid
            is MailListMetaAdItem -> ad.uuid
            else -> null
        }?.let {
            viewModel.trackInboxAdDisplayed(it)
        }
    }
    override fun onInboxAdTrustedBrandClicked(currentItem: InHouseAd) {
        // An empty opt-out URI does nothing.
        if (currentItem.optOutUri.isNotEmpty()) {
            externalUrlLauncher.launchExternalUrl(currentItem.optOutUri, requireContext())
        }
    }
    override fun onAdImageClicked(
        ad: Ad,
        inboxAdImage: AdImage,
        imagePosition: Int,
    ) {
        // Measure points are recorded even when the image has no click URL, because the null check
        // returns only afterwards.
        viewModel.trackMeasurePoints(inboxAdImage.measurePoints)
        ibaImageUrlLauncher.launchUrl(
            mailType = (ad as MailListContentItem).mailType,
            imageUrl = inboxAdImage.clickUrl ?: return,
            activity = requireActivity(),
        )
    }

    override fun onAdClicked(
        ad: Ad,
        adapterPosition: Int,
    ) {
        // Every ad reaching this list is expected to be a MailListContentItem. The click runs the
        // normal mail item action for the orders folder with no filters, then marks the ad as
        // read, using an empty UUID when it has none.
        val item = ad as MailListContentItem
        mailListActionProvider.executeMailItemClickAction(
            mailListContentItem = item,
            folderType = FolderType.SmartFolder.Orders,
            activity = requireActivity(),
            filters = emptySet(),
            iapLauncher = mailListBannerAndIapActions,
        )
        viewModel.trackAdAsRead(item.uuid.orEmpty())
    }

    companion object {
        const val TAG: String = "ShoppingListFragment"
        /**
         * onCreate reads the arguments with these same key strings.
         */
        const val ACCOUNT_ID_EXTRA: String = "account_id_key"
        const val FOLDER_EXTRA: String = "folder_key"

        /**
         * provides a new instance of the [ShoppingListFragment].
         *
         * @param accountId the account ID.
         * @param folder    the folder to show.
         * @param bundle    the bundle to expand.
         * @return A new instance of [ShoppingListFragment].
         */
        fun newInstance(accountId: Long, folder: Folder, bundle: Bundle): ShoppingListFragment {
            // Writes the account and folder into the caller's bundle and uses that bundle itself
            // as the arguments.
            val fragment = ShoppingListFragment()
            bundle.putLong(ACCOUNT_ID_EXTRA, accountId)
            bundle.putParcelable(FOLDER_EXTRA, folder)
            fragment.arguments = bundle
            return fragment
        }

        private fun contextOf(fragment: ShoppingListFragment) = fragment.context
        private fun onMeasurePoints(fragment: ShoppingListFragment, measurePoints: List<String>) = fragment.viewModel.trackMeasurePoints(measurePoints)

        private fun onFallBack(fragment: ShoppingListFragment, accountUuid: String) = fragment.viewModel.handleFallBack(accountUuid)

        private fun inAppPurchaseLauncherOf(fragment: ShoppingListFragment) = fragment.inAppPurchaseActivityLauncher

        private fun createLooksDropDownAppBarFactory(fragment: ShoppingListFragment): ViewModelProvider.Factory =
            fragment.looksDropDownAppBarViewModelFactory

        private fun createBottomOverlayContainerFactory(fragment: ShoppingListFragment): ViewModelProvider.Factory =
            fragment.bottomOverlayContainerViewModelFactory

        /**
         * Needs a context, so it is only valid once attached; the filterMenu delegate calls it on
         * first use.
         */
        private fun createFilterMenu(fragment: ShoppingListFragment): OrderListFilterMenu {
            return OrderListFilterMenu(fragment.requireContext()).apply {
                setOnClickListener(FilterMenuClickListener(fragment))
            }
        }

        /**
         * A finished purchase is reported to both the view model and the module adapter for the
         * current account.
         */
        private fun onUpsellingPurchased(fragment: ShoppingListFragment, purchasedSkuInformation: PurchasedSkuInformation) {
            fragment.viewModel.onUpsellingSuccess(purchasedSkuInformation = purchasedSkuInformation)
            fragment.mailListModuleAdapter.onUpsellingSuccess(fragment.getCurrentAccountId())
        }

        /**
         * Used both for the related-mail search and for opening a mail, so the activity receives
         * both results under this code.
         */
        private const val RELATED_SEARCH_REQUEST_CODE = 1234
    }
}
