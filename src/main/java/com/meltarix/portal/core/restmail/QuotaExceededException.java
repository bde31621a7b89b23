/*
 * Reports an exceeded quota; each instance is flagged as a permanent failure and pairs with the
 * QUOTA_EXCEEDED status.
 */
package com.meltarix.portal.core.restmail;

import com.meltarix.portal.core.exception.MessagingException;

public class QuotaExceededException extends MessagingException {
    public static final String ENHANCED_STATUS_QUOTA_EXCEEDED = "QUOTA_EXCEEDED";

    public QuotaExceededException() {
        super("Quota exceeded exception");
        setPermanentFailure(true);
    }
}
