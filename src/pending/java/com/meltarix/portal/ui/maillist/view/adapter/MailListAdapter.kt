/*
 * Drives a RecyclerView mail list from one flat list of MailListItem objects: each item's runtime
 * class picks a view-type constant, which picks the holder to build, and binding passes the
 * current folder metadata along. updateMails is the entry point. It stores the folder metadata
 * first, then rebuilds the list as OneInbox folder rows, an optional PCL row, an empty-folder or
 * expiry header, the new items and an optional footer. It then either replaces the whole data set
 * or applies a DiffUtil diff. Contact-badge animations are queued by position and used up on that
 * position's next bind, and the tracking callbacks answer per position with data only for mail
 * rows.
 */
package com.meltarix.portal.ui.maillist.view.adapter

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences
import com.meltarix.portal.android.mail.tracking.ItemUuidCallback
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.android.mail.tracking.TrackingDataCallback
import com.meltarix.portal.android.mail.types.FolderTypes
import com.meltarix.portal.helper.FolderHelperWrapper
import com.meltarix.portal.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.data.MailListEmptyFolderItem
import com.meltarix.portal.mail.maillist.data.MailListExpireDaysItem
import com.meltarix.portal.mail.maillist.data.MailListFooterItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListPCLItem
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.ui.MailListItemActions
import com.meltarix.portal.ui.maillist.MailListActionProvider
import com.meltarix.portal.ui.maillist.data.MailListGoogleInboxAdItem
import com.meltarix.portal.ui.maillist.data.MailListGoogleInboxAdItemPlaceholder
import com.meltarix.portal.ui.maillist.data.MailListInboxAdItem
import com.meltarix.portal.ui.maillist.data.MailListMailItem
import com.meltarix.portal.ui.maillist.oneinbox.MailListFolderItem
import com.meltarix.portal.ui.maillist.oneinbox.MailListOneInboxFolderViewHolder
import com.meltarix.portal.ui.maillist.view.MailListExpireDaysInfoView
import com.meltarix.portal.ui.maillist.view.ads.GoogleInboxAdViewHolder
import com.meltarix.portal.ui.utils.MailTimeFormatter
import de.alritor.mobile.android.mail.R
import timber.log.Timber

