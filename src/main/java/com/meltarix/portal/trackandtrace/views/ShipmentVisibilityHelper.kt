/*
 * Works out, once at construction, which shipment UI elements to show from two inputs: whether
 * SupportedCarrierDetector treats the carrier as known and supported, and whether either tracking
 * URL passes the wrapper's validity check. Most flags simply copy the supported check. The link
 * and logo need both inputs, and the header link needs a valid URL with an unsupported carrier.
 * All flags are read-only, so a changed shipment needs a new helper.
 */
package com.meltarix.portal.trackandtrace.views

import com.meltarix.portal.trackandtrace.ShipmentRepresentation
import com.meltarix.portal.trackandtrace.SupportedCarrierDetector
import com.meltarix.portal.util.URLUtilWrapper

class ShipmentVisibilityHelper(
    shipmentRepresentation: ShipmentRepresentation,
    urlUtilWrapper: URLUtilWrapper
) {


    private val isKnownSupportedCarrier: Boolean
    val carrierUrlExists: Boolean

    val isLinkVisible : Boolean
    val isLogoVisible : Boolean

    val isGenerallyVisible : Boolean

    val isStatusIndicatorVisible : Boolean
    val isInfoImageVisible: Boolean

    val isEstimatedDeliveryDateVisible: Boolean

    val isLinkInHeaderVisible: Boolean

    val isNewShipmentVisible: Boolean

    init {
        isKnownSupportedCarrier = SupportedCarrierDetector.isKnownSupportedCarrier(shipmentRepresentation.carrier, shipmentRepresentation.carrierSupported)

        carrierUrlExists = isCarrierGenericOrCustomUrlExists(shipmentRepresentation.trackingGenericUrl, shipmentRepresentation.trackingCustomUrl,  urlUtilWrapper)

        isLinkVisible= carrierUrlExists && isKnownSupportedCarrier

        isLogoVisible  = isLinkVisible



        isGenerallyVisible = isKnownSupportedCarrier

        isStatusIndicatorVisible = isKnownSupportedCarrier
        isInfoImageVisible = isKnownSupportedCarrier

        isEstimatedDeliveryDateVisible = isKnownSupportedCarrier

        // This is the mirror of isLinkVisible, so at most one of the two is true: a valid URL goes
        // either to the regular link or, for an unsupported carrier, to the header.
        isLinkInHeaderVisible = !isKnownSupportedCarrier && carrierUrlExists

        isNewShipmentVisible = isKnownSupportedCarrier
    }



    private fun isCarrierGenericOrCustomUrlExists(
        trackingGenericUrl: String?,
        trackingCustomUrl: String?,
        urlUtilWrapper: URLUtilWrapper
    ): Boolean {
        // Either URL being valid is enough; the generic URL is checked first, and the custom one
        // is only checked when it fails.
        return urlUtilWrapper.isValidUrl(trackingGenericUrl) || urlUtilWrapper.isValidUrl(trackingCustomUrl)
    }
}
