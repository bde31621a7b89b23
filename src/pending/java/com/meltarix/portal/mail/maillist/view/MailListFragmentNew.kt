/*
 * Shows one account folder's mails in a RecyclerView and turns taps, long presses, swipes and back
 * presses into calls on MailListFragmentViewModel, which onCreate builds from saved state or
 * arguments. onViewCreated builds the adapter, selection tracker, swipe handler and scroll
 * listeners, then subscribes to the view model's LiveData. Those subscriptions keep the list,
 * empty view, categories header, toolbar title and undo snackbar current. Swiped rows go through
 * swipeToDeleteCallback to tracking and removal; a swiped inbox ad can open a bottom sheet whose
 * action starts an in-app purchase or a premium upsell. The binding, adapter and selection tracker
 * exist only between onViewCreated and onDestroyView, and members that use !! on them assume a
 * live view.
 */
package com.meltarix.portal.mail.maillist.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.android.pcl.ui.PCLActionExectutedCallback
import com.meltarix.android.pcl.ui.PCLBigTeaserFragment
import com.meltarix.android.pcl.ui.UriBuilderWrapper
import com.meltarix.portal.android.inapppurchase.data.EntryPointIntentData
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResultContract
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerType
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.android.mail.tracking.VisibleItemCallback
import com.meltarix.portal.android.mail.tracking.VisibleItemTracker
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.mail.maillist.MailListModule
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.MailListGoogleInboxAdItemNew
import com.meltarix.portal.mail.maillist.data.MailListInboxAdItemNew
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItemNew
import com.meltarix.portal.mail.maillist.databinding.MailListFragmentNewBinding
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.iap.EntryPoint
import com.meltarix.portal.mail.maillist.selection.MailListItemKeyProvider
import com.meltarix.portal.mail.maillist.selection.MailListItemLookup
import com.meltarix.portal.mail.maillist.ui.EmptyViewData
import com.meltarix.portal.mail.maillist.ui.FolderHelper
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.inapppurchase.InAppPurchaseSuccessDialog
import com.meltarix.portal.mail.maillist.view.adapter.InboxAdCallback
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterNew
import com.meltarix.portal.mail.maillist.view.adapter.MailListItemAnimator
import com.meltarix.portal.mail.maillist.view.adapter.MailPCLListItemViewHolderNew
import com.meltarix.portal.mail.maillist.view.ads.Swipe2UpsellDebugPreferences
import com.meltarix.portal.mail.maillist.view.ads.Swipe2UpsellHelper
import com.meltarix.portal.mail.maillist.view.ads.SwipeToUpsellBottomSheetDialogFragment
import com.meltarix.portal.mail.maillist.view.ads.SwipeToUpsellBottomSheetDialogFragmentListener
import com.meltarix.portal.tracking.MailListTrackerSections
import com.meltarix.portal.tracking.MailModuleTrackerInterface
import com.meltarix.portal.ui.dialog.ConfirmNotUndoableSwipe2DeleteDialog
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog
import com.meltarix.portal.ui.dialog.OnConfirmUndoableSwipe
import com.meltarix.portal.ui.maillist.oneinbox.CategoriesHeaderLayout
import com.meltarix.portal.ui.maillist.oneinbox.MailListFolderItem
import com.meltarix.portal.ui.maillist.view.MailSwipeHandlerCallbackNew
import com.meltarix.portal.ui.maillist.view.SwipeHandler
import com.meltarix.portal.ui.maillist.view.ads.UpsellConfig
import com.meltarix.portal.ui.main.AccountIdProvider
import com.meltarix.portal.ui.main.FolderIdProvider
import com.meltarix.portal.ui.main.TabSelectionListener
import com.meltarix.portal.ui.utils.MailTimeFormatter
import com.meltarix.portal.util.viewmodel.Event
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements many callback interfaces so the adapter, item animator, swipe handler, dialogs,
 * bottom sheet, visible-item tracker and PCL delegate can all report back to this one fragment.
 * Most overrides forward to the view model or to tracking.
 */
