/*
 * Builds RestMessageHeaderResponse parts (attributes, header, security) from named parameters that
 * all have defaults, so a caller overrides only the fields it needs and gets fixed values for the
 * rest. Each function just forwards its parameters to the matching nested constructor, with no
 * shared state, so every call returns an independent object.
 */
package com.meltarix.portal.android.mail.mailsync

import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse

object MailSyncGenerator {

    fun messageAttribute(
        folderIdentifier: String = "1401092852859702708",
        read: Boolean = false,
        replied: Boolean = false,
        forwarded: Boolean = false,
        flagged: Boolean = false,
        isDraft: Boolean = false,
        hasHtmlDisplayPart: Boolean = false,
        hasDisplayParts: Boolean = false,
        internalDate: Long = 1453729827000,
        isNewsletter: Boolean = false,
        isOneClickNewsletterUnsubscription: Boolean = false,
        tags: List<String> = emptyList(),
        pgpType: RestMessageHeaderResponse.PgpType? = null,
        virtualFolderIdentifiers: List<String> = emptyList(),
        shoppingTag: Boolean = false,
        newsletterUnsubscribeUri: String = "unsubscribeUri",
        properties: Map<String, String> = emptyMap(),
        groupIds: List<String> = emptyList()
    ): RestMessageHeaderResponse.MessageAttribute {
        // Arguments are passed by position, so their order must follow the MessageAttribute
        // constructor rather than this parameter list; here groupIds is passed before shoppingTag,
        // newsletterUnsubscribeUri and properties.
        return RestMessageHeaderResponse.MessageAttribute(folderIdentifier, read, replied, forwarded, flagged, isDraft, hasHtmlDisplayPart, hasDisplayParts,
                internalDate, isNewsletter, isOneClickNewsletterUnsubscription, tags, pgpType, virtualFolderIdentifiers, groupIds, shoppingTag, newsletterUnsubscribeUri, properties)
    }

    /**
     * With no arguments, sender, subject, date and reply-to are null, each recipient list holds
     * one address and priority is 3.
     */
    fun messageHeader(
        from: String? = null,
        cc: List<String> = listOf("cc@mail.example"),
        bcc: List<String> = listOf("bcc@mail.example"),
        to: List<String> = listOf("to@mail.example"),
        subject: String? = null,
        date: Long? = null,
        priority: Int = 3,
        replyTo: String? = null
    ): RestMessageHeaderResponse.MessageHeader {
        return RestMessageHeaderResponse.MessageHeader(from, cc, bcc, to, subject, date, priority, replyTo)
    }

    /**
     * With no arguments, all three trust flags are false and every URI and id is null.
     */
    fun messageSecurity(
        senderTrusted: Boolean = false,
        contentTrusted: Boolean = false,
        brandLogo: Boolean = false,
        trustedSenderOpenMailSealURI: String? = null,
        trustedSenderInboxMailSealURI: String? = null,
        trustedSenderOpenMailBrandURI: String? = null,
        trustedSenderInboxMailBrandURI: String? = null,
        logoId: String? = null,
        checkId: String? = null
    ): RestMessageHeaderResponse.MessageSecurity {
        return RestMessageHeaderResponse.MessageSecurity(senderTrusted, contentTrusted, brandLogo,
            trustedSenderOpenMailSealURI, trustedSenderInboxMailSealURI, trustedSenderOpenMailBrandURI,
            trustedSenderInboxMailBrandURI, logoId, checkId)
    }
}
