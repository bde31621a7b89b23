/*
 * Converts internal tracking payload models into generated representation DTOs and serializes the
 * result to a JSON string. Payload.toDto picks one of four builders by payload subtype. Each
 * builder adds the event header and optional debug info, then calls toAppEventDataRepresentation,
 * which fans out into toClientEventDataRepresentation and many small per-model mappers. All of
 * them share the module-level objectMapper, which drops null properties, and one constant
 * tracking-software object.
 */
package com.meltarix.portal.android.mail.tracking2.internal.mapper

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.cfg.MapperConfig
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod
import com.meltarix.portal.android.mail.tracking2.internal.model.ExposeEventPayload
import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.internal.model.ScreenViewEventPayload
import com.meltarix.portal.android.mail.tracking2.internal.model.TechnicalEventPayload
import com.meltarix.portal.android.mail.tracking2.internal.model.UserEventPayload
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AccountSettingsRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AlertInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AlertItemRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AppCloudSettingsRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AppEventDataRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AppScreenViewEventRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AppSettingsRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AppUserEventRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AppUserInteractionInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ClientEventDataRepresentationV3
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ClientFeatureRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ClientInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ClientSideMasterDataRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.CloudInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.CloudListInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.DebugInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.DeviceInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.EventHeaderRepresentationV2
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.FileInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.LayoutInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.MailListInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.MailMessageInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.MobileDeviceInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.PermissionRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ProductSalesInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ReachInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.SmartInboxComponentRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.SmartInboxOrderRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.SmartInboxShipmentRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.TechnicalEventInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ThirdPartyParameterRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.TrackingSoftwareRepresentationV2
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.UserHttpRequestRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.VariantInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.VisitInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.model.AccountSettingsData
import com.meltarix.portal.android.mail.tracking2.model.AffectedFilesInfo
import com.meltarix.portal.android.mail.tracking2.model.AlertInfo
import com.meltarix.portal.android.mail.tracking2.model.AlertItem
import com.meltarix.portal.android.mail.tracking2.model.AppEventData
import com.meltarix.portal.android.mail.tracking2.model.AppSettings
import com.meltarix.portal.android.mail.tracking2.model.AttachmentsInfo
import com.meltarix.portal.android.mail.tracking2.model.ClientEventData
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.EventPayloadData
import com.meltarix.portal.android.mail.tracking2.model.FileInfoRepresentationData
import com.meltarix.portal.android.mail.tracking2.model.LoginReason
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.tracking2.model.MailMessageInfo
import com.meltarix.portal.android.mail.tracking2.model.MobileDeviceInfo
import com.meltarix.portal.android.mail.tracking2.model.OneInboxActivation
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxOrderInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxShipmentInfo
import com.meltarix.portal.android.mail.tracking2.model.TechnicalEventInfo
import com.meltarix.portal.android.mail.tracking2.model.ThirdPartyPartnerInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * One shared instance is placed into every ClientEventDataRepresentationV3 built below, so every
 * event reports the same tracking software name and version.
 */
private val trackingSoftwareRepresentation = TrackingSoftwareRepresentationV2(
    tswName = "direct",
    tswVersion = "2.0"
)

/**
 * Module-level and public, so any change to this configuration also changes the JSON that toDto
 * produces for every payload type.
 */
val objectMapper = ObjectMapper().apply {
    // Null properties are left out of the JSON rather than written as null, so optional fields
    // such as debugInfo, loginReason or layoutInfo simply vanish when absent; empty lists are
    // still written.
    setSerializationInclusion(JsonInclude.Include.NON_NULL)

    // Boolean getters starting with "is" keep their full method name as the property name.
    setPropertyNamingStrategy(object : PropertyNamingStrategy() {
        // Covers both primitive boolean and boxed java.lang.Boolean return types, because Kotlin
        // may expose a Boolean property through either.
        private val booleanTypes = listOf(
            Boolean::class.java,
            Boolean::class.javaPrimitiveType,
            java.lang.Boolean::class.java,
            java.lang.Boolean.TYPE
        )

        // Jackson's default strips the "is" prefix, so a getter isUnread() would be named
        // "unread"; with this override it stays "isUnread", matching DTO fields such as
        // MailMessageInfoRepresentationV1.isUnread.
        override fun nameForGetterMethod(config: MapperConfig<*>?, method: AnnotatedMethod, defaultName: String): String {
            // Both conditions must hold: a Boolean getter named getFlag() still uses the default
            // name, and so does an "is"-prefixed method returning a non-Boolean type.
            return if (method.rawReturnType in booleanTypes && method.name.startsWith("is")) {
                method.name
            } else {
                // Every other getter keeps Jackson's standard naming, which is normally the
                // defaultName already derived.
                super.nameForGetterMethod(config, method, defaultName)
            }
        }
    })
}

