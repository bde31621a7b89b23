/*
 * Turns track-and-trace domain objects (orders, shipments, tracking steps, mails, attachments and
 * order ad items) into display representations and mail list items. Orders and their shipments go
 * through a chain of private converters: shipments are sorted with the most recently modified
 * first, and each shipment's tracking history is sorted with the newest carrier timestamp first.
 * Estimated delivery dates and times are formatted with the date and time formats taken from the
 * Context at construction. Ad items are resolved to an account through Preferences and then become
 * either a loader-wrapper ad item or a MailListAdItem.
 */
package com.meltarix.portal.trackandtrace

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.AdType
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.android.mail.trackandtrace.Attachment
import com.meltarix.portal.android.mail.trackandtrace.EmptyOrder
import com.meltarix.portal.android.mail.trackandtrace.Mail
import com.meltarix.portal.android.mail.trackandtrace.Order
import com.meltarix.portal.android.mail.trackandtrace.OrderAdShippable
import com.meltarix.portal.android.mail.trackandtrace.OrderInboxAdItem
import com.meltarix.portal.android.mail.trackandtrace.OrderPibaAdItem
import com.meltarix.portal.android.mail.trackandtrace.Shipment
import com.meltarix.portal.android.mail.trackandtrace.Shipments
import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.mail.maillist.data.MailListAdItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper
import timber.log.Timber

