/*
 * Reports a mail send that was blocked; each instance is flagged as a permanent failure and pairs
 * with the ENTITY_LOCKED status.
 */
package com.meltarix.portal.core.restmail;

import com.meltarix.portal.core.exception.MessagingException;

public class MailSendLockedException extends MessagingException {
    public static final String ENHANCED_STATUS_MAIL_SEND_LOCKED = "ENTITY_LOCKED";

    public MailSendLockedException() {
        super("Sending mails blocked exception");
        setPermanentFailure(true);
    }
}
