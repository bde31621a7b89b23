/*
 * Holds one client-side tracking event as an immutable value that Jackson reads from and writes to
 * JSON. Each constructor parameter carries the same JSON name twice: on the parameter, so Jackson
 * can bind incoming fields by name when it builds the object, and on the getter, so the same key
 * is used when writing it out. Only the timestamp and the business event type are required; every
 * other block is nullable and defaults to null. The nested login reason enum maps fixed strings to
 * constants in both directions.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import java.math.BigDecimal

/**
 * The two non-null fields, clientTimestamp and businessEventType, must be present in any JSON this
 * class reads, because Kotlin rejects null for them when the constructor runs. Any optional field
 * missing from the JSON ends up null on the instance. As a data class it compares by all its
 * fields, so two events with the same timestamp and type but different campaign lists are not
 * equal. BigDecimal keeps the timestamp's decimal digits exactly as parsed rather than rounding
 * them through a double.
 */
data class ClientEventDataRepresentationV3(
    @param:JsonProperty("clientTimestamp")
    @get:JsonProperty("clientTimestamp")
    val clientTimestamp: BigDecimal,
    @param:JsonProperty("businessEventType")
    @get:JsonProperty("businessEventType")
    val businessEventType: String,
    @param:JsonProperty("userHttpRequest")
    @get:JsonProperty("userHttpRequest")
    val userHttpRequest: UserHttpRequestRepresentationV1? = null,
    @param:JsonProperty("loginReason")
    @get:JsonProperty("loginReason")
    val loginReason: LoginReason? = null,
    @param:JsonProperty("clientInfo")
    @get:JsonProperty("clientInfo")
    val clientInfo: ClientInfoRepresentationV1? = null,
    @param:JsonProperty("clientSideMasterData")
    @get:JsonProperty("clientSideMasterData")
    val clientSideMasterData: ClientSideMasterDataRepresentationV1? = null,
    @param:JsonProperty("legacyUserIds")
    @get:JsonProperty("legacyUserIds")
    val legacyUserIds: LegacyUserIdRepresentationV1? = null,
    @param:JsonProperty("processInfo")
    @get:JsonProperty("processInfo")
    val processInfo: ProcessInfoRepresentationV1? = null,
    @param:JsonProperty("legacyParameters")
    @get:JsonProperty("legacyParameters")
    val legacyParameters: LegacyParametersRepresentationV1? = null,
    @param:JsonProperty("productSalesInfo")
    @get:JsonProperty("productSalesInfo")
    val productSalesInfo: ProductSalesInfoRepresentationV1? = null,
    @param:JsonProperty("campaigns")
    @get:JsonProperty("campaigns")
    val campaigns: List<CampaignRepresentationV1>? = null,
    @param:JsonProperty("cloudInfo")
    @get:JsonProperty("cloudInfo")
    val cloudInfo: CloudInfoRepresentationV1? = null,
    @param:JsonProperty("mailListInfo")
    @get:JsonProperty("mailListInfo")
    val mailListInfo: MailListInfoRepresentationV1? = null,
    @param:JsonProperty("mailMessagesInfo")
    @get:JsonProperty("mailMessagesInfo")
    val mailMessagesInfo: List<MailMessageInfoRepresentationV1>? = null,
    @param:JsonProperty("teasersInfo")
    @get:JsonProperty("teasersInfo")
    val teasersInfo: TeasersBlockInfoRepresentationV1? = null,
    @param:JsonProperty("searchInfo")
    @get:JsonProperty("searchInfo")
    val searchInfo: SearchInfoRepresentationV1? = null,
    @param:JsonProperty("teaserItem")
    @get:JsonProperty("teaserItem")
    val teaserItem: TeaserItemRepresentationV1? = null,
    @param:JsonProperty("layoutInfo")
    @get:JsonProperty("layoutInfo")
    val layoutInfo: LayoutInfoRepresentationV1? = null,
    @param:JsonProperty("alertInfo")
    @get:JsonProperty("alertInfo")
    val alertInfo: AlertInfoRepresentationV1? = null,
    @param:JsonProperty("notificationInfo")
    @get:JsonProperty("notificationInfo")
    val notificationInfo: NotificationInfoRepresentationV1? = null,
    @param:JsonProperty("editorialInfo")
    @get:JsonProperty("editorialInfo")
    val editorialInfo: EditorialInfoRepresentationV1? = null,
    @param:JsonProperty("videoInfo")
    @get:JsonProperty("videoInfo")
    val videoInfo: VideoInfoRepresentationV1? = null,
    @param:JsonProperty("smartInboxComponent")
    @get:JsonProperty("smartInboxComponent")
    val smartInboxComponent: SmartInboxComponentRepresentationV1? = null,
    @param:JsonProperty("reachInfo")
    @get:JsonProperty("reachInfo")
    val reachInfo: ReachInfoRepresentationV1? = null,
    @param:JsonProperty("designInfo")
    @get:JsonProperty("designInfo")
    val designInfo: DesignInfoRepresentationV1? = null,
    @param:JsonProperty("affectedFiles")
    @get:JsonProperty("affectedFiles")
    val affectedFiles: List<FileInfoRepresentationV1>? = null,
    @param:JsonProperty("affectedItemsCount")
    @get:JsonProperty("affectedItemsCount")
    val affectedItemsCount: Int? = null,
    @param:JsonProperty("affectedItemsTotalSize")
    @get:JsonProperty("affectedItemsTotalSize")
    val affectedItemsTotalSize: Long? = null,
    @param:JsonProperty("trackingSoftware")
    @get:JsonProperty("trackingSoftware")
    val trackingSoftware: TrackingSoftwareRepresentationV2? = null,
    @param:JsonProperty("variantInfo")
    @get:JsonProperty("variantInfo")
    val variantInfo: VariantInfoRepresentationV1? = null,
    @param:JsonProperty("visitInfo")
    @get:JsonProperty("visitInfo")
    val visitInfo: VisitInfoRepresentationV1? = null,
    @param:JsonProperty("technicalEventInfo")
    @get:JsonProperty("technicalEventInfo")
    val technicalEventInfo: TechnicalEventInfoRepresentationV1? = null,
    @param:JsonProperty("thirdPartyParameters")
    @get:JsonProperty("thirdPartyParameters")
    val thirdPartyParameters: List<ThirdPartyParameterRepresentationV1>? = null,
    @param:JsonProperty("uaId")
    @get:JsonProperty("uaId")
    val uaId: String? = null,
    @param:JsonProperty("euConsentV2")
    @get:JsonProperty("euConsentV2")
    val euConsentV2: String? = null,
    @param:JsonProperty("contentLanguage")
    @get:JsonProperty("contentLanguage")
    val contentLanguage: String? = null,
    @param:JsonProperty("appEnvironment")
    @get:JsonProperty("appEnvironment")
    val appEnvironment: String? = null,
    @param:JsonProperty("softwareName")
    @get:JsonProperty("softwareName")
    val softwareName: String? = null,
    @param:JsonProperty("softwareVersion")
    @get:JsonProperty("softwareVersion")
    val softwareVersion: String? = null,
    @param:JsonProperty("applicationArea")
    @get:JsonProperty("applicationArea")
    val applicationArea: String? = null,
    @param:JsonProperty("contentName")
    @get:JsonProperty("contentName")
    val contentName: String? = null,
    @param:JsonProperty("pageType")
    @get:JsonProperty("pageType")
    val pageType: String? = null,
    @param:JsonProperty("brand")
    @get:JsonProperty("brand")
    val brand: String? = null,
    @param:JsonProperty("contentCountry")
    @get:JsonProperty("contentCountry")
    val contentCountry: String? = null,
) {
    // When an event is written, @JsonValue on the getter makes Jackson emit the value string
    // instead of the constant's name. For example, RELOGIN is written as "RELOGIN". Each string
    // equals its constant's name, so JSON written by this class reads back into the same constant.
    public enum class LoginReason(
        @get:JsonValue
        public val `value`: String,
    ) {
        @JsonProperty("APPINSTALLED")
        APPINSTALLED("APPINSTALLED"),
        @JsonProperty("ACCOUNTADDED")
        ACCOUNTADDED("ACCOUNTADDED"),
        @JsonProperty("NEWREGISTRATION")
        NEWREGISTRATION("NEWREGISTRATION"),
        @JsonProperty("RELOGIN")
        RELOGIN("RELOGIN"),
        /**
         * Matching on a constant's name is exact and case-sensitive, so "weblogin" is not read as
         * WEBLOGIN.
         */
        @JsonProperty("WEBLOGIN")
        WEBLOGIN("WEBLOGIN"),
        /**
         * The semicolon ends the list of constants. It is needed only if members are later added
         * to the enum body below it.
         */
        ;
    }
}
