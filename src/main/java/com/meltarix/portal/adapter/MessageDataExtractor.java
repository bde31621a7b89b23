package com.meltarix.portal.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.meltarix.portal.mail.maillist.helper.Address;
import com.meltarix.portal.network.responses.RestMessageHeaderResponse;

import de.alritor.mobile.android.mail.R;

import java.util.List;

/**
 * extracts header data out of a message and presents the content in the format needed by the {@link MessageToOutboxAdapter}
 */
public class MessageDataExtractor {

    private final Context context;
    /**
     * Unset until setMessage is called; every extract method except the sender ones reads it
     * without a null check, so call setMessage first.
     */
    private RestMessageHeaderResponse message;

    /**
     * @param context {@link Context}
     */
    public MessageDataExtractor(final Context context) {
        this.context = context;
    }

    /**
     * @param message the message to be processed by this extractor from now on
     */
    public void setMessage(RestMessageHeaderResponse message) {
        this.message = message;
    }

    /**
     * @return the message's sender in its friendly form. When there is no sender the "no sender" text is returned.
     */
    public String extractSender() {
        // Start from the "no sender" text so a missing header, an empty from field or a null
        // friendly form all fall back to it.
        String sender = context.getString(R.string.general_no_sender);
        Address senderAddress = getSenderAddress();
        if (senderAddress != null) {
            CharSequence result = senderAddress.toFriendly();
            if (result != null) {
                sender = result.toString();
            }
        }

        return sender;
    }

    /**
     * @return the message's sender address as a string. When there is no sender the "no sender" text is returned.
     */
    public String extractFrom() {
        String noSender = context.getString(R.string.general_no_sender);
        Address senderAddress = getSenderAddress();
        // Unlike extractSender, this keeps the plain address form and does not fall back when the
        // friendly form would be null.
        return senderAddress != null ? senderAddress.toString() : noSender;
    }

    /**
     * @return the content of the "ReplyTo" field of the message or an empty string
     */
    public String extractReplyTo() {
        // Only the first ReplyTo entry is used; any further entries are dropped.
        return (message.getMailHeader() != null
                && message.getMailHeader().getReplyTo() != null
                && message.getMailHeader().getReplyTo().size() > 0) ? new Address(
                message.getMailHeader().getReplyTo().get(0)).toString() : "";
    }

    /**
     * @return a comma separated list containing the message's To recipients or an empty string
     */
    public String extractTo() {
        return (message.getMailHeader() != null) ? getStringifiedRecipients(message.getMailHeader().getTo()) : "";
    }

    /**
     * @return a comma separated list containing the message's CC recipients or an empty string
     */
    public String extractCc() {
        return (message.getMailHeader() != null) ? getStringifiedRecipients(message.getMailHeader().getCc()) : "";
    }

    /**
     * @return a comma separated list containing the message's BCC recipients or an empty string
     */
    public String extractBcc() {
        return (message.getMailHeader() != null) ? getStringifiedRecipients(message.getMailHeader().getBcc()) : "";
    }

    /**
     * returns the subject of a message with leading and trailing whitespace removed and truncated to 512 characters.
     * If the message has no header or no subject then an empty string is returned
     *
     * @return the message's subject with some peculiarities
     */
    public String extractSubject() {
        if ((message.getMailHeader() != null) && (message.getMailHeader().getSubject() != null)) {
            String subject = message.getMailHeader().getSubject().trim();
            // Clamp so messages with subjects shorter than 512 characters do not throw; trimming
            // runs first, so e.g. a 600-character subject with 10 leading spaces keeps 512 of its
            // 590 remaining characters.
            int end = Math.min(512, subject.length());
            return subject.substring(0, end);
        } else {
            return "";
        }
    }

