/*
 * Three-way outcome of a command: full success, partial success, or failure.
 */
package com.meltarix.portal.commands.mail.rest;

public enum CommandResult {
    SUCCESS,
    PARTIAL_SUCCESS,
    FAILURE
}
