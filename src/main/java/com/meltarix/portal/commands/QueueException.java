/*
 * A command exception that also carries a permanence flag. The flag is fixed at construction, and
 * callers read it through isPermanentFailure to tell permanent queue failures from other failures.
 */
package com.meltarix.portal.commands;

import com.meltarix.portal.android.lib.commands.CommandException;

public class QueueException extends CommandException {
    private final boolean isPermanentError;

    public QueueException(String detailMessage, boolean isPermanentError) {
        super(detailMessage);
        this.isPermanentError = isPermanentError;
    }

    public QueueException(String detailMessage, boolean isPermanentError, Throwable throwable) {
        super(detailMessage, throwable);
        this.isPermanentError = isPermanentError;
    }

    public boolean isPermanentFailure() {
        return isPermanentError;
    }
}
