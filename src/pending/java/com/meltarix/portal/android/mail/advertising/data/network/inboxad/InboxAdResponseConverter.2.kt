package com.meltarix.portal.android.mail.advertising.data.network.inboxad

import com.meltarix.portal.android.mail.smadi2.data.network.InboxAd
import com.meltarix.portal.model.MessageType

/**
 * Valid only with a non-empty content URL and a subtype that maps to the Google message type; a
 * null or unknown subtype fails.
 */
internal fun InboxAd.isValidGoogleIBA() =
    this.details.contentUrl.isNullOrEmpty().not() &&
        MessageType.GOOGLE == MessageType.fromInboxAdResponse(subtype)

/**
 * Same rule as the Google check, but the subtype has to map to the Meta message type.
 */
internal fun InboxAd.isValidMetaIBA() =
    this.details.contentUrl.isNullOrEmpty().not() &&
        MessageType.META == MessageType.fromInboxAdResponse(subtype)

internal fun InboxAd.isValidInboxAd(): Boolean {
    // A missing subtype is accepted; a present one has to be one of the known inbox ad types
    val isResponseTypeValid = this.subtype?.let { subtype ->
        MessageType.isInboxAd(subtype) ||
            MessageType.isNews(subtype) ||
            MessageType.isEmail(subtype) ||
            MessageType.isPremium(subtype)
    } ?: true

    // Beyond the type check, content URL, sender and subject must all be non-null and non-empty.
    return isResponseTypeValid &&
        this.details.contentUrl.isNullOrEmpty().not() &&
        this.details.sender.isNullOrEmpty().not() &&
        this.details.subject.isNullOrEmpty().not()
}
