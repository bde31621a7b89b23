/*
 * Feeds a RecyclerView mail list through a diffing ListAdapter of MailListItem rows. Each row
 * subclass maps to a view-type constant, and each constant has its own view holder. updateMails is
 * the entry point: it stores the folder update as currentFolderMetaInfo, builds the row list
 * (one-inbox folders, PCL row, header, mails, footer) and submits it for diffing. Binding reads
 * shared adapter state (folder meta info, loading flag, star and attachment flags, selection
 * tracker). Several paths dereference currentFolderMetaInfo with !!, so updateMails must run
 * before any list creation or mail binding. It also answers the tracking callbacks with
 * per-position uuid and trusted-mail data.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.nativead.NativeAdView
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.portal.android.mail.tracking.ItemUuidCallback
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.android.mail.tracking.TrackingDataCallback
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.MailListEmptyFolderItem
import com.meltarix.portal.mail.maillist.data.MailListExpireDaysItem
import com.meltarix.portal.mail.maillist.data.MailListFooterItem
import com.meltarix.portal.mail.maillist.data.MailListGoogleInboxAdItemNew
import com.meltarix.portal.mail.maillist.data.MailListGoogleInboxAdItemPlaceholderNew
import com.meltarix.portal.mail.maillist.data.MailListInboxAdItemNew
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItemNew
import com.meltarix.portal.mail.maillist.data.MailListPCLItem
import com.meltarix.portal.mail.maillist.databinding.MailListFooterBinding
import com.meltarix.portal.mail.maillist.databinding.MailListItemNewBinding
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.mail.maillist.view.EmptyFolderHeaderView
import com.meltarix.portal.mail.maillist.view.ExpireDaysHeaderView
import com.meltarix.portal.ui.maillist.oneinbox.MailListFolderItem
import com.meltarix.portal.ui.maillist.oneinbox.MailListOneInboxFolderViewHolderNew
import com.meltarix.portal.ui.maillist.view.adapter.MailListItemDiffUtilCallBackNew
import com.meltarix.portal.ui.utils.MailTimeFormatter

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

/**
 * The constructor dependencies are handed on to the view holders; isOrderList reaches only the
 * mail row holder.
 */
