package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

const val DIV_SIGNATURE_TAG = "<div class=\"signature\">"
private const val MAIL_TO_LARGE_QUOTA_FUNNEL = "premium_mailstorage_newmailcompose"
private const val MAIL_ATTACHMENT_TO_LARGE_QUOTA_FUNNEL = "mail_composeAttachmentSize"

/**
 * Builds the extra tracking payload for quota and attachment-size dialog events. A null or
 * unlisted event gives an empty list; each list is in insertion order.
 */
internal fun additionalTracking2Info(
    tracking2Event: Tracking2Event?,
    mailStorageToLargeMediaCode: String?,
    mailAttachmentToLargeMediaCode: String?,
): List<AdditionalTracking2Info> {
    val additionalTrackingInfo = mutableListOf<AdditionalTracking2Info>()
    when (tracking2Event) {
        // Exposure events carry only the premium funnel and media code; the code may be null.
        Tracking2Event.Mail.Compose.exposeMailQuotaLimitReachedDialog -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnel = MAIL_TO_LARGE_QUOTA_FUNNEL,
                    ident = mailStorageToLargeMediaCode,
                ),
            )
        }

        Tracking2Event.Mail.Compose.tapUpgradeMailQuotaLimitReached -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnel = MAIL_TO_LARGE_QUOTA_FUNNEL,
                    ident = mailStorageToLargeMediaCode,
                ),
            )
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    pageLevel = "mail-compose.mail-quota-layer.upgrade-button",
                    type = "tap",
                ),
            )
        }

        // Ok and dismiss on the mail quota layer send only the interaction, without a premium
        // funnel entry.
        Tracking2Event.Mail.Compose.taOkMailQuotaLimitReached -> {
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    pageLevel = "mail-compose.mail-quota-layer.ok-button",
                    type = "tap",
                ),
            )
        }
        Tracking2Event.Mail.Compose.dismissMailQuotaLimitReached -> {
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    pageLevel = "mail-compose.mail-quota-layer.dismiss",
                    type = "tap",
                ),
            )
        }
        Tracking2Event.Mail.Compose.exposeMailAttachmentSizeLimitReachedDialog -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnel = MAIL_ATTACHMENT_TO_LARGE_QUOTA_FUNNEL,
                    ident = mailAttachmentToLargeMediaCode,
                ),
            )
        }
        Tracking2Event.Mail.Compose.tapUpgradeMailAttachmentSizeLimitReached -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnel = MAIL_ATTACHMENT_TO_LARGE_QUOTA_FUNNEL,
                    ident = mailAttachmentToLargeMediaCode,
                ),
            )
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    pageLevel = "mail-compose.attachment-to-large-layer.upgrade-link",
                    type = "tap",
                ),
            )
        }
        Tracking2Event.Mail.Compose.tapOkMailAttachmentSizeLimitReached -> {
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    pageLevel = "mail-compose.attachment-to-large-layer.ok-link",
                    type = "tap",
                ),
            )
        }
        // Unlike the mail quota dismiss, this dismiss also sends the premium funnel entry.
        Tracking2Event.Mail.Compose.dismissMailAttachmentSizeLimitReached -> {
            additionalTrackingInfo.add(
                PremiumEvents(
                    funnel = MAIL_ATTACHMENT_TO_LARGE_QUOTA_FUNNEL,
                    ident = mailAttachmentToLargeMediaCode,
                ),
            )
            additionalTrackingInfo.add(
                UserInteractionInfo(
                    pageLevel = "mail-compose.attachment-to-large-layer.dismiss",
                    type = "tap",
                ),
            )
        }
    }
    return additionalTrackingInfo
}
