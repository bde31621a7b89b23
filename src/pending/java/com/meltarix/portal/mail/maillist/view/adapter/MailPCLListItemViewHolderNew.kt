/*
 * View holder for PCL message rows in the mail list. It wraps a PCLItemView and forwards a
 * PCLMessage, the action delegate and an optional callback to it. Callers must use bindPclMessage,
 * because the inherited bind always throws.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.view.View
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.ui.PCLActionCallback
import com.meltarix.android.pcl.ui.PCLActionDelegate
import com.meltarix.android.pcl.ui.PCLItemView
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails

/**
 * ViewHolder New for PCL messages.
 *
 */
class MailPCLListItemViewHolderNew(
    itemView: View,
    private val delegate: PCLActionDelegate,
    private val pclActionCallback: PCLActionCallback? = null
) : MailListViewHolderNew(itemView) {

    /**
     * Looked up once in the constructor, so the inflated layout must contain R.id.pcllistitem.
     */
    private val pclItemView : PCLItemView = itemView.findViewById(R.id.pcllistitem)

    override fun bind(mail: MailListItem?, folderUpdate: MailListAdapterFolderUpdate?, animationDetails: ContactBadgeAnimationDetails?) {
        // Always throws NotImplementedError, because a MailListItem carries no PCL message to
        // display.
        throw NotImplementedError("You should not call bind in the MailPCLListItemViewHolder, but bindPclMessage()")
    }

    fun bindPclMessage(pclMessage: PCLMessage) {
        // pclActionCallback may be null when the adapter passes none.
        pclItemView.setPCLMessage(delegate, pclMessage, pclActionCallback)
    }

    fun hideView() {
        pclItemView.hide()
    }
}
