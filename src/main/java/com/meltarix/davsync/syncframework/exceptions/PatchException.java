/*
 * A checked exception that wraps a failure cause together with a message.
 */
package com.meltarix.davsync.syncframework.exceptions;

public final class PatchException extends Exception
{
    public PatchException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
