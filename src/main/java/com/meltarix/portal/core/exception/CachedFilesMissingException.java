package com.meltarix.portal.core.exception;

import com.meltarix.portal.commands.QueueException;

/**
 * Permanent queue failure raised when cached files are missing.
 */
public class CachedFilesMissingException extends QueueException {

    /**
     * Always passes true, so callers see isPermanentFailure() as true.
     */
    public CachedFilesMissingException(String detailMessage, Throwable throwable) {
        super(detailMessage, true, throwable);
    }
}
