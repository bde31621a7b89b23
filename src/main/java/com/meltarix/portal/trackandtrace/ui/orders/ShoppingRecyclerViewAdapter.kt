/*
 * Backs the shopping list RecyclerView with orders, mails, in-house, Google and Meta ads, section
 * headers and an optional trailing network-state row. submitList first runs a date-grouping
 * strategy that can insert OrderSectionHeader items and records header positions, then hands the
 * list to ListAdapter and records PIBA ad positions for invalidateAds. itemCount and view type
 * resolution add a virtual last row while networkState is set and not LOADED. Binding converts
 * each item through OrderConverter, and Meta ad holders stay in an active set from bind until
 * recycle or disposeMetaAdViewHolders.
 */
package com.meltarix.portal.trackandtrace.ui.orders

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.ImageLoader
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.presentation.contract.InboxAdActionsListener
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.google.GoogleInboxAdViewHolder
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.inhouse.MailListInboxAdViewHolder
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.meta.MetaInboxAdViewHolder
import com.meltarix.portal.android.mail.mailutils.DateGroupedSectionHeaderStrategy
import com.meltarix.portal.android.mail.mailutils.SectionHeader
import com.meltarix.portal.android.mail.trackandtrace.Mail
import com.meltarix.portal.android.mail.trackandtrace.Order
import com.meltarix.portal.android.mail.trackandtrace.OrderAdShippable
import com.meltarix.portal.android.mail.trackandtrace.OrderInboxAdItem
import com.meltarix.portal.android.mail.trackandtrace.OrderPibaAdItem
import com.meltarix.portal.android.mail.trackandtrace.OrderSectionHeader
import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.android.mail.trackandtrace.paging.NetworkState
import com.meltarix.portal.android.mail.tracking.TrackingData
import com.meltarix.portal.android.mail.tracking.VisibleItemTrackingDataProvider
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxOrderInfo
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadgeAnimationDetails
import com.meltarix.portal.mail.maillist.view.adapter.MailListHeaderViewHolder
import com.meltarix.portal.mail.maillist.view.adapter.StickyHeaderInterface
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.trackandtrace.OrderConverter
import com.meltarix.portal.trackandtrace.OrderRepresentation
import com.meltarix.portal.trackandtrace.ShipmentRepresentation
import com.meltarix.portal.trackandtrace.ShoppingListItemClickType
import com.meltarix.portal.ui.utils.MailTimeFormatter
import java.util.Objects
import timber.log.Timber

/**
 * View types for ShoppingRecyclerViewAdapter
 */
const val VIEW_TYPE_ORDER = 1
/**
 * Same values as the companion constants below; the adapter's own code switches on the companion
 * names.
 */
const val VIEW_TYPE_ORDER_AD = 5
const val VIEW_TYPE_MAIL = 4
private const val VIEW_TYPE_NETWORK_STATE = 3
const val VIEW_TYPE_EMPTY = 6
const val VIEW_TYPE_GOOGLE_AD = 7
const val VIEW_ITEM_SECTION_HEADER = 8
const val VIEW_TYPE_META_NATIVE_AD = 9
const val VIEW_TYPE_META_BANNER_AD = 10

/**
 * shipmentViewEventHandler gets the order's 1-based position among orders, mails and ads plus both
 * representations; retryCallback is wired to the network-state row's retry.
 */