class MailListAdapter(
    private val mailListItemActions: MailListItemActions,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val pclActionDelegate: PCLActionDelegate,
    private val mailListActionProvider: MailListActionProvider,
    attachmentsPreviewMailListPreferences: AttachmentsPreviewMailListPreferences,
    private val mailListAttachmentViewClickListener: MailListAttachmentView.ClickListener,
    private val mailTimeFormatter: MailTimeFormatter,
    private val folderHelperWrapper: FolderHelperWrapper
) : RecyclerView.Adapter<MailListViewHolder>(), ItemUuidCallback, TrackingDataCallback {
    /**
     * Backing list for item count, view types and binding. Updates clear it and refill it rather
     * than replacing the object, so the list returned by getMailList stays the one the adapter
     * reads.
     */
    private val mailList: MutableList<MailListItem> = ArrayList()
    /**
     * Keys are adapter positions and values the animation mode. An entry is deleted the first time
     * its position is bound. A full reset clears every entry, because the old positions no longer
     * match the new rows.
     */
    private val pendingContactBadgeAnimations = SparseBooleanArray()
    /**
     * Null until the first updateMails. showAttachmentsInMailList, createListItems and
     * shouldAddEmptyFolderHeader dereference it with !!, so they throw if called before that.
     */
    private var currentFolderMetaInfo: MailListAdapterFolderUpdate? = null
    private var isLoading = false
    /**
     * Read from the preferences once at construction; later changes arrive only through
     * updateShowAttachmentsInMailList.
     */
    private var showAttachmentsInMailList = attachmentsPreviewMailListPreferences.showAttachmentsInMailList
    /**
     * Written only when createListItems adds a PCL row. After an update without one it can point
     * at some other item, which is why every reader checks the type at this index.
     */
    private var pclItemPosition = 0
    /**
     * Taken from the latest update and handed to each folder holder when it is created; holders
     * created earlier keep the count they were given.
     */
    private var numberOfOneInboxFolders = 0

    /**
     * News items and Adition inbox ads inflate the same layout but get different holder classes.
     * Both Google ad types share one layout and one holder. Any unknown view type throws.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MailListViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val viewHolder: MailListViewHolder
        when (viewType) {
            VIEW_ITEM_MAIL -> {
                viewHolder = MailListMailViewHolder.Builder()
                    .itemView(inflater.inflate(R.layout.mail_list_item, viewGroup, false))
                    .mailTimeFormatter(mailTimeFormatter)
                    .mailListItemActions(mailListItemActions)
                    .contactBadgeHelper(contactBadgeHelper)
                    .mailListActionProvider(mailListActionProvider)
                    .setAttachmentItemClickListener(mailListAttachmentViewClickListener)
                    .setFolderHelperWrapper(folderHelperWrapper)
                    .build()
            }
            VIEW_ITEM_NEWS -> {
                viewHolder = MailListNewsViewHolder(
                    inflater.inflate(R.layout.mail_list_inbox_item, viewGroup, false),
                    mailListItemActions,
                    contactBadgeHelper
                )
            }
            VIEW_ITEM_ADITION_INBOX_AD -> {
                viewHolder = MailListInboxAdViewHolder(
                    inflater.inflate(R.layout.mail_list_inbox_item, viewGroup, false),
                    mailListItemActions,
                    contactBadgeHelper
                )
            }
            VIEW_ITEM_GOOGLE_INBOX_AD, VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER -> {
                // The cast requires the root of this layout to be a NativeAdView; otherwise
                // creation fails with a ClassCastException.
                val nativeAdInboxView = inflater.inflate(R.layout.mail_list_google_native_inbox_item, viewGroup, false) as NativeAdView
                viewHolder = GoogleInboxAdViewHolder(
                    nativeAdInboxView,
                    contactBadgeHelper,
                    mailListItemActions
                )
            }
            VIEW_ITEM_FOOTER -> {
                viewHolder = MailListFooterViewHolder(
                    inflater.inflate(R.layout.mail_list_footer, viewGroup, false),
                    mailListItemActions
                )
            }
            VIEW_ITEM_PCL_LIST -> {
                viewHolder = MailPCLListItemViewHolder(
                    inflater.inflate(
                        R.layout.mail_pcl_list_item,
                        viewGroup, false
                    ), pclActionDelegate
                )
            }
            VIEW_ITEM_EMPTY_FOLDER -> {
                viewHolder = MailListEmptyFolderViewHolder(
                    inflater.inflate(
                        R.layout.mail_list_empty_folder_item,
                        viewGroup, false
                    ), mailListItemActions
                )
            }
            VIEW_ITEM_EXPIRE_DAYS_HEADER -> {
                // Unlike the other rows, this view is built in code rather than inflated, so it
                // gets explicit layout params: full width, height wrapping its content.
                val view = MailListExpireDaysInfoView(
                    viewGroup.context
                )
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                viewHolder = MailListExpireDaysViewHolder(view, mailListItemActions)
            }
            VIEW_ITEM_FOLDER -> {
                viewHolder = MailListOneInboxFolderViewHolder(
                    inflater.inflate(
                        R.layout.mail_list_one_inbox_folder_item,
                        viewGroup,
                        false
                    ),
                    mailListItemActions
                )
                (viewHolder as MailListOneInboxFolderViewHolder).setOneInboxFolderCount(
                    numberOfOneInboxFolders
                )
            }
            else -> {
                throw IllegalArgumentException("Unsupported viewType: $viewType")
            }
        }
        return viewHolder
    }

    /**
     * Binding reads the view type again from the item at this position. Footer and PCL rows are
     * not bound to the item at the position: the footer only shows the loading flag, and the PCL
     * row reads its item from pclItemPosition.
     */
    override fun onBindViewHolder(mailListRecyclerViewHolder: MailListViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Mail holders get the attachment flag before bind, so a change to the preference or
            // folder type shows up on each rebind.
            VIEW_ITEM_MAIL -> {
                (mailListRecyclerViewHolder as MailListMailViewHolder).setShowAttachmentsInMailList(
                    showAttachmentsInMailList()
                )
                // createAnimationDetailsForPosition uses up any pending badge animation for this
                // position, so only the first bind after animateContactBadge animates.
                mailListRecyclerViewHolder.bind(
                    mailList[position],
                    currentFolderMetaInfo,
                    createAnimationDetailsForPosition(position)
                )
            }
            VIEW_ITEM_ADITION_INBOX_AD, VIEW_ITEM_NEWS, VIEW_ITEM_GOOGLE_INBOX_AD,
            VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER, VIEW_ITEM_FOLDER -> mailListRecyclerViewHolder.bind(
                mailList[position],
                currentFolderMetaInfo,
                createAnimationDetailsForPosition(position)
            )
            VIEW_ITEM_FOOTER -> {
                val mailListFooterViewHolder = mailListRecyclerViewHolder as MailListFooterViewHolder
                mailListFooterViewHolder.updateLoadingProgress(isLoading)
            }
            VIEW_ITEM_PCL_LIST -> bindPCLItem(mailListRecyclerViewHolder as MailPCLListItemViewHolder)
            // These rows get null animation details, so a badge animation queued for their
            // position stays in the map.
            VIEW_ITEM_EMPTY_FOLDER, VIEW_ITEM_EXPIRE_DAYS_HEADER -> mailListRecyclerViewHolder.bind(
                mailList[position],
                currentFolderMetaInfo,
                null
            )
            else -> Timber.e("Unexpected Mail List item to bind. Nothing will be done")
        }
    }

    /**
     * Previews need both the preference and a folder type other than 1. Example: preference on in
     * a folder of type 1 gives false.
     */
    private fun showAttachmentsInMailList(): Boolean {
        return showAttachmentsInMailList && currentFolderMetaInfo!!.folderType != 1
    }

    private fun bindPCLItem(mailListRecyclerViewHolder: MailPCLListItemViewHolder) {
        // If the slot no longer holds a PCL item, the holder hides its view instead of binding.
        val listItem = mailList[pclItemPosition]
        if (listItem is MailListPCLItem) {
            mailListRecyclerViewHolder.bindPclMessage(listItem.pclMessage)
        } else {
            mailListRecyclerViewHolder.hideView()
        }
    }

    fun updateShowAttachmentsInMailList(showAttachmentsInMailList: Boolean) {
        // Only a real change triggers a full rebind, which every mail row needs to read the new
        // flag again.
        if (this.showAttachmentsInMailList != showAttachmentsInMailList) {
            this.showAttachmentsInMailList = showAttachmentsInMailList
            notifyDataSetChanged()
        }
    }

    /**
     * Checks the item classes in a fixed order. An inbox ad item whose mailType equals the
     * EMAIL_NEWS text becomes a news row; any other inbox ad becomes an Adition ad row. Classes
     * outside this chain throw.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mailList[position]
        return if (item is MailListFooterItem) {
            VIEW_ITEM_FOOTER
        } else if (item is MailListPCLItem) {
            VIEW_ITEM_PCL_LIST
        } else if (item is MailListMailItem) {
            VIEW_ITEM_MAIL
        } else if (item is MailListEmptyFolderItem) {
            VIEW_ITEM_EMPTY_FOLDER
        } else if (item is MailListExpireDaysItem) {
            VIEW_ITEM_EXPIRE_DAYS_HEADER
        } else if (item is MailListInboxAdItem) {
            if (StringUtils.areEqual(MessageType.EMAIL_NEWS.text, item.mailType)) {
                VIEW_ITEM_NEWS
            } else {
                VIEW_ITEM_ADITION_INBOX_AD
            }
        } else if (item is MailListGoogleInboxAdItem) {
            VIEW_ITEM_GOOGLE_INBOX_AD
        } else if (item is MailListGoogleInboxAdItemPlaceholder) {
            VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER
        } else if (item is MailListFolderItem) {
            VIEW_ITEM_FOLDER
        } else {
            throw IllegalArgumentException("do not know type for position $position")
        }
    }

    /**
     * Lets each holder release what it holds before RecyclerView reuses it for another position.
     */
    override fun onViewRecycled(holder: MailListViewHolder) {
        holder.disposeResources()
    }

    override fun getItemCount(): Int {
        return mailList.size
    }

    /**
     * updateMetaInfo must run before createListItems, which reads the stored folder metadata. The
     * whole feed is reset when the metadata changed or when the old or new list is empty; for
     * example, the first update always resets because mailList starts empty. The return value
     * tells the caller whether the folder metadata changed.
     */
    fun updateMails(adapterUpdate: MailListAdapterUpdate): Boolean {
        val isMetaDataChanged = updateMetaInfo(adapterUpdate)
        numberOfOneInboxFolders = adapterUpdate.oneInboxFolders.size
        val newMailList = createListItems(adapterUpdate)
        val noDataPresent = mailList.isEmpty() || newMailList.isEmpty()
        val needToUpdateTheWholeFeed = isMetaDataChanged || noDataPresent
        Timber.d("MailList adapter got an update with %s items.", newMailList.size)
        if (needToUpdateTheWholeFeed) {
            Timber.d("MailList adapter notifies dataSet changed.")
            pendingContactBadgeAnimations.clear()
            mailList.clear()
            mailList.addAll(newMailList)
            notifyDataSetChanged()
        } else {
            // The diff is computed while mailList still holds the old rows. The second argument
            // turns off move detection, so changes reach the RecyclerView only as inserts,
            // removals and changes.
            val diffResult = DiffUtil.calculateDiff(MailListItemDiffUtilCallBack(
                mailList, newMailList), false)

            mailList.clear()
            mailList.addAll(newMailList)
            // Dispatch happens after the swap, so when the RecyclerView reacts to the
            // notifications, the item count and items already match the new contents.
            dispatchUpdates(diffResult)
            Timber.d("MailList adapter dispatched diffResults.")
        }
        return isMetaDataChanged
    }

    /**
     * Example: two OneInbox folders, a PCL message of type 3, folder type 2 with 30 expiry days,
     * and 10 new items. Folders take 0–1, the PCL row is at 2 (pclItemPosition = 2), the expiry
     * header is at 3, mails take 4–13 and the footer is at 14, giving 15 rows.
     */
    fun createListItems(adapterUpdate: MailListAdapterUpdate): List<MailListItem> {
        val newListItems = adapterUpdate.newListItems
        val newMailList: MutableList<MailListItem> = ArrayList()
        newMailList.addAll(adapterUpdate.oneInboxFolders)
        val pclMessage = adapterUpdate.pclMessage
        // Only PCL messages of type 3 get a row. Others are dropped, and pclItemPosition keeps its
        // earlier value.
        if (pclMessage != null && pclMessage.type == 3) {
            newMailList.add(MailListPCLItem(pclMessage))
            pclItemPosition = newMailList.size - 1
        }
        // The two headers are exclusive: the empty-folder header wins, and the expiry header is
        // added only when there are expiry days.
        if (shouldAddEmptyFolderHeader()) {
            newMailList.add(MailListEmptyFolderItem())
        } else if (adapterUpdate.folderUpdate.folderExpiryDays > 0) {
            newMailList.add(MailListExpireDaysItem())
        }
        newMailList.addAll(newListItems)
        // Folder types 4 and 1 get no footer, so their lists end with the last new item.
        if (currentFolderMetaInfo!!.folderType != 4
                        && currentFolderMetaInfo!!.folderType != 1
        ) {
            newMailList.add(MailListFooterItem())
        }
        return newMailList
    }

    fun updateMetaInfo(adapterUpdate: MailListAdapterUpdate): Boolean {
        var isMetadataChanged = false
        // Kotlin's != uses equals, so an equal but new folder update is not a change, and the
        // stored instance is kept.
        if (adapterUpdate.folderUpdate != currentFolderMetaInfo) {
            currentFolderMetaInfo = adapterUpdate.folderUpdate
            isMetadataChanged = true
        }
        return isMetadataChanged
    }

    private fun shouldAddEmptyFolderHeader(): Boolean {
        // Because && binds tighter than ||, this is true for type 5, for type 3, or for type 6
        // with nonzero expiry days. Example: type 6 with 0 days gives false, and createListItems
        // then adds no header at all, since the expiry header also needs days above zero.
        return currentFolderMetaInfo!!.folderType == 5
                || currentFolderMetaInfo!!.folderType == 3
                || currentFolderMetaInfo!!.folderType == 6
                && currentFolderMetaInfo!!.folderExpiryDays != 0
    }

    /**
     * Scans from the last row backwards and stops at the first mail or OneInbox folder row.
     * Headers, ads, PCL and footer rows do not count, and an empty list gives true.
     */
    fun isListEmptyOfMails(): Boolean {
        var hasItemsWithMails = false
        var i = mailList.size - 1
        if (i >= 0) {
            while (true) {
                val item = mailList[i]
                if (item is MailListMailItem || item is MailListFolderItem) {
                    hasItemsWithMails = true
                    break
                }
                // The post-decrement compares the old index, so index 0 is checked before the loop
                // stops.
                if (i-- == 0) {
                    break
                }
            }
        }
        return !hasItemsWithMails
    }

    /**
     * Forwards each DiffUtil operation to the matching notify call. Only the two-argument
     * onBindViewHolder is overridden, so a changed row with a payload still gets a full bind.
     */
    private fun dispatchUpdates(diffResult: DiffUtil.DiffResult) {
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                Timber.d("MailList adapter onInserted at %s total of %s", position, count)
                notifyItemRangeInserted(position, count)
            }

            override fun onRemoved(position: Int, count: Int) {
                Timber.d("MailList adapter onRemoved at %s total of %s", position, count)
                notifyItemRangeRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                Timber.d("MailList adapter onMoved from %s to %s", fromPosition, toPosition)
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                Timber.d("MailList adapter onChanged at %s total of %s", position, count)
                notifyItemRangeChanged(position, count, payload)
            }
        })
    }

    /**
     * Only stores the flag and notifies nothing; the footer shows the new state the next time it
     * is bound.
     */
    fun setLoading(loading: Boolean) {
        if (isLoading != loading) {
            isLoading = loading
        }
    }

    /**
     * Returns the adapter's own mutable list, not a copy. Changing it from outside skips the
     * notify calls that keep the RecyclerView in step.
     */
    fun getMailList(): List<MailListItem> {
        return mailList
    }

    /**
     * Stores the inverse of selected as the animation mode; a second call for the same position
     * before it binds overwrites the first.
     */
    fun animateContactBadge(adapterPosition: Int, selected: Boolean) {
        pendingContactBadgeAnimations.put(adapterPosition, !selected)
    }

    /**
     * Example: animateContactBadge(4, true) stores 4 → false. Binding position 4 then yields
     * details (true, false) and deletes the entry, and a later bind of position 4 yields (false,
     * false).
     */
    private fun createAnimationDetailsForPosition(position: Int): ContactBadgeAnimationDetails {
        var hasAnimation = false
        var animationMode = false
        if (pendingContactBadgeAnimations.indexOfKey(position) >= 0) {
            hasAnimation = true
            animationMode = pendingContactBadgeAnimations[position]
            pendingContactBadgeAnimations.delete(position)
        }
        return ContactBadgeAnimationDetails(hasAnimation, animationMode)
    }

    /**
     * This returns null when the slot at the PCL index is not a PCL item or that index is outside
     * the current list.
     */
    fun extractPclMessage(): PCLMessage? {
        val listItem = mailList.getOrNull(pclItemPosition)
        return if (listItem is MailListPCLItem) {
            listItem.pclMessage
        } else null
    }

    /**
     * Visibility is changed in place on OneInbox folder rows whose folder type is a smart-inbox
     * type; other rows are untouched. The notification starts at 0 with lastIndex as the count.
     * Example: with 5 rows lastIndex ends at 4, so positions 0–3 are notified.
     */
    fun setOneInboxCategoriesVisibility(isVisible: Boolean) {
        val iterator: Iterator<MailListItem> = mailList.iterator()
        var index = 0
        // ends up as the last index; stays 10 for an empty list
        var lastIndex = 10

        while (iterator.hasNext()) {
            val mailListItem = iterator.next()

            if (mailListItem is MailListFolderItem && FolderTypes.isSmartInboxFolderType(mailListItem.folderType)) {
                mailListItem.setVisible(isVisible)
            }

            lastIndex = index
            index++
        }

        notifyItemRangeChanged(0, lastIndex)
    }

    /**
     * Only mail rows with a non-null uid give a uid; every other row gives an empty string. The
     * position must be within the list, because getItemViewType indexes it directly.
     */
    override fun getItemUuid(position: Int): String {
        var uuid = ""

        if (getItemViewType(position) == VIEW_ITEM_MAIL) {
            val mailListMailItem: MailListMailItem = mailList[position] as MailListMailItem
            val mailListMailItemUid = mailListMailItem.uid

            if (mailListMailItemUid != null) {
                uuid = mailListMailItemUid
            }
        }

        return uuid
    }

    /**
     * Trusted-mail tracking data exists only for mail rows that carry both a trusted logo id and a
     * trusted check id; otherwise the result is null.
     */
    override fun getTrackingData(position: Int): TrackingData? {
        var trackingData: TrackingData? = null

        if (getItemViewType(position) == VIEW_ITEM_MAIL) {
            val mailListMailItem: MailListMailItem = mailList[position] as MailListMailItem
            val trustedLogoId = mailListMailItem.trustedLogoId
            val trustedCheckId = mailListMailItem.trustedCheckId

            if (trustedLogoId != null && trustedCheckId != null) {
                trackingData = TrackingData.TrustedMailData(trustedLogoId, trustedCheckId)
            }
        }

        return trackingData
    }

    /**
     * The values only need to be distinct. A new row type needs its own constant plus branches in
     * getItemViewType, onCreateViewHolder and onBindViewHolder, since the create and bind methods
     * only handle the types listed there.
     */
    companion object {
        const val VIEW_ITEM_MAIL = 0
        const val VIEW_ITEM_FOOTER = 2
        const val VIEW_ITEM_PCL_LIST = 3
        const val VIEW_ITEM_EMPTY_FOLDER = 4
        const val VIEW_ITEM_ADITION_INBOX_AD = 1
        const val VIEW_ITEM_NEWS = 100
        const val VIEW_ITEM_GOOGLE_INBOX_AD = 5
        const val VIEW_ITEM_GOOGLE_INBOX_AD_PLACEHOLDER = 6
        const val VIEW_ITEM_EXPIRE_DAYS_HEADER = 7
        const val VIEW_ITEM_FOLDER = 8
    }
}
