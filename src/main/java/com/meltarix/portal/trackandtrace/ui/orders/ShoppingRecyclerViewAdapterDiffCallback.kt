/*
 * Tells ListAdapter how to diff shippables: identity by orderId, mailUid, adUuid or header value
 * depending on type, and content by a fixed set of fields per type.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import androidx.recyclerview.widget.DiffUtil
import com.meltarix.portal.android.mail.trackandtrace.EmptyOrder
import com.meltarix.portal.android.mail.trackandtrace.Mail
import com.meltarix.portal.android.mail.trackandtrace.Order
import com.meltarix.portal.android.mail.trackandtrace.OrderAdShippable
import com.meltarix.portal.android.mail.trackandtrace.OrderSectionHeader
import com.meltarix.portal.android.mail.trackandtrace.Shippable

val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Shippable>() {

    override fun areItemsTheSame(oldItem: Shippable, newItem: Shippable): Boolean {
        // Items of different types are never the same, while any two EmptyOrder items count as the
        // same item.
        return oldItem is Order && newItem is Order && oldItem.orderId == newItem.orderId ||
                oldItem is Mail && newItem is Mail && oldItem.mailUid == newItem.mailUid ||
                oldItem is EmptyOrder && newItem is EmptyOrder ||
                oldItem is OrderAdShippable && newItem is OrderAdShippable && oldItem.adUuid == newItem.adUuid ||
                oldItem is OrderSectionHeader && newItem is OrderSectionHeader && oldItem.sectionHeader == newItem.sectionHeader
    }

    override fun areContentsTheSame(oldItem: Shippable, newItem: Shippable): Boolean {
        // Only the listed Order fields are compared; a change in any other field, such as
        // orderModificationTimestamp, does not cause a rebind.
        return if (oldItem is Order && newItem is Order) {
            oldItem.orderId == newItem.orderId &&
                    oldItem.orderDescription == newItem.orderDescription &&
                    oldItem.unreadMailCount == newItem.unreadMailCount &&
                    oldItem.shopName == newItem.shopName &&
                    oldItem.brandAvatarUri == newItem.brandAvatarUri &&
                    oldItem.shipments == newItem.shipments
        } else if (oldItem is Mail && newItem is Mail) {
            // Mail content likewise ignores every field not listed here.
            oldItem.mailUid == newItem.mailUid &&
                    oldItem.isUnread == newItem.isUnread &&
                    oldItem.isStarred == newItem.isStarred &&
                    oldItem.fullFolderName == newItem.fullFolderName &&
                    oldItem.previewDownloaded == newItem.previewDownloaded
        } else {
            // Ads compare with ==, so their equals decides; headers compare the same way as in
            // areItemsTheSame, so a matched header is never rebound.
            oldItem is EmptyOrder && newItem is EmptyOrder ||
                    oldItem is OrderAdShippable && newItem is OrderAdShippable && oldItem == newItem ||
                    oldItem is OrderSectionHeader && newItem is OrderSectionHeader && oldItem.sectionHeader == newItem.sectionHeader
        }
    }
}
