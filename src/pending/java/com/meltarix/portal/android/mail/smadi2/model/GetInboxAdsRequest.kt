package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Base inbox request from which the per-placement requests are derived. Each conversion copies
 * aditionContext with its own position and leaves the original unchanged.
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
     * Sets position to "bottom_passback" and passes no mailContext.
     */
    fun toAdPlacementRequest() =
        GetAdPlacementRequest(aditionContext.copy(position = "bottom_passback"), userContext, deviceContext)

    /**
     * This is the only conversion that forwards mailContext, so the sender id reaches the top
     * placement only.
     */
    fun toSmartHeaderAdPlacementRequest() =
        GetAdPlacementRequest(
            aditionContext.copy(position = "top"),
            userContext,
            deviceContext,
            mailContext
        )

    /**
     * Sets position to "ucl" and drops mailboxContext and mailContext.
     */
    fun toUclRequest() =
        GetAdPlacementRequest(aditionContext.copy(position = "ucl"), userContext, deviceContext)

    /**
     * Sets position to "inline_endless" and maps to the endless request type, which has no mail
     * fields.
     */
    fun toEndlessInboxAdsRequest() =
        GetEndlessInboxAdsRequest(aditionContext.copy(position = "inline_endless"), userContext, deviceContext)

    companion object {
        // Builds a fixed sample request with literal device, app and network values and a
        // placeholder advertising ID. Nothing here is read from the real device.
        fun dummyRequest() =
            GetInboxAdsRequest(
                aditionContext = AditionContext(
                    domainId = "webde",
                    scope = "mail",
                    site = "app_and/inbox",
                    position = "inline",
                    context = "s",
                ),
                userContext = UserContext(
                    authDomains = listOf(),
                    loginProvider = "webde",
                    loginProviderCountry = "DE"
                ),
                deviceContext = DeviceContext(
                    make = "samsung",
                    model = "SM-G991B",
                    os = DeviceOS(
                        family = "and",
                        version = "31",
                    ),
                    app = App(
                        name = "app",
                        version = "709000",
                        availableInterfaces = listOf(
                            "google_piba",
                            "pga_iba",
                            "upp_iba"
                        ),
                        service = "webde",
                        mailClient = "de",
                        flags = 1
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
                    advertisingID = AdvertisingID(
                        type = "aaid",
                        value = "11111111-2222-3333-4444-555555555555"
                    ),
                    orientation = "portrait",
                    emulator = "s",
                    location = null,
                )
            )
    }
}