@Suppress("LongParameterList")
class MailListAdapterNew(
    private val mailListItemActions: MailListItemActions,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val pclActionDelegate: PCLActionDelegate,
    private val mailTimeFormatter: MailTimeFormatter,
    private val viewModelScope: CoroutineScope,
    private val glideRequestManager: RequestManager,
    private val isOrderList: Boolean = false
) : ListAdapter<MailListItem, RecyclerView.ViewHolder>(MailListItemDiffUtilCallBackNew()),
    ItemUuidCallback, TrackingDataCallback {

    /**
     * Read only when the footer row is bound; setLoading changes it.
     */
    private var isLoading = false
    /**
     * Holds the last folder update accepted by updateMetaInfo, compared by equality; it stays null
     * until the first update.
     */
    private var currentFolderMetaInfo: MailListAdapterFolderUpdate? = null
    private var isStarSupported = false
    private var showAttachmentsInMailList = false
    /**
     * Index in the submitted list of the PCL row; it is assigned only when createListItems
     * actually adds such a row.
     */
    private var pclItemPosition: Int = 0
    /**
     * Passed to each one-inbox folder holder at creation time only.
     */
    private var numberOfOneInboxFolders: Int = 0
    /**
     * Maps an adapter position to the selection state its contact badge should animate to; entries
     * are consumed once by createAnimationDetailsForPosition and cleared wholesale in updateMails.
     */
    private val pendingContactBadgeAnimations = SparseBooleanArray()

    /**
     * Assigned from outside; while null, mail rows bind as unselected and no badge animation is
     * recorded.
     */
    var selectionTracker: SelectionTracker<Long>? = null

    /**
     * Each viewType comes from getItemViewType; the empty-folder and expire-days headers are built
     * in code rather than inflated.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            VIEW_ITEM_MAIL -> {
                val binding = MailListItemNewBinding.inflate(inflater, viewGroup, false)
                MailListMailViewHolderNew(binding, mailTimeFormatter, mailListItemActions, contactBadgeHelper, viewModelScope, isOrderList, glideRequestManager)
            }
            VIEW_ITEM_FOOTER -> {
                val binding = MailListFooterBinding.inflate(inflater, viewGroup, false)
                MailListFooterViewHolder(binding, mailListItemActions)
            }
            VIEW_ITEM_PCL_LIST -> {
                val view = inflater.inflate(R.layout.mail_pcl_list_item_new, viewGroup, false)
                MailPCLListItemViewHolderNew(view, pclActionDelegate)
            }
            VIEW_ITEM_EMPTY_FOLDER -> {
                val emptyFolderView = EmptyFolderHeaderView(viewGroup.context)
                MailListEmptyFolderViewHolder(emptyFolderView, mailListItemActions)
            }
            VIEW_ITEM_ADITION_INBOX_AD -> {
                val view = inflater.inflate(R.layout.mail_list_inbox_item_new, viewGroup, false)
                MailListInboxAdViewHolder(view, mailListItemActions, contactBadgeHelper)
            }
            VIEW_ITEM_EXPIRE_DAYS_HEADER -> {
                val headerView = ExpireDaysHeaderView(viewGroup.context)
                MailListExpireDaysViewHolder(headerView, mailListItemActions)
            }
            // Both Google ad types share one layout and holder; the layout root must be a
            // NativeAdView or the cast throws.
            VIEW_ITEM_GOOGLE_INBOX_AD, VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER -> {
                val view = inflater.inflate(
                    R.layout.mail_list_google_native_inbox_item_new,
                    viewGroup,
                    false
                ) as NativeAdView

                GoogleInboxAdViewHolder(view, contactBadgeHelper, mailListItemActions)
            }
            VIEW_ITEM_FOLDER -> {
                val view = inflater.inflate(R.layout.mail_list_one_inbox_folder_item, viewGroup, false)
                // The folder count is applied only at creation, so a recycled holder keeps the
                // count it was created with.
                MailListOneInboxFolderViewHolderNew(view, mailListItemActions).apply { setOneInboxFolderCount(numberOfOneInboxFolders) }
            }
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    /**
     * The casts below rely on onCreateViewHolder having paired the same view type with the same
     * holder class.
     */
    override fun onBindViewHolder(mailListRecyclerViewHolder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            VIEW_ITEM_MAIL -> (mailListRecyclerViewHolder as MailListMailViewHolderNew).bind(
                getItem(position) as MailListMailItemNew,
                currentFolderMetaInfo,
                createAnimationDetailsForPosition(position),
                showAttachmentsInMailList(),
                isStarSupported,
                selectionTracker?.isSelected(currentList[position].id) ?: false
            ).also {
                // remember the selection state so the next bind of this position animates the contact badge
                selectionTracker?.let {
                    pendingContactBadgeAnimations.put(position, it.isSelected(currentList[position].id))
                }
            }
            // The footer binds only the loading state, so setLoading can refresh it with a single
            // item change.
            VIEW_ITEM_FOOTER -> (mailListRecyclerViewHolder as MailListFooterViewHolder).updateLoadingProgress(isLoading)
            // The bound position is not passed; bindPCLItem reads the row at pclItemPosition
            // instead.
            VIEW_ITEM_PCL_LIST -> bindPCLItem(mailListRecyclerViewHolder as MailPCLListItemViewHolderNew)
            // The header holders are left unbound while no folder meta info exists.
            VIEW_ITEM_EMPTY_FOLDER -> (mailListRecyclerViewHolder as MailListEmptyFolderViewHolder).let {
                currentFolderMetaInfo?.let(it::bind)
            }
            VIEW_ITEM_ADITION_INBOX_AD -> (mailListRecyclerViewHolder as MailListInboxAdViewHolder).bind(
                getItem(position),
                createAnimationDetailsForPosition(position)
            )
            VIEW_ITEM_GOOGLE_INBOX_AD, VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER -> (mailListRecyclerViewHolder as GoogleInboxAdViewHolder)
                .bind(getItem(position))
            VIEW_ITEM_EXPIRE_DAYS_HEADER -> (mailListRecyclerViewHolder as MailListExpireDaysViewHolder).let {
                currentFolderMetaInfo?.let(it::bind)
            }
            VIEW_ITEM_FOLDER -> (mailListRecyclerViewHolder as MailListOneInboxFolderViewHolderNew).let {
                currentFolderMetaInfo?.also { folder ->
                    it.bind(getItem(position), folder, createAnimationDetailsForPosition(position))
                }
            }
            else -> Timber.e("Unexpected Mail List item to bind. Nothing will be done")
        }
    }

    /**
     * Attachments show only when the flag is on and the folder type is not 1; it needs
     * currentFolderMetaInfo to be set.
     */
    private fun showAttachmentsInMailList() = showAttachmentsInMailList && currentFolderMetaInfo!!.folderType != 1

    /**
     * If the row at pclItemPosition is not a PCL item, the holder hides its view instead of
     * binding.
     */
    private fun bindPCLItem(mailListRecyclerViewHolder: MailPCLListItemViewHolderNew) {
        val pclItem = getItem(pclItemPosition)
        if (pclItem is MailListPCLItem) {
            mailListRecyclerViewHolder.bindPclMessage(pclItem.pclMessage)
        } else {
            mailListRecyclerViewHolder.hideView()
        }
    }

    /**
     * Every mail row reads this flag at bind time, so a change rebinds the whole list; an
     * unchanged value does nothing.
     */
    fun updateShowAttachmentsInMailList(show: Boolean) {
        if (showAttachmentsInMailList != show) {
            showAttachmentsInMailList = show
            notifyDataSetChanged()
        }
    }

    /**
     * No notify here, so the new value reaches only rows bound afterwards.
     */
    fun setStarSupported(starSupported: Boolean) {
        this.isStarSupported = starSupported
    }

    /**
     * The first matching type wins; an unknown subclass throws, so a new row type needs a branch
     * here, in onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is MailListFooterItem -> VIEW_ITEM_FOOTER
            item is MailListPCLItem -> VIEW_ITEM_PCL_LIST
            item is MailListMailItemNew -> VIEW_ITEM_MAIL
            item is MailListEmptyFolderItem -> VIEW_ITEM_EMPTY_FOLDER
            item is MailListExpireDaysItem -> VIEW_ITEM_EXPIRE_DAYS_HEADER
            item is MailListInboxAdItemNew -> VIEW_ITEM_ADITION_INBOX_AD
            item is MailListGoogleInboxAdItemNew -> VIEW_ITEM_GOOGLE_INBOX_AD
            item is MailListGoogleInboxAdItemPlaceholderNew -> VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER
            item is MailListFolderItem -> VIEW_ITEM_FOLDER
            else -> throw IllegalArgumentException("do not know type for position $position")
        }
    }

    /**
     * Only holders implementing DisposableViewHolder get their resources released on recycling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is DisposableViewHolder) {
            holder.disposeResources()
        }
    }

    /**
     * updateMetaInfo must run first because createListItems reads currentFolderMetaInfo. Pending
     * badge animations are keyed by position, so they are dropped when the folder changed or
     * either list is empty. executeAfterCommit runs once the diff is applied, and the return value
     * tells whether the folder meta info changed.
     */
    fun updateMails(
        adapterUpdate: MailListAdapterUpdate,
        showOneInboxFolders: Boolean,
        executeAfterCommit: () -> Unit
    ): Boolean {
        val metaInfoChanged = updateMetaInfo(adapterUpdate)
        val listItems = createListItems(adapterUpdate, showOneInboxFolders)
        if (metaInfoChanged || currentList.isEmpty() || listItems.isEmpty()) {
            pendingContactBadgeAnimations.clear()
        }
        submitList(listItems) { executeAfterCommit() }
        return metaInfoChanged
    }

    /**
     * For example, with 2 one-inbox folders shown, a PCL message of type 3, 10 mails and folder
     * type 5, the rows are f1, f2, PCL, empty-folder header, the 10 mails and a footer: 15 rows in
     * total, with pclItemPosition 2.
     */
    private fun createListItems(adapterUpdate: MailListAdapterUpdate, showOneInboxFolders: Boolean): MutableList<MailListItem> {
        val newListItems = adapterUpdate.newListItems
        val items = mutableListOf<MailListItem>()
        if (showOneInboxFolders) {
            items.addAll(adapterUpdate.oneInboxFolders)
        }
        adapterUpdate.pclMessage?.let { msg ->
            if (msg.type == 3) {
                items.add(MailListPCLItem(msg))
                pclItemPosition = items.size - 1
            }
        }

        // Headers appear only above a non-empty mail list, and the empty-folder header takes
        // precedence over the expire-days header.
        if (newListItems.isNotEmpty()) {
            if (shouldAddEmptyFolderHeader()) {
                items.add(MailListEmptyFolderItem())
            } else if (adapterUpdate.folderUpdate.folderExpiryDays > 0) {
                items.add(MailListExpireDaysItem())
            }
        }
        items.addAll(newListItems)

        // A footer (the loading row) is appended only for non-empty lists in folder types other
        // than 4 and 1.
        if (currentFolderMetaInfo!!.folderType != 4 &&
            currentFolderMetaInfo!!.folderType != 1 &&
            newListItems.isNotEmpty()
        ) {
            items.add(MailListFooterItem())
        }
        return items
    }

    /**
     * Replaces the stored folder update only when it differs by equality, and reports whether it
     * did.
     */
    fun updateMetaInfo(adapterUpdate: MailListAdapterUpdate): Boolean {
        var isUpdate = false
        if (adapterUpdate.folderUpdate != currentFolderMetaInfo) {
            currentFolderMetaInfo = adapterUpdate.folderUpdate
            isUpdate = true
        }
        return isUpdate
    }

    /**
     * Folder types 5 and 3 always qualify; type 6 qualifies only with non-zero expiry days. For
     * example, type 6 with 30 days gets the empty-folder header, while type 6 with 0 days gets no
     * header at all, since the expire-days check also needs a value above 0.
     */
    private fun shouldAddEmptyFolderHeader(): Boolean {
        return when (currentFolderMetaInfo!!.folderType) {
            5 -> true
            3 -> true
            6 -> currentFolderMetaInfo!!.folderExpiryDays != 0
            else -> false
        }
    }

    /**
     * Returns true for an empty list and for lists holding only non-mail rows such as headers,
     * folders or the footer.
     */
    fun isListEmptyOfMails(): Boolean {
        currentList.forEach { listItem ->
            if (listItem is MailListMailItemNew) {
                return false
            }
        }
        return true
    }

    /**
     * Only the last row is refreshed, and only if it is a footer; an empty adapter just stores the
     * flag.
     */
    fun setLoading(loading: Boolean) {
        if (isLoading != loading) {
            this.isLoading = loading
            if (itemCount != 0) {
                val last = itemCount - 1
                if (getItem(last) is MailListFooterItem) notifyItemChanged(last)
            }
        }
    }

    /**
     * This is a one-shot read that removes the entry. If position 4 was recorded as selected, its
     * next bind gets (true, true) and later binds get (false, false) until a new entry is
     * recorded.
     */
    private fun createAnimationDetailsForPosition(position: Int): ContactBadgeAnimationDetails {
        return if (pendingContactBadgeAnimations.indexOfKey(position) >= 0) {
            val targetIsSelected = pendingContactBadgeAnimations[position]
            pendingContactBadgeAnimations.delete(position)
            ContactBadgeAnimationDetails(true, targetIsSelected)
        } else {
            ContactBadgeAnimationDetails(false, false)
        }
    }

    /**
     * getOrNull and the safe cast yield null when the index is out of range or holds no PCL row.
     */
    fun extractPclMessage(): PCLMessage? {
        return (currentList.getOrNull(pclItemPosition) as? MailListPCLItem)?.pclMessage
    }

    /**
     * Returns an empty string for non-mail rows and for mail rows without a uuid.
     */
    override fun getItemUuid(position: Int): String {
        return if (getItemViewType(position) == VIEW_ITEM_MAIL) {
            val item = getItem(position) as MailListMailItemNew
            item.uuid ?: ""
        } else {
            ""
        }
    }

    /**
     * Trusted-mail data is built only for mail rows that carry both a logo id and a check id;
     * otherwise it returns null.
     */
    override fun getTrackingData(position: Int): TrackingData? {
        return if (getItemViewType(position) == VIEW_ITEM_MAIL) {
            val item = getItem(position) as MailListMailItemNew
            val trustedLogoId = item.trustedLogoId
            val trustedCheckId = item.trustedCheckId
            if (trustedLogoId != null && trustedCheckId != null) {
                TrackingData.TrustedMailData(trustedLogoId, trustedCheckId)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * These are the view-type ids returned by getItemViewType and matched on in create and bind,
     * so each value must stay distinct.
     */
    companion object {
        const val VIEW_ITEM_MAIL: Int = 0
        const val VIEW_ITEM_ADITION_INBOX_AD: Int = 1
        const val VIEW_ITEM_FOOTER: Int = 2
        const val VIEW_ITEM_PCL_LIST: Int = 3
        const val VIEW_ITEM_EMPTY_FOLDER: Int = 4
        const val VIEW_ITEM_GOOGLE_INBOX_AD: Int = 5
        const val VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER: Int = 6
        const val VIEW_ITEM_EXPIRE_DAYS_HEADER: Int = 7
        const val VIEW_ITEM_FOLDER: Int = 8
    }
}