@Throws(JsonProcessingException::class)
internal fun Payload.toDto() =
    when (this) {
        is ScreenViewEventPayload -> toAppScreenViewEventRepresentation()
        is ExposeEventPayload -> toExposeEventRepresentation()
        is UserEventPayload -> toAppUserEventRepresentation()
        is TechnicalEventPayload -> toTechnicalEventRepresentation()
    }.let { objectMapper.writeValueAsString(it) }

/**
 * Passes the payload's own eventType but no mediaCode, so mediaCode can only come from premium
 * event data. Debug info is built only when both debugInfo and its debugData are non-null;
 * otherwise it is null and omitted from the JSON.
 */
internal fun ScreenViewEventPayload.toAppScreenViewEventRepresentation() =
    AppScreenViewEventRepresentationV1(
        type = type,
        appEventData = eventPayloadData.toAppEventDataRepresentation(eventType),
        screenName = screenName,
        header = EventHeaderRepresentationV2(eventId = header.eventId),
        debugInfo = debugInfo?.debugData?.let(::DebugInfoRepresentationV1)
    )

/**
 * No eventType is passed, so it stays null and is omitted. The payload's mediaCode is used only as
 * a fallback behind premium event data.
 */
internal fun ExposeEventPayload.toExposeEventRepresentation() =
    AppUserEventRepresentationV1(
        type = type,
        appEventData = eventPayloadData.toAppEventDataRepresentation(
            mediaCode = mediaCode
        ),
        appUserInteractionInfo = userInteractionInfo.toRepresentation(),
        header = EventHeaderRepresentationV2(eventId = header.eventId),
        debugInfo = debugInfo?.debugData?.let(::DebugInfoRepresentationV1)
    )

/**
 * Flattens the nested clientInfo into device info plus connection data. screenOrientation is
 * unwrapped to its value. Each clientFeatures map entry becomes one key/value DTO, so a map of two
 * entries yields a list of two; a null map stays null and is omitted, while an empty map yields an
 * empty list.
 */
fun ClientEventData.toRepresentation() =
    ClientInfoRepresentationV1(
        deviceInfo = DeviceInfoRepresentationV1(
            screenHeight = clientInfo.screenHeight,
            screenWidth = clientInfo.screenWidth,
            screenPpi = clientInfo.screenPpi,
            clientOS = clientInfo.deviceInfo.clientOS,
            deviceLanguage = clientInfo.deviceLanguage,
            screenOrientation = clientInfo.screenOrientation.value
        ),
        connectionType = clientInfo.connectionType,
        clientFeatures = clientInfo.clientFeatures?.map { ClientFeatureRepresentationV1(it.key, it.value) }
    )

/**
 * Unlike screen views, the event type comes from userInteractionInfo rather than from the payload
 * itself, and the payload's mediaCode serves as the fallback.
 */
internal fun UserEventPayload.toAppUserEventRepresentation() =
    AppUserEventRepresentationV1(
        type = type,
        appEventData = eventPayloadData.toAppEventDataRepresentation(
            userInteractionInfo.eventType,
            mediaCode
        ),
        appUserInteractionInfo = userInteractionInfo.toRepresentation(),
        header = EventHeaderRepresentationV2(eventId = header.eventId),
        debugInfo = debugInfo?.debugData?.let(::DebugInfoRepresentationV1)
    )

/**
 * Neither eventType nor mediaCode is passed, so eventType is always null here and mediaCode can
 * only come from premium event data.
 */
internal fun TechnicalEventPayload.toTechnicalEventRepresentation() =
    AppUserEventRepresentationV1(
        type = type,
        appEventData = eventPayloadData.toAppEventDataRepresentation(),
        appUserInteractionInfo = userInteractionInfo.toRepresentation(),
        header = EventHeaderRepresentationV2(eventId = header.eventId),
        debugInfo = debugInfo?.debugData?.let(::DebugInfoRepresentationV1),
    )

/**
 * mediaCode precedence: with a premium mediaCode "A" and an argument "B", the result is "A". If
 * premiumEvents is null or its mediaCode is null, the result is "B". If both are null, the field
 * is omitted. The visitId is forwarded into the client event data.
 */
