/*
 * A checked exception for a command that failed. Its four constructors pass the message and cause
 * straight to Exception.
 */
package com.meltarix.portal.android.lib.commands;

/**
 * thrown when a command could not be executed
 */
public class CommandException extends Exception {

    public CommandException() {
    }

    public CommandException(String message) {
        super(message);
    }

    public CommandException(Throwable cause) {
        super(cause);
    }

    public CommandException(String message, Throwable cause) {
        super(message, cause);
    }
}
