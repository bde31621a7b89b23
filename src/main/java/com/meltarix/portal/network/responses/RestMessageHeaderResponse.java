/*
 * Holds one mail header entry from a REST response and turns its nullable nested parts into plain
 * booleans. The outer object groups four nested holders (header fields, attribute flags,
 * attachments, security data) plus URIs for the mail, its body and disposition notifications. Each
 * boolean query checks that the nested holder exists first, and treats a missing holder or a null
 * Boolean as false. The attachment queries see only what MessageAttachments kept: it drops
 * PGP/MIME control parts when its list is set. The trusted-sender check needs both seal URIs as
 * well as the trusted flag.
 */
package com.meltarix.portal.network.responses;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.meltarix.portal.android.mail.mailsync.response.SmartInboxTag;

import java.util.ArrayList;
import java.util.List;

public class RestMessageHeaderResponse {
    /**
     * These two URIs can only be read through getters in this class.
     */
    private String dispositionNotificationSubmissionUri;
    private String denyDispositionNotificationSubmissionUri;

    /**
     * Values expected in MessageHeader.priority, where a lower number means a higher priority;
     * nothing in this class compares priority against them.
     */
    public static final int MAIL_PRIORITY_HIGH = 1; // important
    public static final int MAIL_PRIORITY_NORMAL = 3; // normal
    public static final int MAIL_PRIORITY_LOW = 5; // low

    /**
     * Each nested holder may be null, and the queries below check for that before reading from it.
     */
    private MessageHeader mailHeader;
    private MessageAttribute attribute;
    private MessageAttachments attachments;
    /**
     * Links for the mail and its body; unlike the disposition notification URIs, these have
     * setters.
     */
    private String mailURI;
    private String mailBodyURI;
    private MessageSecurity security;

