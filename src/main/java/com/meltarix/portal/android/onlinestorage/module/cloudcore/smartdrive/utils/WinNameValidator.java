package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * Static checks that judge a display name by Windows file name rules and repair names that break
 * them.
 */
public class WinNameValidator {
    /**
     * Length limit in UTF-16 chars as counted by String.length, so a character outside the BMP
     * counts twice.
     */
    private static final int MAX_CHARACTERS = 231;

    /**
     * COMMENTS mode ignores unescaped whitespace and text after "#", so spaces inside the pattern
     * are inert. The space in the last char class is escaped so it still counts. CASE_INSENSITIVE
     * makes "con.txt" and "Lpt3" hit the reserved-name lookahead.
     */
    private static final Pattern pattern = Pattern.compile(
            "# Match a valid Windows filename (unspecified file system).          \n" +
                    "^                                # Anchor to start of string.        \n" +
                    "(?!                              # Assert filename is not: CON, PRN, \n" +
                    "  (?:                            # AUX, NUL, COM1, COM2, COM3, COM4, \n" +
                    "    CON|PRN|AUX|NUL|             # COM5, COM6, COM7, COM8, COM9,     \n" +
                    "    COM[1-9]|LPT[1-9]            # LPT1, LPT2, LPT3, LPT4, LPT5,     \n" +
                    "  )                              # LPT6, LPT7, LPT8, and LPT9...     \n" +
                    "  (?:\\.[^.]*)?                  # followed by optional extension    \n" +
                    "  $                              # and end of string                 \n" +
                    ")                                # End negative lookahead assertion. \n" +
                    "^(?!\\.)                         # Leading dot is not allowed        \n" +
                    "[^<>:\"\u201C\u201D/\\\\|?*\\x00-\\x1F]*     # Zero or more valid filename chars.\n" +
                    "[^<>:\"\u201C\u201D/\\\\|?*\\x00-\\x1F\\ .]  # Last char is not a space or dot.  \n" +
                    "$                                # Anchor to end of string.            ",
            Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.COMMENTS);

    /**
     * A narrower set than the main pattern: control chars, backslash, curly quotes and trailing
     * dots or spaces are not removed by it.
     */
    private static final Pattern invalidSymbolsPattern = Pattern.compile("[<>:\"/|?*]");

    /**
     * Checks if current file name is valid and not to long.
     *
     * @param displayedName to check
     * @return {@link FileNameValidation#VALID}<br>
     * {@link FileNameValidation#INVALID_CHARACTERS}<br>
     * {@link FileNameValidation#TOO_LONG}
     */
    public static FileNameValidation getFileNameValidation(String displayedName) {
        // Too long takes priority: a 300-char name with bad characters reports TOO_LONG. A null
        // name also reports TOO_LONG, because the length check is false for null.
        if (displayedName == null
                || !hasValidUtfCharacters(displayedName)
                || !pattern.matcher(displayedName).matches()
                || !doesNotExceedMaximumLength(displayedName)) {

            if (!doesNotExceedMaximumLength(displayedName)) {
                return FileNameValidation.TOO_LONG;
            } else {
                return FileNameValidation.INVALID_CHARACTERS;
            }
        } else {
            return FileNameValidation.VALID;
        }
    }

    /**
     * Fixes the file name. Removes invalid characters or truncate if to long.
     *
     * @param displayedName to fix
     * @return fixed file name or the input if it is valid.
     */
    @Nullable
    public static String formatFileName(String displayedName) {
        // Null passes through unchanged instead of failing.
        if (displayedName == null) {
            return null;
        }
        if (!hasValidUtfCharacters(displayedName)
                || !pattern.matcher(displayedName).matches()
                || !doesNotExceedMaximumLength(displayedName)) {
            // Over-long names are only cut to 231 chars. Invalid characters in them stay, so a
            // second call may still be needed.
            if (!doesNotExceedMaximumLength(displayedName)) {
                return displayedName.substring(0, MAX_CHARACTERS);
            } else {
                // Removing symbols alone does not fix reserved names, a leading dot or a trailing
                // space or dot, so the result can still fail getFileNameValidation.
                return invalidSymbolsPattern.matcher(displayedName).replaceAll("");
            }
        } else {
            return displayedName;
        }
    }

    /**
     * Checks if the input string contains valid UTF characters.
     * Windows does not allow to works with invalid UTF file names.
     */
    public static boolean hasValidUtfCharacters(String s) {
        // Scans the bytes of the string encoded in the platform default charset.
        byte[] bs = s.getBytes();
        // octetsRemaining is reset only when a lead byte is seen, so a stray continuation byte
        // leaves it at its old value.
        for (int i = 0, octetsRemaining = 0; i < bs.length; ++i) {
            // ASCII bytes (high bit clear) are always accepted.
            if ((bs[i] & 0x80) != 0) {
                if ((bs[i] & 0xE0) == 0xC0) {
                    octetsRemaining = 2;                            // Start of 2 octet sequence.
                } else if ((bs[i] & 0xF0) == 0xE0) {
                    octetsRemaining = 3;                            // Start of a 3 octet sequence.
                }
                // Lead bytes of 4-octet or longer sequences are rejected outright, so any
                // character outside the BMP fails, e.g. an emoji.
                if ((bs[i] & 0xF8) == 0xF0 ||                       // Start of 4,5, or 6 octet
                        (bs[i] & 0xFC) == 0xF8 ||                   // UTF-8 sequences not
                        (bs[i] & 0xFE) == 0xFC) {                   // supported by Windows.
                    return false;
                }
                // The pre-decrement makes a value of 2 check one continuation byte and a value of
                // 3 check two, matching the sequence lengths minus the lead byte.
                while (--octetsRemaining > 0) {                    // Check remaining octets.
                    // A sequence cut off at the end of the array, or followed by a byte not of the
                    // form 10xxxxxx, is invalid.
                    if (++i >= bs.length || (bs[i] & 0xC0) != 0x80) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Checks if character count in input string does not exceed 231 symbols.
     */
    public static boolean doesNotExceedMaximumLength(String displayedName) {
        // Null counts as exceeding the limit, which is what routes null to TOO_LONG.
        return displayedName != null &&
                displayedName.length() <= MAX_CHARACTERS;
    }

    public enum FileNameValidation {
        /**
         * Value indicating that the filename is valid under a Microsoft® Windows® OS perspective.
         */
        VALID,
        /**
         * Value indicating that the filename contains invalid characters.
         */
        INVALID_CHARACTERS,
        /**
         * Value indicating that the filename is missing or longer than 231 characters.
         */
        TOO_LONG
    }
}