class ShoppingRecyclerViewAdapter(
    private val contactBadgeHelper: ContactBadgeHelper,
    private val trustedLogoImageLoader: ImageLoader,
    private val shipmentViewEventHandler: (Int, OrderRepresentation, ShipmentRepresentation) -> Unit,
    private val orderConverter: OrderConverter,
    private val showAttachmentInMailList: Boolean,
    private val attachmentClickListener: MailListAttachmentView.ClickListener,
    private val mailTimeFormatter: MailTimeFormatter,
    private val adLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,
    private val itemClickCallback: (ShoppingListItemClickType) -> Unit,
    private val onCarrierLogoDisplayed: (SmartInboxComponentInfo) -> Unit,
    private val inboxAdActionsListener: InboxAdActionsListener,
    private val retryCallback: () -> Unit
) : ListAdapter<Shippable, RecyclerView.ViewHolder>(DIFF_CALLBACK),
    StickyHeaderInterface, VisibleItemTrackingDataProvider {

    /**
     * null or LOADED means no extra row; any other state adds one row after the list items.
     */
    private var networkState: NetworkState? = null

    /**
     * Indices of OrderPibaAdItem entries in the list given to the latest non-null submitList, read
     * after the header strategy has run on it.
     */
    private val pibaAdsPositions = mutableListOf<Int>()

    /**
     * These are the values getItemViewType returns and both onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    companion object {

        /**
         * Data View Type
         */
        const val DATA_VIEW_TYPE: Int = 1

        /**
         * The Network State View Type.
         */
        const val NETWORK_STATE_VIEW_TYPE: Int = 3

        /**
         * Mail View Type.
         */
        const val MAIL_VIEW_TYPE: Int = 4

        /**
         * In-house ad View Type.
         */
        const val IN_HOUSE_AD_VIEW_TYPE: Int = 5

        /**
         * Empty View Type
         */
        const val EMPTY_VIEW_TYPE: Int = 6

        /**
         * Google in line ad placement view type.
         */
        const val GOOGLE_INLINE_AD_VIEW_TYPE: Int = 7

        /**
         * Section Header View Type
         */
        const val SECTION_HEADER_VIEW_TYPE: Int = 8

        /**
         * Meta inline ad with native media rendering (visuals enabled).
         */
        const val META_INLINE_NATIVE_AD_VIEW_TYPE: Int = 9

        /**
         * Meta inline ad with banner rendering (visuals disabled).
         */
        const val META_INLINE_BANNER_AD_VIEW_TYPE: Int = 10
    }

    /**
     * Meta inline ad view holders currently bound and active in the RecyclerView, kept so that
     * they can be disposed in [disposeMetaAdViewHolders].
     */
    private val activeMetaAdViewHolders: MutableSet<MetaInboxAdViewHolder> = mutableSetOf()

    /**
     * Maps a position to a rear-side flag for a pending contact badge flip;
     * createAnimationDetailsForPosition consumes the entry on the next bind of that position.
     */
    private val pendingContactBadgeAnimations = SparseBooleanArray()

    /**
     * Disposes all currently bound Meta ad view holders and clears their cached view states.
     */
    fun disposeMetaAdViewHolders() {
        // Dispose before clearing so each holder bound since its last recycle is released once.
        activeMetaAdViewHolders.forEach { it.disposeResources() }
        activeMetaAdViewHolders.clear()
        // Passes this adapter, the same object given to bind and to retainViewState on recycle.
        MetaInboxAdViewHolder.disposeCachedViewStates(this)
    }

    /**
     * Determines if the ListView should include a NetworkState row.
     *
     * @return true if the ListView includes a NetworkState row.
     */
    private fun hasNetworkStateRow(): Boolean {
        return networkState != null && networkState != NetworkState.LOADED
    }

    /**
     * Allows other components to update the NetworkState of the
     * ListView.
     *
     * @param newNetworkState The ui update from the loadmore or load data events.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        // Old state and old row presence are captured before assigning so the change can be
        // reported as one precise notification.
        val previousState: NetworkState? = this.networkState
        val previousExtraRow = hasNetworkStateRow()
        this.networkState = newNetworkState
        val newExtraRow = hasNetworkStateRow()
        // The row appears or disappears at index super.getItemCount(), right after the list items;
        // e.g. with 12 items, going from null to any non-LOADED state inserts position 12, and
        // going to LOADED later removes position 12.
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            // The row stays but its state changed, so it is rebound in place; itemCount - 1 is the
            // row's index because the row is present.
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Total count of the adapter.
     *
     * @return the total Items to display.
     */
    override fun getItemCount(): Int {
        // Positions past the end of currentList therefore map to the network-state row.
        return super.getItemCount() + (if (hasNetworkStateRow()) 1 else 0)
    }

    /**
     * Get the View from the type
     *
     * @param root The parent ViewGroup.
     * @param viewType The view type.
     * @return The correct ViewHolder.
     */
    override fun onCreateViewHolder(root: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(root.context)
        // Each branch builds the holder class that onBindViewHolder casts to for the same view
        // type, so the two when blocks must stay in step or binding throws ClassCastException.
        return when (viewType) {
            DATA_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.shopping_item, root, false)
                // Shipment and carrier-logo handlers are not passed here; they are set on each
                // bind because they capture the bound order.
                ShoppingItemViewHolder(
                    Objects.requireNonNull(view),
                    contactBadgeHelper,
                    trustedLogoImageLoader,
                    mailTimeFormatter,
                    itemClickCallback
                )
            }

            NETWORK_STATE_VIEW_TYPE -> {
                // Retry taps on the network row call retryCallback.
                NetworkStateItemViewHolder.create(root, retryCallback)
            }

            MAIL_VIEW_TYPE -> {
                val view = inflater.inflate(
                    com.meltarix.portal.mail.maillist.R.layout.mail_list_item,
                    root,
                    false
                )
                ShoppingListMailItemViewHolder(
                    Objects.requireNonNull(view),
                    contactBadgeHelper,
                    trustedLogoImageLoader,
                    showAttachmentInMailList,
                    attachmentClickListener,
                    itemClickCallback,
                    mailTimeFormatter
                )
            }

            EMPTY_VIEW_TYPE -> {
                // A bare View with no layout, used as a placeholder for positions and items this
                // adapter does not render.
                EmptyItemViewHolder(View(root.context))
            }

            IN_HOUSE_AD_VIEW_TYPE -> {
                MailListInboxAdViewHolder.create(
                    root,
                    contactBadgeHelper,
                    inboxAdActionsListener
                ) {
                    // Clicks on in-house ads are wrapped as OrderInboxAdClick before reaching the
                    // shared item callback.
                    itemClickCallback.invoke(ShoppingListItemClickType.OrderInboxAdClick(it))
                }
            }

            GOOGLE_INLINE_AD_VIEW_TYPE -> {
                GoogleInboxAdViewHolder.create(
                    root,
                    contactBadgeHelper,
                    inboxAdActionsListener
                )
            }

            SECTION_HEADER_VIEW_TYPE -> {
                val view = inflater.inflate(
                    com.meltarix.portal.mail.maillist.R.layout.mail_list_header_item,
                    root,
                    false
                )
                MailListHeaderViewHolder(Objects.requireNonNull(view))
            }

            // Both Meta formats share MetaInboxAdViewHolder, but their separate view types keep
            // native and banner holders in separate recycled pools.
            META_INLINE_NATIVE_AD_VIEW_TYPE, META_INLINE_BANNER_AD_VIEW_TYPE -> {
                MetaInboxAdViewHolder.create(
                    root,
                    contactBadgeHelper,
                    inboxAdActionsListener,
                    adLoaderWrapper.metaInboxAdLoader
                )
            }

            else -> {
                // Every type returned by getBaseItemViewTypeAt has a branch above.
                Timber.wtf("Unknown view type $viewType")
                throw IllegalStateException("Unknown view type $viewType")
            }
        }
    }

    /**
     * Gets the item view type for the item at the given position.
     *
     * @param position The position of the item in the list.
     * @return the view type.
     */
    override fun getItemViewType(position: Int): Int {
        // onBindViewHolder and getShippableAtPosition also go through here, so all three share one
        // resolution.
        return getBaseItemViewTypeAt(position)
    }

    /**
     * Order matters: out-of-range first, then the network row, and only then getItem, which would
     * fail for the row's index because it lies past currentList.
     */
    private fun getBaseItemViewTypeAt(position: Int): Int {
        return if (isPositionOutsideList(position)) {
            EMPTY_VIEW_TYPE
        } else if (isNetworkStateItemAtPosition(position)) {
            NETWORK_STATE_VIEW_TYPE
        } else {
            when (val item = getItem(position)) {
                is Mail -> {
                    MAIL_VIEW_TYPE
                }

                is Order -> {
                    DATA_VIEW_TYPE
                }

                is OrderInboxAdItem -> {
                    IN_HOUSE_AD_VIEW_TYPE
                }

                is OrderPibaAdItem -> {
                    when {
                        // Google is checked before Meta; a PIBA ad of neither kind gets the empty
                        // placeholder.
                        MessageType.isGoogleAd(item.mailType) -> {
                            GOOGLE_INLINE_AD_VIEW_TYPE
                        }

                        MessageType.isMetaAd(item.mailType) -> {
                            if (item.showVisuals) {
                                META_INLINE_NATIVE_AD_VIEW_TYPE
                            } else {
                                META_INLINE_BANNER_AD_VIEW_TYPE
                            }
                        }

                        else -> {
                            EMPTY_VIEW_TYPE
                        }
                    }
                }

                is OrderSectionHeader -> {
                    SECTION_HEADER_VIEW_TYPE
                }

                else -> {
                    // Any other Shippable subtype falls back to the empty placeholder.
                    EMPTY_VIEW_TYPE
                }
            }
        }
    }

    /**
     * Checks if the position is outside the list.
     */
    private fun isPositionOutsideList(position: Int): Boolean {
        // Compares against itemCount, so the network row's index counts as inside the list.
        return position < 0 || position >= itemCount
    }

    /**
     * Checks if it is the network state item.
     */
    private fun isNetworkStateItemAtPosition(position: Int): Boolean {
        // The row exists only at the last index and only while hasNetworkStateRow holds.
        return (position == itemCount - 1) && hasNetworkStateRow()
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param viewHolder The ViewHolder which should be updated.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the same view type onCreateViewHolder used, so each cast below matches the
        // holder created for that type.
        when (getItemViewType(position)) {
            DATA_VIEW_TYPE -> {
                when (val item = getItem(position)) {
                    is Order -> {
                        val orderHolder = viewHolder as ShoppingItemViewHolder
                        orderHolder.bind(orderConverter.convertOrderToRepresentation(item))
                        // The position is computed when the shipment event fires, not at bind
                        // time, so it reflects the list current at that moment.
                        orderHolder.setShipmentViewEventHandler { orderRep, shipmentRep ->
                            shipmentViewEventHandler.invoke(
                                getPositionOfAnOrder(item),
                                orderRep!!,
                                shipmentRep!!
                            )
                        }
                        // Each displayed carrier logo produces one tracking event for this order
                        // and that shipment.
                        orderHolder.setOnCarrierLogoDisplayed { shipmentRep ->
                            trackCarrierLogoDisplayed(item, shipmentRep!!)
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            NETWORK_STATE_VIEW_TYPE -> {
                (viewHolder as NetworkStateItemViewHolder).bindTo(networkState)
            }
            MAIL_VIEW_TYPE -> {
                when (val item = getItem(position)) {
                    is Mail -> {
                        (viewHolder as ShoppingListMailItemViewHolder).bind(
                            orderConverter.convertMailToRepresentation(item, contactBadgeHelper)
                        )
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            IN_HOUSE_AD_VIEW_TYPE -> {
                // A null conversion skips binding this holder.
                val mailItem: MailListItem? =
                    orderConverter.convertOrderAdShippableItemToMailListItem(
                        adLoaderWrapper,
                        getItem(position) as OrderAdShippable,
                        contactBadgeHelper
                    )

                mailItem?.let {
                    (viewHolder as MailListInboxAdViewHolder).bind(
                        it,
                        createAnimationDetailsForPosition(position)
                    )
                }
            }
            // Unlike the in-house branch, the Google holder is given the converted item even when
            // it is null.
            GOOGLE_INLINE_AD_VIEW_TYPE -> {
                (viewHolder as GoogleInboxAdViewHolder).bind(
                    orderConverter.convertOrderAdShippableItemToMailListItem(
                        adLoaderWrapper,
                        getItem(position) as OrderAdShippable,
                        contactBadgeHelper
                    )
                )
            }
            SECTION_HEADER_VIEW_TYPE -> {
                (viewHolder as MailListHeaderViewHolder).title?.apply {
                    text = context?.getString(
                        (getItem(position) as OrderSectionHeader).sectionHeader.stringId
                    )
                }
            }

            META_INLINE_NATIVE_AD_VIEW_TYPE, META_INLINE_BANNER_AD_VIEW_TYPE -> {
                val pibaItem = getItem(position) as OrderPibaAdItem
                val meta = orderConverter.convertOrderAdShippableItemToMailListItem(
                    adLoaderWrapper,
                    pibaItem,
                    contactBadgeHelper
                )
                Timber.d(
                    "ShoppingRecyclerViewAdapter: binding Meta ad position=%d format=%s convertedItem=%s",
                    position,
                    if (pibaItem.showVisuals) "native" else "banner",
                    meta?.javaClass?.simpleName ?: "null"
                )
                (viewHolder as MetaInboxAdViewHolder).bind(meta, this, true)
                // Tracked so disposeMetaAdViewHolders can release it; as a set, rebinding the same
                // holder adds it once, and onViewRecycled removes it.
                activeMetaAdViewHolders.add(viewHolder)
            }
        }
    }

    /**
     * Returns a 1-based position that counts only orders, mails and ad items, matched by orderId;
     * e.g. [header, mail, header, order A, ad, order B] filters to [mail, A, ad, B], so B gives 4.
     * An order absent from currentList makes indexOf return -1, giving 0.
     */
    private fun getPositionOfAnOrder(order: Order): Int {
        val oldList = currentList
        val customList = oldList.filter {
            (it is Order || it is Mail || it is OrderAdShippable)
        }
        val toBeFound =
            customList.firstOrNull { it is Order && it.orderId == order.orderId }

        return try {
            customList.indexOf(toBeFound) + 1
        } catch (exception: Exception) {
            Timber.e(exception)
            -1
        }
    }

    /**
     * Queued positions animate once with their stored rear flag; positions never queued, or
     * already consumed, get no animation.
     */
    private fun createAnimationDetailsForPosition(
        position: Int
    ): ContactBadgeAnimationDetails {
        // indexOfKey is needed because reading an absent key returns false, which cannot be told
        // apart from a stored false.
        if (pendingContactBadgeAnimations.indexOfKey(position) >= 0) {
            val shouldAnimateBadge = pendingContactBadgeAnimations[position]
            pendingContactBadgeAnimations.delete(position)
            return ContactBadgeAnimationDetails(
                shouldAnimate = true,
                isShowingRear = shouldAnimateBadge
            )
        }
        return ContactBadgeAnimationDetails(
            shouldAnimate = false,
            isShowingRear = false
        )
    }

    /**
     * Tracks that the carrier logo of a shipment has been displayed.
     *
     * @param order The order whose carrier logo has been displayed.
     */
    private fun trackCarrierLogoDisplayed(
        order: Order,
        shipment: ShipmentRepresentation
    ) {
        // Sends one orderlist component holding this order and only the displayed shipment, with
        // the same 1-based position the shipment handler reports.
        onCarrierLogoDisplayed(
            SmartInboxComponentInfo(
                type = "orderlist",
                smartInboxOrderInfos = listOf(
                    SmartInboxOrderInfo(
                        id = order.orderId,
                        position = getPositionOfAnOrder(order),
                        unreadMailCount = order.unreadMailCount,
                        shipments = listOf(shipment.toShipmentInfo())
                    )
                )
            )
        )
    }

    override fun isHeader(itemPosition: Int): Boolean = getItem(itemPosition) is OrderSectionHeader

    /**
     * Filled by the strategy in submitList; LinkedHashMap iterates keys in insertion order, which
     * getHeaderPositionForItem relies on.
     */
    private val mapOfOrdersSectionHeaderPositions = LinkedHashMap<Int, SectionHeader>()

    /**
     * Returns the last key in iteration order that is not beyond itemPosition; with keys 0, 4, 9,
     * item 6 gives 4 and item 9 gives 9, and -1 means no header at or above the item.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        if (mapOfOrdersSectionHeaderPositions.isEmpty()) {
            return -1
        }
        val keys = mapOfOrdersSectionHeaderPositions.keys
        var headersOnlyUpToItemPosition: Int? = null
        keys.forEach {
            if (it <= itemPosition) {
                headersOnlyUpToItemPosition = it
            }
        }
        headersOnlyUpToItemPosition?.let {
            return it
        }
        return -1
    }

    /**
     * Fills the sticky header's title view; a position that is not a header leaves the view
     * unchanged.
     */
    override fun bindHeaderData(context: Context, header: View, headerPosition: Int) {
        when (val item = getItem(headerPosition)) {
            is OrderSectionHeader -> {
                header.findViewById<TextView>(com.meltarix.portal.mail.maillist.R.id.title).text =
                    context.getString(item.sectionHeader.stringId)
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * The strategy runs on the incoming list before ListAdapter sees it, so inserted headers are
     * diffed and positioned like any other item. The list must be mutable for that reason. Orders
     * are dated by modification timestamp in milliseconds, mails by internalDate, and other items
     * have no date.
     */
    override fun submitList(list: MutableList<Shippable>?, commitCallback: Runnable?) {
        list?.let {
            DateGroupedSectionHeaderStrategy<Shippable>(
                isAd = { item -> item is OrderInboxAdItem || item is OrderPibaAdItem },
                getInternalDateOfItem = { item ->
                    when (item) {
                        is Mail -> item.internalDate
                        is Order -> item.orderModificationTimestamp?.time
                        else -> null
                    }
                },
                insertHeader = { tail, index, sectionHeader ->
                    tail.add(index, OrderSectionHeader(sectionHeader))
                }
            ).apply(list, mapOfOrdersSectionHeaderPositions)
        }
        // commitCallback runs only after ListAdapter has applied this list.
        super.submitList(list, commitCallback)

        // Track PIBA ads positions
        list?.let {
            // A null list skips this block, so positions from the previous submission are kept.
            pibaAdsPositions.clear()
            list.forEachIndexed { index, item ->
                if (item is OrderPibaAdItem) {
                    pibaAdsPositions.add(index)
                }
            }
        }
    }

    /**
     * Rebinds each recorded PIBA ad position without submitting a new list.
     */
    fun invalidateAds() {
        pibaAdsPositions.forEach {
            notifyItemChanged(it)
        }
    }

    /**
     * Clamps the visible range to currentList: a range starting past the end yields empty, and an
     * end past it is cut; e.g. 10 items and range 7..12 give indices 7..9. The network row is
     * never returned because it is not in currentList.
     */
    override fun getCurrentVisibleItems(visiblePositions: IntRange): List<Any> {
        val oldList = currentList
        if (oldList.isEmpty()) return emptyList()

        val lastIndex = oldList.lastIndex
        if (lastIndex < visiblePositions.first) return emptyList()

        val safeLast = visiblePositions.last.coerceAtMost(lastIndex)
        return oldList.subList(visiblePositions.first, safeLast + 1)
    }

    /**
     * Mails key by mailUid and orders by orderId, both as OrderData; any other item gets an empty
     * uuid with null data, and because associate keeps one entry per key, those collapse into a
     * single entry.
     */
    override suspend fun getUuidToTrackingData(visibleItems: List<Any?>): Map<String, TrackingData?> {
        return visibleItems.associate { item ->
            val uuid = when (item) {
                is Mail -> item.mailUid
                is Order -> item.orderId
                else -> ""
            }
            val trackingData = if (uuid.isEmpty()) {
                null
            } else {
                TrackingData.OrderData(uuid)
            }
            uuid to trackingData
        }
    }

    override fun getUuidToPgaTrackingData(
        visibleItems: List<Any?>,
        absoluteIndexFirstVisibleItem: Int
    ): Map<String, TrackingData.PGAMailData?> {
        // Orders don't have PGA tracking data
        return emptyMap()
    }

    /**
     * Only order, mail and ad view types read an item, so headers, the network row, placeholders
     * and out-of-range positions give null without reaching getItem; the result is further limited
     * to Mail, Order and OrderAdShippable instances.
     */
    fun getShippableAtPosition(position: Int): Shippable? {
        val viewType = getItemViewType(position)
        return when (viewType) {
            DATA_VIEW_TYPE, GOOGLE_INLINE_AD_VIEW_TYPE -> {
                getItem(position)
            }
            MAIL_VIEW_TYPE, IN_HOUSE_AD_VIEW_TYPE,
            META_INLINE_NATIVE_AD_VIEW_TYPE, META_INLINE_BANNER_AD_VIEW_TYPE -> {
                getItem(position)
            }
            else -> null
        }?.let { item ->
            when (item) {
                is Mail,
                is Order,
                is OrderAdShippable -> item
                else -> null
            }
        }
    }

    /**
     * A Meta holder saves its view state and leaves the active set, so disposeMetaAdViewHolders
     * only touches bound holders. Because when takes the first matching branch, a Meta holder is
     * never disposed here, even if it also implements DisposableViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is MetaInboxAdViewHolder -> {
                holder.retainViewState(this)
                activeMetaAdViewHolders.remove(holder)
            }
            is DisposableViewHolder -> holder.disposeResources()
        }
    }
}