fun EventPayloadData.toAppEventDataRepresentation(
    eventType: String? = null,
    mediaCode: String? = null
) =
    AppEventDataRepresentationV1(
        clientEventData = appEventData.toClientEventDataRepresentation(visitId),
        screenViewId = screenViewId,
        mobileDeviceInfo = mobileDeviceInfo.toRepresentation(),
        eventType = eventType,
        mediaCode = appEventData.clientEventData.premiumEvents?.mediaCode ?: mediaCode,
        accountSettings = accountSettingsData.toRepresentation(),
        appSettings = appSettings.toRepresentation()
    )

/**
 * Assembles the bulk of the event from clientEventData and eventData. The timestamp is converted
 * from milliseconds to seconds. Enum-typed fields such as businessEventType, applicationArea,
 * pageType and brand are unwrapped through .value. layoutInfo and the second variant value come
 * only from premium events. reachInfo, variantInfo and visitInfo are always created even when
 * every inner value is null. visitEventCounter is always -1, whatever the input. The
 * affected-files list, count and size are all read from the same optional affectedFilesInfo, so
 * all three are null together when it is absent.
 */
fun AppEventData.toClientEventDataRepresentation(visitId: String) =
    ClientEventDataRepresentationV3(
        clientTimestamp = clientEventData.clientTimestamp.toBigDecimalTimestamp(),
        businessEventType = eventData.businessEventType.value,
        userHttpRequest = UserHttpRequestRepresentationV1(
            referrer = clientEventData.userHttpRequest.referrer
        ),
        loginReason = clientEventData.loginReason?.toRepresentation(),
        clientInfo = clientEventData.toRepresentation(),
        clientSideMasterData = clientEventData.clientSideMasterData?.let {
            // Master data is emitted only when present and carries just the user level's value.
            ClientSideMasterDataRepresentationV1(it.userLevel.value)
        },
        // Premium event data takes precedence over the product sales info
        productSalesInfo = clientEventData.premiumEvents?.toProductSalesInfoRepresentation() ?: clientEventData.productSalesInfo?.toRepresentation(),
        cloudInfo = clientEventData.cloudListInfo?.toRepresentation(),
        mailListInfo = clientEventData.mailListInfo?.toRepresentation(),
        mailMessagesInfo = clientEventData.mailMessagesInfoList.toMailMessageInfoRepresentation(),
        layoutInfo = clientEventData.premiumEvents?.toLayoutInfoRepresentation(),
        alertInfo = clientEventData.alertInfo?.toRepresentation(),
        smartInboxComponent = clientEventData.smartInboxComponentInfo?.toRepresentation(),
        reachInfo = ReachInfoRepresentationV1(agof = clientEventData.agofCategory),
        uaId = clientEventData.uaId,
        trackingSoftware = trackingSoftwareRepresentation,
        variantInfo = VariantInfoRepresentationV1(
            clientEventData.variantInfo?.userSegment,
            clientEventData.premiumEvents?.contentVariant
        ),
        visitInfo = VisitInfoRepresentationV1(
            visitId = visitId,
            visitEventCounter = -1
        ),
        technicalEventInfo = clientEventData.technicalEventInfo?.toRepresentation(),
        thirdPartyParameters = clientEventData.thirdPartyPartnerInfo?.toRepresentation(),
        euConsentV2 = clientEventData.euConsentV2,
        appEnvironment = clientEventData.appEnvironment,
        softwareName = clientEventData.softwareName,
        softwareVersion = clientEventData.softwareVersion,
        applicationArea = eventData.applicationArea.value,
        contentName = eventData.contentName,
        pageType = eventData.pageType.value,
        brand = clientEventData.brand.value,
        affectedFiles = clientEventData.affectedFilesInfo?.toRepresentation(),
        affectedItemsCount = clientEventData.affectedFilesInfo?.affectedItemsCount,
        affectedItemsTotalSize = clientEventData.affectedFilesInfo?.affectedItemsTotalSize
    )

/**
 * The sub-content strings are parsed with toIntOrNull: "7" becomes 7, while "7a", "" or a number
 * beyond Int range becomes null and is then omitted from the JSON.
 */
fun PremiumEvents.toLayoutInfoRepresentation() =
    LayoutInfoRepresentationV1(
        contentLayout = contentLayout,
        subContentCount = subContentCount?.toIntOrNull(),
        subContentIndex = subContentIndex?.toIntOrNull()
    )

