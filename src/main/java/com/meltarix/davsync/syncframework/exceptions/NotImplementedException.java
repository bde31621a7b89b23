/*
 * Signals an unsupported operation with a fixed placeholder message and no cause.
 */
package com.meltarix.davsync.syncframework.exceptions;

public class NotImplementedException extends UnsupportedOperationException
{
    public NotImplementedException()
    {
        super("Not implemented yet");
    }
}
