/*
 * Fills one RecyclerView row from an order: the shop name, description, date, unread badge, avatar
 * and one child view per shipment. The avatar is loaded through the image loader, and the pending
 * request is kept so that a rebind or disposeResources can cancel it. bind records the order in a
 * field. The shipment views read that field and the two handler fields only when an event fires,
 * so the handler setters may be called before or after bind.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil3.ImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.target
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.trackandtrace.OrderRepresentation
import com.meltarix.portal.trackandtrace.ShipmentRepresentation
import com.meltarix.portal.trackandtrace.ShoppingListItemClickType
import com.meltarix.portal.trackandtrace.views.ShoppingRowShipmentView
import com.meltarix.portal.ui.utils.MailTimeFormatter

/**
 * One order of the shopping list: the shop (avatar, name), the order's description and date, its unread mails and one
 * row per shipment (ShoppingRowShipmentView). A tap opens the order's mails.
 */
class ShoppingItemViewHolder(
    itemView: View,
    private val contactBadgeHelper: ContactBadgeHelper,
    private val trustedLogoImageLoader: ImageLoader,
    private val mailTimeFormatter: MailTimeFormatter,
    private val itemClickCallback: (ShoppingListItemClickType) -> Unit,
) : RecyclerView.ViewHolder(itemView), DisposableViewHolder {

    private val avatarView: ImageView = itemView.findViewById(R.id.shopping_item_avatar)
    private val shopNameView: TextView = itemView.findViewById(R.id.shopping_item_shop_name)
    private val dateView: TextView = itemView.findViewById(R.id.shopping_item_date)
    private val descriptionView: TextView = itemView.findViewById(R.id.shopping_item_description)
    private val unreadCountView: TextView = itemView.findViewById(R.id.shopping_item_unread_count)
    private val shipmentsLayout: LinearLayout = itemView.findViewById(R.id.shopping_item_shipments)

    /**
     * Kept in a field instead of being handed to the shipment views, so a handler set after bind
     * still reaches the views already built. While null, shipment events are dropped.
     */
    private var shipmentViewEventHandler: ((OrderRepresentation?, ShipmentRepresentation?) -> Unit)? = null
    private var onCarrierLogoDisplayed: ((ShipmentRepresentation?) -> Unit)? = null
    /**
     * The order of the last bind. Shipment events pass it on together with the shipment that
     * fired.
     */
    private var order: OrderRepresentation? = null
    /**
     * The avatar load in flight, if any. It is kept so that a later bind or disposeResources can
     * cancel it before an older image lands in the reused view.
     */
    private var avatarRequest: Disposable? = null

    fun bind(orderRepresentation: OrderRepresentation) {
        order = orderRepresentation
        shopNameView.text = orderRepresentation.shopName.orEmpty()
        descriptionView.text = orderRepresentation.orderDescription.orEmpty()
        // Hidden for null, empty or whitespace-only text, so a blank description takes no room.
        // For null the text itself becomes empty.
        descriptionView.isVisible = !orderRepresentation.orderDescription.isNullOrBlank()
        // The modification time wins over the creation time, so an order changed after it was
        // placed shows when it was changed.
        val date = orderRepresentation.orderModificationTimestamp ?: orderRepresentation.orderCreationTimestamp
        // Formatted relative to the clock at bind time, so the same order can show different text
        // when it is bound again later.
        dateView.text = mailTimeFormatter.format(date.time, System.currentTimeMillis())
        unreadCountView.text = orderRepresentation.unreadMailCount.toString()
        // A count of 0 hides the badge, although its text is still set to "0".
        unreadCountView.isVisible = orderRepresentation.unreadMailCount > 0
        bindAvatar(orderRepresentation.brandAvatarUri)
        bindShipments(orderRepresentation)
        // The listener is replaced on every bind, so a reused row opens the mails of the order
        // bound last. The mail ids come from this bind's order.
        itemView.setOnClickListener {
            itemClickCallback(ShoppingListItemClickType.ShoppingItem(orderRepresentation.mailIds))
        }
    }

    fun setShipmentViewEventHandler(handler: (OrderRepresentation?, ShipmentRepresentation?) -> Unit) {
        shipmentViewEventHandler = handler
    }

    fun setOnCarrierLogoDisplayed(handler: (ShipmentRepresentation?) -> Unit) {
        onCarrierLogoDisplayed = handler
    }

    private fun bindAvatar(uri: String?) {
        // Cancelling first keeps a slower earlier request from overwriting the new image. Clearing
        // the drawable keeps the previous order's logo from showing while loading or when there is
        // no uri.
        avatarRequest?.dispose()
        avatarView.setImageDrawable(null)
        if (uri.isNullOrBlank()) {
            avatarView.isVisible = false
            return
        }
        avatarView.isVisible = true
        // The request writes straight into avatarView. Its Disposable is stored for cancellation.
        avatarRequest = trustedLogoImageLoader.enqueue(
            ImageRequest.Builder(itemView.context).data(uri).target(avatarView).build()
        )
    }

    private fun bindShipments(orderRepresentation: OrderRepresentation) {
        // The rows of the previous bind are removed before rebuilding, so the layout holds exactly
        // one view per shipment of this order.
        shipmentsLayout.removeAllViews()
        val shipments = orderRepresentation.shipments
        // The third argument is true only for the last shipment. With a single shipment, that one
        // row is also the last.
        shipments.forEachIndexed { index, shipment ->
            shipmentsLayout.addView(
                ShoppingRowShipmentView(
                    itemView.context,
                    shipment,
                    index == shipments.lastIndex,
                    { shipmentViewEventHandler?.invoke(order, it) },
                    { onCarrierLogoDisplayed?.invoke(it) },
                )
            )
        }
        // An order without shipments hides the container.
        shipmentsLayout.isVisible = shipments.isNotEmpty()
    }

    override fun disposeResources() {
        // Only the avatar request is released here. The shipment views and handlers stay until the
        // next bind replaces them.
        avatarRequest?.dispose()
        avatarRequest = null
    }
}
