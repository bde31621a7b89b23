/*
 * Turns one inbox request into the request bodies for the inbox's individual ad slots. Every
 * conversion passes the same userContext and deviceContext objects to the new request rather than
 * copies. mailboxContext is never passed on by any conversion. Only the top placement receives
 * mailContext.
 */
package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Base inbox request from which the per-placement requests are derived. Each conversion copies
 * aditionContext with its own tag id (placement) and leaves the original unchanged.
 */
data class GetInboxAdsRequest(
    @JsonProperty("aditionContext")
    val aditionContext: AditionContext,

    @JsonProperty("userContext")
    val userContext: UserContext?,

    @JsonProperty("deviceContext")
    val deviceContext: DeviceContext?,

    @JsonProperty("mailboxContext")
    val mailboxContext: MailboxContext? = null,

    @JsonProperty("mailContext")
    val mailContext: MailContext? = null
) {

    /**
     * Bottom passback placement. mailContext is not passed, so the new request gets its default
     * null even when this request carries one.
     */
    fun toAdPlacementRequest() =
        GetAdPlacementRequest(aditionContext.copy(tagid = "bottom_passback"), userContext, deviceContext)

    /**
     * Only this conversion forwards mailContext, so a mailSenderId set here reaches the top
     * placement and none of the other slots.
     */
    fun toSmartHeaderAdPlacementRequest() =
        GetAdPlacementRequest(
            aditionContext.copy(tagid = "top"),
            userContext,
            deviceContext,
            mailContext
        )

    /**
     * Same shape as the bottom passback request but tagged ucl. mailContext again falls back to
     * null.
     */
    fun toUclRequest() =
        GetAdPlacementRequest(aditionContext.copy(tagid = "ucl"), userContext, deviceContext)

    /**
     * The endless inbox body has no mail context field, so only the adition, user and device
     * contexts carry over, with tagid inline_endless.
     */
    fun toEndlessInboxAdsRequest() =
        GetEndlessInboxAdsRequest(aditionContext.copy(tagid = "inline_endless"), userContext, deviceContext)

    companion object {
        // Returns a fully populated request built from fixed literals, with tagid inline.
        // mailboxContext and mailContext keep their null defaults, and Network.rat is left null.
        // Example: dummyRequest().toUclRequest() gives the same user and device contexts with
        // tagid ucl.
        fun dummyRequest() =
            GetInboxAdsRequest(
                aditionContext = AditionContext(
                    brand = "webde",
                    category = "mail",
                    section = "app_and/inbox",
                    tagid = "inline",
                    layoutclass = "s",
                ),
                userContext = UserContext(
                    id = listOf(),
                    accountbrand = "webde",
                    addressCountry = "DE"
                ),
                deviceContext = DeviceContext(
                    manufacturer = "samsung",
                    model = "SM-G991B",
                    os = DeviceOS(
                        name = "and",
                        version = "31",
                    ),
                    app = App(
                        name = "app",
                        version = "709000",
                        capabilities = listOf(
                            "google_piba",
                            "pga_iba",
                            "upp_iba"
                        ),
                        appBrand = "webde",
                        lang = "de",
                        noOfAccounts = 1
                    ),
                    network = Network(
                        type = "wifi",
                        carrier = "Vodafone",
                        roaming = false
                    ),
                    viewport = Viewport(
                        width = 2176,
                        height = 1080,
                    ),
                    advertisingId = AdvertisingID(
                        type = "aaid",
                        value = "11111111-2222-3333-4444-555555555555"
                    ),
                    orientation = "portrait",
                    deviceclass = "s",
                )
            )
    }
}
