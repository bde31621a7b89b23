/*
 * Models a tracking event whose shared event data and interaction info are required, while each
 * further detail section is optional.
 */
package com.meltarix.portal.android.mail.tracking2.event

import com.meltarix.portal.android.mail.tracking2.model.AffectedFilesInfo
import com.meltarix.portal.android.mail.tracking2.model.AlertInfo
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.EventData
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.tracking2.model.MailMessageInfo
import com.meltarix.portal.android.mail.tracking2.model.MediaCode
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * The message list defaults to empty rather than null, so consumers can iterate it without a null
 * check; every other section defaults to null, letting callers pass by name only those that apply,
 * for example UserEvent(eventData, interaction, alertInfo = alert) leaves the rest unset. Equality
 * and copy compare all eleven properties.
 */
@Suppress("LongParameterList")
data class UserEvent(
    override val eventData: EventData,
    val userInteractionInfo: UserInteractionInfo,
    val mailMessagesInfoList: List<MailMessageInfo> = emptyList(),
    val mailListInfo: MailListInfo? = null,
    val alertInfo: AlertInfo? = null,
    val productSalesInfo: ProductSalesInfo? = null,
    val mediaCode: MediaCode? = null,
    val premiumEvents: PremiumEvents? = null,
    val smartInboxComponentInfo: SmartInboxComponentInfo? = null,
    val cloudListInfo: CloudListInfo? = null,
    val affectedFilesInfo: AffectedFilesInfo? = null
) : TrackingEvent