/**
 * Used instead of ProductSalesInfo.toRepresentation whenever premiumEvents exist. It never sets
 * partnerName, and the two sources are never merged.
 */
fun PremiumEvents.toProductSalesInfoRepresentation() =
    ProductSalesInfoRepresentationV1(
        funnelId = funnelId,
        funnelEntryPoint = funnelEntryPoint,
        productName = productName,
        offerId = offerId,
        sku = sku
    )

/**
 * Wraps the list details in an outer CloudInfo object, because the DTO nests list info one level
 * deeper than the model does.
 */
fun CloudListInfo.toRepresentation() =
    CloudInfoRepresentationV1(
        listInfo = CloudListInfoRepresentationV1(
            folderType = folderType,
            listLayout = listLayout,
            listType = listType
        )
    )

/**
 * Copies the mail-list fields one to one with no conversion.
 */
fun MailListInfo.toRepresentation() =
    MailListInfoRepresentationV1(
        listType = listType,
        folderType = folderType,
        mailItemCount = mailItemCount,
        favoriteCount = favoriteCount,
        unreadCount = unreadCount,
        renderedCount = renderedCount,
        inboxAdCount = inboxAdCount
    )

/**
 * Copies the device fields one to one.
 */
fun MobileDeviceInfo.toRepresentation() =
    MobileDeviceInfoRepresentationV1(
        deviceCode = deviceCode,
        deviceModel = deviceModel,
        osApiLevel = osApiLevel,
        clientOSVersion = clientOSVersion,
        maId = maId
    )

/**
 * Keeps the list order. An empty input gives an empty list, not null, so mailMessagesInfo always
 * appears in the JSON. Attachments are mapped only when the item has them.
 */
fun List<MailMessageInfo>.toMailMessageInfoRepresentation() =
    map { item ->
        MailMessageInfoRepresentationV1(
            mailId = item.mailId,
            isUnread = item.isUnread,
            isFavorite = item.isFavorite,
            hasAttachments = item.hasAttachments,
            tdCheckerId = item.tdCheckerId,
            tdSenderId = item.tdSenderId,
            schemaOrgPropertiesDisplayed = item.schemaOrgPropertiesDisplayed,
            attachments = item.attachments?.toRepresentation()
        )
    }

/**
 * A null componentName becomes "", so the field is always written despite NON_NULL.
 * componentStatus is translated by constant name through valueOf, which throws
 * IllegalArgumentException if the model enum has a constant the DTO enum lacks.
 */
fun UserInteractionInfo.toRepresentation() =
    AppUserInteractionInfoRepresentationV1(
        componentPath = componentPath,
        componentName = componentName ?: "",
        componentVariant = componentVariant,
        componentLabel = componentLabel,
        componentBadge = componentBadge,
        componentStatus = componentStatus?.name?.let(AppUserInteractionInfoRepresentationV1.ComponentStatus::valueOf),
        targetUrl = targetUrl,
        componentResultState = componentResultState,
        userAction = userAction,
        userActionObject = userActionObject
    )

/**
 * A null alertItems stays null and is omitted. Otherwise the mapped items are copied into a
 * mutable list, keeping their order.
 */
fun AlertInfo.toRepresentation() =
    AlertInfoRepresentationV1(
        alertItems = alertItems?.toAlertItemRepresentation()?.toMutableList(),
        alertCount = alertCount,
        alertUnreadCount = alertUnreadCount
    )

/**
 * Copies alert item fields one to one, keeping the list order.
 */
private fun List<AlertItem>.toAlertItemRepresentation() =
    map { item ->
        AlertItemRepresentationV1(
            alertName = item.alertName,
            alertLabel = item.alertLabel,
            alertType = item.alertType,
            alertUpdateTimestamp = item.alertUpdateTimestamp,
            alertState = item.alertState,
            alertCategory = item.alertCategory
        )
    }

/**
 * Reached only when premiumEvents is null, and fills just partnerName and funnelEntryPoint.
 */
fun ProductSalesInfo.toRepresentation() =
    ProductSalesInfoRepresentationV1(
        partnerName = partnerName,
        funnelEntryPoint = funnelEntryPoint
    )

/**
 * Maps each order and, inside it, each shipment, keeping order at both levels.
 */
fun SmartInboxComponentInfo.toRepresentation() =
    SmartInboxComponentRepresentationV1(
        type = type,
        orders = smartInboxOrderInfos.map { it.toRepresentation() }
    )

/**
 * Copies the order fields and maps its shipments in order.
 */
