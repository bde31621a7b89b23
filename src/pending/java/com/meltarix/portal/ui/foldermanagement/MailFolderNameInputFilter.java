/*
 * Rejects an edit to a folder name field if the text it would produce is invalid. It rebuilds the
 * full resulting text and checks its length and characters.
 */
package com.meltarix.portal.ui.foldermanagement;

import android.text.InputFilter;
import android.text.Spanned;

public class MailFolderNameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit: dest outside [dstart, dend) with source
        // inserted. For example, dest "abc", dstart 1, dend 2 and source "x" give "axc". Returning
        // "" discards the edit and null keeps it; a null dest or source is passed through.
        if (dest != null && source != null) {
            String destText = dest.toString();
            String textBeforeInsertedText = destText.substring(0, dstart);
            String textAfterInsertedText = destText.substring(dend);

            String sourceText = source.toString();
            String fullText = textBeforeInsertedText + sourceText + textAfterInsertedText;

            if (!areValidCharacters(fullText)) {
                return "";
            }
        }
        return null;
    }

    private boolean areValidCharacters(String fullText) {
        if (fullText == null) {
            return false;
        }
        // Because trimming comes first, leading and trailing spaces do not count toward the 1 to
        // 100 limit. A result of only whitespace is rejected like an empty one.
        fullText = fullText.trim();
        if (fullText.length() == 0 || fullText.length() > 100) {
            return false;
        }
        if (fullText.equals("") || fullText.equals(".") || fullText.equals("..")) {
            return false;
        }
        // Each single character must be an ASCII letter or digit, a space, hyphen, underscore,
        // dot, an umlaut or ß; for example, "a/b" fails on '/'.
        for (int i = 0; i < fullText.length(); i++) {
            if (!String.valueOf(fullText.charAt(i)).matches(".*[a-zA-Z\\ \\-\\_\\.0-9äöüÄÖÜß].*")) {
                return false;
            }
        }
        return true;
    }
}
