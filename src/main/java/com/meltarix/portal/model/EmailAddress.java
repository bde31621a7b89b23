/*
 * Wraps an email string that has passed two checks at construction: it must be non-empty and must
 * pass EmailAddressValidator.isValidAddressOnly, otherwise IllegalArgumentException is thrown.
 * Equality and hash code follow the wrapped string, so two instances built from the same text are
 * equal.
 */
package com.meltarix.portal.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.meltarix.portal.validation.EmailAddressValidator;

/**
 * Class that represents a valid email
 */
public class EmailAddress {
    private String mEmailAddress;

    /**
     * @param  emailAddress must be not null or empty
     *                                  and must be valid.
     * @throws IllegalArgumentException if email address is empty
     *                                  or is invalid.
     */
    public EmailAddress(@NonNull String emailAddress) {
        // TextUtils.isEmpty is true for null as well as "", so both get this message before the
        // validator is ever called.
        if (TextUtils.isEmpty(emailAddress)) {
            throw new IllegalArgumentException("e-mail is empty");
        }

        if (!isValid(emailAddress)) {
            throw new IllegalArgumentException("Invalid e-mail address");
        }

        mEmailAddress = emailAddress;
    }

    /**
     * Public and static so a string can be checked without triggering the constructor's exception.
     */
    @VisibleForTesting
    public static boolean isValid(String emailAddress) {
        return EmailAddressValidator.isValidAddressOnly(emailAddress);
    }

    @NonNull
    public String getValue() {
        return mEmailAddress;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (!(o instanceof EmailAddress)) {
            return false;
        }

        EmailAddress that = (EmailAddress) o;

        return mEmailAddress != null ? mEmailAddress.equals(that.mEmailAddress) : that.mEmailAddress == null;
    }

    @Override
    public int hashCode() {
        return mEmailAddress != null ? mEmailAddress.hashCode() : 0;
    }
}
