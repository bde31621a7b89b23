/*
 * Holds one expose tracking event: the EventData that TrackingEvent requires, a required
 * UserInteractionInfo, and optional context blocks that default to null, or to an empty list for
 * mail messages.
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
 * Only eventData and userInteractionInfo have no defaults, so every caller must pass both and can
 * name just the blocks it needs. Being a data class, copy can add blocks later, and equality
 * compares every field.
 */
data class ExposeEvent(
    override val eventData: EventData,
    val mailMessagesInfoList: List<MailMessageInfo> = listOf(),
    val mailListInfo: MailListInfo? = null,
    val alertInfo: AlertInfo? = null,
    val productSalesInfo: ProductSalesInfo? = null,
    val mediaCode: MediaCode? = null,
    val userInteractionInfo: UserInteractionInfo,
    val premiumEvents: PremiumEvents? = null,
    val smartInboxComponentInfo: SmartInboxComponentInfo? = null,
    val cloudListInfo: CloudListInfo? = null,
    val affectedFilesInfo: AffectedFilesInfo? = null
) : TrackingEvent