    /**
     * False when the attachments holder, its list or the list's contents are missing.
     * setAttachment drops application/pgp-encrypted parts, so a mail whose only part has that type
     * also reports false.
     */
    public boolean hasAttachments() {
        if (this.attachments == null || this.attachments.getAttachment() == null ||
                this.attachments.getAttachment().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true at the first attachment not marked inline. For example, a list of [inline=TRUE,
     * inline=null] returns true at the second entry, while [TRUE, TRUE] falls through to false.
     * hasAttachments guards the loop, so the list is known to be non-null inside it.
     */
    public boolean hasNonInlineAttachments() {
        if (hasAttachments()) {
            for (MessageAttachment attachment : this.attachments.getAttachment()) {
                // getInline returns a Boolean; an attachment with no inline value counts as not
                // inline.
                if (!Boolean.TRUE.equals(attachment.getInline())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public boolean isSeen() {
        // The read, forwarded, replied and flagged getters return Boolean; a null attribute or a
        // null value inside it reads as false.
        return attribute != null && Boolean.TRUE.equals(attribute.getRead());
    }

    public boolean isForwarded() {
        return attribute != null && Boolean.TRUE.equals(attribute.getForwarded());
    }

    public boolean isReplied() {
        return attribute != null && Boolean.TRUE.equals(attribute.getReplied());
    }

    public boolean isFlagged() {
        return attribute != null && Boolean.TRUE.equals(attribute.getFlagged());
    }

    public boolean isNewsletter() {
        // As with the flags above, a missing value reads as false; here the Boolean values are
        // null-checked first.
        return attribute != null && attribute.isNewsletter() != null && attribute.isNewsletter();
    }

    public boolean isOneClickNewsletterUnsubscription() {
        return attribute != null && attribute.isOneClickNewsletterUnsubscription() != null && attribute.isOneClickNewsletterUnsubscription();
    }

    /**
     * The effect is to return the attribute's URI whenever the attribute exists; null covers both
     * a missing attribute and a missing URI.
     */
    public String getNewsletterUnsubscribeUri() {
        return (attribute != null && attribute.getNewsletterUnsubscribeUri() != null) ? attribute.getNewsletterUnsubscribeUri() : null;
    }

    /**
     * The tag queries here and below are plain membership tests. The tags list must contain an
     * element equal to the matching SmartInboxTag value, and a null list or missing attribute
     * yields false.
     */
    public boolean isImportantMail() {
        return attribute != null && attribute.getTags() != null && attribute.getTags().contains(SmartInboxTag.IMPORTANT.getValue());
    }

    public boolean isSocialMediaMail() {
        return attribute != null && attribute.getTags() != null && attribute.getTags().contains(SmartInboxTag.SOCIAL_MEDIA.getValue());
    }

    public boolean isDatingMail() {
        return attribute != null && attribute.getTags() != null && attribute.getTags().contains(SmartInboxTag.DATING.getValue());
    }

    /**
     * Shopping is read from its own Boolean field rather than from the tags list.
     */
    public boolean isShopping() {
        return attribute != null && attribute.getShoppingTag() != null && attribute.getShoppingTag();
    }

    /**
     * All three conditions must hold: senderTrusted is TRUE, and both the open-mail and inbox seal
     * URIs are present. A trusted sender missing either seal URI reads as untrusted; the brand
     * URIs, logo id and check id play no part.
     */
    public boolean isTrustedSender() {
        return security != null && security.getSenderTrusted() != null && security.getSenderTrusted() &&
                security.getTrustedSenderOpenMailSealURI() != null && security.getTrustedSenderInboxMailSealURI() != null;
    }

    public void setMailURI(String mailURI) {
        this.mailURI = mailURI;
    }

    public void setMailBodyURI(String mailBodyURI) {
        this.mailBodyURI = mailBodyURI;
    }

    public String getMailURI() {
        return this.mailURI;
    }

    public String getMailBodyURI() {
        return this.mailBodyURI;
    }

    public String getDispositionNotificationSubmissionUri() {
        return dispositionNotificationSubmissionUri;
    }

    public String getDenyDispositionNotificationSubmissionUri() {
        return denyDispositionNotificationSubmissionUri;
    }

    public MessageHeader getMailHeader() {
        return this.mailHeader;
    }

    public MessageAttribute getAttribute() {
        return this.attribute;
    }

    public MessageAttachments getAttachments() {
        return this.attachments;
    }

    public MessageSecurity getSecurity() {
        return this.security;
    }

    /**
     * Replacing the attribute changes every flag query at once, since none of them caches a
     * result.
     */
    public void setAttribute(MessageAttribute attribute) {
        this.attribute = attribute;
    }

    public void setAttachments(MessageAttachments attachments) {
        this.attachments = attachments;
    }

    public void setSecurity(MessageSecurity security) {
        this.security = security;
    }

    /**
     * Addressing and metadata of the mail. Every field is nullable, including the boxed date and
     * priority, so callers that unbox them must check for null first.
     */
    public static class MessageHeader {
        String subject;
        Long date;
        String from;
        List<String> cc;
        List<String> bcc;
        List<String> to;
        List<String> replyTo;
        Integer priority;

        /**
         * Both replyTo overloads are bound to the same JSON property. This String form wraps a
         * non-empty address into a fresh one-element list. A null or empty string leaves the
         * current replyTo untouched rather than clearing it.
         */
        @JsonSetter("replyTo")
        public void setReplyTo(String replyTo) {
            if (!TextUtils.isEmpty(replyTo)) {
                this.replyTo = new ArrayList<>();
                this.replyTo.add(replyTo);
            }
        }

        /**
         * The list form stores the given reference directly, null included.
         */
        @JsonSetter("replyTo")
        public void setReplyTo(List<String> replyTo) {
            this.replyTo = replyTo;
        }

        public String getSubject() {
            return subject;
        }

        public Long getDate() {
            return date;
        }

        public String getFrom() {
            return from;
        }

        public List<String> getCc() {
            return cc;
        }

        public List<String> getBcc() {
            return bcc;
        }

        public List<String> getTo() {
            return to;
        }

        public List<String> getReplyTo() {
            return replyTo;
        }

        public Integer getPriority() {
            return priority;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setDate(Long date) {
            this.date = date;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setCc(List<String> cc) {
            this.cc = cc;
        }

        public void setBcc(List<String> bcc) {
            this.bcc = bcc;
        }

        public void setTo(List<String> to) {
            this.to = to;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }
    }

    /**
     * Server-side flags and classification for the mail. Every Boolean may be null, and the outer
     * class's queries treat null as false.
     */
    public static class MessageAttribute {
        Boolean read;
        Boolean spam;
        Boolean replied;
        Boolean forwarded;
        Boolean flagged;
        Boolean hasHtmlDisplayPart;
        PgpType pgpType;
        Boolean hasDisplayParts;
        String folderIdentifier;
        Long internalDate;
        Boolean shoppingTag;
        Boolean newsletter;
        String newsletterUnsubscribeUri;
        Boolean isOneClickNewsletterUnsubscription;
        List<String> tags;

        public Boolean getRead() {
            return read;
        }

        public Boolean getSpam() {
            return spam;
        }

        public Boolean getReplied() {
            return replied;
        }

        public Boolean getForwarded() {
            return forwarded;
        }

        public Boolean getFlagged() {
            return flagged;
        }

        public Boolean getHasHtmlDisplayPart() {
            return hasHtmlDisplayPart;
        }

        public PgpType getPgpType() {
            return pgpType;
        }

        public Boolean getHasDisplayParts() {
            return hasDisplayParts;
        }

        public String getFolderIdentifier() {
            return folderIdentifier;
        }

        public Long getInternalDate() {
            return internalDate;
        }

        public Boolean getShoppingTag() {
            return shoppingTag;
        }

        public Boolean isNewsletter() {
            return newsletter;
        }

        public String getNewsletterUnsubscribeUri() {
            return newsletterUnsubscribeUri;
        }

        public Boolean isOneClickNewsletterUnsubscription() {
            return isOneClickNewsletterUnsubscription;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setRead(Boolean read) {
            this.read = read;
        }

        public void setSpam(Boolean spam) {
            this.spam = spam;
        }

        public void setForwarded(Boolean forwarded) {
            this.forwarded = forwarded;
        }

        public void setFlagged(Boolean flagged) {
            this.flagged = flagged;
        }

        public void setHasHtmlDisplayPart(Boolean hasHtmlDisplayPart) {
            this.hasHtmlDisplayPart = hasHtmlDisplayPart;
        }

        public void setPgpType(PgpType pgpType) {
            this.pgpType = pgpType;
        }

        public void setHasDisplayParts(Boolean hasDisplayParts) {
            this.hasDisplayParts = hasDisplayParts;
        }

        public void setFolderIdentifier(String folderIdentifier) {
            this.folderIdentifier = folderIdentifier;
        }

        public void setInternalDate(Long internalDate) {
            this.internalDate = internalDate;
        }

        public void setShoppingTag(Boolean shoppingTag) {
            this.shoppingTag = shoppingTag;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }

    /**
     * The list stays null until setAttachment receives a non-null list.
     */
    public static class MessageAttachments {
        List<MessageAttachment> attachment;

        /**
         * Builds a new list rather than keeping the caller's list, skipping parts whose content
         * type is application/pgp-encrypted in any letter case. Example: types
         * [application/pgp-encrypted, image/png] leave one entry. A null argument leaves the
         * previous list in place, and a null element in the list throws when its contentType is
         * read.
         */
        public void setAttachment(List<MessageAttachment> attachmentList) {
            if (attachmentList != null) {
                this.attachment = new ArrayList<>();
                // PGP/MIME control parts are not kept as attachments
                for (MessageAttachment mailAttachment : attachmentList) {
                    // Calling equalsIgnoreCase on the literal means a null contentType just
                    // compares unequal, so that entry is kept.
                    if (!"application/pgp-encrypted".equalsIgnoreCase(mailAttachment.contentType)) {
                        this.attachment.add(mailAttachment);
                    }
                }
            }
        }

        public List<MessageAttachment> getAttachment() {
            return attachment;
        }
    }

    /**
     * One attachment entry. inline is a nullable Boolean read by hasNonInlineAttachments, and
     * estimatedSize is a boxed Integer that may be null.
     */
    public static class MessageAttachment {
        String contentType;
        String filename;
        String attachmentURI;
        String temporaryURIfactoryURI;
        Integer estimatedSize;
        Boolean inline;
        String contentId;

        public String getContentType() {
            return contentType;
        }

        public String getFilename() {
            return filename;
        }

        public String getAttachmentURI() {
            return attachmentURI;
        }

        public String getTemporaryURIfactoryURI() {
            return temporaryURIfactoryURI;
        }

        public Integer getEstimatedSize() {
            return estimatedSize;
        }

        public Boolean getInline() {
            return inline;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setAttachmentURI(String attachmentURI) {
            this.attachmentURI = attachmentURI;
        }

        public void setTemporaryURIfactoryURI(String temporaryURIfactoryURI) {
            this.temporaryURIfactoryURI = temporaryURIfactoryURI;
        }

        public void setInline(Boolean inline) {
            this.inline = inline;
        }
    }

    /**
     * Trusted-sender data. isTrustedSender reads only senderTrusted and the two seal URIs; the
     * brand URIs, logo id, check id and brandLogo are held for callers.
     */
    public static class MessageSecurity {
        Boolean senderTrusted;
        String trustedSenderOpenMailSealURI;
        String trustedSenderInboxMailSealURI;
        String trustedSenderOpenMailBrandURI;
        String trustedSenderInboxMailBrandURI;
        String logoId;
        String checkId;
        Boolean brandLogo;

        public Boolean getSenderTrusted() {
            return senderTrusted;
        }

        public String getTrustedSenderOpenMailSealURI() {
            return trustedSenderOpenMailSealURI;
        }

        public String getTrustedSenderInboxMailSealURI() {
            return trustedSenderInboxMailSealURI;
        }

        public String getTrustedSenderOpenMailBrandURI() {
            return trustedSenderOpenMailBrandURI;
        }

        public String getTrustedSenderInboxMailBrandURI() {
            return trustedSenderInboxMailBrandURI;
        }

        public String getLogoId() {
            return logoId;
        }

        public String getCheckId() {
            return checkId;
        }

        public Boolean getBrandLogo() {
            return brandLogo;
        }

        public void setTrustedSenderInboxMailSealURI(String trustedSenderInboxMailSealURI) {
            this.trustedSenderInboxMailSealURI = trustedSenderInboxMailSealURI;
        }

        public void setTrustedSenderInboxMailBrandURI(String trustedSenderInboxMailBrandURI) {
            this.trustedSenderInboxMailBrandURI = trustedSenderInboxMailBrandURI;
        }

        public void setLogoId(String logoId) {
            this.logoId = logoId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public void setBrandLogo(Boolean brandLogo) {
            this.brandLogo = brandLogo;
        }
    }

    /**
     * Wraps the PGP type as a single string value, held in MessageAttribute.pgpType.
     */
    public static class PgpType {

        String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
