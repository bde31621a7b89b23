/*
 * Models a message-header response: a message's attributes, attachments, security data and header
 * fields, plus accessors that read single flags from those parts. MessageAttribute derives extra
 * values while it is built, from a string map it does not keep: a sender id that depends on a tag,
 * and promotion data parsed from JSON into images and discount offers. MessageAttachments drops
 * pgp-encrypted parts when it is built, so hasAttachments and hasNonInlineAttachments only see the
 * remaining ones. The mail URI is stored raw and passed through MailUriHelper on each read.
 */
package com.meltarix.portal.android.mail.mailsync.response

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.MailUriHelper
import java.io.IOException
import java.util.Objects
import java.util.regex.Pattern
import timber.log.Timber

/**
 * mailURI is private so that reads go through getMailURI; mailBodyURI, by contrast, is a plain
 * public var.
 */
class RestMessageHeaderResponse(
    private var mailURI: String,
    val attribute: MessageAttribute,
    val attachments: MessageAttachments,
    var mailBodyURI: String,
    val security: MessageSecurity,
    val mailHeader: MessageHeader,
    val dispositionNotificationSubmissionUri: String? = null,
    val denyDispositionNotificationSubmissionUri: String? = null
) {
    /**
     * The map parameter is not a property; it is only read by the initializers below, which run in
     * declaration order.
     */
    class MessageAttribute(
        val folderIdentifier: String,
        val read: Boolean,
        val replied: Boolean,
        val forwarded: Boolean,
        val flagged: Boolean,
        val new: Boolean = false,
        val hasHtmlDisplayPart: Boolean,
        val hasDisplayParts: Boolean,
        val internalDate: Long,
        val newsletter: Boolean,
        val oneClickNewsletterUnsubscription: Boolean,
        val tags: List<String>,
        val pgpType: PgpType? = null,
        val virtualFolderIdentifiers: List<String>? = null,
        val groupIds: List<String> = emptyList(),
        val shoppingTag: Boolean? = null,
        val newsletterUnsubscribeUri: String? = null,
        map: Map<String, String>
    ) {
        /**
         * True whenever the key is present, whatever its value; this gates the JSON parsing in
         * properties.
         */
        val schemaOrgEmail = map.containsKey(PROMOTION_KEY)
        /**
         * Null when the tags lack the smart-header tag, and also when the tag is set but the map
         * has no sender-id entry.
         */
        val mailSenderId: String? = if (tags.contains(SMART_HEADER_ENABLED_TAG)) {
            map[MAIL_SENDER_ID_KEY]
        } else {
            null
        }
        /**
         * Must stay declared after schemaOrgEmail: Kotlin runs initializers top to bottom, so
         * moving it up would read the Boolean's default false and always give null.
         */
        val properties: Properties? = if (schemaOrgEmail) {
            // The non-null assertion relies on the containsKey check above.
            val jsonString = filterPrintableAsciiChars(map[PROMOTION_KEY]!!)
            val objectMapper = ObjectMapper()
            try {
                // Malformed JSON, or JSON whose top level is not an array of objects, makes
                // Jackson throw an IOException subtype, so properties becomes null instead of the
                // constructor failing.
                val jsonArray: List<Map<String, Any>> = objectMapper.readValue(
                    jsonString,
                    object : TypeReference<List<Map<String, Any>>>() {}
                )
                val promotionImages = getPromotionImages(jsonArray)
                val discountOffers = getDiscountOffers(jsonArray)
                Properties(promotionImages, discountOffers)
            } catch (e: IOException) {
                e.printStackTrace()
                Timber.e(e)
                null
            }
        } else {
            null
        }

        // Removes every character outside the printable ASCII range
        private fun filterPrintableAsciiChars(input: String): String {
            return FILTERED_PATTERN.matcher(input).replaceAll(REPLACEMENT)
        }

        private fun getPromotionImages(jsonArray: List<Map<String, Any?>>): MutableList<PromotionImage> {
            val optionalSchemaOrgPromotionImages: MutableList<PromotionImage> = ArrayList()
            for (obj in jsonArray) {
                val optionalSchemaOrgPromotionImage: PromotionImage? = if (hasTypeIgnoringCase(
                        obj,
                        "PromotionCard"
                    )
                ) {
                    val image: String? = (obj["image"] as? String)?.let {
                        it.ifEmpty { null }
                    }
                    image?.let { PromotionImage(it) }
                } else {
                    null
                }
                optionalSchemaOrgPromotionImage?.let {
                    optionalSchemaOrgPromotionImages.add(
                        it
                    )
                }
            }
            return optionalSchemaOrgPromotionImages
        }

        private fun getDiscountOffers(jsonArray: List<Map<String, Any?>>): MutableList<DiscountOffer> {
            // Unknown properties are ignored so the whole entry map, including its @type key and
            // any extra fields, can be converted without failing.
            val objectMapper = ObjectMapper().apply {
                configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            }
            val discountOffers: MutableList<DiscountOffer> = ArrayList()
            for (obj in jsonArray) {
                val discountOffer: DiscountOffer? =
                    if (hasTypeIgnoringCase(obj, "DiscountOffer")) {
                        val discountCode = obj["discountCode"] as? String
                        discountCode?.takeIf { it.isNotEmpty() }?.let {
                            objectMapper.convertValue(obj, DiscountOffer::class.java)
                        }
                    } else {
                        null
                    }
                discountOffer?.let { discountOffers.add(it) }
            }
            return discountOffers
        }

        private fun hasTypeIgnoringCase(obj: Map<String, Any?>, type: String): Boolean {
            // A missing or non-string @type counts as no match.
            val objType: String = obj["@type"] as? String ?: return false
            return objType.equals(type, ignoreCase = true)
        }
    }

    class MessageHeader(
        val from: String?,
        val cc: List<String>,
        val bcc: List<String>,
        val to: List<String>,
        val subject: String?,
        val date: Long?,
        val priority: Int,
        val replyTo: String? = null
    )

    class MessageSecurity(
        val senderTrusted: Boolean,
        val contentTrusted: Boolean,
        val brandLogo: Boolean,
        val trustedSenderOpenMailSealURI: String? = null,
        val trustedSenderInboxMailSealURI: String? = null,
        val trustedSenderOpenMailBrandURI: String? = null,
        val trustedSenderInboxMailBrandURI: String? = null,
        val logoId: String? = null,
        val checkId: String? = null,
        val brandAvatarURI: String? = null
    )

    class MessageAttachment(
        val estimatedSize: Int,
        val inline: Boolean,
        val contentType: String,
        val filename: String,
        var attachmentURI: String,
        var temporaryURIfactoryURI: String,
        val contentId: String? = null
    )

    /**
     * Filtering happens once, at construction, so the stored list never includes
     * application/pgp-encrypted parts.
     */
    class MessageAttachments(attachment: List<MessageAttachment>) {
        val attachment: List<MessageAttachment> = getFilteredAttachments(attachment)
    }

    class PgpType(val value: String)

    /**
     * Equality and hashing both compare the lists as sets, so they stay consistent with each
     * other; order and duplicates are ignored, and [a, a, b] equals [b, a].
     */
    class Properties(
        val promotionImages: List<PromotionImage>,
        val discountOffers: List<DiscountOffer>
    ) {
        // Order of the entries does not matter for equality
        override fun equals(other: Any?): Boolean {
            // Comparing runtime classes means a subclass instance is never equal to a Properties
            // instance.
            if (other == null || other.javaClass != this.javaClass)
                return false
            val toEqual = other as Properties
            return this.promotionImages.toSet() == toEqual.promotionImages.toSet() &&
                this.discountOffers.toSet() == toEqual.discountOffers.toSet()
        }

        override fun hashCode(): Int {
            return Objects.hash(promotionImages.toSet(), discountOffers.toSet())
        }
    }

    /**
     * The helper is applied on every read, while setMailURI stores the value unchanged.
     */
    fun getMailURI(): String = MailUriHelper.ensureDoubleBackPath(mailURI)
    fun setMailURI(mailURI: String) {
        this.mailURI = mailURI
    }

    fun hasAttachments(): Boolean = attachments.attachment.isNotEmpty()

    /**
     * False both when the list is empty and when every attachment is inline.
     */
    fun hasNonInlineAttachments(): Boolean =
        attachments.attachment.any { attachment -> !attachment.inline }

    fun isSeen(): Boolean = attribute.read

    fun isForwarded(): Boolean = attribute.forwarded

    fun isReplied(): Boolean = attribute.replied

    fun isFlagged(): Boolean = attribute.flagged

    fun isNewsletter(): Boolean = attribute.newsletter

    fun isOneClickNewsletterUnsubscription(): Boolean = attribute.oneClickNewsletterUnsubscription

    fun getNewsletterUnsubscribeUri(): String? = attribute.newsletterUnsubscribeUri

    /**
     * Needs the trusted flag and both seal URIs; the brand URIs and logo fields are not checked.
     */
    fun isTrustedSender(): Boolean = security.run {
        senderTrusted &&
            trustedSenderOpenMailSealURI != null &&
            trustedSenderInboxMailSealURI != null
    }

    /**
     * Tags must match the SmartInboxTag value exactly, including case.
     */
    fun isImportantMail() = attribute.tags.any { it == SmartInboxTag.IMPORTANT.value }

    fun isSocialMediaMail() = attribute.tags.any { it == SmartInboxTag.SOCIAL_MEDIA.value }

    fun isDatingMail() = attribute.tags.any { it == SmartInboxTag.DATING.value }

    /**
     * A missing shopping tag counts as false.
     */
    fun isShopping() = attribute.shoppingTag ?: false

    companion object {
        const val MAIL_PRIORITY_HIGH = 1
        const val MAIL_PRIORITY_NORMAL = 3
        const val MAIL_PRIORITY_LOW = 5

        /**
         * The character class uses hex code points, so it matches whole characters; the case flag
         * does not change which characters match.
         */
        private val FILTERED_PATTERN = Pattern.compile("[^\\x20-\\x7E]", Pattern.CASE_INSENSITIVE)
        private const val REPLACEMENT = ""
        private const val SMART_HEADER_ENABLED_TAG = "@UIM-SMARTHEADER-ENABLED"
        private const val MAIL_SENDER_ID_KEY = "@UIM-MAIL-SENDER-ID"
        private const val PROMOTION_KEY = "@SI-PROMOTION-DATA"

        /**
         * Keeps the original order and drops every part whose content type equals
         * application/pgp-encrypted ignoring case; ["application/PGP-Encrypted", "image/png"]
         * yields only the image/png part.
         */
        private fun getFilteredAttachments(filteredAttachments: List<MessageAttachment>): List<MessageAttachment> {
            val filteredList: MutableList<MessageAttachment> = ArrayList()
            for (attachment in filteredAttachments) {
                if (!"application/pgp-encrypted".equals(
                        attachment.contentType,
                        ignoreCase = true
                    )
                ) {
                    filteredList.add(attachment)
                }
            }
            return filteredList
        }
    }
}
