/*
 * Feeds a RecyclerView the mail list: each MailListAdapterUpdate is turned into a flat list of
 * MailListItem rows, and that list is diffed and submitted through ListAdapter. The rows are built
 * in a fixed order: smart search answer, One Inbox folders, empty-folder header, mails and ads,
 * then footer, with section headers inserted afterwards. Each item class maps to an integer view
 * type, and that type picks the view holder to create and how to bind it. updateMails stores the
 * mail list and folder meta info that binding reads later, so it must run before any mail row is
 * bound. The same list also backs the sticky-header callbacks and the tracking data built for
 * visible rows, and bound Google and Meta ad holders are collected so they can be disposed
 * together.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.EndlessMailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.MailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.MailListGoogleAdItemPlaceholder
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.EndlessMailListAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MailListMetaAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MailListMetaAdItemPlaceholder
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader
import com.meltarix.portal.android.mail.advertising.domain.inboxad.isAd
import com.meltarix.portal.android.mail.advertising.presentation.contract.DisposableInboxAd
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.google.GoogleInboxAdViewHolder
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.inhouse.MailListInboxAdViewHolder
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.meta.MetaInboxAdViewHolder
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.mailutils.DateGroupedSectionHeaderStrategy
import com.meltarix.portal.android.mail.mailutils.SectionHeader
import com.meltarix.portal.android.mail.mailutils.SectionHeaderStrategy
import com.meltarix.portal.android.mail.mailutils.SingleStickyHeaderStrategy
import com.meltarix.portal.android.mail.mailutils.inboxad.DisposableViewHolder
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.android.mail.tracking.VisibleItemTrackingDataProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.mail.maillist.data.MailListEmptyFolderItem
import com.meltarix.portal.mail.maillist.data.MailListExpireDaysItem
import com.meltarix.portal.mail.maillist.data.MailListFooterItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.data.MailListSectionHeader
import com.meltarix.portal.mail.maillist.data.MailListSmartSearchAnswerItem
import com.meltarix.portal.mail.maillist.databinding.MailListFooterBinding
import com.meltarix.portal.mail.maillist.databinding.MailListItemBinding
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.mail.maillist.view.EmptyFolderHeaderView
import com.meltarix.portal.mail.maillist.view.ExpireDaysHeaderView
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.SmartSearch
import com.meltarix.portal.model.SmartSearchState
import com.meltarix.portal.repository.MailListRepository
import com.meltarix.portal.tracking.MailListTrackerHelper
import com.meltarix.portal.ui.maillist.oneinbox.MailListOneInboxFolderViewHolder
import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import com.meltarix.portal.ui.maillist.view.adapter.MailListItemDiffUtilCallBackNew
import com.meltarix.portal.ui.utils.MailTimeFormatter
import com.meltarix.portal.util.withEmptyFolderHeader
import com.meltarix.portal.util.withFooter
import com.meltarix.portal.util.withNewListItems
import com.meltarix.portal.util.withOneInboxFolders
import com.meltarix.portal.util.withSmartInboxAnswer

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Mail List Adapter with Diff util.
 */
