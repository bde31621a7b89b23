/*
 * Formatting helpers for key display. Hex strings are uppercased and split into space-separated
 * four-character groups, optionally broken onto two lines. User id strings are split into a
 * display name and a lowercased email address.
 */
package com.meltarix.android.pgp.utils;

import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import androidx.core.util.Pair;

import java.util.Locale;

public class PgpFormattingUtil {
    private static final int GROUP_SIZE = 4;

    private PgpFormattingUtil() {
        // not instantiable
    }

    public static String formatHex(String hex) {
        return formatHex(hex, false);
    }

    public static String formatHex(String hex, boolean hasLineBreak) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(hex)) {
            hex = hex.toUpperCase();
            int describedLength = hex.length();
            int groupCount = 0;
            for (int i = 0; i < describedLength; i += GROUP_SIZE) {
                int groupLength;
                groupLength = Math.min(GROUP_SIZE, describedLength - i);
                sb.append(hex, i, i + groupLength).append(" ");
                groupCount++;
            }
            // Drops the trailing space. The loop has run at least once because hex is non-empty,
            // while null or empty input returns an empty string.
            sb.setLength(sb.length() - 1);
            if (hasLineBreak) {
                // With 4 groups, ceil(4/2)*5 = 10, so the space at index 9 becomes a newline: ABCD
                // EF12\n3456 7890. With an odd count, the first line gets the extra group.
                int lineBreakPos = (int) Math.ceil(groupCount / 2.0f) * (GROUP_SIZE + 1);
                sb.replace(lineBreakPos - 1, lineBreakPos, "\n");
            }
        }

        return sb.toString();
    }

    public static String formatKeyId(long keyId) {
        // toHexString treats the id as unsigned with no leading zeros, so negative ids yield all
        // 16 digits.
        String keyIdStr = Long.toHexString(keyId);
        return formatHex(keyIdStr);
    }

    public static Pair<String, String> parseUserId(String userIdStr) {
        if (userIdStr != null) {
            Rfc822Token[] userIdRfc822Array = Rfc822Tokenizer.tokenize(userIdStr);
            if (userIdRfc822Array.length > 0 && userIdRfc822Array[0].getAddress() != null) {
                return Pair.create(userIdRfc822Array[0].getName(),
                        userIdRfc822Array[0].getAddress().toLowerCase(Locale.ROOT));
            }
        }
        return Pair.create(userIdStr, "");
    }
}
