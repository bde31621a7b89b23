/*
 * Binds one virtual-folder row of the one-inbox mail list. A visible row gets the folder icon, the
 * localized name, a comma-joined preview of new-mail senders and a new-count badge. A tap is
 * forwarded to MailListItemActions with the row's adapter position. Rows flagged not visible stay
 * in the adapter but are collapsed to zero size.
 */
package com.meltarix.portal.ui.maillist.oneinbox

import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.databinding.MailListOneInboxFolderItemBinding
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.mail.maillist.view.adapter.MailListViewHolder

class MailListOneInboxFolderViewHolder(
    val view: View,
    val mailListItemActions: MailListItemActions,
) : MailListViewHolder(view) {

    var oneInboxFolderCount: Int = 0

    private val binding = MailListOneInboxFolderItemBinding.bind(itemView)

    override fun bind(
        mail: MailListItem,
        folderUpdate: MailListAdapterFolderUpdate,
        animationDetails: ContactBadgeAnimationDetails,
    ) {
        // The adapter must route only MailListVirtualFolderItem here, because any other item makes
        // this cast throw ClassCastException.
        mail as MailListVirtualFolderItem

        // Views not flagged 'isVisible' are hidden and collapsed to zero size.
        view.isVisible = mail.isVisible
        if (mail.isVisible) {
            // Full-width params are set again on every bind because a recycled holder may still
            // carry the zero-size params of a hidden item.
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
            binding.apply {
                mailListFolderIcon.setImageResource(
                    FolderTypeConverter.getIconResForFolderType(
                        mail.folderType,
                    ),
                )
                mailListFolderName.text = BaseFolderHelper.virtualFolderNameFor(
                    view.resources,
                    mail.folderType,
                    mail.folderName,
                )
                TextViewCompat.setTextAppearance(
                    mailListFolderName,
                    R.style.Theme_Android_Mail_Material_MailList_OneInbox_Title_Unread,
                )
                // Empty sender names are dropped so no stray separators appear: ["A", "", "B"]
                // gives "A, B".
                mailListFolderPreview.text = mail.newMailsSenders.filter { it.isNotEmpty() }.joinToString(", ")
                mailListFolderPreview.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_OneInbox_Summary_Unread)
                updateNewLabel(this, mail)

                itemView.setOnClickListener {
                    mailListItemActions.itemClicked(mail, absoluteAdapterPosition)
                }
            }
        } else {
            view.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    private fun updateNewLabel(
        binding: MailListOneInboxFolderItemBinding,
        mail: MailListVirtualFolderItem,
    ) {
        binding.mailListFolderNewLabel.apply {
            // The badge shows only when the count is positive and the sender list is non-empty.
            // The raw count picks the plural form, while the shown number is capped: 12 new picks
            // the form for 12 but reads 9+.
            if ((mail.newMessages > 0) && mail.newMailsSenders.isNotEmpty()) {
                text = this@MailListOneInboxFolderViewHolder.view.resources
                    .getQuantityString(
                        R.plurals.one_inbox_new_label,
                        mail.newMessages,
                        mail.newMessages.toNewMailsCountString(),
                    )
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}
