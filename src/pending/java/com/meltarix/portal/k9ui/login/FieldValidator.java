package com.meltarix.portal.k9ui.login;

import android.text.TextUtils;

import com.meltarix.portal.android.lib.email.EmailAddressValidator;

/**
 * Validates an account data
 */
public class FieldValidator {

    private boolean isWebDe = false;

    public FieldValidator(boolean isWebDe) {
        this.isWebDe = isWebDe;
    }

    /**
     * Validates an email address
     *
     * @param email to be checked
     * @return true success
     */
    public boolean validateEMail(String email) {
        // An empty or null address is always rejected before any further check.
        boolean rv = !TextUtils.isEmpty(email);
        if (rv) {
            //return true only if email is valid or the
            //username is allowed
            rv = EmailAddressValidator.isValidAddressOnly(email) ||
                    isUsernameAllowed(email);
        }
        return rv;
    }

    /**
     * Allows a username with no domain part for web.de
     *
     * @param email to be checked
     * @return true if the username is allowed
     */
    private boolean isUsernameAllowed(String email) {
        // For web.de, any non-empty string counts as a username; the length check always holds
        // here because empty input is rejected earlier.
        return isWebDe && (email.length() >= 1);
    }

    /**
     * Validates the password
     *
     * @param password to be checked
     * @return true is not empty
     */
    public boolean validatePassword(String password) {
        // Only null or empty passwords are rejected; a whitespace-only password passes.
        return !TextUtils.isEmpty(password) && password.length() > 0;
    }
}
