/*
 * Input filter that rejects any edit that would leave an invalid folder name, judging the whole
 * resulting text rather than only the inserted characters.
 */
package com.meltarix.portal.android.lib.smartdrive.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class MailFolderNameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest != null && source != null) {
            String currentText = dest.toString();
            // Builds the text as it would look after the edit. For a deletion the source is empty,
            // so returning "" still lets it happen.
            String newName = currentText.substring(0, dstart)
                    + source.toString()
                    + currentText.substring(dend);

            if (!areValidCharacters(newName)) {
                return "";
            }
        }
        return null;
    }

    private boolean areValidCharacters(String name) {
        if (name == null) {
            return false;
        }

        boolean result = true;
        name = name.trim();

        // The length is counted after trimming and must be from 1 to 100.
        if (name.length() == 0 || name.length() > 100) {
            return false;
        }

        if (name.equals("") || name.equals(".") || name.equals("..")) {
            return false;
        }

        String validCharsPattern = ".*[a-zA-Z\\ \\-\\_\\.0-9äöüÄÖÜß].*";
        // Each character is matched on its own, so only letters a–z and A–Z, digits, space,
        // hyphen, underscore, dot, äöüÄÖÜ and ß pass. Typing "/" after "abc" drops the whole
        // insertion.
        for (int i = 0; i < name.length(); i++) {
            String s = String.valueOf(name.charAt(i));
            if (!s.matches(validCharsPattern)) {
                result = false;
                break;
            }
        }

        return result;
    }

}
