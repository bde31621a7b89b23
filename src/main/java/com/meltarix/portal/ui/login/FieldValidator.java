/*
 * Answers yes/no checks for login form fields, and no method keeps any state apart from the
 * constructor flag that decides whether usernames are accepted at all.
 */
package com.meltarix.portal.ui.login;

import com.meltarix.portal.android.lib.string.StringUtils;

import java.util.regex.Pattern;

public class FieldValidator {
    private static final Pattern LOGIN_EMAIL_ADDRESS_PATTERN = Pattern.compile(
            ".{1,256}\\@.{0,64}(\\..{0,25})+");

    private final boolean isWebDe;

    public FieldValidator(boolean isWebDe) {
        this.isWebDe = isWebDe;
    }

    public boolean isValidUsername(String userName) {
        return isWebDe && userName != null && !StringUtils.isEmpty(userName) && !userName.contains("@");
    }

    public boolean validateEMail(final String eMail) {
        return !StringUtils.isEmpty(eMail) && LOGIN_EMAIL_ADDRESS_PATTERN.matcher(eMail).matches();
    }

    public boolean validatePassword(final String password) {
        return (password != null && !StringUtils.isEmpty(password) && password.length() > 0);
    }
}
