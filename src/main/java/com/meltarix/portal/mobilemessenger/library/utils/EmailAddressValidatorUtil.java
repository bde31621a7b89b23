package com.meltarix.portal.mobilemessenger.library.utils;

import android.text.TextUtils;
import android.widget.AutoCompleteTextView;

import java.util.regex.Pattern;

public class EmailAddressValidatorUtil implements AutoCompleteTextView.Validator {

    /**
     * Allows for umlauts and other non-ASCII characters in the address.
     */
    private static final Pattern EMAIL_ADDRESS_UMLAUT = Pattern.compile(
            "["
                    + "a-zA-Z0-9"
                    + "\\u00A0-\\uD7FF"
                    + "\\uF900-\\uFDCF"
                    + "\\uFDF0-\\uFFEF"
                    + "\\+\\.\\_\\%\\-\\+" + "]{1,256}" + "\\@" + "[a-zA-Z0-9\\u00A0-\\uD7FF\\uF900-\\uFDCF\\uFDF0-\\uFFEF]" +
                    "[" + "a-zA-Z0-9" +
                    "\\u00A0-\\uD7FF" +
                    "\\uF900-\\uFDCF" +
                    "\\uFDF0-\\uFFEF\\-\\u00E4\\u00C4\\u00F6\\u00D6\\u00FC\\u00DC\\u00DF" + "]{0,64}" + "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]*)*" + "\\.[A-Za-z][0-9\\-]*[A-Za-z][a-zA-Z0-9\\-]*"
    );

    @Override
    public CharSequence fixText(CharSequence text) {
        return "";
    }

    @Override
    public boolean isValid(CharSequence text) {
        return isValidAddressOnly(text);
    }

    public static boolean isValidAddressOnly(CharSequence target) {
        // Null or empty input returns false before the regex runs; otherwise the whole sequence
        // must match, not just a substring.
        return !TextUtils.isEmpty(target) && EMAIL_ADDRESS_UMLAUT.matcher(target).matches();
    }
}
