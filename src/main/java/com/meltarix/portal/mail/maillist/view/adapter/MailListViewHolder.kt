package com.meltarix.portal.mail.maillist.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails

/**
 * Base for mail rows; subclasses bind data and may free resources when detached.
 */
abstract class MailListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bind mail to this view.
     *
     * @param mail MailListItem to bind to the view
     */
    abstract fun bind(
        mail: MailListItem,
        folderUpdate: MailListAdapterFolderUpdate,
        animationDetails: ContactBadgeAnimationDetails
    )

    /**
     * Dispose resources when view holder is not needed for the moment.
     *
     */
    open fun disposeResources() {
    }
}
