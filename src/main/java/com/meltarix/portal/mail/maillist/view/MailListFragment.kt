/*
 * Runs the mail list screen. onAttach injects the helpers, onCreate builds
 * MailListFragmentViewModel from the arguments, and onViewCreated wires a RecyclerView with
 * MailListAdapter, a swipe ItemTouchHelper and a Long-key SelectionTracker. Row clicks, swipes, ad
 * taps and top app bar events go to the view model or the module adapter. The view model's
 * LiveData and flows come back as list updates, snackbars, dialogs and banner changes. The app
 * bar, bottom overlay and spotlight view models are shared with the host activity. Flow collectors
 * run only while the view is STARTED, and binding, adapter and tracker are dropped in
 * onDestroyView.
 */
package com.meltarix.portal.mail.maillist.view

import android.content.Context
import android.os.Build
import android.view.WindowManager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarDuration
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltarix.android.pcl.ui.PCLTracking2Delegate
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.bottomnavigation.BottomNavigationHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarBadge
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.lib.view.ViewHeightObserver
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.Ad
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdImage
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAds
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerData
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher
import javax.inject.Inject
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.tracking2.LifecycleAwareTracker
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModule
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.MailListContentItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding
import com.meltarix.portal.mail.maillist.helper.AutoUploadPermissionLauncher
import com.meltarix.portal.mail.maillist.helper.OneInboxTextProvider
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.selection.MailListItemKeyProvider
import com.meltarix.portal.mail.maillist.selection.MailListItemLookup
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapter
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory
import com.meltarix.portal.mail.maillist.view.appbar.buildMailListTopAppBarActions
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightControllerViewModelFactory
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModel
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences
import com.meltarix.portal.ui.dialog.ConfirmNotUndoableSwipe2DeleteDialog
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog
import com.meltarix.portal.ui.dialog.OnConfirmUndoableSwipe
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.BottomNavigationBarListener
import com.meltarix.portal.ui.main.FolderIdProvider
import com.meltarix.portal.ui.maillist.data.EmptyViewData
import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface
import com.meltarix.portal.ui.utils.MailTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Reads the current display rotation. On API 30 and up it goes through the context's display, and
 * below that through the activity's WindowManager default display. The result is null when the
 * fragment has no context or activity, or when the service is not a WindowManager, and 0 when any
 * exception is thrown. onStart hands the value to the view model.
 */
internal val Fragment.rotation: Int?
    get() = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.context?.display?.rotation
        } else {
            val windowService = this.activity?.getSystemService(Context.WINDOW_SERVICE)
            (windowService as? WindowManager)?.defaultDisplay?.rotation
        }
    } catch (_: Exception) {
        0
    }

/**
 * The mail list screen: lists the selected folder (or search, order or smart search list) through
 * [MailListFragmentViewModel], opens a mail on click, selects on long press, deletes on swipe and
 * refreshes on pull. The collectors in this package run its view model flows.
 */
