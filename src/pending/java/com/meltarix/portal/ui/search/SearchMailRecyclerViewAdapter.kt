/*
 * Shows search results as mail rows in a RecyclerView, diffing submitted lists with DIFF_CALLBACK.
 * Each bind copies the current selection state from the selector onto the item, looks up the item
 * account's smart inbox settings and hands the view holder any pending contact badge animation for
 * that position. Badge animations are queued by adapter position and consumed once on bind, and
 * every new list submission discards them because positions may no longer match. Changing the
 * attachment flag forces a full rebind.
 */
package com.meltarix.portal.ui.search

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.mail.maillist.databinding.MailListItemBinding
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.mail.maillist.view.adapter.MailListMailViewHolder
import com.meltarix.portal.mail.maillist.view.adapter.MailListMailViewHolderViewFlags
import com.meltarix.portal.mail.maillist.view.adapter.MailListType
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface
import com.meltarix.portal.ui.utils.MailTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SearchMailRecyclerViewAdapter(
    val mailListItemActions: MailListItemActions,
    private val mailSelectorInterface: MailSelectorInterface,
    private val contactBadgeHelper: ContactBadgeHelper,
    private var showAttachmentsInMailList: Boolean,
    private val mailTimeFormatter: MailTimeFormatter,
    private val isOrderList: Boolean,
    private val viewModelScope: CoroutineScope,
    private val glideRequestManager: RequestManager,
    private val preferences: Preferences,
    private val backgroundDispatcher: CoroutineDispatcher,
) : ListAdapter<MailListItem,
        MailListMailViewHolder>(DIFF_CALLBACK) {

    /**
     * One shared instance is passed to every bind; this adapter never updates it.
     */
    private val currentFolderMetaInfo = MailListAdapterFolderUpdate()
    /**
     * Maps adapter position to the badge state to animate to; entries live only until that
     * position is bound or a new list arrives.
     */
    private val pendingContactBadgeAnimations = SparseBooleanArray()

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MailListMailViewHolder {
        // Each holder is created in search list mode and is given the background dispatcher for
        // its own work.
        return MailListMailViewHolder.create(
            MailListItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            ),
            mailTimeFormatter,
            mailListItemActions,
            contactBadgeHelper,
            viewModelScope,
            MailListType.SEARCH_LIST,
            glideRequestManager,
            dispatcherDefault = backgroundDispatcher
        )
    }

    override fun onBindViewHolder(
        mailListRecyclerViewHolder: MailListMailViewHolder,
        position: Int
    ) {
        // Items that are not mails are not bound at all, so their holder keeps whatever it last
        // showed.
        val mailListItem = getItem(position)
        if (mailListItem is MailListMailItem) {

            val accountItem = getItem(position) as MailListMailItem

            // Writes the selector's current state onto the item, which DIFF_CALLBACK later
            // compares, so selection must be kept in the selector, not only on the item.
            mailListItem.isSelected = mailSelectorInterface.isSelected(mailListItem.id)

            // The attachment flag is given to the holder both directly and through the view flags.
            mailListRecyclerViewHolder.setShowAttachmentsInMailList(showAttachmentsInMailList)
            mailListRecyclerViewHolder.bind(
                mailListItem,
                currentFolderMetaInfo,
                createAnimationDetailsForPosition(position),
                MailListMailViewHolderViewFlags(
                    showAttachments = showAttachmentsInMailList,
                    isSearchView = true,
                    isSelected = mailListItem.isSelected
                ),
                smartInboxAccountPermissionsFor(accountId = accountItem.accountId)
            )

            Timber.d("Folder for mail %d: %s", mailListItem.id, mailListItem.mailFolderName)
        }
    }

    /**
     * A missing account turns every category permission off.
     */
    private fun smartInboxAccountPermissionsFor(accountId: Long): MailListMailViewHolder.SmartInboxAccountPermissions {
        val account = preferences.getAccount(accountId)
        return MailListMailViewHolder.SmartInboxAccountPermissions(
            isNewsletterEnabled = account?.isSmartInboxNewsletterActive ?: false,
            isOrdersCategoryEnabled = account?.isOrdersCategoryActive ?: false,
            isSocialCategoryEnabled = account?.isSocialMediaCategoryActive ?: false,
        )
    }

    fun isEmpty(): Boolean = itemCount == 0

    override fun onViewRecycled(holder: MailListMailViewHolder) {
        // Lets the holder release what it holds before it is reused for another row.
        holder.disposeResources()
    }

    fun getItemAt(itemPosition: Int): MailListItem {
        return getItem(itemPosition)
    }

    /**
     * Copies the currently shown items into a new list of the same size and order.
     */
    fun extractList(): List<MailListItem> {
        return Array(itemCount) { position ->
            getItem(position)
        }.asList()
    }

    fun clearList() {
        // A null list makes the adapter show nothing.
        submitList(null)
    }

    override fun submitList(list: List<MailListItem>?) {
        // Cleared before submitting because queued positions refer to the old list.
        pendingContactBadgeAnimations.clear()
        super.submitList(list)
    }

    /**
     * Stores the opposite of the current badge state; it only takes effect when this position is
     * next bound.
     */
    fun animateContactBadge(adapterPosition: Int, badgeCurrentlySelected: Boolean) {
        pendingContactBadgeAnimations.put(adapterPosition, !badgeCurrentlySelected)
    }

    /**
     * Returns no animation when nothing is queued for the position; otherwise returns the queued
     * target state and removes it, so each request plays once.
     */
    private fun createAnimationDetailsForPosition(position: Int): ContactBadgeAnimationDetails {
        var hasAnimation = false
        var animate = false
        val indexOfKey = pendingContactBadgeAnimations.indexOfKey(position)
        if (indexOfKey >= 0) {
            hasAnimation = true
            animate = pendingContactBadgeAnimations.get(position)
            pendingContactBadgeAnimations.delete(position)
        }
        return ContactBadgeAnimationDetails(hasAnimation, animate)
    }

    /**
     * Does nothing when the value is unchanged; otherwise every visible row is rebound so all of
     * them pick up the new flag.
     */
    fun updateShowAttachmentsInMailList(showAttachments: Boolean) {
        if (this.showAttachmentsInMailList != showAttachments) {
            this.showAttachmentsInMailList = showAttachments
            notifyDataSetChanged()
        }
    }
}
