/*
 * Abstract mail message that is both a MIME Part and a Body. Subclasses supply storage for
 * subject, sender, reply-to, recipients, headers and body. This class derives display strings by
 * searching its own part tree with MimeUtility.findFirstPartByMimeType for text/html and
 * text/plain. The three display methods differ in which type they prefer and what they return when
 * nothing is found: null for HTML and content type, and an empty string for text. Each one logs
 * read failures with Timber instead of throwing. An internal date that defaults to the creation
 * time is also kept here.
 */
package com.meltarix.portal.core;

import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.protocol.transfer.BinaryTempFileBody;
import com.meltarix.portal.core.protocol.transfer.Body;
import com.meltarix.portal.core.protocol.transfer.MimeUtility;
import com.meltarix.portal.core.protocol.transfer.Part;
import com.meltarix.portal.core.store.PlainTextBody;
import com.meltarix.portal.mail.maillist.helper.Address;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.jsoup.Jsoup;

import timber.log.Timber;

public abstract class Message implements Part, Body {

    public abstract void setSubject(String subject) throws MessagingException;

    public abstract void setFrom(Address from) throws MessagingException;

    public abstract void setReplyTo(Address[] from) throws MessagingException;

    @Override
    public abstract String getContentType() throws MessagingException;

    public abstract void setRecipients(final RecipientType type, final Address[] addresses)
            throws MessagingException;



    @Override
    public abstract void addHeader(String name, String value) throws MessagingException;

    @Override
    public abstract void setHeader(String name, String value) throws MessagingException;

    @Override
    public abstract void removeHeader(String name) throws MessagingException;

    /**
     * Reads only two body kinds: a PlainTextBody returns its text directly, and a
     * BinaryTempFileBody is read fully with IOUtils.toString, which uses the platform default
     * charset because none is passed. A null body or any other kind gives null. The finally block
     * closes the stream even when reading throws, and the IOException still propagates to the
     * caller.
     */
    private String getStringFromTextBodyPart(final Part part) throws MessagingException, IOException {
        Body body = part.getBody();
        if (body instanceof PlainTextBody) {
            return ((PlainTextBody) body).getText();
        } else if (body instanceof  BinaryTempFileBody) {
            InputStream is = null;
            try {
                is =  body.getInputStream();
                return IOUtils.toString(is);
            } finally {
                Io.closeQuietly(is);
            }
        }
        return null;
    }

    /**
     * @return the HTML body, or else the plain text body, or null if there's neither
     *         or reading it failed.
     */
    public String getBodyAsHtmlForDisplaying() {
        try {
            Part part = MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_HTML);
            if (part != null) {
                return MimeUtility.getTextFromPart(part);
            }
            // Plain text is used only when no HTML part exists. It goes through
            // getStringFromTextBodyPart, so an unsupported body kind gives null here.
            part = MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_PLAIN);
            if (part != null) {
                return getStringFromTextBodyPart(part);
            }
        } catch (MessagingException | IOException e) {
            Timber.w(e, "during rendering message body ");
        }
        return null;
    }

    /**
     * @return the plain text body, or else the text of the HTML body, or an empty string
     *         if there's no body text; never null.
     */
    public String getBodyAsTextForDisplaying() {
        try {
            // try text first
            Part part = MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_PLAIN);
            if (part != null) {
                String text = getStringFromTextBodyPart(part);
                // A null text does not end the search. For example, a plain part with an
                // unsupported body kind still lets a readable HTML part supply the text.
                if (text != null) {
                    return text;
                }
            }
            part = MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_HTML);
            if (part != null) {
                String text = MimeUtility.getTextFromPart(part);
                if (text != null) {
                    // Jsoup keeps only the visible text and normalises whitespace. For example,
                    // "<p>Hi <b>there</b></p>" becomes "Hi there".
                    return Jsoup.parse(text).text();
                }
            }
        } catch (MessagingException | IOException e) {
            Timber.w(e, "during rendering message body ");
        }
        // Reached when there are no parts, no readable text, or an exception. Callers can rely on
        // a non-null result.
        return "";

    }

    /**
     * Get the type of a message body.
     *
     * @return the content type of the HTML part, or plain text with utf-8 charset,
     *         or null if there's no body of either type or the plain text body
     *         is of an unsupported kind.
     */
    public String getContentTypeOfBodyForDisplaying() {
        try {
            Part part = MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_HTML);
            if (part != null) {
                // Returns the HTML part's own declared content type, so a charset parameter it
                // carries is kept.
                return part.getContentType();
            } else {
                part = MimeUtility.findFirstPartByMimeType(this, MIME_TYPE_TEXT_PLAIN);
                if (part != null) {
                    Body body = part.getBody();
                    if (body != null) {
                        // Accepts the same two body kinds that getStringFromTextBodyPart can read,
                        // so a type is reported only for plain text that can be displayed. The
                        // charset is fixed at utf-8 whatever the part declares.
                        if (body instanceof PlainTextBody || body instanceof BinaryTempFileBody) {
                            return MIME_TYPE_TEXT_PLAIN + "; charset=utf-8";
                        }
                    }
                }
            }
        } catch (MessagingException e) {
            Timber.w(e, "during rendering message body ");
        }
        return null;
    }

    @Override
    public abstract Body getBody();

    @Override
    public abstract void setBody(Body body) throws MessagingException;



    /**
     * Search key passed to MimeUtility.findFirstPartByMimeType by all three display methods.
     */
    public static final String MIME_TYPE_TEXT_PLAIN = "text/plain";

    public static final String MIME_TYPE_TEXT_HTML = "text/html";

    /**
     * Passed to setRecipients to say which recipient list the addresses belong to.
     */
    public enum RecipientType {
        TO,
        CC,
        BCC
    }

    /**
     * Milliseconds since the epoch, taken when the object is created. setInternalDate overwrites
     * it with any value, unchecked.
     */
    protected long mInternalDate = System.currentTimeMillis();

    public void setInternalDate(final long internalDate) {
        mInternalDate = internalDate;
    }

}
