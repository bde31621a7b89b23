/*
 * Maps a touch event to selection details for the mail list. Only a tap that ends on a mail row or
 * an in-house inbox ad row can take part in selection; every other event or row yields null.
 */
package com.meltarix.portal.mail.maillist.selection

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.inhouse.MailListInboxAdViewHolder
import com.meltarix.portal.mail.maillist.view.adapter.MailListMailViewHolder

class MailListItemLookup(private val recyclerView: RecyclerView) :
    ItemDetailsLookup<Long>() {
    /**
     * Only ACTION_UP is examined, so down, move and cancel events always return null, even over a
     * mail row.
     */
    override fun getItemDetails(
        event: MotionEvent
    ): ItemDetails<Long>? = if (event.actionMasked == MotionEvent.ACTION_UP) {
        // Returns null when no child lies under the touch point.
        recyclerView.findChildViewUnder(event.x, event.y)?.let {
            when (val viewHolder = recyclerView.getChildViewHolder(it)) {
                is MailListMailViewHolder -> viewHolder.getItemDetails()
                is MailListInboxAdViewHolder -> viewHolder.getItemDetails()
                else -> null // avoid selection of other items
            }
        }
    } else {
        null
    }
}
