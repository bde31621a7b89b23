/*
 * Turns tracking event payloads into a compact serialized string. The entry point picks a
 * converter for each of the four payload kinds. Each converter passes only the fields its kind
 * carries into toCompactAppEventData, which builds the outer CompactPayload.
 * toCompactClientEventData flattens the client event data into a nested SubCompactPayload, and any
 * argument a kind does not supply stays null. The account UUID goes unchanged from the entry point
 * to the outer object.
 */
package com.meltarix.portal.android.mail.tracking2.internal.mapper

import com.meltarix.portal.android.mail.tracking2.internal.model.ExposeEventPayload
import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.internal.model.ScreenViewEventPayload
import com.meltarix.portal.android.mail.tracking2.internal.model.TechnicalEventPayload
import com.meltarix.portal.android.mail.tracking2.internal.model.UserEventPayload
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AppUserInteractionInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.DebugInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.VariantInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.model.AppEventData
import com.meltarix.portal.android.mail.tracking2.model.EventPayloadData

internal fun Payload.toCompactString(accountUuid: String? = null): String {
    // Any Payload subtype other than the four listed throws NoWhenBranchMatchedException, so a new
    // subtype needs its own branch here before it can be serialized.
    val compactPayload = when (this) {
        is ScreenViewEventPayload -> toCompactAppScreenViewEvent(accountUuid)
        is ExposeEventPayload -> toCompactExposeEvent(accountUuid)
        is UserEventPayload -> toCompactAppUserEvent(accountUuid)
        is TechnicalEventPayload -> toCompactTechnicalEvent(accountUuid)
        else -> throw NoWhenBranchMatchedException()
    }

    // Serialization runs once, on the fully built compact object, and nothing here catches an
    // exception thrown by objectMapper, so it reaches the caller.
    return objectMapper.writeValueAsString(compactPayload)
}

/**
 * Screen views supply only their own eventType, with no media code or interaction info. Debug
 * data, when present, is wrapped in DebugInfoRepresentationV1; otherwise debugInfo stays null.
 */
private fun ScreenViewEventPayload.toCompactAppScreenViewEvent(accountUuid: String? = null): CompactPayload =
    eventPayloadData.toCompactAppEventData(
        accountUuid = accountUuid,
        eventType = eventType,
        debugInfo = debugInfo?.debugData?.let(::DebugInfoRepresentationV1)
    )

/**
 * Expose events send a media code and interaction info but no eventType, so that field stays null
 * in the compact output.
 */
private fun ExposeEventPayload.toCompactExposeEvent(accountUuid: String? = null): CompactPayload =
    eventPayloadData.toCompactAppEventData(
        accountUuid = accountUuid,
        mediaCode = mediaCode,
        debugInfo = debugInfo?.debugData?.let(::DebugInfoRepresentationV1),
        appUserInteractionInfo = userInteractionInfo.toRepresentation()
    )

/**
 * Unlike the screen view case, eventType here is read from the user interaction info rather than
 * from the payload itself.
 */
private fun UserEventPayload.toCompactAppUserEvent(accountUuid: String? = null): CompactPayload =
    eventPayloadData.toCompactAppEventData(
        accountUuid = accountUuid,
        eventType = userInteractionInfo.eventType,
        mediaCode = mediaCode,
        debugInfo = debugInfo?.debugData?.let(::DebugInfoRepresentationV1),
        appUserInteractionInfo = userInteractionInfo.toRepresentation()
    )

/**
 * Technical events send neither eventType nor mediaCode, so both reach the compact payload as
 * null.
 */
private fun TechnicalEventPayload.toCompactTechnicalEvent(accountUuid: String? = null): CompactPayload =
    eventPayloadData.toCompactAppEventData(
        accountUuid = accountUuid,
        debugInfo = debugInfo?.debugData?.let(::DebugInfoRepresentationV1),
        appUserInteractionInfo = userInteractionInfo.toRepresentation()
    )

/**
 * businessEventType and applicationArea are stored as their .value. mediaCode is not stored at
 * this level and is only handed down to the nested payload.
 */
private fun EventPayloadData.toCompactAppEventData(
    accountUuid: String? = null,
    eventType: String? = null,
    mediaCode: String? = null,
    debugInfo: DebugInfoRepresentationV1? = null,
    appUserInteractionInfo: AppUserInteractionInfoRepresentationV1? = null
): CompactPayload = CompactPayload(
    businessEventType = appEventData.eventData.businessEventType.value,
    contentName = appEventData.eventData.contentName,
    eventType = eventType,
    appUserInteractionInfo = appUserInteractionInfo,
    payload = appEventData.toCompactClientEventData(mediaCode = mediaCode),
    debugInfo = debugInfo,
    applicationArea = appEventData.eventData.applicationArea.value,
    accountUuid = accountUuid
)

/**
 * Premium event data takes precedence. Its mediaCode wins over the argument, so premium "A" with
 * argument "B" gives "A", while without premiumEvents the result is "B". Its product sales info
 * likewise wins over clientEventData.productSalesInfo. variantInfo is always built, even when both
 * of its fields are null, while an empty mail message list becomes null.
 */
private fun AppEventData.toCompactClientEventData(mediaCode: String? = null): SubCompactPayload =
    SubCompactPayload(
        mediaCode = clientEventData.premiumEvents?.mediaCode ?: mediaCode,
        productSalesInfo = clientEventData.premiumEvents?.toProductSalesInfoRepresentation()
            ?: clientEventData.productSalesInfo?.toRepresentation(),
        cloudInfo = clientEventData.cloudListInfo?.toRepresentation(),
        mailListInfo = clientEventData.mailListInfo?.toRepresentation(),
        mailMessagesInfo = clientEventData.mailMessagesInfoList.toMailMessageInfoRepresentation().ifEmpty { null },
        layoutInfo = clientEventData.premiumEvents?.toLayoutInfoRepresentation(),
        smartInboxComponent = clientEventData.smartInboxComponentInfo?.toRepresentation(),
        alertInfo = clientEventData.alertInfo?.toRepresentation(),
        technicalEventInfo = clientEventData.technicalEventInfo?.toRepresentation(),
        affectedFiles = clientEventData.affectedFilesInfo?.toRepresentation(),
        affectedItemsCount = clientEventData.affectedFilesInfo?.affectedItemsCount,
        affectedItemsTotalSize = clientEventData.affectedFilesInfo?.affectedItemsTotalSize,
        variantInfo = VariantInfoRepresentationV1(
            userSegment = clientEventData.variantInfo?.userSegment,
            contentVariant = clientEventData.premiumEvents?.contentVariant
        ),
        thirdPartyParameters = clientEventData.thirdPartyPartnerInfo?.toRepresentation(),
        // Attachments of all mail messages, or null if there are none
        attachments = clientEventData.mailMessagesInfoList.flatMap {
            // A message with null attachments adds no entries. For example, messages with two
            // attachments and with null attachments yield a list of two.
            it.attachments?.toRepresentation().orEmpty()
        }.ifEmpty { null }
    )
