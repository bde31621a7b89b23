/*
 * Checked command failure type that only passes its message on to CommandException and adds no
 * state of its own.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.android.lib.commands.CommandException;

public class AttachmentTypeNotSupportedException extends CommandException {

    public AttachmentTypeNotSupportedException(final String message) {
        super(message);
    }
}
