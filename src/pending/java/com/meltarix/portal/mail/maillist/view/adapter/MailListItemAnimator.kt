/*
 * Mail list item animator that turns off change animations and tells an optional callback when an
 * upsell-type row has finished animating out.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.ui.maillist.view.upsellBackgroundTypes

class MailListItemAnimator(
    private val inboxAdCallback: InboxAdCallback? = null
) : DefaultItemAnimator() {
    init {
        // With change animations off, updated rows are rebound in place instead of cross-faded.
        supportsChangeAnimations = false
    }

    override fun onRemoveFinished(item: RecyclerView.ViewHolder?) {
        // Null holders and view types not in upsellBackgroundTypes are ignored, and without a
        // callback nothing happens.
        if (item != null && item.itemViewType in upsellBackgroundTypes) {
            inboxAdCallback?.onInboxAdRemoveAnimationFinished(item.itemId)
        }
    }
}
