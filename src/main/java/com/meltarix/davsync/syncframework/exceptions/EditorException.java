package com.meltarix.davsync.syncframework.exceptions;

/**
 * Checked failure raised while editing or committing a tree.
 */
public final class EditorException extends Exception
{
    public EditorException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
