/*
 * Checks email addresses for an AutoCompleteTextView by rejecting null or empty text, then
 * requiring the whole input to match one precompiled pattern.
 */
package com.meltarix.portal.validation;

import android.text.TextUtils;
import android.widget.AutoCompleteTextView;

import java.util.regex.Pattern;

public class EmailAddressValidator implements AutoCompleteTextView.Validator {

    /**
     * Needs a local part of 1 to 256 characters, an @, domain labels, and a final dot followed by
     * at least two characters starting with a letter.
     */
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
                 "[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF#&~!^'`\u2019{}/=$*?|+._%\\-]{1,256}"
                    + "@" + "[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF]"
                    + "[a-zA-Z0-9\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF\\-äÄöÖüÜß]{0,64}"
                    + "(\\.{0,1}[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})*"
                    + "\\.(" + "[A-Za-z]" + "[a-zA-Z0-9\\-]*){2,}");

    @Override
    public boolean isValid(CharSequence charSequence) {
        return isValidAddressOnly(charSequence);
    }

    public static boolean isValidAddressOnly(CharSequence charSequence) {
        return !TextUtils.isEmpty(charSequence)
                && EMAIL_ADDRESS_PATTERN.matcher(charSequence).matches();
    }

    @Override
    public CharSequence fixText(CharSequence charSequence) {
        return "";
    }
}
