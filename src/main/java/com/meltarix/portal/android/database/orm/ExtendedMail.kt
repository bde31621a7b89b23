/*
 * Defines an immutable mail record that holds a message's header fields, body references, flag
 * bits, trust data and the fields of the folder it lives in, and it implements TrustedMail through
 * the overridden properties. The shopping, newsletter, dating and social-media flags default to
 * false when a caller leaves them out. The class replaces the generated equals and hashCode so
 * that a record's identity rests only on id and uid. Its toString is also written by hand, so any
 * new constructor property must be added there too.
 */
package com.meltarix.portal.android.database.orm

import com.meltarix.portal.android.mail.commons.core.TrustedMail

/**
 * The ExtendedMail model that is referenced by the extended mail table.
 */
data class ExtendedMail(val id: Long,
                        val uid: String,
                        val folderId: Long,
                        val subject: String?,
                        val sender: String,
                        val from: String?,
                        val replyTo: String?,
                        val to: String?,
                        val cc: String?,
                        val bcc: String?,
                        /**
                         * The date mail was sent.
                         */
                        val date: Long?,
                        /**
                         * The date mail was received by imap server. Mostly same as date, sometimes different.
                         */
                        val internalDate: Long,
                        val priority: Int?,
                        val dispositionNotificationExpected: Boolean,
                        val bodyUri: String?,
                        val preview: String?,
                        val textBody: String?,
                        val hasAttachments: Boolean,
                        val hasNonInlineAttachments: Boolean,
                        val isUnread: Boolean,
                        val isForwarded: Boolean,
                        val isAnswered: Boolean,
                        val isStarred: Boolean,
                        val syncStatus: Int,
                        val isVisible: Boolean,
                        val isHidden: Boolean,
                        override val sealUri: String?,
                        val isTrusted: Boolean,
                        override val trustedLogoId: String?,
                        override val trustedCheckId: String?,
                        val shouldShowPictures: Boolean,
                        val bodyDownloaded: Int,
                        val mailBodyUri: String?,
                        val pgpType: String?,
                        val hasImages: Boolean,
                        val hasHtmlDisplayPart: Boolean,
                        val hasDisplayParts: Boolean,
                        val mailType: String,
                        val newsletterUnsubscribeUri: String?,
                        val isOneClickNewsletterUnsubscription: Boolean,
                        val isSyncEnabled: Boolean,
                        val folderPath: String,
                        val folderType: Int,
                        val isShopping: Boolean = false,
                        val isNewsletter: Boolean = false,
                        val isDating: Boolean = false,
                        val isSocialMedia: Boolean = false,
                        override val brandAvatarUri: String?) : TrustedMail {

    // Two instances that differ in any flag, body or folder field still compare equal, so a copy()
    // that only flips isUnread equals its source. Declaring equals in the body stops Kotlin from
    // generating the data-class version that compares every constructor property.
    override fun equals(other: Any?): Boolean {
        // A reference to the same object is equal without comparing any fields.
        if (this === other) {
            return true
        }

        // A null argument gives a null class, which never matches, so null returns false here. An
        // object of any other type also returns false.
        if (ExtendedMail::class.java != other?.javaClass) {
            return false
        }

        // The class check above makes this cast succeed, so the field reads that follow can use
        // other as an ExtendedMail.
        other as ExtendedMail

        // The cheap Long comparison runs first, so records with different ids are rejected before
        // any string comparison.
        if (id != other.id) {
            return false
        }

        // The uid strings are compared by content, not by reference.
        if (uid != other.uid) {
            return false
        }

        // Every remaining field is left out of the comparison on purpose, because equality depends
        // on id and uid alone.
        return true
    }

    // This uses the same two fields as equals, so equal records always hash alike. For example,
    // with id=5 and uid "a", the Long hash is 5 and "a".hashCode() is 97, which gives 31*5+97=252.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uid.hashCode()
        return result
    }

    // This lists every property in constructor order, including the defaulted category flags.
    // Because this replaces the generated toString, a newly added property will not show up here
    // unless it is written in by hand.
    override fun toString(): String {
        return "ExtendedMail(id=$id," +
                " uid=$uid," +
                " folderId=$folderId," +
                " subject=$subject," +
                " sender=$sender," +
                " from=$from," +
                " replyTo=$replyTo," +
                " to=$to," +
                " cc=$cc," +
                " bcc=$bcc," +
                " date=$date," +
                " internalDate=$internalDate," +
                " priority=$priority," +
                " dispositionNotificationExpected=$dispositionNotificationExpected," +
                " bodyUri=$bodyUri," +
                " preview=$preview," +
                " textBody=$textBody," +
                " hasAttachments=$hasAttachments," +
                " hasNonInlineAttachments=$hasNonInlineAttachments," +
                " isUnread=$isUnread," +
                " isForwarded=$isForwarded," +
                " isAnswered=$isAnswered," +
                " isStarred=$isStarred," +
                " syncStatus=$syncStatus," +
                " isVisible=$isVisible," +
                " isHidden=$isHidden," +
                " sealUri=$sealUri," +
                " isTrusted=$isTrusted," +
                " trustedLogoId=$trustedLogoId," +
                " trustedCheckId=$trustedCheckId," +
                " shouldShowPictures=$shouldShowPictures," +
                " bodyDownloaded=$bodyDownloaded," +
                " mailBodyUri=$mailBodyUri," +
                " pgpType=$pgpType," +
                " hasImages=$hasImages," +
                " hasHtmlDisplayPart=$hasHtmlDisplayPart," +
                " hasDisplayParts=$hasDisplayParts," +
                " mailType=$mailType," +
                " newsletterUnsubscribeUri=$newsletterUnsubscribeUri," +
                " isOneClickNewsletterUnsubscription=$isOneClickNewsletterUnsubscription," +
                " isSyncEnabled=$isSyncEnabled," +
                " folderPath=$folderPath," +
                " folderType=$folderType," +
                " isShopping=$isShopping," +
                " isNewsletter=$isNewsletter," +
                " isDating=$isDating," +
                " isSocialMedia=$isSocialMedia," +
                " brandAvatarUri=$brandAvatarUri)"
    }

}