internal class MailListAdapter(
    private val mailListItemActions: MailListItemActions,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val mailTimeFormatter: MailTimeFormatter,
    private val lifecycleScope: CoroutineScope,
    private val glideRequestManager: RequestManager,
    private val mailListModuleAdapter: MailListModuleAdapter,
    var mailItemIdHasDeleteConfirmation: Long? = null,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val diffCallback: MailListItemDiffUtilCallBackNew = MailListItemDiffUtilCallBackNew(),
    private val addressParser: AddressParser,
    private val mailListRepository: MailListRepository,
    private val metaInboxAdLoader: MetaInboxAdLoader,
    private val inboxAdActionsListener: InboxAdActionsListener,
) : ListAdapter<MailListItem, RecyclerView.ViewHolder>(diffCallback),
    StickyHeaderInterface, VisibleItemTrackingDataProvider {

    /**
     * When null, every mail row binds as unselected and no contact badge animation is queued.
     */
    var selectionTracker: SelectionTracker<Long>? = null
    /**
     * Last folderUpdate taken from updateMails, replaced only when it is not equal to the new one.
     * Several binders read it, and showAttachmentsInMailList dereferences it with !!, so it must
     * be set before mail rows bind.
     */
    private var currentFolderMetaInfo: MailListAdapterFolderUpdate? = null
    /**
     * Set by updateMails; binding a mail row dereferences it with !!, so binding before the first
     * update throws.
     */
    private var currentMailList: MailList? = null

    /**
     * True from the start of updateMails until 200 ms after the new list is committed; while true,
     * getHeaderPositionForItem reports no header.
     */
    @set:VisibleForTesting
    internal var hideStickyHeaders = false
    /**
     * Progress state shown by the footer row; changed only through setLoading.
     */
    private var isLoading = false
    /**
     * Size of oneInboxFolders from the last update, pushed into each One Inbox folder holder on
     * create and on bind.
     */
    private var numberOfOneInboxFolders = 0
    private var isStarSupported = false
    private var showAttachmentsInMailList = false
    /**
     * Held only between attach and detach; updateMails uses it to end running item animations
     * before submitting.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Cancelled at the start of every updateMails, so an older timer cannot show sticky headers
     * while a newer submission is still settling.
     */
    private var stickyHeaderResetJob: Job? = null

    /**
     * Maps an adapter position to the selection state it had when last bound. The next bind at
     * that position consumes the entry to animate the badge from that state. Entries are keyed by
     * position, so they are cleared whenever positions may point at different rows.
     */
    private val pendingContactBadgeAnimations = SparseBooleanArray()
    /**
     * Google and Meta ad holders bound so far; a set, so binding the same holder again does not
     * add it twice.
     */
    private val disposableViewHolderList = mutableSetOf<DisposableInboxAd>()
    /**
     * Filled by the section header strategy with header position to header.
     * getHeaderPositionForItem reads the keys in insertion order with findLast, so it relies on
     * them being inserted in ascending position order.
     */
    private val mapOfMailListSectionHeaderPositions = LinkedHashMap<Int, SectionHeader>()
    /**
     * Starts at -1 and is copied into every mail holder on bind.
     */
    var lastDraggedRowHeight: Int = -1

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        // Some view types share one holder class: both empty-folder types, the three Google ad
        // types, the two in-house ad types and the four Meta ad types. Any other value throws.
        return when (viewType) {
            MAIL_VIEW_TYPE -> MailListMailViewHolder(
                MailListItemBinding.inflate(inflater, viewGroup, false),
                mailTimeFormatter,
                mailListItemActions,
                contactBadgeHelper,
                lifecycleScope,
                glideRequestManager,
                backgroundDispatcher = backgroundDispatcher,
                convertToPunycode = { emailAdresses, folderType ->
                    when (folderType) {
                        is FolderType.Special.Search ->
                            mailListModuleAdapter.modifySearchedAddressDomainIfNeeded(emailAdresses)
                        else ->
                            mailListModuleAdapter.modifyAddressListDomainsIfNeeded(emailAdresses)
                    }
                },
                addressParser = addressParser,
            )
            INHOUSE_AD_VIEW_TYPE, ENDLESS_INHOUSE_AD_VIEW_TYPE -> MailListInboxAdViewHolder.create(
                viewGroup, contactBadgeHelper, inboxAdActionsListener,
            )
            FOOTER_VIEW_TYPE -> MailListFooterViewHolder(
                MailListFooterBinding.inflate(inflater, viewGroup, false),
                mailListItemActions,
            )
            EMPTY_FOLDER_HEADER_MOVED_TO_SPAM_TYPE, EMPTY_FOLDER_HEADER_TYPE -> MailListEmptyFolderViewHolder(
                EmptyFolderHeaderView(viewGroup.context),
                mailListItemActions,
            )
            GOOGLE_INHOUSE_AD_VIEW_TYPE, ENDLESS_GOOGLE_INHOUSE_AD_VIEW_TYPE, GOOGLE_INHOUSE_AD_PLACEHOLDER_VIEW_TYPE -> {
                GoogleInboxAdViewHolder.create(viewGroup, contactBadgeHelper, inboxAdActionsListener)
                    .also {
                        Timber.d("MailListAdapter: onCreateViewHolder NEW GoogleInboxAdViewHolder, holder=${it.hashCode()}")
                    }
            }
            META_ADS_VIEW_TYPE, META_ADS_VIEW_TYPE_PLACEHOLDER_WITH_VISUALS, META_ADS_VIEW_TYPE_WITHOUT_VISUALS, META_ADS_VIEW_TYPE_PLACEHOLDER_WITHOUT_VISUALS -> {
                MetaInboxAdViewHolder.create(viewGroup, contactBadgeHelper, inboxAdActionsListener, metaInboxAdLoader).also {
                    Timber.d("MailListAdapter: onCreateViewHolder NEW MetaInboxAdViewHolder, holder=${it.hashCode()}")
                }
            }
            VIRTUAL_ONE_INBOX_FOLDER_ITEM_TYPE -> MailListOneInboxFolderViewHolder(
                inflater.inflate(R.layout.mail_list_one_inbox_folder_item, viewGroup, false),
                mailListItemActions,
            ).also {
                // The count comes from the last updateMails call; onBindViewHolder refreshes it.
                it.oneInboxFolderCount = numberOfOneInboxFolders
            }
            EXPIRE_DAYS_TYPE -> MailListExpireDaysViewHolder(
                ExpireDaysHeaderView(viewGroup.context),
                mailListItemActions,
            )
            LIST_HEADER_TYPE -> MailListHeaderViewHolder(
                inflater.inflate(R.layout.mail_list_header_item, viewGroup, false),
            )
            // The Compose view is created in code rather than inflated; its content is set when
            // the holder binds.
            SMART_SEARCH_ANSWER_TYPE -> MailListSmartSearchAnswerViewHolder(
                ComposeView(viewGroup.context),
            )
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    /**
     * The view type is recomputed from the item, so each cast below matches the holder class
     * onCreateViewHolder built for that same type.
     */
    override fun onBindViewHolder(mailListRecyclerViewHolder: RecyclerView.ViewHolder, position: Int) {
        val mailListItem = getItem(position)
        val mailListItemType = getItemViewType(mailListItem, position)

        when (mailListItemType) {
            MAIL_VIEW_TYPE -> {
                val mailViewHolder = mailListRecyclerViewHolder as MailListMailViewHolder
                val mailItem = getItem(position) as MailListMailItem
                mailViewHolder.lastDraggedRowHeightViewHolder = lastDraggedRowHeight
                // Throws if updateMails has not run yet.
                val mailList = currentMailList!!

                val folderMetaInfo = currentFolderMetaInfo
                // Pending badge state is consumed before the new state is recorded further down.
                // For example, position 3 first binds unselected: there is no entry, so nothing
                // animates, and false is stored. After a selection toggle rebinds it, the stored
                // false yields shouldAnimate true with isShowingRear false, and true is then
                // stored.
                val animationDetails = createAnimationDetailsForPosition(position)
                // Positional arguments: attachments visible, star supported, currently selected,
                // and whether this mail is the one awaiting delete confirmation.
                val flags = MailListMailViewHolderViewFlags(
                    showAttachmentsInMailList(),
                    isStarSupported,
                    selectionTracker?.isSelected(currentList[position].id) ?: false,
                    mailItemIdHasDeleteConfirmation == mailItem.id,
                )

                mailViewHolder.bind(
                    mailList,
                    mailItem,
                    folderMetaInfo,
                    animationDetails,
                    flags,
                    smartInboxAccountPermissionsFor(mailItem.accountId),
                )

                // Records the selection state seen at this bind, for the next bind at the same
                // position to animate from.
                selectionTracker?.let {
                    pendingContactBadgeAnimations.put(position, it.isSelected(currentList[position].id))
                }
            }
            INHOUSE_AD_VIEW_TYPE, ENDLESS_INHOUSE_AD_VIEW_TYPE -> {
                val viewHolder = mailListRecyclerViewHolder as MailListInboxAdViewHolder
                val animationDetails = createAnimationDetailsForPosition(position)
                viewHolder.bind(mailListItem, animationDetails)
            }
            // The footer only reflects the loading flag; setLoading triggers this rebind when the
            // flag changes.
            FOOTER_VIEW_TYPE ->
                (mailListRecyclerViewHolder as MailListFooterViewHolder)
                    .updateLoadingProgress(isLoading)
            // Nothing is bound until folder meta info exists.
            EMPTY_FOLDER_HEADER_TYPE -> {
                val viewHolder = mailListRecyclerViewHolder as MailListEmptyFolderViewHolder
                currentFolderMetaInfo?.let {
                    viewHolder.bind(it)
                }
            }
            // Same holder as the plain empty-folder header, bound with the extra true flag.
            EMPTY_FOLDER_HEADER_MOVED_TO_SPAM_TYPE -> {
                val viewHolder = mailListRecyclerViewHolder as MailListEmptyFolderViewHolder
                currentFolderMetaInfo?.let {
                    viewHolder.bind(it, true)
                }
            }
            GOOGLE_INHOUSE_AD_VIEW_TYPE, ENDLESS_GOOGLE_INHOUSE_AD_VIEW_TYPE, GOOGLE_INHOUSE_AD_PLACEHOLDER_VIEW_TYPE -> {
                (mailListRecyclerViewHolder as GoogleInboxAdViewHolder).also {
                    Timber.d("MailListAdapter: onBindViewHolder GoogleInboxAdViewHolder, holder=${it.hashCode()}, position=$position, item=${getItem(position)?.javaClass?.simpleName}")
                    it.bind((getItem(position)))
                }
                // Registered after binding so disposeDisposableInboxAdViews can release it later.
                disposableViewHolderList.add(mailListRecyclerViewHolder)
            }
            EXPIRE_DAYS_TYPE -> {
                val viewHolder = mailListRecyclerViewHolder as MailListExpireDaysViewHolder
                currentFolderMetaInfo?.let {
                    viewHolder.bind(it)
                }
            }
            META_ADS_VIEW_TYPE, META_ADS_VIEW_TYPE_PLACEHOLDER_WITH_VISUALS, META_ADS_VIEW_TYPE_WITHOUT_VISUALS, META_ADS_VIEW_TYPE_PLACEHOLDER_WITHOUT_VISUALS -> {
                (mailListRecyclerViewHolder as MetaInboxAdViewHolder).also {
                    Timber.d("MailListAdapter: onBindViewHolder MetaInboxAdViewHolder, holder=${it.hashCode()}, position=$position, item=${getItem(position)?.javaClass?.simpleName}")
                    // The adapter itself is passed along, as it is to retainViewState and
                    // disposeCachedViewStates.
                    it.bind(getItem(position), this)
                }
                // disposable ad
                disposableViewHolderList.add(mailListRecyclerViewHolder)
            }
            // Refreshed on each bind because the folder count can change between updates while the
            // holder is reused.
            VIRTUAL_ONE_INBOX_FOLDER_ITEM_TYPE -> {
                val oneInboxFolderViewHolder = mailListRecyclerViewHolder as MailListOneInboxFolderViewHolder
                oneInboxFolderViewHolder.oneInboxFolderCount = numberOfOneInboxFolders
                currentFolderMetaInfo?.let {
                    val animationDetails = createAnimationDetailsForPosition(position)
                    oneInboxFolderViewHolder.bind(mailListItem, it, animationDetails)
                }
            }
            LIST_HEADER_TYPE -> {
                val viewHolder = mailListRecyclerViewHolder as MailListHeaderViewHolder
                val headerItem = mailListItem as MailListSectionHeader
                // The title view may be null, in which case the row stays blank.
                viewHolder.title?.let {
                    it.text = it.context?.getString(headerItem.sectionHeader.stringId)
                }
            }
            SMART_SEARCH_ANSWER_TYPE -> {
                val viewHolder = mailListRecyclerViewHolder as MailListSmartSearchAnswerViewHolder
                val smartSearchAnswerItem = mailListItem as MailListSmartSearchAnswerItem
                // The answer item carries title, text and disclaimer flag; the holder renders
                // them.
                viewHolder.bind(smartSearchAnswerItem.title, smartSearchAnswerItem.text, smartSearchAnswerItem.showDisclaimer)
            }
            else -> Timber.e("Unexpected Mail List item to bind. Nothing will be done")
        }
    }

    /**
     * Row ids come straight from item ids; the selection tracker keys its Long selections by these
     * ids.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    /**
     * Looked up again for the mail's own account on every bind, so rows from different accounts
     * can differ.
     */
    private fun smartInboxAccountPermissionsFor(accountId: Long) =
        MailListMailViewHolder.SmartInboxAccountPermissions(
            isAccountNewsletterPermission = mailListModuleAdapter.isAccountNewsletterPermission(accountId),
            isAccountShoppingPermission = mailListModuleAdapter.isAccountShoppingPermission(accountId),
            isAccountSocialMediaPermission = mailListModuleAdapter.isAccountSocialMediaPermission(accountId),
        )

    /**
     * Attachments are never shown in Drafts, even when the setting is on; the !! throws if no
     * folder meta info was set.
     */
    private fun showAttachmentsInMailList(): Boolean {
        return showAttachmentsInMailList && currentFolderMetaInfo!!.folderType !is FolderType.ImapFolder.Drafts
    }

    /**
     * A full rebind happens only when the value actually changes, because every visible mail row
     * must redraw.
     */
    fun updateShowAttachmentsInMailList(showAttachmentsInMailList: Boolean) {
        if (this.showAttachmentsInMailList != showAttachmentsInMailList) {
            this.showAttachmentsInMailList = showAttachmentsInMailList
            notifyDataSetChanged()
        }
    }

    /**
     * No notify here; the flag takes effect on the next bind of each row.
     */
    fun setStarSupported(starSupported: Boolean) {
        isStarSupported = starSupported
    }

    /**
     * Resolves the type from the item itself, so view types follow the data rather than the
     * position.
     */
    override fun getItemViewType(position: Int): Int =
        getItemViewType(getItem(position), position)

    /**
     * The position is only used in the error message. Types can depend on item state: an
     * empty-folder item with hideEmptyButton set maps to the moved-to-spam type, and a Meta ad
     * item maps by showVisuals.
     */
    internal fun getItemViewType(item: MailListItem, position: Int? = null): Int =
        when (item) {
            is MailListFooterItem -> FOOTER_VIEW_TYPE
            is MailListMailItem -> MAIL_VIEW_TYPE
            is MailListEmptyFolderItem -> if (item.hideEmptyButton) EMPTY_FOLDER_HEADER_MOVED_TO_SPAM_TYPE else EMPTY_FOLDER_HEADER_TYPE
            is MailListExpireDaysItem -> EXPIRE_DAYS_TYPE
            is MailListAdItem -> INHOUSE_AD_VIEW_TYPE
            is EndlessMailListAdItem -> ENDLESS_INHOUSE_AD_VIEW_TYPE
            is MailListGoogleAdItem -> GOOGLE_INHOUSE_AD_VIEW_TYPE
            is MailListGoogleAdItemPlaceholder -> GOOGLE_INHOUSE_AD_PLACEHOLDER_VIEW_TYPE
            is EndlessMailListGoogleAdItem -> ENDLESS_GOOGLE_INHOUSE_AD_VIEW_TYPE
            is MailListMetaAdItem ->
                if (item.showVisuals) META_ADS_VIEW_TYPE else META_ADS_VIEW_TYPE_WITHOUT_VISUALS
            is MailListMetaAdItemPlaceholder ->
                if (item.showVisuals) META_ADS_VIEW_TYPE_PLACEHOLDER_WITH_VISUALS else META_ADS_VIEW_TYPE_PLACEHOLDER_WITHOUT_VISUALS
            is MailListVirtualFolderItem -> VIRTUAL_ONE_INBOX_FOLDER_ITEM_TYPE
            is MailListSectionHeader -> LIST_HEADER_TYPE
            is MailListSmartSearchAnswerItem -> SMART_SEARCH_ANSWER_TYPE
            else -> throw IllegalStateException("do not know type for position $position")
        }

    /**
     * Meta ad holders keep their state for reuse, while other DisposableViewHolder holders release
     * their resources here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is GoogleInboxAdViewHolder || holder is MetaInboxAdViewHolder) {
            Timber.d("MailListAdapter: onViewRecycled ad holder=${holder.hashCode()}, type=${holder.javaClass.simpleName}, willDispose=false")
        }
        when (holder) {
            // Do NOT dispose ad view holder as this holder contains ad view, which should be re-attached instead of being rebuilt.
            is MetaInboxAdViewHolder -> {
                // Retains the view state for re-attachment and drops the holder from the disposal
                // set, so a later disposeDisposableInboxAdViews does not dispose it directly.
                holder.retainViewState(this)
                disposableViewHolderList.remove(holder)
            }
            is DisposableViewHolder -> {
                holder.disposeResources()
                // Only DisposableInboxAd holders can be in the set, so only they need removing.
                if (holder is DisposableInboxAd) {
                    disposableViewHolderList.remove(holder)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so updateMails can reach the item animator.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared on detach so the adapter holds no reference to the RecyclerView.
        this.recyclerView = null
    }

    /**
     * Order matters: the list and folder state are stored first, because building items and later
     * bindings read them, and the callback runs only after the diff is committed.
     */
    fun updateMails(adapterUpdate: MailListAdapterUpdate, showOneInboxFolders: Boolean, executeAfterCommit: () -> Unit) {
        currentMailList = adapterUpdate.mailList
        numberOfOneInboxFolders = adapterUpdate.oneInboxFolders.size
        val metaInfoUpdated = updateMetaInfo(adapterUpdate)
        val newItems = createListItems(adapterUpdate, showOneInboxFolders)

        // The pending badge entries are keyed by position. A folder change, an empty old list or
        // an empty new list means those positions no longer point at the same rows, so stale
        // animations are dropped.
        if (metaInfoUpdated || currentList.isEmpty() || newItems.isEmpty()) {
            pendingContactBadgeAnimations.clear()
        }

        // A changed folder means a different model, so this submission is diffed without
        // animations; the commit callback re-enables them.
        if (metaInfoUpdated) {
            // disabling animations when model changed
            diffCallback.setAreAnimationsEnabled(false)
        }

        // finish running item animations before the new list is submitted
        recyclerView?.itemAnimator?.endAnimations()

        // Sticky headers are hidden while the list changes, because header positions are being
        // rebuilt.
        stickyHeaderResetJob?.cancel()
        hideStickyHeaders = true
        // The callback runs once the new list is committed. It then re-enables animations, runs
        // the caller's action and shows sticky headers again after 200 ms.
        submitList(newItems) {
            diffCallback.setAreAnimationsEnabled(true)
            executeAfterCommit()
            stickyHeaderResetJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(200)
                hideStickyHeaders = false
            }
        }
    }

    /**
     * The chain order fixes the top-to-bottom order of whatever each builder adds from the update.
     */
    private fun createListItems(adapterUpdate: MailListAdapterUpdate, showOneInboxFolders: Boolean): List<MailListItem> {
        val newItems = mutableListOf<MailListItem>()
            .withSmartInboxAnswer(adapterUpdate)
            .withOneInboxFolders(adapterUpdate, showOneInboxFolders)
            .withEmptyFolderHeader(adapterUpdate)
            .withNewListItems(adapterUpdate)
            .withFooter(adapterUpdate)

        // The strategy inserts header rows into newItems in place and records their positions in
        // the shared map that sticky-header lookups read.
        sectionHeaderStrategyFor(
            adapterUpdate.mailList,
        ).apply(newItems, mapOfMailListSectionHeaderPositions)

        return newItems
    }

    /**
     * Smart search results get one header, placed at index 1. Other lists get date-grouped
     * headers: the first lambda flags ads, and the second gives a mail's internalDate, or null for
     * any other item.
     */
    private fun sectionHeaderStrategyFor(mailList: MailList): SectionHeaderStrategy<MailListItem> {
        return when (mailList) {
            is SmartSearch -> {
                SingleStickyHeaderStrategy(
                    header = smartSearchSectionHeaderOrNull(mailList),
                    position = 1,
                    insertHeader = { list, pos, header -> list.add(pos, MailListSectionHeader(header)) },
                )
            }
            else -> {
                DateGroupedSectionHeaderStrategy(
                    { it: MailListItem -> it.isAd() },
                    { it: MailListItem -> (it as? MailListMailItem)?.internalDate },
                    { list, pos, header -> list.add(pos, MailListSectionHeader(header)) },
                )
            }
        }
    }

    /**
     * A header exists only in the Success state; otherwise the strategy receives null.
     */
    private fun smartSearchSectionHeaderOrNull(mailList: SmartSearch): SectionHeader? {
        return when (mailList.state) {
            is SmartSearchState.Success -> { SectionHeader.Custom(R.string.smart_search_section_header) }
            else -> null
        }
    }

    /**
     * Compared with equals; returns true only when the stored meta info was replaced.
     */
    private fun updateMetaInfo(adapterUpdate: MailListAdapterUpdate): Boolean {
        return if (adapterUpdate.folderUpdate != currentFolderMetaInfo) {
            currentFolderMetaInfo = adapterUpdate.folderUpdate
            true
        } else false
    }

    /**
     * Counts only mails and the three ad classes listed; placeholders, endless ads, headers,
     * folders and the footer do not make the list non-empty.
     */
    fun isListEmptyOfMailsAndAds(): Boolean {
        return currentList.none { it is MailListMailItem || it is MailListGoogleAdItem || it is MailListAdItem || it is MailListMetaAdItem }
    }

    /**
     * Rebinds only the footer, and only when the last item is a footer; an empty list is skipped.
     */
    fun setLoading(loading: Boolean) {
        if (isLoading != loading) {
            isLoading = loading
            if (itemCount != 0 && getItem(itemCount - 1) is MailListFooterItem) {
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    /**
     * indexOfKey returns a non-negative index only when the position has an entry. A hit is
     * consumed (deleted), so each recorded state animates at most once.
     */
    private fun createAnimationDetailsForPosition(position: Int): ContactBadgeAnimationDetails {
        return when (pendingContactBadgeAnimations.indexOfKey(position)) {
            in 0..Int.MAX_VALUE -> {
                val selected = pendingContactBadgeAnimations[position]
                pendingContactBadgeAnimations.delete(position)
                ContactBadgeAnimationDetails(shouldAnimate = true, isShowingRear = selected)
            }
            else -> ContactBadgeAnimationDetails(shouldAnimate = false, isShowingRear = false)
        }
    }

    /**
     * Releases every bound ad holder, empties the set, then drops the Meta states retained by
     * onViewRecycled.
     */
    fun disposeDisposableInboxAdViews() {
        disposableViewHolderList.forEach { ad -> ad.disposeResources() }
        disposableViewHolderList.clear()
        MetaInboxAdViewHolder.disposeCachedViewStates(this)
    }

    /**
     * A mail row yields trusted-mail data only when folder meta info, its folder type and both
     * non-empty trusted ids exist; otherwise it yields null. Image URLs are fetched from the
     * repository only when showTrustedImage is set. One Inbox folder rows get a label built with
     * One Inbox treated as active. Every other row gets null.
     */
    private suspend fun getTrackingData(item: MailListItem): TrackingData? {
        if (item is MailListMailItem) {
            currentFolderMetaInfo ?: return null
            val folderType = currentFolderMetaInfo!!.folderType ?: return null
            val trustedLogoId = item.trustedLogoId?.takeIf { it.isNotEmpty() } ?: return null
            val trustedCheckId = item.trustedCheckId?.takeIf { it.isNotEmpty() } ?: return null
            val images = if (item.showTrustedImage) {
                mailListRepository.getTrustedDialogImageUrls(item.id)
            } else {
                listOf()
            }

            return TrackingData.TrustedMailData(
                trustedLogoId = trustedLogoId,
                trustedCheckId = trustedCheckId,
                folderType = folderType.value,
                folderId = currentFolderMetaInfo?.folderId,
                mailMessageInfo = item.toMailMessageInfo(images),
            )
        } else if (item is MailListVirtualFolderItem) {
            val accountId = item.accountId
            val oneInboxFolderLabel =
                MailListTrackerHelper.folderTypeToPixelLabel(item.folderType, isOneInboxActivated = true)
            return TrackingData.OneInboxFolderData(accountId, oneInboxFolderLabel)
        }

        return null
    }

    /**
     * Sticky-header callback: true only for inserted section header rows.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return getItem(itemPosition) is MailListSectionHeader
    }

    /**
     * Returns the nearest header at or before the item. For example, with headers at 0, 5 and 12,
     * item 7 gives 5 and item 12 gives 12. With no headers, or while headers are hidden, it gives
     * -1.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        if (mapOfMailListSectionHeaderPositions.isEmpty() || hideStickyHeaders) return -1
        val sectionHeaderPosition = mapOfMailListSectionHeaderPositions.keys.findLast { it <= itemPosition }
        return sectionHeaderPosition ?: -1
    }

    /**
     * Only section header rows fill the sticky title; for any other item the header view is left
     * unchanged.
     */
    override fun bindHeaderData(context: Context, header: View, headerPosition: Int) {
        when (val mailListItem = getItem(headerPosition)) {
            is MailListSectionHeader -> header.findViewById<TextView>(R.id.title)
                .setText(context.getString(mailListItem.sectionHeader.stringId))
        }
    }

    /**
     * Returns the list ListAdapter last committed, not a copy.
     */
    fun getMailList(): List<MailListItem> {
        return currentList
    }

    /**
     * Mutates the items in place and rebinds them. Because the view type depends on this flag,
     * each rebind turns into the moved-to-spam header type.
     */
    fun hideEmptyButton() {
        currentList.forEachIndexed { index, item ->
            if (item is MailListEmptyFolderItem) {
                item.hideEmptyButton = true
                notifyItemChanged(index)
            }
        }
    }

    @VisibleForTesting
    internal fun getPGATrackingData(mail: MailListItem, position: Int): TrackingData.PGAMailData? {
        if (mail is MailListMailItem) {
            val trustedLogoId = mail.trustedLogoId
            val trustedCheckId = mail.trustedCheckId

            if (trustedLogoId == null || trustedCheckId == null) {
                return null
            }
            val folderType = currentFolderMetaInfo?.folderType ?: return null
            val draggingLabel =
                MailListTrackerHelper.folderTypeToPixelLabel(folderType, accountId = mail.accountId)
            val messageUuid =
                (mail.uuid ?: return null).replace("../../Mail/", "")

            if (!mail.isSchemaOrgMail && mail.trustedImages.isEmpty() && mail.discountOffers.isEmpty()) {
                return null
            }

            val (contentTypesSupported, contentTypes) =
                extractTrackingParams(mail)

            return TrackingData.PGAMailData(
                trustedLogoId,
                trustedCheckId,
                folderType.value,
                mail.accountId,
                mail.id,
                messageUuid,
                contentTypes,
                contentTypesSupported,
                draggingLabel,
                position.toString(),
                trustedLogoId,
                trustedCheckId,
            )
        }
        return null
    }

    @VisibleForTesting
    internal fun extractTrackingParams(mail: MailListMailItem): Pair<String, String> {
        var contentTypesSupported = ""
        val contentTypes = mutableListOf<String>().apply {
            contentTypesSupported = if (mail.trustedImages.isNotEmpty()) {
                this.add("images")
                if (mail.showTrustedImage) "images" else ""
            } else {
                ""
            }

            if (mail.discountOffers.isNotEmpty()) {
                this.add("discountoffer")
                // Only the first discount offer's expiry decides whether offers count as
                // supported.
                if (mail.discountOffers.first().isExpired().not()) {
                    contentTypesSupported = "$contentTypesSupported|discountoffer".trim('|')
                }
            }
        }.joinToString(separator = "|")
        return Pair(contentTypesSupported, contentTypes)
    }

    /**
     * The inclusive range becomes subList's exclusive end; a range outside currentList throws.
     */
    override fun getCurrentVisibleItems(visiblePositions: IntRange): List<Any> {
        return currentList.subList(
            visiblePositions.first,
            visiblePositions.last + 1,
        )
    }

    /**
     * Rows are keyed by uuid, so duplicate keys collapse to the last row: several rows without a
     * uuid all share the "" key.
     */
    override suspend fun getUuidToTrackingData(
        visibleItems: List<Any?>,
    ): Map<String, TrackingData?> {
        return visibleItems.associate {
            // Every visible entry must be a MailListItem; anything else, or null, throws.
            val item = it as MailListItem

            val uuid = getItemUuid(it)
            val trackingData = getTrackingData(item)

            uuid to trackingData
        }
    }

    /**
     * Mails use their uuid, or "" when it is null; One Inbox folders use their folder id; all
     * other rows use "".
     */
    private fun getItemUuid(mailListItem: MailListItem): String {
        return when (mailListItem) {
            is MailListMailItem -> mailListItem.uuid ?: ""
            is MailListVirtualFolderItem -> mailListItem.folderId.toString()
            else -> ""
        }
    }

    /**
     * Each row's absolute position is its index plus the first visible index, so index 2 with a
     * first visible index of 10 reports "12". Duplicate uuids keep the last row.
     */
    override fun getUuidToPgaTrackingData(
        visibleItems: List<Any?>,
        absoluteIndexFirstVisibleItem: Int,
    ): Map<String, TrackingData.PGAMailData?> {
        return visibleItems.mapIndexed { index, item ->
            val item = item as MailListItem
            getItemUuid(item) to
                getPGATrackingData(item, index + absoluteIndexFirstVisibleItem)
        }.toMap()
    }

    /**
     * RecyclerView pools holders by these values, so each one must stay distinct and be handled in
     * both onCreateViewHolder and onBindViewHolder.
     */
    companion object {
        const val MAIL_VIEW_TYPE = 0
        const val INHOUSE_AD_VIEW_TYPE = 1
        const val FOOTER_VIEW_TYPE = 2
        const val EMPTY_FOLDER_HEADER_TYPE = 4
        const val EMPTY_FOLDER_HEADER_MOVED_TO_SPAM_TYPE = 5
        const val GOOGLE_INHOUSE_AD_VIEW_TYPE = 6
        const val GOOGLE_INHOUSE_AD_PLACEHOLDER_VIEW_TYPE = 7
        const val EXPIRE_DAYS_TYPE = 8
        const val VIRTUAL_ONE_INBOX_FOLDER_ITEM_TYPE = 9
        const val LIST_HEADER_TYPE = 10
        const val ENDLESS_INHOUSE_AD_VIEW_TYPE = 11
        const val ENDLESS_GOOGLE_INHOUSE_AD_VIEW_TYPE = 12
        const val META_ADS_VIEW_TYPE = 13
        const val META_ADS_VIEW_TYPE_PLACEHOLDER_WITH_VISUALS = 14
        const val META_ADS_VIEW_TYPE_WITHOUT_VISUALS = 15
        const val META_ADS_VIEW_TYPE_PLACEHOLDER_WITHOUT_VISUALS = 16
        const val SMART_SEARCH_ANSWER_TYPE = 17
    }
}
