/*
 * Reports a message or one of its parts that could not be found; each instance is flagged as a
 * permanent failure and pairs with MSG_NOT_FOUND.
 */
package com.meltarix.portal.core.restmail;

import com.meltarix.portal.core.exception.MessagingException;

public class MessageNotFoundException extends MessagingException {
    public static final String ENHANCED_STATUS_MESSAGE_NOT_FOUND = "MSG_NOT_FOUND";

    public MessageNotFoundException() {
        super("The message or parts of it (e.g. attachments) could not be found.");
        setPermanentFailure(true);
    }
}