    /**
     * @return the priority of the message or 3 if there is none
     */
    public int extractPriority() {
        // 3 is returned both when the header is missing and when it carries no priority, so
        // callers cannot tell these apart.
        return ((message.getMailHeader() != null)
                && (message.getMailHeader().getPriority() != null)) ? message.getMailHeader().getPriority() : 3;
    }

    /**
     * @return true if both URLs in the message's {@link RestMessageHeaderResponse} are not null
     */
    public boolean extractDispositionNotificationExpected() {
        // Both URIs must be present; with only one of them the message counts as not expecting a
        // notification.
        return ((message.getDenyDispositionNotificationSubmissionUri() != null) && (message.getDispositionNotificationSubmissionUri() != null));
    }

    /**
     * @return the message's SecurityInfo's logo ID or null
     */
    public String extractTrustedLogoId() {
        return ((message.getSecurity() != null)) ? message.getSecurity().getLogoId() : null;
    }

    /**
     * @return the message's SecurityInfo's check ID or null
     */
    public String extractTrustedCheckId() {
        return ((message.getSecurity() != null)) ? message.getSecurity().getCheckId() : null;
    }

    /**
     * @return the message's SecurityInfo's Trusted Sender InboxMail-Seal URI
     */
    public String extractTrustedSenderInboxMailSealURI() {
        return ((message.getSecurity() != null)) ? message.getSecurity().getTrustedSenderInboxMailSealURI() : null;
    }

    /**
     * @return the message's date of creation
     */
    public long extractSentDate() {
        // 0 stands for "no date" here, which callers will see as the epoch.
        return (message.getMailHeader() != null && message.getMailHeader().getDate() != null) ? message.getMailHeader().getDate() : 0l;
    }

    /**
     * @return the date when the message arrived on the server
     */
    public long extractInternalDate() {
        return (message.getAttribute() != null && message.getAttribute().getInternalDate() != null) ? message.getAttribute().getInternalDate() : 0l;
    }

    /**
     * @return the attribute's PGP type of the message
     */
    public String extractPgpType() {
        // Returns the string value of the PGP type rather than the type itself, and null when
        // either the attributes or the type are missing.
        return (message.getAttribute() != null && (message.getAttribute().getPgpType() != null)) ? message.getAttribute().getPgpType().getValue() : null;
    }

    /**
     * @return true if the message's attributes indicate that there is a part of the message that should display HTML
     */
    public boolean extractHasHtmlPart() {
        // The Boolean is unboxed only after its null check, so a missing value reads as false
        // instead of throwing.
        return (message.getAttribute() != null
                && message.getAttribute().getHasHtmlDisplayPart() != null
                && message.getAttribute().getHasHtmlDisplayPart());
    }

    /**
     * @return true if the message's attributes indicate that there exist parts of the messages to be displayed
     */
    public boolean extractHasDisplayParts() {
        return (message.getAttribute() != null
                && message.getAttribute().getHasDisplayParts() != null
                && message.getAttribute().getHasDisplayParts());
    }

    /**
     * @param recipients a {@link List<String>} of mail addresses
     * @return a comma separated list of addresses out of the provided {@link List<String>}
     */
    private String getStringifiedRecipients(final List<String> recipients) {
        Address[] result;
        if (recipients != null) {
            int size = recipients.size();
            // One Address per recipient in list order; an empty list builds an empty array and
            // still returns "".
            result = new Address[size];
            for (int i = 0; i < size; i++) {
                result[i] = new Address(recipients.get(i));
            }
            if (size > 0) {
                return Address.toString(result);
            }
        }
        return "";
    }

    /**
     * @return an {@link Address} the message's {@code from} address or null if there is none
     */
    private Address getSenderAddress() {
        Address senderAddress = null;
        // An empty from string counts as no sender, so no Address is built from it.
        if ((message.getMailHeader() != null) && (!TextUtils.isEmpty(message.getMailHeader().getFrom()))) {
            senderAddress = new Address(message.getMailHeader().getFrom());
        }
        return senderAddress;
    }

}