@Suppress("TooManyFunctions", "LargeClass")
class MailListFragment :
    Fragment(),
    FolderIdProvider,
    AccountIdProvider,
    OnBackPressedListener,
    BottomNavigationBarListener,
    OnConfirmUndoableSwipe,
    ConfirmDeleteMessageDialogFragment.OnDeleteDialogListener {

    @Inject
    lateinit var contactBadgeHelper: ContactBadgeHelper

    @Inject
    lateinit var mailTimeFormatter: MailTimeFormatter

    @Inject
    lateinit var metaInboxAdLoader: MetaInboxAdLoader

    @Inject
    lateinit var attachmentsPreviewMailListPreferences: AttachmentsPreviewMailListPreferences

    @Inject
    lateinit var mailListModuleAdapter: MailListModuleAdapter

    @Inject
    lateinit var coCosConfigModuleAdapter: CoCosConfigModuleAdapter

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    lateinit var confirmDeletePreferences: ConfirmDeletePreferences

    /**
     * Handed unchanged to each MailListAdapter built in onViewCreated.
     */
    @Inject
    lateinit var backgroundDispatcher: CoroutineDispatcher

    @Inject
    lateinit var oneInboxTextProvider: OneInboxTextProvider

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var externalUrlLauncher: ExternalUrlLauncher

    @Inject
    lateinit var addressParser: AddressParser

    @Inject
    lateinit var autoUploadPermissionLauncher: AutoUploadPermissionLauncher

    @Inject
    lateinit var swipeToUpsellHelper: SwipeToUpsellHelper

    @Inject
    lateinit var looksDropDownAppBarViewModelFactory: LooksDropDownAppBarViewModelFactory

    @Inject
    lateinit var bottomOverlayContainerViewModelFactory: BottomOverlayContainerViewModelFactory

    @Inject
    lateinit var spotlightControllerViewModelFactory: SpotlightControllerViewModelFactory

    @Inject
    lateinit var bannerAdProvider: BannerAdProvider

    @Inject
    lateinit var appBarInteractionCarrier: AppBarInteractionCarrier

    @Inject
    lateinit var pclTracking2Delegate: PCLTracking2Delegate

    @Inject
    lateinit var mailListRepository: MailListRepository

    @Inject
    lateinit var ibaImageUrlLauncher: IbaImageUrlLauncher

    @Inject
    lateinit var navigationFactory: PremiumProvisionNavigationFactory

    /**
     * Its viewHeightPx is the current banner height. showAdBanner reports each new banner view to
     * it, and adjustInsets turns the value into the list's bottom padding.
     */
    @Inject
    lateinit var bannerAdViewHeightObserver: ViewHeightObserver

    @Inject
    lateinit var anaDispatcher: AnaDispatcher

    @Inject
    lateinit var anaResolver: AnaGeneralResolver

    /**
     * Set in onCreate through ViewModelProvider with a MailListFragmentViewModelFactory that
     * receives this fragment and its arguments. Because it is scoped to the fragment, the same
     * instance comes back after a configuration change.
     */
    internal lateinit var viewModel: MailListFragmentViewModel

    // Shared with the host activity, which draws the app bar, the FAB, the banner and the spotlight.
    internal val toolbarViewModel: LooksDropDownAppBarViewModel by activityViewModels { looksDropDownAppBarViewModelFactory }
    /**
     * Like toolbarViewModel, this is created lazily from the activity's store on first access, so
     * the injected factory must already be set when it is first read.
     */
    internal val bottomOverlayContainerViewModel: BottomOverlayContainerViewModel by activityViewModels {
        bottomOverlayContainerViewModelFactory
    }
    internal val spotlightController: SpotlightController by activityViewModels { spotlightControllerViewModelFactory }

    /**
     * Non-null only from onCreateView to onDestroyView, so callbacks that may outlive the view
     * reach it through binding?.
     */
    internal var binding: MailListFragmentBinding? = null
    /**
     * Backing field of mailListAdapter and null outside the view lifecycle. mailListAdapter throws
     * NullPointerException then, so code that may run without a view reads this field directly.
     */
    private var _mailListAdapter: MailListAdapter? = null
    internal val mailListAdapter: MailListAdapter
        get() = _mailListAdapter!!

    /**
     * Built in initSelectionTracker for each new view and dropped in onDestroyView. Calls made
     * through ?. do nothing while it is null.
     */
    internal var selectionTracker: SelectionTracker<Long>? = null
    internal var lifecycleAwareTracker: LifecycleAwareTracker? = null

    /**
     * Each host field is the activity cast to that interface in onAttach. It is null when the
     * activity does not implement the interface, and onDetach clears it so the fragment keeps no
     * activity reference.
     */
    internal var hostActivityApi: HostActivityApi? = null
    internal var topAppBarHost: TopAppBarHost? = null
    internal var bottomNavigationHost: BottomNavigationHost? = null

    /** Selection state and actions for the menu of the host (delete, move, mark). */
    val mailSelector: MailSelectorInterface = MailListFragmentMailSelectorClosure(this)

    /**
     * Registered in onCreate. launcherProvider in bannerAndIapActions unwraps it with !!, so no
     * purchase can be launched before onCreate.
     */
    private var inAppPurchaseLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Every argument is a lambda, so viewModel, context and the launcher are read when an action
     * runs. Reading them here, at field initialisation, would come before viewModel is set.
     */
    private val bannerAndIapActions = MailListBannerAndIapActions(
        trackMeasurePoints = { viewModel.trackMeasurePoints(it) },
        handleFallback = { viewModel.handleFallBack(it) },
        contextProvider = { context },
        launcherProvider = { inAppPurchaseLauncher!! },
    )

    /**
     * Row callbacks handed to MailListAdapter. They route each gesture to the view model, the
     * module adapter or the selection tracker.
     */
    private val mailListItemActions = object : MailListItemActions {
        override fun itemClicked(mailListUIItem: MailListItem, adapterPosition: Int) {
            // While a selection is active a click toggles the row instead of opening it.
            if (selectionTracker?.hasSelection() == true && mailListUIItem is MailListMailItem) {
                toggleSelection(mailListUIItem.id)
                return
            }
            // Dispatch is by row type. A mail opens through the view model with the IAP actions, a
            // virtual folder switches the list, a content item goes to handleAdClick with the
            // current folder type, and any other row is ignored.
            when (mailListUIItem) {
                is MailListMailItem -> viewModel.mailListItemClicked(mailListUIItem, requireActivity(), bannerAndIapActions)
                is MailListVirtualFolderItem -> viewModel.mailListFolderItemClicked(mailListUIItem)
                is MailListContentItem -> mailListModuleAdapter.handleAdClick(
                    mailListUIItem,
                    viewModel.folderType,
                    requireActivity(),
                    bannerAndIapActions,
                )
                else -> Unit
            }
        }

        override fun itemStarredClicked(mailListUIItem: MailListMailItem, starred: Boolean) {
            viewModel.toggleStar(mailListUIItem.accountId, mailListUIItem.id, starred)
        }

        // Toggles rather than selects, so checking a checked row unselects it.
        override fun itemChecked(mailListUIItem: MailListMailItem, position: Int) = toggleSelection(mailListUIItem.id)

        // Starts selection mode. The tracker's predicate accepts the key only if it belongs to a
        // mail row in currentList.
        override fun itemLongPressed(mailListUIItem: MailListMailItem, adapterPosition: Int) {
            selectionTracker?.select(mailListUIItem.id)
        }

        override fun itemSwiped(adapterPosition: Int) {
            // bindingAdapterPosition can be NO_POSITION (-1) or out of range. getOrNull turns that
            // into null, and the swipe is then dropped.
            mailListAdapter.currentList.getOrNull(adapterPosition)?.let { viewModel.mailListItemSwiped(it) }
        }

        override fun loadMoreClicked() = viewModel.loadMoreMails(true)

        override fun onAttachmentItemClicked(attachmentId: Long, mailId: Long) {
            // When the module adapter returns no intent, nothing starts.
            mailListModuleAdapter.getAttachmentGalleryIntent(attachmentId, mailId, viewModel.accountId)?.let(::startActivity)
        }

        override fun onEmptyFolderClicked() {
            // Shows the dialog for the current account and folder type in the child fragment
            // manager, under the tag dialog_empty_trash.
            EmptyFolderConfirmationDialog.newInstance(viewModel.accountId, viewModel.folderType, requireContext())
                .show(childFragmentManager, "dialog_empty_trash")
        }

        override fun onChangeExpiryDateClicked() {
            // When the shown list is not a Folder (a search, order or smart search), the click
            // does nothing.
            val folder = viewModel.mailList as? Folder ?: return
            startActivity(mailListModuleAdapter.getFolderManagementActivityIntent(requireActivity(), viewModel.accountId, folder))
        }
    }

    private val inboxAdActionsListener = object : InboxAdActionsListener {
        // The row is found by the item at adapterPosition, not by the ad argument, and only a
        // MailListContentItem there is handled.
        override fun onAdClicked(ad: Ad, adapterPosition: Int) {
            (mailListAdapter.currentList.getOrNull(adapterPosition) as? MailListContentItem)?.let {
                mailListModuleAdapter.handleAdClick(it, viewModel.folderType, requireActivity(), bannerAndIapActions)
            }
        }

        override fun onAdImageClicked(ad: Ad, inboxAdImage: AdImage, imagePosition: Int) {
            // A null or empty clickUrl ends the call without launching anything.
            val url = inboxAdImage.clickUrl?.takeIf { it.isNotEmpty() } ?: return
            ibaImageUrlLauncher.launchUrl(null, url, requireActivity())
        }

        override fun onAdDisplayed(ad: Ad) {
            // A displayed ad is only logged at verbose level and is not tracked here.
            Timber.v("inbox ad displayed: %s", ad)
        }

        override fun onInboxAdTrustedBrandClicked(currentItem: InHouseAd) {
            // An empty opt-out URI is ignored. Otherwise the URI opens through ACTION_VIEW in
            // whichever app handles it.
            val optOutUrl = currentItem.optOutUri.takeIf { it.isNotEmpty() } ?: return
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(optOutUrl)))
        }
    }

    // Swiping a row to either side deletes it (or asks first in trash and spam, see the view model).
    private val swipeToDeleteCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
        // setupSwipeToDelete refreshes this from isSwipeEnabledFolder after every list update.
        // When it is false, no row can be swiped.
        var isEnabled = true

        // There is no drag-to-reorder: the drag directions are 0 and a move is never accepted.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        // Returning 0 blocks the swipe for this row. Otherwise the LEFT and RIGHT directions given
        // to SimpleCallback apply.
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val item = mailListAdapter.currentList.getOrNull(viewHolder.bindingAdapterPosition)
            val swipeable = item is MailListContentItem || item is MailListVirtualFolderItem
            // A swipe is allowed only while isEnabled is true and no selection is active, and only
            // for rows that are MailListContentItem or MailListVirtualFolderItem. A position
            // missing from currentList gives null, so that row gets no swipe.
            return if (isEnabled && swipeable && selectionTracker?.hasSelection() != true) super.getSwipeDirs(recyclerView, viewHolder) else 0
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Pull to refresh stays locked while a row is dragged sideways.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                binding?.swipeContainer?.lockSwipeToRefreshUntilNextTouchEvent(1)
            }
        }

        // Runs when the swiped row settles or springs back. Releasing here ends the refresh lock
        // taken in onSelectedChanged, so pull to refresh works again.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            binding?.swipeContainer?.releaseLock()
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Routes through mailListItemActions, so a swipe and its currentList lookup share one
            // path.
            mailListItemActions.itemSwiped(viewHolder.bindingAdapterPosition)
        }
    }

    /**
     * Injection runs first, before any injected field or shared view model is read. Only then are
     * the three host interfaces taken from the activity.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        MailListModule.mailListInjectionComponent.inject(this)
        hostActivityApi = activity as? HostActivityApi
        topAppBarHost = activity as? TopAppBarHost
        bottomNavigationHost = activity as? BottomNavigationHost
    }

    /**
     * Clearing the host references leaves no link to an activity the fragment has left.
     */
    override fun onDetach() {
        super.onDetach()
        hostActivityApi = null
        topAppBarHost = null
        bottomNavigationHost = null
    }

    /**
     * The launcher is registered here because the Activity Result API needs registration during
     * creation, before the fragment starts. The purchase result is only logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inAppPurchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("in-app purchase finished with result code %d", result.resultCode)
        }
        // The factory gets this fragment and its arguments, which newInstance sets.
        viewModel = ViewModelProvider(this, MailListFragmentViewModelFactory(this, arguments))[MailListFragmentViewModel::class.java]
        // Launched in the fragment's scope rather than the view's. These events are therefore
        // collected from onCreate until the fragment is destroyed, across view recreation.
        lifecycleScope.launch { collectEvents() }
    }

    /**
     * Inflates without attaching to the container, which the Fragment does itself, and keeps the
     * binding for later callbacks.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MailListFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local non-null copy. The view exists during this method, and the observers and
        // collectors below capture this copy.
        val binding = binding!!
        // Each pull starts refreshOnPull in the view's scope, so a refresh still running is
        // cancelled when the view is destroyed.
        binding.swipeContainer.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch { refreshOnPull() }
        }
        // A new adapter is built for each view and given the view's lifecycle scope, not the
        // fragment's.
        _mailListAdapter = MailListAdapter(
            mailListItemActions = mailListItemActions,
            contactBadgeHelper = contactBadgeHelper,
            mailTimeFormatter = mailTimeFormatter,
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            glideRequestManager = Glide.with(this),
            mailListModuleAdapter = mailListModuleAdapter,
            backgroundDispatcher = backgroundDispatcher,
            addressParser = addressParser,
            mailListRepository = mailListRepository,
            metaInboxAdLoader = metaInboxAdLoader,
            inboxAdActionsListener = inboxAdActionsListener,
        )
        binding.mailListView.layoutManager = LinearLayoutManager(requireContext())
        binding.mailListView.adapter = mailListAdapter
        // Each scroll reports the vertical delta, the last visible position and the item count.
        // For example, dy 12 with row 48 of 50 last visible sends (12, 48, 50).
        binding.mailListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                viewModel.listScrolled(dy, layoutManager.findLastVisibleItemPosition(), mailListAdapter.itemCount)
            }
        })
        // Whether a given row may be swiped is decided per row in getSwipeDirs.
        ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(binding.mailListView)
        // Must follow setting the adapter, because the key provider and the selection predicate
        // read mailListAdapter.
        initSelectionTracker(binding.mailListView, savedInstanceState)
        // The PCL swipe layout starts hidden each time the view is built.
        binding.pclSwipeLayout.visibility = View.GONE

        // Each update goes to the adapter first. The empty view then shows only if the new list
        // has no items, and swiping is re-evaluated because a different list may now be shown.
        viewModel.mailsUpdateLiveData.observe(viewLifecycleOwner) { update ->
            mailListAdapter.updateMails(update, true) {}
            binding.mailListEmptyView.setEmptyViewData(EmptyViewData.fromFolderType(viewModel.folderType.value, viewModel.accountId))
            binding.mailListEmptyView.visibility = if (update.newListItems.isEmpty()) View.VISIBLE else View.GONE
            setupSwipeToDelete()
        }
        // A snackbar appears only for a count above zero, because showUndoUi ignores 0.
        viewModel.undoablesLiveData.observe(viewLifecycleOwner) { showUndoUi(it.size) }
        // The dialog's callback tells the view model to delete non-undoable swipes from now on
        // without asking again.
        viewModel.undoableSwipeConfirmDialogLiveData.observe(viewLifecycleOwner) { mailId ->
            ConfirmNotUndoableSwipe2DeleteDialog.newInstance(requireContext(), mailId) {
                viewModel.setDirectlyDeleteNotUndoableSwipes(true)
            }.show(childFragmentManager, "ConfirmNotUndoableSwipe2DeleteDialog")
        }

        // repeatOnLifecycle cancels every child collector when the view stops and relaunches them
        // all on each start, so no collector updates a stopped screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.showRefreshIndicatorFlow.collect(SwipeRefreshCollector(this@MailListFragment, binding)) }
                launch { viewModel.showLoadMoreMailsLoadingIndicator.collect(LoadingCollector(this@MailListFragment)) }
                launch { viewModel.shouldScrollToTop.collect(ScrollCollector(this@MailListFragment, binding)) }
                launch { SelectedMailListWatcher(this@MailListFragment, binding).observe() }
                launch { SelectedAccountIdWatcher(this@MailListFragment).observe() }
                launch { SelectedFolderCollector(this@MailListFragment).run() }
                launch { OneInboxSwitchCollector(this@MailListFragment).run() }
                launch { SmartInboxPermissionSnackbarCollector(this@MailListFragment).run() }
                launch { collectSmartInboxWizard() }
                launch { ActiveTrackerCollector(this@MailListFragment).run() }
                launch { OneInboxTabSelectionCollection(this@MailListFragment).collectOneInboxTabSelections() }
                launch { OneInboxDialogInteractionCollection(this@MailListFragment).collectOneInboxDialogInteractions() }
                launch { MailListFragmentOnViewCreatedClosure1x16x1(this@MailListFragment).invoke(this) }
                launch { MailListFragmentOnViewCreatedClosure1x13x1(this@MailListFragment).invoke(this) }
                launch { MailListFragmentHandleSmadiBannerAdsClosure1x1(this@MailListFragment).invoke(this) }
                launch { collectShowSpotlight() }
                launch { collectRefreshMailList() }
                launch { collectPclActions() }
                launch { viewModel.updateTitleWithLastSync.collect(TitleCollector(this@MailListFragment)) }
                // The one-inbox visibility is derived from the oneInboxState of the
                // activity-shared toolbar view model.
                launch {
                    viewModel.getOneInboxVisibilityFlow(toolbarViewModel.oneInboxState)
                        .collect(TopAppBarDropdownCollector(this@MailListFragment))
                }
                // Without a TopAppBarHost this launch completes at once, and no app bar events
                // arrive.
                launch { topAppBarHost?.topAppBarEvents?.collect(MailListFragmentTopAppBarCollector(this@MailListFragment)) }
                // Each banner height change re-pads the list through InsetsFlowCollector.
                launch { bannerAdViewHeightObserver.viewHeightPx.collect(InsetsFlowCollector(this@MailListFragment, binding)) }
                launch { collectBottomNavigationHeight(binding) }
            }
        }
        // Called on each view creation, outside the STARTED block, so it runs right away and not
        // at start.
        viewModel.startObserving()
    }

    /**
     * Private shorthand; startObservingUclFlow in the view model does the work.
     */
    private fun MailListFragmentViewModel.startObserving() = startObservingUclFlow()

    /**
     * The rotation may reach the view model as null (no context) or 0 (the lookup threw).
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleStartAfterRotation(rotation)
        // The attachments preference is re-read on every start, so a change made elsewhere shows
        // when the user returns.
        mailListAdapter.updateShowAttachmentsInMailList(attachmentsPreviewMailListPreferences.showAttachmentsInMailList)
    }

    /**
     * Tracking runs on every resume. The title and icons refresh only when this list is the
     * current one, because both methods return early otherwise.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackOnResume()
        updateTopAppBarTitle()
        updateTopAppBarActionIcons()
    }

    /**
     * Stores the selection in the same bundle that SelectionRestoreObserver later reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectionTracker?.onSaveInstanceState(outState)
    }

    /**
     * Drops everything tied to the old view. From here until the next onViewCreated,
     * mailListAdapter throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        _mailListAdapter = null
        selectionTracker = null
    }

    /**
     * Selection keys are mail ids kept with Long storage, so the selection fits in a Bundle. The
     * predicate below decides which ids may change state.
     */
    private fun initSelectionTracker(mailListView: RecyclerView, savedInstanceState: Bundle?) {
        val tracker = SelectionTracker.Builder(
            "mailListViewSelection",
            mailListView,
            MailListItemKeyProvider(mailListAdapter),
            MailListItemLookup(mailListView),
            StorageStrategy.createLongStorage(),
        ).withSelectionPredicate(object : SelectionTracker.SelectionPredicate<Long>() {
            // A key can change state only when some MailListMailItem currently in the list has
            // that id. A key that matches no mail row is refused.
            override fun canSetStateForKey(key: Long, nextState: Boolean) =
                mailListAdapter.currentList.any { it.id == key && it is MailListMailItem }

            // Position checks always pass, and the key check above makes the decision.
            override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true

            // Several mails can be selected at once.
            override fun canSelectMultiple() = true
        }).build()
        selectionTracker = tracker
        // The adapter is given the same tracker.
        mailListAdapter.selectionTracker = tracker
        // The saved selection is applied once the first list has arrived.
        viewModel.mailsUpdateLiveData.observe(viewLifecycleOwner, SelectionRestoreObserver(savedInstanceState, this))
        tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                // Any selection hides the FAB and banner container and informs the parent, if the
                // parent is a MailSelectionListener. An emptied selection instead runs the closure
                // in the view scope.
                if (tracker.hasSelection()) {
                    bottomOverlayContainerViewModel.handleFabAndBannerSubContainerAction(
                        BottomOverlayContainerAction.SetFabAndBannerContainerVisibility(false),
                    )
                    (parentFragment as? com.meltarix.portal.ui.maillist.view.MailSelectionListener)?.onMailsSelected()
                } else {
                    viewLifecycleOwner.lifecycleScope.launch {
                        MailListFragmentInitSelectionTrackerAndObserverOnSelectionChangedClosure4x1(this@MailListFragment)
                            .invoke(this)
                    }
                }
                // Runs after every change, so the host rebuilds its options menu for the new
                // selection.
                activity?.invalidateOptionsMenu()
            }
        })
    }

    private fun toggleSelection(mailId: Long) {
        // Reads the current state through mailSelector and writes the opposite. For example, a
        // selected id becomes unselected.
        mailSelector.setSelected(mailId, !mailSelector.isSelected(mailId))
    }

    /** True when this list is the one the host currently shows in its mail tab. */
    internal fun isCurrentMailMainFragment(): Boolean {
        // Without a HostActivityApi, being resumed counts as being current.
        val host = hostActivityApi ?: return isResumed
        // Compares the host's current main fragment with the parent fragment by identity. A null
        // currentMainFragment is never current, even when the parent is also null.
        return host.currentMainFragment != null && host.currentMainFragment === parentFragment
    }

    internal fun isFragmentInactive(): Boolean = !isCurrentMailMainFragment()

    internal fun updateTopAppBarTitle() {
        // A list that is not current leaves the shared app bar alone.
        if (isFragmentInactive()) return
        toolbarViewModel.tryTopAppBarTitleRefresh()
    }

    /**
     * The filter button's visibility comes from the view model. The Checkmark badge shows only
     * when folderFilterLiveData holds a non-empty value; a null or empty value gives None.
     */
    internal fun updateTopAppBarActionIcons() {
        if (isFragmentInactive()) return
        val hasActiveFilter = viewModel.folderFilterLiveData.value?.isNotEmpty() == true
        topAppBarHost?.updateTopAppBarActions(
            buildMailListTopAppBarActions(
                hasFilter = viewModel.shouldFilterButtonBeVisible(),
                badge = if (hasActiveFilter) TopAppBarBadge.Checkmark else TopAppBarBadge.None,
            ),
        )
    }

    /**
     * Routes the message through the shared overlay view model, wrapped as a StringValue. The
     * snackbar is not reshown after rotation.
     */
    internal fun showSnackbar(message: String, duration: SnackbarDuration, action: SnackbarUiAction?) {
        bottomOverlayContainerViewModel.handleSnackbarAction(
            BottomOverlayContainerAction.SnackbarAction.ShowSnackbar(
                message = StringValue.of(message),
                snackbarUiAction = action,
                duration = duration,
                shouldReshowAfterRotation = false,
            ),
        )
    }

    /**
     * A null account email is formatted as an empty string.
     */
    internal fun getSnackBarMessage(accountEmail: String?): String =
        getString(R.string.missing_permission_for_one_inbox_message, accountEmail.orEmpty())

    /**
     * A count of zero or less shows nothing.
     */
    private fun showUndoUi(numberOfUndoableActions: Int) {
        if (numberOfUndoableActions <= 0) return
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 3 selects the plural for 3 with the number 3 in the text.
        bottomOverlayContainerViewModel.handleSnackbarAction(
            BottomOverlayContainerAction.SnackbarAction.ShowSnackbar(
                message = StringValue.of(R.plurals.mail_list_swipe_deleted, numberOfUndoableActions, numberOfUndoableActions),
                snackbarUiAction = SnackbarUiAction(StringValue.of(R.string.mail_list_swipe_restore)) {
                    // Restore runs all pending undoable actions. A dismissal resets them instead,
                    // but only while the fragment is still added.
                    viewModel.executeUndoableActions()
                },
                duration = SnackbarDuration.Long,
                shouldReshowAfterRotation = false,
                onDismiss = { if (isAdded) viewModel.resetUndoableActions() },
            ),
        )
    }

    /**
     * A null banner ends the call. Otherwise the stored fields are copied into a BannerData, and
     * the provider gets callbacks to show the new banner view and hide the previous one.
     */
    internal suspend fun showSmadiBanner(bannerAdData: BannerAdData?) {
        val data = bannerAdData ?: return
        // Each sizes entry becomes an Int pair, key first, and the set keeps repeated pairs once.
        // Null targeting becomes empty.
        bannerAdProvider.showAdvertisement(
            data = BannerData(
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
            ),
            actions = bannerAndIapActions,
            show = MailListFragmentShowSmadiBannerViewClosure(this),
            hidePreviousBanner = MailListFragmentShowSmadiBannerViewClosure2(this),
        )
    }

    /**
     * The view goes to the shared overlay and to the height observer, whose value then pads the
     * list through adjustInsets.
     */
    internal fun showAdBanner(bannerView: View) {
        bottomOverlayContainerViewModel.handleBannerAction(BottomOverlayContainerAction.BannerAction.SetSmadiBanner(bannerView))
        bannerAdViewHeightObserver.onShowView(bannerView)
    }

    /**
     * Removes whatever banner the overlay currently holds.
     */
    internal fun hideAllSmadiBannerAds() {
        bottomOverlayContainerViewModel.handleBannerAction(BottomOverlayContainerAction.BannerAction.RemoveCurrentBanner)
    }

    /**
     * Removes the current banner only when its tag is one of the deleted uuids; any other banner
     * stays.
     */
    internal fun deleteSmadiBannerAdsFromParent(deletedUuid: Set<String>) {
        bottomOverlayContainerViewModel.handleBannerAction(
            BottomOverlayContainerAction.BannerAction.RemoveCurrentBannerIfItsTagMatches(deletedUuid),
        )
    }

    /**
     * The host's event stream is shared, so a list that is not current ignores every event.
     */
    internal fun onTopAppBarEvent(event: TopAppBarEvent) {
        if (isFragmentInactive()) return
        when (event) {
            is TopAppBarEvent.Drawer -> hostActivityApi?.openDrawer(true)
            is TopAppBarEvent.Close -> selectionTracker?.clearSelection()
            is TopAppBarEvent.Mail.Search -> mailListModuleAdapter.startSearchActivity(requireActivity(), viewModel.accountId)
            is TopAppBarEvent.Mail.Filter -> viewModel.setFilterMenuStatus(true)
            is TopAppBarEvent.Mail.InboxDropdownSelected -> viewModel.getAccountUuid()?.let {
                // Without an account uuid the choice is ignored. Otherwise the first argument is
                // true only for the ONEINBOX item, and the title refreshes after the switch.
                viewModel.onOneInboxChangedInternal(event.type == TitleDropDownItemType.ONEINBOX, true, it)
                updateTopAppBarTitle()
            }
            else -> Unit
        }
    }

    /** Shows the list of [mailList] (a folder, search, order or smart search) in this fragment. */
    fun onMailListSelected(mailList: MailList) {
        // The old list's selected ids mean nothing in the new list, so the selection is cleared
        // first.
        selectionTracker?.clearSelection()
        viewModel.setList(viewModel.accountId, mailList)
    }

    internal fun onAccountFolderSelected(accountId: Long, folder: Folder) {
        selectionTracker?.clearSelection()
        // Unlike onMailListSelected, this uses the given account and flags an account change.
        viewModel.setList(accountId, folder, accountChanged = true)
    }

    internal fun hideDeleteConfirmationOverlayOnMailItem() {
        // Reads the backing field, so the call returns quietly when no view exists.
        val adapter = _mailListAdapter ?: return
        val mailId = adapter.mailItemIdHasDeleteConfirmation ?: return
        adapter.mailItemIdHasDeleteConfirmation = null
        // Only the row with the overlay is rebound. If the mail is no longer in the list,
        // indexOfFirst gives -1 and nothing is notified.
        val position = adapter.currentList.indexOfFirst { it.id == mailId }
        if (position >= 0) adapter.notifyItemChanged(position)
    }

    override fun directlyDeleteSelectedMails() {
        // The ids are read before the selection is cleared. An empty selection does nothing.
        val selectedIds = mailSelector.selectedIds
        if (selectedIds.isEmpty()) return
        viewModel.deleteMails(selectedIds)
        selectionTracker?.clearSelection()
    }

    /**
     * Returns a SpotlightDismissHandler bound to this fragment.
     */
    internal fun spotlightEventHandler(): suspend (SpotlightController.SpotlightEvent) -> Unit = SpotlightDismissHandler(this)

    internal fun handleSpotlight(spotlightType: SpotlightType?) {
        // A null type, or a list that is not current, hides the spotlight, so only the current
        // list shows one.
        if (spotlightType == null || !isCurrentMailMainFragment()) {
            spotlightController.hide()
        } else {
            spotlightController.show(spotlightType)
        }
    }

    internal fun setupSwipeToDelete() {
        // Re-read after each list update. getSwipeDirs consults isEnabled for every row.
        swipeToDeleteCallback.isEnabled = viewModel.isSwipeEnabledFolder()
    }

    internal fun onPclActionExecuted() {
        // Hides the PCL layout before telling the view model it closed.
        binding?.pclSwipeLayout?.visibility = View.GONE
        viewModel.onPCLClosed()
    }

    internal fun navigateToProvisionScreen() {
        // createIntent runs in the fragment's scope, and a null intent starts nothing.
        lifecycleScope.launch {
            navigationFactory.createIntent(requireContext())?.let(::startActivity)
        }
    }

    internal fun adjustInsets(binding: MailListFragmentBinding) {
        // With clipToPadding off, rows still scroll through the padded area. The bottom padding
        // equals the banner height, so a 150 px banner gives 150 px and the last row can scroll
        // above it.
        binding.mailListView.clipToPadding = false
        binding.mailListView.updatePadding(bottom = bannerAdViewHeightObserver.viewHeightPx.value)
    }

    /**
     * Null when the shown list is not a Folder.
     */
    override fun getCurrentFolder(): Folder? = viewModel.mailList as? Folder

    override fun getCurrentAccountId(): Long = viewModel.accountId

    override fun onBackPressed(): Boolean {
        // An active selection is cleared first, and the result of clearSelection becomes the
        // answer.
        selectionTracker?.let { if (it.hasSelection()) return it.clearSelection() }
        // A list that is not a Folder leaves back handling to the host.
        val folder = viewModel.mailList as? Folder ?: return false
        // Back from any folder but the inbox returns to the inbox of the account.
        if (viewModel.folderType == FolderType.ImapFolder.Inbox || folder == Folder.UnifiedInbox) return false
        // The default folder is looked up in a coroutine, so true is returned before the switch
        // happens. Back in a folder other than the inbox returns true and later shows the default
        // folder; back in the inbox returns false.
        viewLifecycleOwner.lifecycleScope.launch {
            onMailListSelected(viewModel.getDefaultFolder(viewModel.accountId))
        }
        return true
    }

    /**
     * Selecting this tab refreshes the app bar title and action icons.
     */
    override fun onItemSelected() {
        updateTopAppBarTitle()
        updateTopAppBarActionIcons()
    }

    override fun onItemUnselected() {
        // Leaving the tab drops any selection.
        selectionTracker?.clearSelection()
    }

    override fun onItemReselected() {
        // Tapping the active tab again scrolls smoothly back to the top.
        binding?.mailListView?.smoothScrollToPosition(0)
    }

    override fun swipeConfirmed(mailId: Long) {
        // A confirmed swipe deletes that one mail.
        viewModel.deleteMails(setOf(mailId))
    }

    @Suppress("NotifyDataSetChanged")
    override fun abortDeletion(mailId: Long) {
        // A full rebind brings back the row that was swiped away but not deleted.
        mailListAdapter.notifyDataSetChanged()
    }

    /**
     * newInstance stores its extras as the fragment's arguments, which reach the view model
     * factory in onCreate.
     */
    companion object {
        const val TAG = "NewMail/MailListFragment"

        /** [extras] carries MailListFragment.AccountId and MailListFragment.Folder (or a search). */
        @JvmStatic
        fun newInstance(extras: Bundle?) = MailListFragment().apply { arguments = extras }
    }
}
