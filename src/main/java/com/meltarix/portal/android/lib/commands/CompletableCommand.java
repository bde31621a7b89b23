package com.meltarix.portal.android.lib.commands;

/**
 * A unit of work that returns nothing and may throw CommandException.
 */
public interface CompletableCommand {

	/**
	 * Executes the command.
	 *
	 * @throws CommandException
	 */
	void doCommand() throws CommandException;
}