@Suppress("ComplexInterface", "TooManyFunctions", "LargeClass")
class MailListFragmentNew :
    Fragment(),
    FolderIdProvider,
    AccountIdProvider,
    OnBackPressedListener,
    OnConfirmUndoableSwipe,
    TabSelectionListener,
    InboxAdCallback,
    SwipeToUpsellBottomSheetDialogFragmentListener,
    VisibleItemCallback,
    PCLActionCallback,
    PCLActionExectutedCallback {
    /**
     * Ids of swiped inbox ads whose remove animation has not finished yet.
     * onInboxAdRemoveAnimationFinished removes each id on arrival and only then calls
     * onInboxAdSwiped. Being a set, one id added twice still triggers a single call.
     */
    private val swipedAdsToBeDeletedAfterAnimation = HashSet<Long>()

    /**
     * Assigned at the end of onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MailListFragmentViewModel
    /**
     * Non-null only from onCreateView until onDestroyView. Callbacks that may arrive without a
     * view read it with ?., while the others use !! and throw if it is null.
     */
    private var binding: MailListFragmentNewBinding? = null
    /**
     * Cleared in onDestroyView. The non-null accessor below then throws NullPointerException for
     * any adapter use outside the view's lifetime.
     */
    private var _mailListAdapter: MailListAdapterNew? = null
    private val mailListAdapter: MailListAdapterNew
        get() = _mailListAdapter!!

    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance. It
     * carries mail-sent events and the local PCL work signal.
     */
    private val fragmentsSharedViewModel: FragmentsSharedViewModel by activityViewModels()

    /**
     * The undo snackbar currently shown or queued. showUndoUi updates its text in place instead of
     * stacking one snackbar per swipe.
     */
    private var undoSnackbar: Snackbar? = null
    /**
     * Registered in onCreate, because registerForActivityResult throws IllegalStateException once
     * the fragment is past creation. Launched only from onUpSellClicked.
     */
    private lateinit var inAppPurchaseActivityLauncher: ActivityResultLauncher<EntryPointIntentData>
    /**
     * Created in onViewCreated. Being lateinit, any read before the first view exists throws.
     */
    lateinit var pclActionDelegate: PCLActionDelegate

    @Inject
    lateinit var trackerHelper: Tracker

    @Inject
    lateinit var contactBadgeHelper: ContactBadgeHelper

    @Inject
    lateinit var attachmentsPreviewMailListPreferences: AttachmentsPreviewMailListPreferences

    @Inject
    lateinit var mailListModuleAdapter: MailListModuleAdapter

    @Inject
    lateinit var mailTimeFormatter: MailTimeFormatter

    /**
     * Replaced by a newly built instance each time selectedAccountIdLiveData emits a non-null id,
     * so after that it carries the selected account's feature flag and config block.
     */
    @Inject
    lateinit var swipe2UpsellHelper: Swipe2UpsellHelper

    @Inject
    lateinit var swipe2UpsellDebugPreferences: Swipe2UpsellDebugPreferences
    /**
     * Created once per fragment instance and kept across view recreations. onViewCreated adds it
     * as a scroll listener to each new RecyclerView.
     */
    private var visibleItemTracker: VisibleItemTracker? = null

    /**
     * Built in initSelectionTrackerAndObserver and set to null in onDestroyView. Swipe, back and
     * folder callbacks use ?. because they can run while it is null.
     */
    private var selectionTracker: SelectionTracker<Long>? = null

    /**
     * Assigned in onViewCreated. Its enabled state comes from the refresh observer and its
     * entry-point validity from the upsell LiveData.
     */
    private lateinit var swipeHandler: SwipeHandler

    /**
     * Casts the activity on every read. Throws ClassCastException if the host does not implement
     * HostActivityApi, and IllegalStateException if the fragment is detached.
     */
    private val hostActivityApi: HostActivityApi
        get() = requireActivity() as HostActivityApi

    /**
     * Recomputed on each read. A non-null folder name is formatted by
     * FolderHelper.formatFolderNameForActionBar.
     */
    private val folderDisplayName: String
        get() {
            val defaultFolderType = viewModel.folderName ?: return resources.getString(R.string.special_mailbox_name_inbox) // as a fallback we take 'Inbox'
            return FolderHelper.formatFolderNameForActionBar(defaultFolderType)
        }

    /**
     * Keeps the list at its top when rows arrive above it. Also lets the visible-item tracker
     * notice rows that enter or leave the screen through data changes rather than scrolling.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = binding?.let {
                // Only inserts at index 0 move the list, and only if row 0 was fully visible
                // beforehand. Example: row 0 fully visible and two mails inserted at 0 scrolls to
                // 0, so the two new mails appear; a user scrolled down to row 5 stays where they
                // are.
                if (positionStart == 0) {
                    val layoutManager = it.mailListView.layoutManager as LinearLayoutManager
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        it.mailListView.scrollToPosition(0)
                    }
                }
                // Visibility is re-checked after every insert, wherever it happened.
                visibleItemTracker?.checkForNewItems(it.mailListView)
            }.let { run {} }

            // A removal can pull further rows onto the screen, so visibility is checked again.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding?.let {
                    visibleItemTracker?.checkForNewItems(it.mailListView)
                }
            }
        }

    /**
     * Adapter and empty-view callbacks. Each turns a row interaction into a view model call, a
     * dialog or an activity start.
     */
    private val mailListItemActions: MailListItemActions = object : MailListItemActions {
        override fun itemClicked(mailListUIItem: MailListItem, adapterPosition: Int) {
            // Dispatches on the item's type. Other MailListItem subtypes, a Google inbox ad among
            // them, match no branch and nothing happens.
            when (mailListUIItem) {
                is MailListInboxAdItemNew -> {
                    // The click is handled first and then tracked with a CLICK pixel. binding!!
                    // requires the view to exist when the tap arrives.
                    mailListModuleAdapter.handleAdClick(
                        mailListUIItem,
                        viewModel.folderType,
                        requireActivity(),
                        binding!!.mailListSnackbarContainer,
                    )
                    viewModel.trackInboxAd(mailListUIItem, TrackerType.CLICK)
                }

                is MailListMailItemNew -> {
                    // Passes the activity and the snackbar container, so this also requires a live
                    // view.
                    viewModel.mailListItemClicked(
                        mailListUIItem,
                        requireActivity(),
                        binding!!.mailListSnackbarContainer,
                    )
                }

                is MailListFolderItem -> viewModel.mailListFolderItemClicked(hostActivityApi, mailListUIItem)
            }
        }

        // Adds the pressed item's id to the tracker's selection. Nothing happens before the
        // tracker is built or after onDestroyView.
        override fun itemLongPressed(mailListUIItem: MailListMailItemNew, adapterPosition: Int) {
            selectionTracker?.setItemsSelected(listOf(mailListUIItem.id), true)
        }

        // Tracking is sent before the star is toggled. starred is whatever state the adapter
        // passes in.
        override fun itemStarredClicked(mailListUIItem: MailListMailItemNew, starred: Boolean) {
            viewModel.trackItemStarClick(mailListUIItem.id)
            viewModel.toggleStar(mailListUIItem.id, starred)
        }

        // Like a long press, this only adds the id to the selection with true and never deselects
        // it.
        override fun itemChecked(mailListUIItem: MailListMailItemNew) {
            selectionTracker?.setItemsSelected(listOf(mailListUIItem.id), true)
        }

        // The load-more click is tracked even when offline. Without a connection only a short
        // toast appears and no loading starts.
        override fun loadMoreClicked() {
            viewModel.trackLoadMore()
            if (viewModel.isConnectedToInternet) {
                viewModel.loadMoreMails(userRequested = true)
            } else {
                // Uses the application context, and skips the toast when the fragment has no
                // context.
                context?.applicationContext?.let {
                    Toast.makeText(it, getString(R.string.toast_no_connection), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Only the two inbox ad types are tracked; any other item is ignored. The uuid is taken
        // from whichever ad class the item is, then a display event and a VIEW pixel are sent.
        override fun inboxAdDisplayed(mailListItem: MailListItem) {
            if (mailListItem is MailListInboxAdItemNew || mailListItem is MailListGoogleInboxAdItemNew) {
                val uuid = if (mailListItem is MailListInboxAdItemNew) {
                    mailListItem.uuid
                } else {
                    (mailListItem as MailListGoogleInboxAdItemNew).uuid
                }
                viewModel.trackInboxAdDisplayed(uuid)
                viewModel.trackInboxAd(mailListItem, TrackerType.VIEW)
            }
        }

        // Shows the confirmation dialog for the current account and folder type under the tag
        // dialog_empty_trash in the child fragment manager.
        override fun onEmptyFolderClicked() {
            val accountId = viewModel.accountId
            val folderType = viewModel.folderType
            EmptyFolderConfirmationDialog.newInstance(
                accountId,
                folderType,
                requireContext(),
            )
                .show(childFragmentManager, "dialog_empty_trash")
        }

        // Tracks the click first, then opens folder management for the current account and folder.
        override fun onChangeExpiryDateClicked() {
            viewModel.trackFolderManagementClick()
            startActivity(
                mailListModuleAdapter.getFolderManagementActivityIntent(
                    requireActivity(),
                    viewModel.accountId,
                    viewModel.folderId,
                ),
            )
        }

        // Tracks the click, then opens the attachment gallery at that attachment of that mail for
        // the current account.
        override fun onAttachmentItemClicked(attachmentId: Long, mailId: Long) {
            viewModel.trackAttachmentClick()
            startActivity(
                mailListModuleAdapter.getAttachmentGalleryIntent(
                    attachmentId,
                    mailId,
                    viewModel.accountId,
                ),
            )
        }

        // Opens the opt-out link with ACTION_VIEW only when the ad carries a non-empty URI; a null
        // or empty one is ignored. startActivity throws ActivityNotFoundException if no app
        // handles the link.
        override fun inboxAdTrustedBrandClicked(currentItem: MailListInboxAdItemNew) {
            val optOutUrl = currentItem.optOutUri
            if (optOutUrl != null && optOutUrl.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(optOutUrl))
                requireContext().startActivity(intent)
            }
        }
    }

    /**
     * Receives swipe events from SwipeHandler. It tracks and removes swiped rows, locks
     * pull-to-refresh during a swipe and decides whether the upsell bottom sheet appears.
     */
    private val swipeToDeleteCallback: MailSwipeHandlerCallbackNew = object : MailSwipeHandlerCallbackNew {

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder) {
            // A swiped PCL row is closed through the delegate and is not tracked as a mail
            // deletion.
            if (viewHolder is MailPCLListItemViewHolderNew) {
                handlePCL()
            } else {
                // The item is looked up by layoutPosition in the adapter's current list. A
                // position outside that list throws IndexOutOfBoundsException.
                val index = viewHolder.layoutPosition
                val mailItem = mailListAdapter.currentList[index] as MailListItem
                // Ads get a DELETE ad pixel; every other item is tracked as a delete-by-swipe
                // under its id.
                if (shouldSendInboxAdTrackingPixel(mailItem)) {
                    viewModel.trackInboxAd(mailItem, TrackerType.DELETE)
                } else {
                    viewModel.trackDeleteBySwipe(mailItem.id)
                }
                handleAdsUpsell(mailItem, viewHolder)
            }
        }

        // Uses binding!!, so a swipe needs a live view. The refresh lock is taken unless the
        // tracker exists and has a selection; with no tracker at all it is taken too.
        override fun onSwipeStarted() = binding!!.swipeContainer.let { swipeLayout ->
            if (selectionTracker == null) {
                // We don't want to swipe top pull to refresh while swiping list items.
                swipeLayout.lockSwipeToRefreshUntilNextTouchEvent(1)
            } else if (!selectionTracker!!.hasSelection()) {
                swipeLayout.lockSwipeToRefreshUntilNextTouchEvent(1)
            }
        }.let { }

        // Counterpart of onSwipeStarted: drops the refresh lock and clears the refreshing
        // indicator. Skipped when there is no view.
        override fun onSwipeAbortedOrFinished() = binding?.let {
            it.swipeContainer.releaseLock()
            it.swipeContainer.isRefreshing = false
        }.let { }

        // Closes the PCL message the adapter currently holds; if it holds none, nothing happens.
        private fun handlePCL() {
            val pclMessage = mailListAdapter.extractPclMessage()
            pclMessage?.let {
                pclActionDelegate.executeClose(pclMessage)
            }
        }

        // Chooses between the upsell sheet and a plain removal. Only the two inbox ad types can
        // enable the sheet, through the upsell config for their mail type. Swiping one of them
        // also starts the list insertion timeout for the current account.
        private fun handleAdsUpsell(mailItem: MailListItem, viewHolder: RecyclerView.ViewHolder) {
            var showUpsellBottomSheet = false
            if (mailItem is MailListInboxAdItemNew || mailItem is MailListGoogleInboxAdItemNew) {
                // Reads mailType from whichever of the two ad classes the item is.
                val upsellConfig = getUpsellConfigByMailType(
                    (mailItem as? MailListInboxAdItemNew)?.mailType ?: (mailItem as MailListGoogleInboxAdItemNew).mailType,
                )
                showUpsellBottomSheet = upsellConfig.shouldShowUpsellingView

                Timber.d("User swiped an inbox ad - start the 'no refresh' timer")
                mailListModuleAdapter.enableListInsertionTimeout(currentAccountId)
            }
            // All three conditions must hold: the view type is upsell capable, the config allows
            // the sheet, and the entry point is valid. Example: a Google inbox ad whose config
            // allows the sheet but whose entry point is not yet valid takes the else branch.
            if (swipeHandler.isViewTypeUpsellCapable(viewHolder.itemViewType) &&
                showUpsellBottomSheet &&
                hasValidEntryPoint(mailItem)
            ) {
                // The sheet is requested before the item is removed.
                // showSwipeToUpsellBottomSheetDialogFragment adds none if one is already found
                // under its tag.
                showSwipeToUpsellBottomSheetDialogFragment()
                viewModel.mailListItemSwiped(mailItem)
                // With the sheet shown, onInboxAdSwiped is called once the remove animation
                // finishes, through this stored id.
                swipedAdsToBeDeletedAfterAnimation.add(viewHolder.itemId)
            } else {
                // Without the sheet, the item is still removed. An upsell-capable row still stores
                // its id, so onInboxAdSwiped runs after its animation in this branch as well.
                viewModel.mailListItemSwiped(mailItem)
                if (swipeHandler.isViewTypeUpsellCapable(viewHolder.itemViewType)) {
                    swipedAdsToBeDeletedAfterAnimation.add(viewHolder.itemId)
                }
            }
        }

        // Asks whichever swipe2UpsellHelper is current, which may be the instance rebuilt for the
        // selected account.
        override fun getUpsellConfigByMailType(mailType: String): UpsellConfig = swipe2UpsellHelper.getUpsellConfig(mailType)
    }

    /**
     * Injection must come first, since the result callback and the view model factory rely on
     * injected members being set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MailListModule.mailListInjectionComponent.inject(this)
        inAppPurchaseActivityLauncher = registerForActivityResult(InAppPurchaseActivityResultContract()) { result ->
            Timber.d("Got result from InAppPurchaseActivityResultContract: %s", result)
            when (result) {
                InAppPurchaseActivityResult.PURCHASE_SUCCESS -> {
                    InAppPurchaseSuccessDialog.newInstance().show(childFragmentManager, "InAppPurchaseSuccessDialog")
                    mailListModuleAdapter.callPacsRequestWorkerEnqueuer(
                        requireContext(),
                        currentAccountId,
                        true,
                    )
                }

                InAppPurchaseActivityResult.ERROR_EXCEPTION_THROWN -> {
                    Timber.e("Exception thrown")
                }

                InAppPurchaseActivityResult.UNKNOWN_RESULT -> {
                    Timber.w("Unknown result")
                }

                InAppPurchaseActivityResult.ERROR_NO_PRODUCTS -> {
                    Timber.w("No products found")
                }

                InAppPurchaseActivityResult.ERROR_OBFUSCATED_USER_ID_EMPTY -> {
                    // requireView throws IllegalStateException if this result arrives while the
                    // fragment has no view.
                    ColoredSnackbar.make(requireView(), R.string.iap_error_user_id_empty, Snackbar.LENGTH_LONG).show()
                }

                else -> Timber.w("Unknown result")
            }
        }

        // Saved state takes priority over arguments. After recreation the factory therefore gets
        // the account and folder written in onSaveInstanceState, not the original extras.
        val viewModelFactory = MailListFragmentViewModelFactory(this, savedInstanceState ?: arguments)

        // Scoped to this fragment, so the view model outlives view recreation and configuration
        // changes but not the fragment's removal.
        viewModel = ViewModelProvider(this, viewModelFactory)[MailListFragmentViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for the account the view model holds at that moment.
        viewModel.preloadGoogleAds(viewModel.accountId)
    }

    /**
     * The binding is kept for later callbacks and released in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        MailListFragmentNewBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root

    @Suppress("ComplexMethod", "LongMethod")
    override fun onViewCreated(viewCreated: View, savedInstanceState: Bundle?) = super.onViewCreated(viewCreated, savedInstanceState).let {
        // Local non-null copy. The observers and listeners below capture it, so they keep using
        // this view's binding.
        val binding = this.binding!!

        binding.swipeContainer.setOnRefreshListener { refreshFolder() }

        val pclProvider = mailListModuleAdapter.pclProvider
        val uriBuilder = UriBuilderWrapper()
        // The fragment is passed twice: once as the PCL action callback and once as the
        // action-executed callback.
        pclActionDelegate = PCLActionDelegate(pclProvider, mailListModuleAdapter.mailPclActionExecutor, this, this, uriBuilder)

        // A new adapter is made per view and dropped in onDestroyView. It gets its own
        // MailTimeFormatter built from the current context.
        _mailListAdapter = MailListAdapterNew(
            mailListItemActions,
            contactBadgeHelper,
            pclActionDelegate,
            MailTimeFormatter(requireContext()),
            viewModel.viewModelScope,
            Glide.with(requireContext()),
        )
        // Paired with the unregister call in onDestroyView.
        mailListAdapter.registerAdapterDataObserver(adapterDataObserver)
        binding.mailListView.run {
            layoutManager = context.let { ctx -> LinearLayoutManager(ctx) }
            // The animator receives the fragment, which as an InboxAdCallback supplies
            // onInboxAdRemoveAnimationFinished.
            itemAnimator = MailListItemAnimator(this@MailListFragmentNew)
            adapter = mailListAdapter
        }
        // Must follow the adapter assignment, because the tracker's key provider and predicate
        // read the adapter's list.
        initSelectionTrackerAndObserver(binding.mailListView, savedInstanceState)
        swipeHandler = SwipeHandler(requireContext(), swipeToDeleteCallback)
        // SwipeHandler serves as the ItemTouchHelper callback that provides the list's swipe
        // gestures.
        ItemTouchHelper(swipeHandler).attachToRecyclerView(this@MailListFragmentNew.binding?.mailListView)
        binding.mailListEmptyView.setOnClickListeners(mailListItemActions)

        // Each mail update refreshes the new-mail badge, passes the list and the header expansion
        // to the adapter, and updates the title. It then shows the empty view only for an empty
        // list and re-evaluates the header. A PCL message of type 1 also opens the big teaser.
        viewModel.mailsUpdateLiveData.observe(viewLifecycleOwner) { mailsUpdate ->
            binding.categoriesHeaderLayout.setNewOneInboxMails(mailsUpdate.newOneInboxMails())
            mailListAdapter.updateMails(
                mailsUpdate,
                viewModel.categoriesHeaderLayoutIsExpanded.value == true,
                MailListFragmentNewOnViewCreatedClosure1x3x1(this@MailListFragmentNew),
            )
            updateListTitle()
            with(binding.mailListEmptyView) {
                setEmptyViewData(EmptyViewData.fromFolderType(viewModel.folderType, viewModel.accountId))
                visibility = if (mailsUpdate.newListItems.isEmpty()) View.VISIBLE else View.GONE
            }
            setupCategoriesHeader()
            val pclMessage: PCLMessage? = mailsUpdate.pclMessage
            if (pclMessage != null && pclMessage.type == 1) {
                displayBigPclMessage(pclMessage)
            }
        }
        // Besides setting the spinner and the adapter's loading row, each refresh-state change
        // re-reads star support, the empty layout for the folder type and expiry days, and whether
        // swiping is enabled.
        viewModel.isFolderRefreshingLiveData.observe(viewLifecycleOwner) { isRefreshing ->
            mailListAdapter.setStarSupported(viewModel.isStarSupported)
            binding.mailListEmptyView.updateEmptyLayout(viewModel.folderType, viewModel.folderExpiryDays)
            setupSwipeToDelete()
            binding.swipeContainer.isRefreshing = isRefreshing
            mailListAdapter.setLoading(isRefreshing)
        }

        binding.mailListView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // On every scroll, passes the vertical delta, the last visible position and the
                // item count to the view model.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    viewModel.listScrolled(
                        dy,
                        (binding.mailListView.layoutManager as LinearLayoutManager)
                            .findLastVisibleItemPosition(),
                        mailListAdapter.itemCount,
                    )
                }
            },
        )
        // The tracker survives view recreation, so it is created only once but added to each new
        // list.
        if (visibleItemTracker == null) {
            visibleItemTracker = VisibleItemTracker(this)
        }
        visibleItemTracker?.let { binding.mailListView.addOnScrollListener(it) }

        viewModel.showToastLiveData.observe(viewLifecycleOwner) { event: Event<*> ->
            var toastType: Int? = null
            // The content is read through getContentIfNotHandled and cast to Int, which throws
            // ClassCastException for any other type.
            event.getContentIfNotHandled()?.let {
                toastType = it as Int
            }

            // Only TOAST_NO_MORE_MAILS produces a toast; any other value is ignored.
            if (toastType != null && toastType == TOAST_NO_MORE_MAILS) {
                val appContext = requireContext().applicationContext
                Toast.makeText(appContext, R.string.toast_no_more_mails, Toast.LENGTH_SHORT).show()
            }
        }

        // The list's size becomes the count in the undo snackbar; an empty list shows nothing.
        viewModel.undoablesLiveData.observe(viewLifecycleOwner) { list ->
            showUndoUi(list.size)
        }

        // For each emitted mail id, opens the confirmation dialog for that mail.
        viewModel.undoableSwipeConfirmDialogLiveData.observe(viewLifecycleOwner) { mailId ->
            onUndoableSwipeConfirm(mailId)
        }

        viewModel.lastSyncLiveData.observe(viewLifecycleOwner) {
            updateListTitle()
        }
        // A non-null folder change resets the visible-item tracker. The header is re-evaluated in
        // both cases.
        viewModel.selectedFolderChangedLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                visibleItemTracker?.resetState()
            }
            setupCategoriesHeader()
        }

        binding.newMailButton.setOnClickListener {
            viewModel.startMailCompose(requireActivity(), currentAccountId)
        }

        // Forwards entry-point readiness to the swipe handler, where hasValidEntryPoint reads it
        // back.
        viewModel.swipeToUpsellEntryPointReadyLiveData.observe(viewLifecycleOwner) {
            Timber.d("observeSwipeToUpsellEntryPointValid: %s", it)
            swipeHandler.setSwipeToUpsellEntryPointValid(it)
        }

        // For each non-null account id, rebuilds swipe2UpsellHelper with that account's feature
        // flag and config before initializing the swipe-to-upsell entry point. Null ids are
        // ignored.
        viewModel.selectedAccountIdLiveData.observe(viewLifecycleOwner) { accountId ->
            accountId?.let { id ->
                swipe2UpsellHelper = Swipe2UpsellHelper(
                    requireContext().applicationContext,
                    mailListModuleAdapter.isSwipe2UpsellFeatureActivatedForAccount(id),
                    mailListModuleAdapter.getSwipe2UpsellConfigBlock(),
                    swipe2UpsellDebugPreferences,
                )
                viewModel.initSwipeToUpsellEntryPoint(id)
            }
        }
        // Expanding the header also smooth-scrolls the list to its first row.
        viewModel.categoriesHeaderLayoutIsExpanded.observe(viewLifecycleOwner) { expanded ->
            binding.categoriesHeaderLayout.setExpanded(expanded)
            if (expanded) {
                binding.mailListView.smoothScrollToPosition(0)
            }
        }

        // Null values are skipped; anything else is passed to setShown.
        viewModel.pclActionDelegateLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                pclActionDelegate.setShown(it)
            }
        }

        binding.categoriesHeaderLayout.setOnExpandClickListener(object : CategoriesHeaderLayout.ExpandClickListener {
            override fun onExpandClicked(isExpanded: Boolean) {
                if (isExpanded) {
                    // Reads the binding again here; a missing binding counts as no new mails. With
                    // new mails, the open event carries uivariant=newbadge.
                    val hasNewMails = this@MailListFragmentNew.binding?.categoriesHeaderLayout?.hasNewMails() ?: false
                    if (hasNewMails) {
                        trackerHelper.callTracker(
                            viewModel.accountId,
                            MailListTrackerSections.SMART_INBOX_CATEGORY_NAVIGATION_OPENED,
                            "uivariant=newbadge",
                        )
                    } else {
                        trackerHelper.callTracker(
                            viewModel.accountId,
                            MailListTrackerSections.SMART_INBOX_CATEGORY_NAVIGATION_OPENED,
                        )
                    }
                } else {
                    trackerHelper.callTracker(viewModel.accountId, MailListTrackerSections.SMART_INBOX_CATEGORY_NAVIGATION_CLOSED)
                }
                // The new state is stored in the view model, whose expansion LiveData then calls
                // setExpanded.
                viewModel.setCategoriesHeaderLayoutIsExpanded(isExpanded)
            }
        })

        // The snackbar appears only while a view exists. A successful send can also start the
        // review flow when the module adapter allows it.
        fragmentsSharedViewModel.mailSentEventLiveData.observe(viewLifecycleOwner) { event ->
            this@MailListFragmentNew.binding?.let {
                ColoredSnackbar.make(it.mailListSnackbarContainer, event.message, Snackbar.LENGTH_LONG).show()

                if (mailListModuleAdapter.shouldStartInAppFlow() && event.isSuccess) {
                    launchInAppReviewFlow()
                }
            }
        }

        // Refreshes PCL for the current folder type and account only when the signal is true.
        fragmentsSharedViewModel.localPCLWorkLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                val folderType: Int = viewModel.folderType
                viewModel.refreshPCl(folderType, viewModel.accountId)
            }
        }

        // Same source as in onCreate: saved state first, then arguments. Its account and folder
        // ids go to the view model after every observer above is registered.
        val bundle = savedInstanceState ?: arguments
        bundle?.let { handleInstanceStateBundle(it) }
    }

    /**
     * Builds a tracker keyed by item id with Long storage, hands it to the adapter, restores a
     * saved selection and logs every change.
     */
    private fun initSelectionTrackerAndObserver(mailListView: RecyclerView, savedInstanceState: Bundle?) {
        selectionTracker = SelectionTracker.Builder(
            "mailListViewSelection",
            mailListView,
            MailListItemKeyProvider(mailListAdapter),
            MailListItemLookup(mailListView),
            StorageStrategy.createLongStorage(),
        ).withSelectionPredicate(
            object : SelectionTracker.SelectionPredicate<Long>() {
                override fun canSelectMultiple(): Boolean {
                    return true
                }

                override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
                    return true
                }

                // Only items that are in the current list and whose view type is not 1 may change
                // state. An unknown key gives index -1 and is rejected.
                override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean {
                    val index = mailListAdapter.currentList.indexOfFirst { it.id == key }
                    return (index >= 0) && (mailListAdapter.getItemViewType(index) != 1)
                }
            },
        ).build()

        // Give adapter a reference to the tracker
        mailListAdapter.setSelectionTracker(selectionTracker)

        // Restore the selection from the instance state on the main looper
        Handler(Looper.getMainLooper()).post {
            // The restore runs in a later main-loop message, after onViewCreated has returned and
            // the observers are registered.
            if (savedInstanceState != null) {
                selectionTracker?.onRestoreInstanceState(savedInstanceState)
            }
        }

        // Log selection changes
        selectionTracker?.addObserver(
            object : SelectionTracker.SelectionObserver<Long>() {
                // Only logs each selected id; selection changes have no other effect here.
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    val selectedItems = selectionTracker?.selection
                    selectedItems?.forEach {
                        Timber.d("selectedItems ID $it ")
                    }
                }
            },
        )
    }

    /**
     * Refreshes the toolbar title before tracking the tab selection.
     */
    override fun onThisTabSelected() {
        updateListTitle()
        viewModel.trackTabSelected()
    }

    private fun updateListTitle() {
        val hostActivityApi = hostActivityApi

        val subTitle = StringBuilder()
        // The subtitle holds the last-sync text only for a non-unified account in a folder type
        // other than 4; otherwise it stays empty. lastSyncLiveData.value!! throws if no value has
        // been set yet.
        if (!viewModel.isSelectedAccountUnified) {
            if (viewModel.folderType != 4) {
                subTitle.append(mailTimeFormatter.getLastSyncText(viewModel.lastSyncLiveData.value!!))
            }
        }

        // Requires the host activity to implement HostActivityApi.
        hostActivityApi.updateToolbarTitle(folderDisplayName, subTitle.toString())
    }

    /**
     * The rotation check must run before deviceRotation is overwritten, so that it compares
     * against the previously stored value. When it counts as a device rotation, the PCL display
     * count is raised for next time.
     */
    override fun onStart() {
        super.onStart()
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = wm.defaultDisplay.rotation
        if (viewModel.isDeviceRotation(rotation)) {
            viewModel.increasePclDisplayCountNextTimeIfPresent()
        }
        viewModel.deviceRotation = rotation
        // Re-applies the attachment preview preference on every start, so a change made elsewhere
        // shows on return.
        mailListAdapter.updateShowAttachmentsInMailList(attachmentsPreviewMailListPreferences.showAttachmentsInMailList)
    }

    /**
     * Account and folder ids are read back from this bundle by onCreate and onViewCreated. The
     * tracker adds the current selection to the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(ACCOUNT_ID_KEY, currentAccountId)
        outState.putLong(FOLDER_ID_KEY, currentFolderId)
        outState.putInt(FOLDER_TYPE_KEY, viewModel.folderType)
        selectionTracker?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Unregisters the data observer while the adapter reference still exists, because
     * mailListAdapter throws once _mailListAdapter is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mailListAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        binding = null
        _mailListAdapter = null
        selectionTracker = null
    }

    override fun onBackPressed(): Boolean {
        // If there is an active selection first cancel the selection
        selectionTracker?.let { if (it.hasSelection()) return it.clearSelection() }
        // Back first clears an active selection and returns clearSelection's result. In folder
        // types 0, 12 and -1 it returns false and leaves the press to the caller; in any other
        // folder it switches to the account's default folder and returns true.
        if (viewModel.folderType == 0 || viewModel.folderType == 12 || viewModel.folderType == -1) {
            return false
        }
        onFolderSelected(viewModel.getDefaultFolderId(currentAccountId))
        return true
    }

    /**
     * getLong yields 0 for a missing key, so a bundle without ids passes 0 for both.
     */
    private fun handleInstanceStateBundle(stateBundle: Bundle) {
        val accountId: Long = stateBundle.getLong(ACCOUNT_ID_KEY)
        val folderId: Long = stateBundle.getLong(FOLDER_ID_KEY)
        viewModel.setAccountIdWithPreselectedFolderId(accountId, folderId)
        stateBundle.getParcelable<Bundle>(SELECTED_MAIL_IDS_BUNDLE_KEY)
    }

    /**
     * Entry point for the host to switch account and folder together.
     */
    fun onAccountFolderSelected(accountId: Long, folderId: Long) {
        viewModel.setAccountIdWithPreselectedFolderId(accountId, folderId)
    }

    /**
     * Clears any selection before switching. Then the tracker, if it implements
     * MailModuleTrackerInterface, gets the account and new folder.
     */
    fun onFolderSelected(folderId: Long) {
        selectionTracker?.run { if (hasSelection()) clearSelection() }
        viewModel.setFolderId(folderId)
        // Set new given accountId and folderId on the tracker (nothing happens when tracker does not implement MailModuleTrackerInterface interface)
        @Suppress("USELESS_CAST")
        (trackerHelper as? MailModuleTrackerInterface)?.setAccountAndFolderAndTrack(currentAccountId, folderId)
    }

    /**
     * The empty view follows isListEmptyOfMails, while the list becomes INVISIBLE only at zero
     * items, so both can be visible together.
     */
    internal fun showListOrEmptyLayout() = mailListAdapter.isListEmptyOfMails().let { emptyOfMails ->
        this.binding?.run {
            mailListEmptyView.visibility = if (emptyOfMails) View.VISIBLE else View.GONE
            mailListView.visibility = if (mailListAdapter.itemCount == 0) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Both providers read the view model, so they require onCreate to have run.
     */
    override fun getCurrentFolderId(): Long = viewModel.folderId

    override fun getCurrentAccountId(): Long = viewModel.accountId

    private fun refreshFolder() {
        viewModel.refreshFolder()
    }

    /**
     * Swiping is enabled only for folders the view model reports as swipe-enabled.
     */
    private fun setupSwipeToDelete() {
        swipeHandler.isEnabled = viewModel.isSwipeEnabledFolder
    }

    /**
     * A count of zero or less shows nothing. Example: three pending undoables give the plural
     * message for 3 and update an existing snackbar instead of opening a second one.
     */
    private fun showUndoUi(numberOfUndoableActions: Int) {
        if (numberOfUndoableActions <= 0) return

        val msg = resources.getQuantityString(R.plurals.mail_list_swipe_deleted, numberOfUndoableActions, numberOfUndoableActions)
        val undoLabel = resources.getString(R.string.mail_list_swipe_restore)

        // A new snackbar is made when there is none or the previous one is neither shown nor
        // queued.
        val isNewSnackbar = undoSnackbar == null || (undoSnackbar?.isShownOrQueued != true)
        if (isNewSnackbar) {
            undoSnackbar = ColoredSnackbar.make(binding!!.mailListSnackbarContainer, msg, Snackbar.LENGTH_LONG)
        }

        undoSnackbar?.let { snackbar ->
            snackbar.setText(msg)
            // Even with an empty lambda, tapping the action dismisses the snackbar with
            // DISMISS_EVENT_ACTION.
            snackbar.setAction(undoLabel) {}
            // The callback is added only to a newly made snackbar, so one dismissal invokes
            // executeUndoableActions or resetUndoableActions once.
            if (isNewSnackbar) snackbar.addCallback(
                object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    // A tap on the action runs executeUndoableActions. Any other dismissal, such
                    // as a timeout or a swipe away, resets the undoables, but only while the
                    // fragment is still added.
                    override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                        if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                            viewModel.executeUndoableActions()
                        } else {
                            if (this@MailListFragmentNew.isAdded) {
                                viewModel.resetUndoableActions()
                            }
                        }
                    }
                },
            )

            snackbar.show()
        }
    }

    /**
     * Adding the dialog to the back stack lets Back pop it like any other transaction. Its
     * never-show-again callback comes from createNeverShowAgainCallback.
     */
    private fun onUndoableSwipeConfirm(mailId: Long) {
        val transaction = childFragmentManager.beginTransaction()

        ConfirmNotUndoableSwipe2DeleteDialog.newInstance(requireContext(), mailId, createNeverShowAgainCallback(viewModel)).also {
            transaction.addToBackStack(null)
            it.show(transaction, "ConfirmNotUndoableSwipe2DeleteDialog")
        }
    }

    /**
     * Called by the confirmation dialog; the mail is deleted through the view model.
     */
    override fun swipeConfirmed(mailId: Long) = viewModel.deleteMail(mailId)

    /**
     * After an aborted deletion, every row is rebound.
     */
    override fun abortDeletion(mailId: Long) = mailListAdapter.notifyDataSetChanged()

    /**
     * True only for the two inbox ad types, and only while the swipe handler reports a valid entry
     * point.
     */
    private fun hasValidEntryPoint(mailListItem: MailListItem): Boolean =
        swipeHandler.isSwipeToUpsellEntryPointValid && (mailListItem is MailListInboxAdItemNew || mailListItem is MailListGoogleInboxAdItemNew)

    /**
     * A new sheet is shown only when none is found under its tag.
     */
    private fun showSwipeToUpsellBottomSheetDialogFragment() {
        val swipeToUpsellBottomSheetDialogFragment =
            childFragmentManager.findFragmentByTag("SwipeToUpsellBottomSheetDialogFragment") as? BottomSheetDialogFragment
        if (swipeToUpsellBottomSheetDialogFragment == null) {
            SwipeToUpsellBottomSheetDialogFragment.newInstance()
                .show(childFragmentManager, "SwipeToUpsellBottomSheetDialogFragment")
        }
    }

    /**
     * Acts only on ids stored by handleAdsUpsell. Each stored id triggers onInboxAdSwiped once and
     * is then removed, and other ids are ignored.
     */
    override fun onInboxAdRemoveAnimationFinished(itemId: Long) {
        Timber.v("onInboxAdRemoveAnimationFinished")
        if (swipedAdsToBeDeletedAfterAnimation.contains(itemId)) {
            swipedAdsToBeDeletedAfterAnimation.remove(itemId)
            swipe2UpsellHelper.onInboxAdSwiped()
        }
    }

    /**
     * The type check alone; unlike hasValidEntryPoint, it ignores entry-point validity.
     */
    private fun shouldSendInboxAdTrackingPixel(mailListItem: MailListItem): Boolean {
        return mailListItem is MailListInboxAdItemNew || mailListItem is MailListGoogleInboxAdItemNew
    }

    /**
     * Each bottom-sheet callback sends a pixel for its own section, together with the
     * iap_media_code string.
     */
    override fun onSwipeToUpsellBottomSheetView() {
        viewModel.trackPixelsForUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_VIEW,
            getString(R.string.iap_media_code),
        )
    }

    override fun onSwipeToUpsellBottomSheetAction() {
        viewModel.trackPixelsForUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_ACTION,
            getString(R.string.iap_media_code),
        )
        // After tracking, the account's IAP flag chooses between the in-app purchase and the
        // premium upsell the module adapter handles.
        if (mailListModuleAdapter.isIAPUpsellFeatureActivatedForAccount(currentAccountId)) {
            onUpSellClicked()
        } else {
            handlePremiumUpSell()
        }
    }

    private fun onUpSellClicked() {
        val accountEmail = mailListModuleAdapter.getAccountEmail(currentAccountId)
        val obfuscatedUserId = mailListModuleAdapter.getObfuscatedUserIdForIAP(currentAccountId)
        if (accountEmail != null && obfuscatedUserId != null) {
            mailListModuleAdapter.setAdvertisementStatusHideAds(currentAccountId)

            inAppPurchaseActivityLauncher.launch(
                EntryPointIntentData(
                    emailAddress = accountEmail,
                    entryPoint = EntryPoint.getEntryPointForAccount(
                        isGmxCom = mailListModuleAdapter.isGMXCom(currentAccountId),
                        firstEntryPointForAccount = EntryPoint.MAIL_SWIPE_TO_DELETE,
                    ),
                    obfuscatedUserId = obfuscatedUserId,
                    brandName = getString(R.string.brand),
                    productId = PRODUCT_ID_FREE_MAIL,
                ),
            )
        }
    }

    /**
     * Passes the current helper's target URL and variant with a fixed campaign id.
     */
    private fun handlePremiumUpSell() {
        mailListModuleAdapter.handlePremiumUpSell(
            activity = requireActivity(),
            currentAccountId = currentAccountId,
            targetURL = swipe2UpsellHelper.getTargetUrl(),
            campaignId = "premium_iba_swipe2upsell_bottomsheet",
            variant = swipe2UpsellHelper.variant,
        )
    }

    /**
     * Sent when the user cancels the sheet.
     */
    override fun onSwipeToUpsellBottomSheetUserCancel() {
        viewModel.trackPixelsForUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_CANCEL,
            getString(R.string.iap_media_code),
        )
    }

    /**
     * Sent when the sheet is dismissed.
     */
    override fun onSwipeToUpsellBottomSheetDismiss() {
        viewModel.trackPixelsForUpsellBottomSheet(
            MailListTrackerSections.BOTTOM_TEASER_UPSELL_CLOSE,
            getString(R.string.iap_media_code),
        )
    }

    /**
     * Only trusted-mail data is forwarded; other TrackingData kinds are dropped.
     */
    override fun trackItem(trackingData: TrackingData) {
        if (trackingData is TrackingData.TrustedMailData) {
            viewModel.trackVisibleTrustedMail(trackingData)
        }
    }

    /**
     * Hides the header first, then shows it only if the folder id is not negative, One Inbox is
     * active for the account, and the folder type is 12. Any failed check returns and leaves it
     * hidden; for example, folder id -1 keeps it hidden.
     */
    private fun setupCategoriesHeader() {
        binding?.let { binding ->
            binding.categoriesHeaderLayout.visibility = View.GONE
            if (viewModel.folderId < 0) {
                return
            }
            if (!viewModel.isOneInboxFeatureActivatedForAccount) {
                return
            }
            if (viewModel.folderType == 12) {
                binding.categoriesHeaderLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tracks the start and requests ReviewInfo asynchronously. The flow is launched only if the
     * request succeeded and the fragment is still added; otherwise a warning is logged.
     */
    private fun launchInAppReviewFlow() {
        Timber.v("launchInAppReviewFlow")
        trackerHelper.callTracker(viewModel.accountId, MailListTrackerSections.MAILLIST_START_IN_APP_REVIEW_FLOW, "source=sendmail")
        val reviewManager = ReviewManagerFactory.create(requireContext())
        val requestReviewFlow = reviewManager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { request: Task<ReviewInfo> ->
            if (request.isSuccessful && isAdded) {
                // We got the ReviewInfo object
                val reviewInfo = request.result
                val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener {
                    Timber.v("In-App-Review flow finished")
                }
            } else {
                Timber.w("Could not get the ReviewInfo or fragment is no longer attached to an Activity")
            }
        }
    }

    /**
     * An executed PCL action below is handled exactly like a closed PCL.
     */
    override fun onPCLClosed() {
        viewModel.onPCLClosed()
    }

    override fun onPclActionExecuted() {
        onPCLClosed()
    }

    /**
     * A teaser is added only when none is already registered under its tag. It gets the PCL
     * database name, a default background and fixed colours.
     */
    private fun displayBigPclMessage(pclMessage: PCLMessage) {
        if (childFragmentManager.findFragmentByTag("PCLBigTeaserFragment") == null) {
            PCLBigTeaserFragment.newInstance(
                pclMessage,
                PCL_DB_NAME,
                R.drawable.default_bg_teaser_big,
                android.R.color.black,
                android.R.color.white,
                android.R.color.black,
            ).show(childFragmentManager, "PCLBigTeaserFragment")
        }
    }

    /**
     * ACCOUNT_ID_KEY and FOLDER_ID_KEY are written in onSaveInstanceState and read in
     * handleInstanceStateBundle. TOAST_NO_MORE_MAILS is compared with toast events.
     */
    companion object {

        const val TAG = "NewMail/MailListFragment"
        const val PCL_DB_NAME = "mail_pcl.db"
        const val ACCOUNT_ID_KEY = "MailListFragment.AccountId"
        const val FOLDER_ID_KEY = "MailListFragment.FolderId"
        const val FOLDER_TYPE_KEY = "MailListFragment.FolderType"
        const val SELECTED_MAIL_IDS_BUNDLE_KEY = "selected_mail_ids"
        const val TOAST_NO_MORE_MAILS = 123

        /**
         * The Runnable captures only the view model passed in, not the fragment.
         */
        private fun createNeverShowAgainCallback(viewModel: MailListFragmentViewModel): Runnable = Runnable {
            viewModel.setDirectlyDeleteNotUndoableSwipes(true)
        }

        const val PRODUCT_ID_FREE_MAIL = "freeMail"

        /**
         * The extras become the arguments that onCreate and onViewCreated read when there is no
         * saved state.
         */
        fun newInstance(extras: Bundle) = MailListFragmentNew().apply {
            arguments = extras
        }
    }
}
