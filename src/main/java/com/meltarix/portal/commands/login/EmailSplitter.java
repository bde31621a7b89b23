/*
 * Splits an email address at "@" into a two-element array of local part and domain, using empty
 * strings for missing parts.
 */
package com.meltarix.portal.commands.login;

import javax.inject.Inject;

public class EmailSplitter {

    @Inject
    public EmailSplitter() {
    }

    public String[] split(String emailAddress) {

        final String[] emailSplitResult = new String[2];
        // split drops trailing empty pieces, so "a@" gives ["a", ""]; extra "@" signs cut the rest
        // off, so "a@b@c" gives ["a", "b"].
        final String[] emailSplit = emailAddress.split("@");

        emailSplitResult[0] = emailSplit.length > 0 ? emailSplit[0] : "";
        emailSplitResult[1] = emailSplit.length > 1 ? emailSplit[1] : "";

        return emailSplitResult;
    }
}