private fun SmartInboxOrderInfo.toRepresentation() =
    SmartInboxOrderRepresentationV1(
        id = id,
        unreadMailCount = unreadMailCount,
        position = position,
        shipments = shipments.map { it.toRepresentation() }
    )

/**
 * Copies the shipment fields one to one.
 */
private fun SmartInboxShipmentInfo.toRepresentation() =
    SmartInboxShipmentRepresentationV1(
        id = id,
        trackingState = trackingState,
        carrier = carrier,
        trackingStateDetailed = trackingStateDetailed
    )

/**
 * Only the account image flag and the OneInbox status are sent.
 */
private fun AccountSettingsData.toRepresentation() =
    AccountSettingsRepresentationV1(
        hasAccountImage = hasAccountImage,
        oneinboxStatus = oneInbox.toRepresentation()
    )

/**
 * The model and DTO constants have different names (ACTIVE vs ACTIVATED, UNKNOWN vs
 * PERMISSIONUNKNOWN), so an explicit exhaustive when is used instead of a name lookup. A new
 * OneInboxActivation constant will not compile until it is mapped here.
 */
private fun OneInboxActivation.toRepresentation() =
    when (this) {
        OneInboxActivation.ACTIVE -> AccountSettingsRepresentationV1.OneinboxStatus.ACTIVATED
        OneInboxActivation.INACTIVE -> AccountSettingsRepresentationV1.OneinboxStatus.DEACTIVATED
        OneInboxActivation.UNKNOWN -> AccountSettingsRepresentationV1.OneinboxStatus.PERMISSIONUNKNOWN
        OneInboxActivation.UNAVAILABLE -> AccountSettingsRepresentationV1.OneinboxStatus.UNAVAILABLE
    }

/**
 * The DTO field is a list, so the single partner entry is wrapped in a one-element list.
 */
fun ThirdPartyPartnerInfo.toRepresentation() =
    listOf(
        ThirdPartyParameterRepresentationV1(
            partnerName = partnerName,
            name = name,
            piiGrade = piiGrade,
            value = value
        )
    )

/**
 * Copies the three technical event fields one to one.
 */
fun TechnicalEventInfo.toRepresentation() =
    TechnicalEventInfoRepresentationV1(
        name = name,
        requestor = requestor,
        requestedService = requestedService,
    )

/**
 * Each permission becomes a name/granted pair. Cloud settings are mapped only when present.
 */
private fun AppSettings.toRepresentation() =
    AppSettingsRepresentationV1(
        accountCount = accountCount,
        permissions = permissions.map { PermissionRepresentationV1(it.name, it.isGranted) },
        cloudSettings = cloudSettings?.let {
            // The arguments are positional, so their order must match the
            // AppCloudSettingsRepresentationV1 constructor parameters.
            AppCloudSettingsRepresentationV1(it.autoFileUpload, it.foldersFoundCount, it.foldersActivatedCount)
        }
    )

/**
 * Copies the file fields one to one.
 */
private fun FileInfoRepresentationData.toRepresentation() =
    FileInfoRepresentationV1(
        fileType = fileType,
        nameSuffix = nameSuffix,
        xsize = xsize,
        attachmentType = attachmentType
    )

/**
 * Returns null when affectedFiles is null, so the JSON field is dropped rather than written as an
 * empty list.
 */
fun AffectedFilesInfo.toRepresentation() = affectedFiles?.map { it.toRepresentation() }

/**
 * Same null handling as the affected-files mapper: null attachments give null, and an empty list
 * gives an empty list.
 */
fun AttachmentsInfo.toRepresentation() = attachments?.map { it.toRepresentation() }

/**
 * Divides epoch milliseconds by 1000.0 via Double, so 12345 becomes 12.345 seconds as a
 * BigDecimal.
 */
fun Long.toBigDecimalTimestamp() = this.div(1000.0).toBigDecimal()

/**
 * An exhaustive when maps each login reason one to one onto DTO constants spelled without
 * underscores; a new LoginReason constant will not compile until it is added here.
 */
private fun LoginReason.toRepresentation() =
    when (this) {
        LoginReason.APP_INSTALLED -> ClientEventDataRepresentationV3.LoginReason.APPINSTALLED
        LoginReason.ACCOUNT_ADDED -> ClientEventDataRepresentationV3.LoginReason.ACCOUNTADDED
        LoginReason.RE_LOGIN -> ClientEventDataRepresentationV3.LoginReason.RELOGIN
        LoginReason.WEB_LOGIN -> ClientEventDataRepresentationV3.LoginReason.WEBLOGIN
    }
