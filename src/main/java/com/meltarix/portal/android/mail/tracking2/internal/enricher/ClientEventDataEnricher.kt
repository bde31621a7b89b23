/*
 * Builds the client-side part of the tracking payload. It first checks the software version
 * format, then casts the event to each of the four event subtypes and merges their optional fields
 * through ordered fallbacks. These are combined with app, brand, consent and user-level data from
 * the module adapter and with the current time. The result is stored as a single ClientEventData
 * entry on the builder.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher

import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.tracking2.PayloadBuilder
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.event.ExposeEvent
import com.meltarix.portal.android.mail.tracking2.event.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking2.event.TechnicalEvent
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.event.UserEvent
import com.meltarix.portal.android.mail.tracking2.model.ClientEventData
import com.meltarix.portal.android.mail.tracking2.model.ClientSideMasterData
import com.meltarix.portal.android.mail.tracking2.model.UserHttpRequest
import com.meltarix.portal.android.mail.tracking2.model.UserLevel

internal class ClientEventDataEnricher(
    private val moduleAdapter: Tracking2ModuleAdapter,
    private val timeProvider: TimeProvider
) : PayloadEnricher {

    override suspend fun enrich(
        accountUuid: String,
        event: TrackingEvent,
        payloadBuilder: PayloadBuilder
    ) {
        val softwareVersion = moduleAdapter.getSoftwareVersion()

        if (!APP_VERSION_REGEX.matches(softwareVersion)) {
            throw IllegalArgumentException("Invalid software version format: $softwareVersion")
        }

        // Each cast is null unless the event is of that type; the elvis chains below take the
        // first non-null value in the written order.
        val baseTrackingEvent = event as? ScreenViewEvent
        val exposeEvent = event as? ExposeEvent
        val userEvent = event as? UserEvent
        val technicalEvent = event as? TechnicalEvent

        // Example of the fallback order: mailListInfo prefers the UserEvent value, then
        // ExposeEvent, then ScreenViewEvent. Only mailMessagesInfoList defaults to an empty list;
        // the other merged fields stay null when no matching event carries them.
        val clientEventData = ClientEventData(
            userHttpRequest = UserHttpRequest(null),
            clientTimestamp = timeProvider.getCurrentTimeMillis(),
            softwareName = moduleAdapter.getApplicationId(),
            softwareVersion = softwareVersion,
            appEnvironment = APPENVIRONMENT_ANDROIDAPP,
            brand = moduleAdapter.getAppBrand(),
            clientInfo = moduleAdapter.getClientInfo(),
            euConsentV2 = moduleAdapter.getTcString(accountUuid),
            uaId = moduleAdapter.getUaId(),
            clientSideMasterData = accountUuid?.let {
                // Accounts the adapter reports as pay mailers get PAYMAIL, all others FREE.
                val level =
                    if (moduleAdapter.isPayMailer(accountUuid)) UserLevel.PAYMAIL else UserLevel.FREE
                ClientSideMasterData(
                    userLevel = level,
                )
            },
            mailMessagesInfoList = userEvent?.mailMessagesInfoList ?: exposeEvent?.mailMessagesInfoList ?: listOf(),
            cloudListInfo = baseTrackingEvent?.cloudListInfo ?: exposeEvent?.cloudListInfo ?: userEvent?.cloudListInfo,
            mailListInfo = userEvent?.mailListInfo ?: exposeEvent?.mailListInfo ?: baseTrackingEvent?.mailListInfo,
            alertInfo = userEvent?.alertInfo ?: exposeEvent?.alertInfo,
            productSalesInfo = userEvent?.productSalesInfo ?: exposeEvent?.productSalesInfo,
            premiumEvents = baseTrackingEvent?.premium ?: userEvent?.premiumEvents ?: exposeEvent?.premiumEvents
            ?: technicalEvent?.premiumEvents,
            smartInboxComponentInfo = userEvent?.smartInboxComponentInfo
                ?: exposeEvent?.smartInboxComponentInfo,
            thirdPartyPartnerInfo = baseTrackingEvent?.thirdPartyPartnerInfo,
            technicalEventInfo = technicalEvent?.technicalEventInfo,
            loginReason = baseTrackingEvent?.setupInfo?.loginReason,
            affectedFilesInfo = exposeEvent?.affectedFilesInfo ?: userEvent?.affectedFilesInfo
        )

        payloadBuilder.set(clientEventData)
    }

    companion object {
        /**
         * Fixed value sent as appEnvironment for every event.
         */
        const val APPENVIRONMENT_ANDROIDAPP = "androidapp"
        private val APP_VERSION_REGEX = Regex("\\d+(\\.\\d+){0,2}")
    }
}
