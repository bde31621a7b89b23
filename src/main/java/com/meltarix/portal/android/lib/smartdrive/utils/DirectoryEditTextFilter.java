package com.meltarix.portal.android.lib.smartdrive.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.meltarix.portal.android.android.lib.R;
import com.meltarix.portal.android.lib.util.StringUtils;

import java.util.HashMap;

/**
 * Input filter that removes each character listed in the charsNotAllowed string resource from
 * typed or pasted text and keeps the rest in order.
 */
public class DirectoryEditTextFilter implements InputFilter {

    /**
     * Only listed characters map to FALSE, and a space is then mapped to TRUE, so a space stays
     * allowed even if the resource lists it. Unlisted characters are allowed.
     */
    private final HashMap<Character, Boolean> allowed = new HashMap<>();

    public DirectoryEditTextFilter(final Context context) {
        final String notAllowedChars = context.getString(R.string.charsNotAllowed);

        for (int i = 0; i < notAllowedChars.length(); i++) {
            allowed.put(notAllowedChars.charAt(i), Boolean.FALSE);
        }

        allowed.put(' ', Boolean.TRUE);
    }

    private boolean isCharacterAllowed(char character) {
        return !allowed.containsKey(character) || allowed.get(character);
    }

    @Override
    public CharSequence filter(CharSequence chars, int start, int end, Spanned spanned, int dstart, int dend) {

        if (StringUtils.isEmpty(chars)) {
            return null;
        }

        boolean charAdded = false;
        final StringBuilder filtered = new StringBuilder();

        for (int index = start; index < end; index++) {
            if (isCharacterAllowed(chars.charAt(index))) {
                filtered.append(chars.charAt(index));
            } else {
                charAdded = true;
            }
        }

        // The flag is set whenever a character was dropped, and then the reduced text replaces the
        // input; null accepts the input unchanged. For example, inserting "a/b" while '/' is
        // listed returns "ab".
        return charAdded ? filtered.toString() : null;
    }

}
