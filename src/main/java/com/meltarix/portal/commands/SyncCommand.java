package com.meltarix.portal.commands;

import com.meltarix.portal.android.lib.commands.CommandException;

/**
 * Command that runs on the calling thread; run() just delegates to doCommand().
 */
public abstract class SyncCommand<T> implements Command<T> {

    /**
     * Executes synchronously the actual operation for this command.
     * @return the result of the operation
     * @throws CommandException - in case the command execution has not been finished without errors
     */
    public T run() throws CommandException {
        // Runs on the caller's thread, so calling this from the main thread blocks it for the
        // whole operation.
        return doCommand();
    }
}
