package com.meltarix.portal.android.lib.commands;

/**
 * A unit of work that returns a result and may throw CommandException.
 */
public interface Command<T> {

	/**
	 * Executes the command.
	 * 
	 * @throws CommandException
	 * @return the command result.
	 */
	T doCommand() throws CommandException;
}
