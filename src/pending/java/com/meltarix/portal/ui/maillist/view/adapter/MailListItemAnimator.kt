/*
 * Tunes RecyclerView item animation for the mail list: footer rows skip add, move, change and
 * remove animations and are reported finished at once, while other rows get the default
 * animations. When a remove finishes for a row whose view type is in upsellBackgroundTypes, the
 * optional callback gets that row's item id.
 */
package com.meltarix.portal.ui.maillist.view.adapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.ui.maillist.view.upsellBackgroundTypes

private fun shouldNotAnimate(viewHolder: RecyclerView.ViewHolder): Boolean {
    return viewHolder is MailListFooterViewHolder
}

class MailListItemAnimator(
    private val inboxAdCallback: InboxAdCallback? = null
) : DefaultItemAnimator() {
    init {
        // With change animations off, the default check lets a changed row keep its own holder;
        // footers are kept out of that reuse in canReuseUpdatedViewHolder.
        supportsChangeAnimations = false
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        return if (shouldNotAnimate(viewHolder)) {
            false
        } else {
            super.canReuseUpdatedViewHolder(viewHolder, payloads)
        }
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        return if (shouldNotAnimate(holder)) {
            dispatchAddFinished(holder)
            false
        } else {
            super.animateAdd(holder)
        }
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        return if (shouldNotAnimate(holder)) {
            dispatchMoveFinished(holder)
            false
        } else {
            super.animateMove(holder, fromX, fromY, toX, toY)
        }
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        return if (shouldNotAnimate(newHolder)) {
            // When the change uses two holders, the old one must also be reported finished,
            // flagged as the old item, or RecyclerView never releases it; a shared holder is
            // reported only once.
            if (oldHolder !== newHolder) dispatchChangeFinished(oldHolder, true)
            dispatchChangeFinished(newHolder, false)
            false
        } else {
            super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
        }
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        return if (shouldNotAnimate(holder)) {
            dispatchRemoveFinished(holder)
            false
        } else {
            super.animateRemove(holder)
        }
    }

    override fun onRemoveFinished(item: RecyclerView.ViewHolder?) {
        if (item != null) {
            // Runs after every finished remove, including skipped footer removes, but only rows
            // with an upsell view type reach the callback.
            if (upsellBackgroundTypes.contains(item.itemViewType)) {
                inboxAdCallback?.onInboxAdRemoveAnimationFinished(item.itemId)
            }
        }
    }
}
