/*
 * Defines the closed set of premium and in-app-purchase tracking payloads as plain data holders. A
 * consumer can `when` over PremiumTracking2Info exhaustively by naming its five direct subtypes.
 * Purchase outcomes are modelled by IapResult, which IapTechEventData maps to fixed event strings.
 */
package com.meltarix.portal.android.inapppurchase.analytics

sealed interface PremiumTracking2Info {

    data class PremiumEventType(val type: String) : PremiumTracking2Info

    /**
     * @param componentLabel String? - e.g.  text item
     * @param componentPath String. The path of the element the user interacted with
     * @param eventType A semantic type of the event. Examples: click, swipe, pageview
     */
    data class UserInteractionInfo(
        val componentLabel: String? = null,
        val componentPath: String,
        val eventType: String? = null
    ) : PremiumTracking2Info

    /**
     * PremiumEvent is not sealed, so implementations other than the two below are allowed; both
     * carry the same field set and differ only in their type.
     */
    interface PremiumEvent : PremiumTracking2Info {
        val contentLayout: String
        val contentVariant: String?
        val funnelId: Long
        val funnelEntryPoint: String
        val mediaCode: String
        val offerId: String?
        val productName: String?
        val sku: String?
        val subContentCount: Int
        val subContentIndex: Int

        data class MultiLandingPage(
            override val contentLayout: String,
            override val contentVariant: String?,
            override val funnelId: Long,
            override val funnelEntryPoint: String,
            override val mediaCode: String,
            override val offerId: String? = null,
            override val productName: String? = null,
            override val sku: String? = null,
            override val subContentCount: Int,
            override val subContentIndex: Int
        ) : PremiumEvent

        /**
         * Identical to MultiLandingPage; a consumer must match on the class to tell the two
         * layouts apart.
         */
        data class OnePager(
            override val contentLayout: String,
            override val contentVariant: String?,
            override val funnelId: Long,
            override val funnelEntryPoint: String,
            override val mediaCode: String,
            override val offerId: String? = null,
            override val productName: String? = null,
            override val sku: String? = null,
            override val subContentCount: Int,
            override val subContentIndex: Int
        ) : PremiumEvent
    }

    data class IapTechEventData(val result: IapResult) : PremiumTracking2Info {
        /**
         * The `when` covers every IapResult value without an else, so adding a value to IapResult
         * forces a new branch here.
         */
        val name: String = when (result) {
            IapResult.SUCCESS -> "in-app-purchase.successful"
            IapResult.FAILURE -> "in-app-purchase.failed"
        }
        /**
         * These two fields are declared in the body rather than the constructor, so the data class
         * leaves them out of equals, hashCode, copy and toString.
         */
        val requestor: String = "androidapp"
        val requested_service: String = "google-billing-service"
    }

    /**
     * Unlike PremiumEvent, offerId, productName and sku are required and non-null here.
     */
    data class IapEvent(
        val result: IapResult,
        val funnelEntryPoint: String,
        val funnelId: Long,
        val mediaCode: String,
        val offerId: String,
        val productName: String,
        val sku: String
    ) : PremiumTracking2Info

    enum class IapResult { SUCCESS, FAILURE }
}
