package com.meltarix.davsync.syncframework.exceptions;

/**
 * Unchecked wrapper that keeps the original cause for sync failures.
 */
public final class SyncError extends RuntimeException
{
    /**
     * Create a new {@link SyncError}.
     *
     * @param message
     *     The message that describes the error.
     * @param cause
     *     A Exception that caused this SyncError.
     */
    public SyncError(String message, Throwable cause)
    {
        super(message, cause);
    }
}
