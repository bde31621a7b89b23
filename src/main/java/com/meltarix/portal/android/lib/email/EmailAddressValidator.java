/*
 * Validates email addresses typed into an AutoCompleteTextView against one regex that allows a
 * wide range of non-ASCII characters on both sides of the @.
 */
package com.meltarix.portal.android.lib.email;

import android.text.TextUtils;
import android.widget.AutoCompleteTextView;

import java.util.regex.Pattern;

public class EmailAddressValidator implements AutoCompleteTextView.Validator {

    private static final Pattern EMAIL_ADDRESS_UMLAUT = Pattern.compile(
            "[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef]" +
                    "[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\-äÄöÖüÜß]{0,64}" +
                    "(\\.{0,1}[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})*" +
                    "\\." +
                    "([A-Za-z][a-zA-Z0-9\\-]*){2,}"
    );

    @Override
    public boolean isValid(CharSequence text) {
        return isValidAddressOnly(text);
    }

    public static boolean isValidAddressOnly(CharSequence text) {
        // Empty or null text is rejected before matching, and matches() needs the whole text to
        // fit. The part after the final dot needs at least two letters, starting with one, so a
        // one-letter ending fails.
        return !TextUtils.isEmpty(text) && EMAIL_ADDRESS_UMLAUT.matcher(text).matches();
    }

    @Override
    public CharSequence fixText(CharSequence invalidText) {
        // Android calls fixText on text that failed isValid; returning an empty string clears it.
        return "";
    }
}
