package com.meltarix.portal.core.restmail;

import com.meltarix.portal.core.exception.MessagingException;

/**
 * Class for representing an Exception. When the user sends too many mails in a short time an error
 * code is returned from the server.
 *
 */
public class TooManyMailsSentException extends MessagingException {

    /**
     * Response code for the user sending too many mails.
     */
    public static final String ENHANCED_STATUS_TOO_MANY_MAILS_SENT = "TOO_MANY_MAILS_SENT";

    /**
     * Instantiates a new too many mails sent exception.
     *
     */
    public TooManyMailsSentException() {
        super("Too many mails sent exception");
        // Marked permanent so the send is not retried for this server response.
        setPermanentFailure(true);
    }

}