class OrderConverter(
    context: Context,
    private val preferences: Preferences
) {

    /**
     * Both formats are read once from the Context's locale and 12/24-hour settings, so a settings
     * change after construction is not reflected.
     */
    private val dateFormat = android.text.format.DateFormat.getDateFormat(context)
    private val timeFormat = android.text.format.DateFormat.getTimeFormat(context)

    /**
     * A null unreadMailCount becomes 0, and the order's mailUids are exposed as mailIds.
     */
    fun convertOrderToRepresentation(order: Order) =
        OrderRepresentation(
            orderId = order.orderId,
            shopName = order.shopName,
            orderDescription = order.orderDescription,
            orderCreationTimestamp = order.orderCreationTimestamp,
            orderModificationTimestamp = order.orderModificationTimestamp,
            unreadMailCount = order.unreadMailCount ?: 0,
            brandAvatarUri = order.brandAvatarUri,
            sealUri = order.sealUri,
            mailIds = order.mailUids,
            shipments = order.shipments.getShipmentRepresentation()
        )

    /**
     * The contact color is generated from the mail's from field on every call; the other fields
     * are copied across unchanged.
     */
    fun convertMailToRepresentation(orderMail: Mail, contactBadgeHelper: ContactBadgeHelper) =
        MailRepresentation(
            mailId = orderMail.mailId,
            mailUid = orderMail.mailUid,
            folderId = orderMail.folderId,
            subject = orderMail.subject,
            sender = orderMail.sender,
            internalDate = orderMail.internalDate,
            priority = orderMail.priority,
            preview = orderMail.preview,
            hasAttachments = orderMail.hasAttachments,
            isUnread = orderMail.isUnread,
            isForwarded = orderMail.isForwarded,
            isAnswered = orderMail.isAnswered,
            isStarred = orderMail.isStarred,
            trustedLogoId = orderMail.trustedLogoId,
            sealUri = orderMail.sealUri,
            pgpType = orderMail.pgpType,
            contactColor = contactBadgeHelper.generateContactColor(orderMail.from),
            attachments = getAttachmentRepresentation(orderMail.attachments),
            trustedConfiguration = orderMail.trustedConfiguration,
            trustedImages = orderMail.trustedImages,
            trustedDiscountOffers = orderMail.trustedDiscountOffers,
            brandAvatarUri = orderMail.brandAvatarUri,
            fullFolderName = orderMail.fullFolderName,
        )

    /**
     * This overload maps each attachment through the single-attachment overload below, so an empty
     * list yields an empty list.
     */
    private fun getAttachmentRepresentation(attachments: List<Attachment>) =
        attachments.map { getAttachmentRepresentation(it) }

    private fun getAttachmentRepresentation(attachment: Attachment) =
        AttachmentRepresentation(
            id = attachment.id,
            fileName = attachment.fileName,
            mailId = attachment.mailId,
            iconAttrRes = attachment.iconAttrRes,
            contentType = attachment.contentType
        )

    /**
     * Sorts the shipments by modificationTime, newest first, before converting them; for example,
     * times 10, 30 and 20 come out as 30, 20, 10, and shipments with equal times keep their
     * incoming order because the sort is stable.
     */
    private fun List<Shipment>.getShipmentRepresentation() = sortedByDescending { it.modificationTime }.map { it.getShipmentRepresentation() }

    private fun Shipment.getShipmentRepresentation() =
        ShipmentRepresentation(
            carrier = carrier,
            shipmentDescription = shipmentDescription,
            carrierSupported = carrierSupported,
            trackingGenericUrl = trackingGenericUrl,
            trackingCustomUrl = trackingCustomUrl,
            trackingState = trackingState,
            trackingStateDetailed = trackingStateDetailed,
            trackingHistory = getTrackingRepresentationListForShipment(this)
        )

    /**
     * A null history stays null rather than becoming an empty list; otherwise the steps are sorted
     * newest carrierTimestamp first.
     */
    private fun getTrackingRepresentationListForShipment(shipment: Shipment): List<TrackingStepRepresentation>? =
        shipment.trackingHistory?.sortedByDescending { it.carrierTimestamp }?.map {
            // The estimated delivery date uses the date format, while the from and to values use
            // the time format; any null value stays null instead of being formatted.
            TrackingStepRepresentation(
                carrierTimestamp = it.carrierTimestamp,
                carrierMessage = it.carrierMessage,
                trackingState = it.trackingState,
                trackingStateDetailed = it.trackingStateDetailed,
                carrierTrackingLocation = it.carrierTrackingLocation,
                carrierTrackingCountry = it.carrierTrackingCountry,
                estimatedDeliveryDate = it.estimatedDeliveryDate?.let {
                    dateFormat.format(
                        it
                    )
                },
                estimatedDeliveryTimeFrom = it.estimatedDeliveryTimeFrom?.let {
                    timeFormat.format(
                        it
                    )
                },
                estimatedDeliveryTimeTo = it.estimatedDeliveryTimeTo?.let { timeFormat.format(it) }
            )
        }

    /**
     * EmptyOrder is checked first, and any type not matched here also falls back to
     * EmptyOrderRepresentation.
     */
    fun convertToShippableRepresentation(shippable: Shippable): ShippableRepresentation {
        return if (shippable is EmptyOrder) {
            EmptyOrderRepresentation
        } else if (shippable is Order) {
            convertOrderToRepresentation(shippable)
        } else if (shippable is Shipments) {
            // Unlike the Order path, these shipments are converted in their incoming order without
            // being sorted by modification time.
            ShipmentsOnlyRepresentation(shipments = shippable.shipments.map { it.getShipmentRepresentation() })
        } else {
            EmptyOrderRepresentation
        }
    }

    fun convertOrderAdShippableItemToMailListItem(
        adLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,
        orderInboxAdItem: OrderAdShippable,
        contactBadgeHelper: ContactBadgeHelper? = null
    ): MailListItem? {
        // The account lookup runs before any type check and must return a non-null account,
        // otherwise the !! throws; this holds even for PIBA items, which take their accountId from
        // the item itself.
        val accountUid = preferences.getAccount(orderInboxAdItem.accountUid)!!.id
        // PIBA items are not built here; the wrapper creates the list item from properties
        // carrying the item's mail type.
        if (orderInboxAdItem is OrderPibaAdItem) {
            val properties = orderInboxAdItem.toPibaProperties()
            return adLoaderWrapper.createAdItem(AdType(properties.mailType), properties)
        }
        if (orderInboxAdItem is OrderInboxAdItem) {
            return MailListAdItem(
                id = orderInboxAdItem.adId,
                accountId = accountUid,
                folderId = UNKNOWN_IN_REPLY_TO_AD_ID,
                mailType = orderInboxAdItem.mailType,
                uuid = orderInboxAdItem.adUuid,
                optOutUri = orderInboxAdItem.optOutUri,
                iconUri = orderInboxAdItem.iconUri,
                subject = orderInboxAdItem.subject,
                previewText = orderInboxAdItem.previewText,
                isRead = orderInboxAdItem.isRead,
                sender = orderInboxAdItem.sender,
                avatarIconUri = orderInboxAdItem.avatarIconUri,
                // a stored color of 0 means none, so fall back to a color generated from the sender
                contactColor = orderInboxAdItem.contactColor.takeIf { it != 0 }
                    ?: contactBadgeHelper?.generateContactColor(
                        orderInboxAdItem.sender.lowercase()
                    ) ?: 0,
                isFallback = orderInboxAdItem.isFallback,
                images = orderInboxAdItem.images
            )
        }
        // Reached only when the item is neither a PIBA nor an inbox ad item; the caller receives
        // null.
        Timber.e("Could not convert $orderInboxAdItem to MailListItem Ad")
        return null
    }

    /**
     * The properties use sentinel folder and mail ids because the ad is not tied to a stored mail
     * or a folder.
     */
    private fun OrderPibaAdItem.toPibaProperties() =
        PibaAdProperties(
            accountId = this.accountId,
            folderId = UNKNOWN_IN_REPLY_TO_AD_ID,
            mailType = this.mailType,
            mailDbEntityId = UNKNOWN_MAIL_UID,
            uuid = this.adUuid,
            adUnitId = this.adUnitId,
            showVisuals = this.showVisuals,
            isUnread = this.isUnread
        )

    companion object {
        // Used as the mailDbEntityId in PIBA ad properties.
        private const val UNKNOWN_MAIL_UID: Long = Long.MAX_VALUE - 1
        // Sentinel meaning the ad row belongs to no real folder.
        private const val UNKNOWN_IN_REPLY_TO_AD_ID: Long = -1L
    }
}
