/*
 * Gathers one client-side tracking event's data (request, timestamp, software, brand, consent,
 * client info and optional feature sections) into a single value that can be passed wherever a
 * TrackingDataSource is expected.
 */
package com.meltarix.portal.android.mail.tracking2.model

/**
 * Only mailMessagesInfoList and mailListInfo can be reassigned after construction, and changing
 * them alters equals and hashCode. Nullable parameters without a default, such as euConsentV2,
 * cloudListInfo and thirdPartyPartnerInfo, must still be passed explicitly, even as null.
 */
data class ClientEventData(
    val userHttpRequest: UserHttpRequest,
    val clientTimestamp: Long,
    val softwareName: String,
    val softwareVersion: String,
    val appEnvironment: String,
    val brand: Tracking2Brand,
    val euConsentV2: String?,
    val uaId: String,
    val clientInfo: ClientInfoData,
    val clientSideMasterData: ClientSideMasterData?,
    var mailMessagesInfoList: List<MailMessageInfo>,
    val cloudListInfo: CloudListInfo?,
    var mailListInfo: MailListInfo?,
    val agofCategory: String = "97",
    val alertInfo: AlertInfo? = null,
    val productSalesInfo: ProductSalesInfo? = null,
    val premiumEvents: PremiumEvents? = null,
    val smartInboxComponentInfo: SmartInboxComponentInfo? = null,
    val thirdPartyPartnerInfo: ThirdPartyPartnerInfo?,
    val technicalEventInfo: TechnicalEventInfo? = null,
    val loginReason: LoginReason? = null,
    val affectedFilesInfo: AffectedFilesInfo? = null,
    val variantInfo: VariantInfo? = null
) : TrackingDataSource
