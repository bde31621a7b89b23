/*
 * Defines a closed set of in-app purchase tracking events, each a data class that carries only a
 * content name. Because the interface is sealed, a when over it can be exhaustive, and adding a
 * subtype forces every such exhaustive when to handle it.
 */
package com.meltarix.portal.android.inapppurchase.analytics

sealed interface IapTrackingSections {
    /**
     * Events are grouped by screen (single landing page, multi landing page, one pager), followed
     * by the purchase outcomes.
     */
    data class ViewSingleLandingPage(val contentName: String) : IapTrackingSections
    data class ExposeSingleLandingPage(val contentName: String) : IapTrackingSections
    data class ViewMultiLandingPage(val contentName: String) : IapTrackingSections
    data class SwipeMultiLandingPage(val contentName: String) : IapTrackingSections
    data class ExposeMultiLandingPage(val contentName: String) : IapTrackingSections
    data class PurchaseClickMultiLandingPage(val contentName: String) : IapTrackingSections
    data class ViewOnePager(val contentName: String) : IapTrackingSections
    data class TabClickOnePager(val contentName: String) : IapTrackingSections
    data class PurchaseClickOnePager(val contentName: String) : IapTrackingSections
    data class ExposeOnePager(val contentName: String) : IapTrackingSections
    data class IapFailure(val contentName: String) : IapTrackingSections
    data class IapSuccess(val contentName: String) : IapTrackingSections
}
