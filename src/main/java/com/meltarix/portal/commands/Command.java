package com.meltarix.portal.commands;

import com.meltarix.portal.android.lib.commands.CommandException;

/**
 * Base class for commands that executes an operation. To run the operation simply call {@link AsyncCommand#doCommand()}.
 * It may happen asynchronously or synchronously. Please see subclasses for more details.
 */
public interface Command<T> {
    /**
     * Executes the actual operation for this command
     * @return an object of the desired type.
     * @throws CommandException in case it has not been executed successfully
     */
    T doCommand() throws CommandException;
}
