package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R;

import java.util.HashMap;
import java.util.Objects;

/**
 * This class implements the InputFilter interface and prevents illegal characters from being entered
 * into an Edit Text.
 * If the given keys or characters are to be disallowed when a file or folder is to be created
 * their characters are restricted here.
 * All other characters besides the ones below are then allowed
 */

public class DirectoryEditTextFilter implements InputFilter {
    /**
     * Maps each character to whether it may be typed; characters missing from the map are allowed.
     */
    private final HashMap<Character, Boolean> allowed = new HashMap<>();

    public DirectoryEditTextFilter(Context context) {
        // Every character in this string resource is blocked; a space is re-allowed below even if
        // listed.
        String notAllowedChars = context.getString(R.string.cloud_not_allowed_chars);
        for (int i = 0; i < notAllowedChars.length(); i++) {
            allowed.put(notAllowedChars.charAt(i), Boolean.FALSE);
        }

        // Put after the loop so it overrides any entry for space from the resource.
        allowed.put(' ', Boolean.TRUE); //must be allowed as it is allowed inside a directory
    }

    private boolean isCharacterAllowed(char character) {
        boolean isAllowed = true;
        if (allowed.containsKey(character)) {
            Boolean allowedBoolean = allowed.get(character);
            // Values are never null because only TRUE or FALSE are stored.
            Objects.requireNonNull(allowedBoolean);
            if (!allowedBoolean) {
                isAllowed = false;
            }
        }
        return isAllowed;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (StringUtils.isEmpty(source)) {
            // Returning null tells the framework to accept the input unchanged.
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            boolean keepOriginal = true;
            for (int i = start; i < end; i++) {
                if (isCharacterAllowed(source.charAt(i))) {
                    sb.append(source.charAt(i));
                } else {
                    keepOriginal = false;
                }
            }
            // Null keeps the original text with its spans; otherwise the returned text is the
            // input minus blocked characters, as plain text.
            return keepOriginal ? null : sb.toString();
        }
    }
}
