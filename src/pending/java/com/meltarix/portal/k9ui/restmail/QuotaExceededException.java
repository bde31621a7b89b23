/*
 * A MessagingException for a full quota, flagged as a permanent failure on construction; the
 * constant names the matching enhanced status.
 */
package com.meltarix.portal.k9ui.restmail;

import com.melletix.k9.mail.MessagingException;

public class QuotaExceededException extends MessagingException {

    public static final String ENHANCED_STATUS_QUOTA_EXCEEDED = "QUOTA_EXCEEDED";
    private static final long serialVersionUID = -3460654086041174902L;

    public QuotaExceededException() {
        super("Quota exceeded");
        setPermanentFailure(true);
    }
}
