package com.meltarix.portal.core.restmail;

import com.meltarix.portal.core.exception.MessagingException;

/**
 * Class for representing an Exception. When the user sends too many
 * recipients error code will be returned from the server.
 *
 */
public class TooManyRecipientsSentException extends MessagingException {
    /**
     * Response code for the user sending too many recipients
     */
    public static final String ENHANCED_STATUS_TOO_MANY_RECIPIENTS = "TOO_MANY_RECIPIENTS";

    /**
     * Instantiates a new too many recipients sent exception.
     */
    public TooManyRecipientsSentException() {
        super("Too many recipients to send the mail ");
        // Marked permanent so the send is not retried for this server response.
        setPermanentFailure(true);
    }
}
