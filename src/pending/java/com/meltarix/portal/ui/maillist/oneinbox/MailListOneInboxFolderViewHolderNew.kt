/*
 * Binds a folder summary row in the one-inbox mail list. bind casts the item to MailListFolderItem
 * and collapses hidden rows to zero size. For visible rows it sets the icon, the name and a
 * preview built from new or read mail senders, with unread styling and a count label when new
 * senders exist. Clicks go to MailListItemActions with the adapter position. Row spacing depends
 * on layoutPosition and on oneInboxFolderCount, which the owner sets so the last row can show its
 * separator.
 */
package com.meltarix.portal.ui.maillist.oneinbox

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.MaterialColors
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.databinding.MailListOneInboxFolderItemBinding
import com.meltarix.portal.mail.maillist.ui.MailListItemActions
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterFolderUpdate
import com.meltarix.portal.mail.maillist.view.adapter.MailListViewHolderNew

class MailListOneInboxFolderViewHolderNew(
    val view: View,
    val mailListItemActions: MailListItemActions
) : MailListViewHolderNew(view) {

    private val binding = MailListOneInboxFolderItemBinding.bind(itemView)
    /**
     * Total number of folder rows, set from outside; setupFirstAndLastFolder treats position count
     * - 1 as the last row, so with 5 folders the row at position 4 shows the separator.
     */
    var oneInboxFolderCount: Int = 0

    override fun bind(
        mail: MailListItem,
        folderUpdate: MailListAdapterFolderUpdate,
        animationDetails: ContactBadgeAnimationDetails?
    ) {
        // Throws ClassCastException if any other MailListItem type is bound to this holder.
        val mailListFolderItem = mail as MailListFolderItem
        view.visibility = if (mailListFolderItem.isVisible) View.VISIBLE else View.GONE

        if (mailListFolderItem.isVisible) {
            // Layout params are set again because a recycled view may still carry the 0x0 params
            // given to a hidden row.
            view.layoutParams =
                RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            binding.apply {
                val icon = FolderTypeConverter.getIconResForFolderType(mailListFolderItem.folderType)
                mailListFolderIcon.setImageResource(icon)

                view.setBackgroundColor(MaterialColors.getColor(view, R.attr.colorAccentedBackground))
                mailListFolderName.text = mailListFolderItem.folderName

                // Unread styling depends on whether any new senders exist; their names are joined
                // into the preview, so senders Ann and Bo give "Ann, Bo".
                if (mailListFolderItem.newMailsSenders.isNotEmpty()) {
                    TextViewCompat.setTextAppearance(
                        mailListFolderName,
                        R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Unread
                    )
                    mailListFolderPreview.text = mailListFolderItem.newMailsSenders.joinToString(", ")
                    mailListFolderPreview.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_SubjectTextAppearance_Unread)

                    // The count comes from the number of new senders, so 3 senders pass 3 through
                    // toNewMailsCountString into the format string.
                    mailListFolderNewLabel.text = view.context.getString(
                        R.string.one_inbox_new_label,
                        toNewMailsCountString(mailListFolderItem.newMailsSenders.size)
                    )
                    mailListFolderNewLabel.isVisible = true
                } else {
                    TextViewCompat.setTextAppearance(
                        mailListFolderName,
                        R.style.Theme_Android_Mail_Material_MailList_FromTextAppearance_Read
                    )
                    // In the read state the preview lists read senders, or shows a placeholder
                    // string when there are none.
                    mailListFolderPreview.text =
                        if (mailListFolderItem.readMailsSenders.isEmpty())
                            view.context.getString(R.string.one_categories_folder_empty_label)
                        else mailListFolderItem.readMailsSenders.joinToString(", ")
                    mailListFolderPreview.setTextAppearance(R.style.Theme_Android_Mail_Material_MailList_MessageTextAppearance_Read)

                    mailListFolderNewLabel.isVisible = false
                }

                itemView.setOnClickListener {
                    // absoluteAdapterPosition is read when the click happens, so the reported
                    // position follows later list changes.
                    mailListItemActions.itemClicked(mail, absoluteAdapterPosition)
                }

                setupFirstAndLastFolder(binding)
            }
        } else {
            // Hidden rows are also shrunk to zero size so they take no space in the list.
            view.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    /**
     * The separator and top padding are reset first because a recycled holder keeps the changes
     * from its earlier position.
     */
    private fun setupFirstAndLastFolder(binding: MailListOneInboxFolderItemBinding) {
        binding.apply {
            separator.isVisible = false
            contentFolderItem.setPadding(
                contentFolderItem.paddingLeft,
                getPx(0),
                contentFolderItem.paddingRight,
                contentFolderItem.paddingBottom
            )

            // The first folder gets extra top padding, the last one shows the separator
            when (layoutPosition) {
                // Only position 0 gets the 4dp top padding, converted through getPx.
                0 -> {
                    contentFolderItem.setPadding(
                        contentFolderItem.paddingLeft,
                        getPx(4),
                        contentFolderItem.paddingRight,
                        contentFolderItem.paddingBottom
                    )
                }

                // With a single folder, count - 1 is 0, and the first matching branch wins, so
                // that row gets the padding and the separator stays hidden.
                oneInboxFolderCount - 1 -> separator.isVisible = true
            }
        }
    }
}
