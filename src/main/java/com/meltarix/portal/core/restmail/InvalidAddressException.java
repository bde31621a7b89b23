/*
 * Reports a mail send that failed on an invalid address; each instance is flagged as a permanent
 * failure and pairs with the INVALID_ADDRS status.
 */
package com.meltarix.portal.core.restmail;

import com.meltarix.portal.core.exception.MessagingException;

public class InvalidAddressException extends MessagingException {
    public static final String ENHANCED_STATUS_INVALID_ADDRESS = "INVALID_ADDRS";

    public InvalidAddressException() {
        super("Sending mails failed because of an invalid address");
        setPermanentFailure(true);
    }
}
