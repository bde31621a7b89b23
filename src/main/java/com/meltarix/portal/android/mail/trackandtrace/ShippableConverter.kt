/*
 * Maps generic-order database query results into Shippable domain objects. Two overloads of
 * convertEntityToOrderWithTracking exist. One takes an order joined with shipments and their
 * tracking events, the other an order joined with shipments only. Each copies the order fields,
 * keeps the seal URI only for trusted senders, and hands the shipment list to a private mapper
 * that sorts by modification time. Only the tracking variant maps tracking entities into Tracking
 * items. A null input yields EmptyOrder instead of an Order, so callers always receive a non-null
 * Shippable.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipments
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderWithShipmentsAndTracking
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentWithTracking

class ShippableConverter {
    /**
     * Full variant: each shipment gets its tracking history, mapped and sorted through
     * getShipmentsWithTracking.
     */
    fun convertEntityToOrderWithTracking(genericOrderWithShipmentsAndTracking: GenericOrderWithShipmentsAndTracking?): Shippable {
        genericOrderWithShipmentsAndTracking?.let {
            return Order(
                orderId = genericOrderWithShipmentsAndTracking.genericOrderEntity.genericOrderId,
                shopName = genericOrderWithShipmentsAndTracking.genericOrderEntity.source,
                orderDescription = genericOrderWithShipmentsAndTracking.genericOrderEntity.description,
                orderCreationTimestamp = genericOrderWithShipmentsAndTracking.genericOrderEntity.creationTime,
                orderModificationTimestamp = genericOrderWithShipmentsAndTracking.genericOrderEntity.modificationTime,
                unreadMailCount = genericOrderWithShipmentsAndTracking.genericOrderEntity.unreadMailCounts,
                brandAvatarUri = genericOrderWithShipmentsAndTracking.genericOrderEntity.brandAvatarUri,
                sealUri = if (genericOrderWithShipmentsAndTracking.genericOrderEntity.isTrustedSender) {
                    // The seal is exposed only for trusted senders; otherwise sealUri is null even
                    // if the entity stores one.
                    genericOrderWithShipmentsAndTracking.genericOrderEntity.sealUri
                } else null,
                mailUids = genericOrderWithShipmentsAndTracking.genericOrderEntity.mailUids,
                shipments = getShipmentsWithTracking(genericOrderWithShipmentsAndTracking.shipmentWithTrackingList)
            )
        }
        // Reached only when the input is null, since the let block returns from the function.
        return EmptyOrder()
    }

    /**
     * Lighter variant for queries without tracking rows; each shipment gets an empty
     * trackingHistory list rather than null.
     */
    fun convertEntityToOrderWithTracking(genericOrderWithShipments: GenericOrderWithShipments?): Shippable {
        genericOrderWithShipments?.let {
            return Order(
                orderId = genericOrderWithShipments.genericOrderEntity.genericOrderId,
                shopName = genericOrderWithShipments.genericOrderEntity.source,
                orderDescription = genericOrderWithShipments.genericOrderEntity.description,
                orderCreationTimestamp = genericOrderWithShipments.genericOrderEntity.creationTime,
                orderModificationTimestamp = genericOrderWithShipments.genericOrderEntity.modificationTime,
                unreadMailCount = genericOrderWithShipments.genericOrderEntity.unreadMailCounts,
                brandAvatarUri = genericOrderWithShipments.genericOrderEntity.brandAvatarUri,
                sealUri = if (genericOrderWithShipments.genericOrderEntity.isTrustedSender) {
                    genericOrderWithShipments.genericOrderEntity.sealUri
                } else null,
                mailUids = genericOrderWithShipments.genericOrderEntity.mailUids,
                shipments = getShipments(genericOrderWithShipments.shipmentList)
            )
        }
        return EmptyOrder()
    }

    /**
     * Maps every shipment entity field by field, then orders the results by modificationTime.
     */
    private fun getShipments(shipments: List<ShipmentEntity>): List<Shipment> {
        val shipmentList = shipments.map { getShipment(it) }
        // sortedBy is stable and ranks a null modificationTime below any date, so undated
        // shipments come first and equal times keep the query order.
        return shipmentList.sortedBy { it.modificationTime }
    }

    private fun getShipment(shipmentEntity: ShipmentEntity): Shipment {
        return Shipment(
            carrier = shipmentEntity.carrier,
            shipmentDescription = shipmentEntity.description,
            carrierSupported = shipmentEntity.carrierSupported,
            trackingGenericUrl = shipmentEntity.trackingGenericUrl,
            trackingCustomUrl = shipmentEntity.trackingCustomUrl,
            trackingState = shipmentEntity.trackingState,
            trackingStateDetailed = shipmentEntity.trackingStateDetailed,
            modificationTime = shipmentEntity.modificationTime,
            trackingHistory = listOf()
        )
    }

    /**
     * Same ordering rule as getShipments, applied after each shipment's tracking events have been
     * mapped and sorted.
     */
    private fun getShipmentsWithTracking(shipmentsWithTracking: List<ShipmentWithTracking>): List<Shipment> {
        val shipmentList = shipmentsWithTracking.map { getShipmentWithTracking(it) }
        return shipmentList.sortedBy { it.modificationTime }
    }

    /**
     * Shipment fields come from the nested shipmentEntity, and the history comes from the sibling
     * trackingEntityList.
     */
    private fun getShipmentWithTracking(shipmentWithTracking: ShipmentWithTracking): Shipment {
        return Shipment(
            carrier = shipmentWithTracking.shipmentEntity.carrier,
            shipmentDescription = shipmentWithTracking.shipmentEntity.description,
            carrierSupported = shipmentWithTracking.shipmentEntity.carrierSupported,
            trackingGenericUrl = shipmentWithTracking.shipmentEntity.trackingGenericUrl,
            trackingCustomUrl = shipmentWithTracking.shipmentEntity.trackingCustomUrl,
            trackingState = shipmentWithTracking.shipmentEntity.trackingState,
            trackingStateDetailed = shipmentWithTracking.shipmentEntity.trackingStateDetailed,
            modificationTime = shipmentWithTracking.shipmentEntity.modificationTime,
            trackingHistory = getTracking(shipmentWithTracking)
        )
    }

    /**
     * Converts each tracking entity into a Tracking, renaming timestamp, location and country to
     * the carrier-prefixed fields.
     */
    private fun getTracking(shipmentWithTracking: ShipmentWithTracking): List<Tracking> {
        val trackingList = shipmentWithTracking.trackingEntityList.map {
            Tracking(
                carrierTimestamp = it.timestamp,
                carrierMessage = it.carrierMessage,
                trackingState = it.trackingState,
                trackingStateDetailed = it.trackingStateDetailed,
                carrierTrackingLocation = it.location,
                carrierTrackingCountry = it.country,
                estimatedDeliveryDate = it.estimatedDeliveryDate,
                estimatedDeliveryTimeFrom = it.estimatedDeliveryTimeFrom,
                estimatedDeliveryTimeTo = it.estimatedDeliveryTimeTo
            )
        }
        // Orders events oldest first by carrierTimestamp; the sort is stable, so events with equal
        // timestamps keep their query order.
        return trackingList.sortedBy { it.carrierTimestamp }
    }
}
