package com.meltarix.portal.android.lib.util;

import java.util.Iterator;

/**
 * Utility class for handling strings.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * Check if a sequence is empty.
     *
     * @param cs The sequence to check.
     * @return {@code true} if the sequence is empty; {@code false} otherwise.
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Compare two nullable strings.
     *
     * @param a The first string.
     * @param b The second string.
     * @return {@code true} if both are equal; {@code false} if not.
     */
    public static boolean areEqual(String a, String b) {
        if (a != null) {
            return a.equals(b);
        } else {
            // Two nulls count as equal; null never equals a non-null string.
            return b == null;
        }
    }

    /**
     * Join a list of objects, which get converted via {@link Object#toString()} into one string.
     *
     * @param delimiter the delimiter that separates each element
     * @param toJoin    iterable that contains the elements to join together
     * @return the joined string
     */
    public static String join(String delimiter, Iterable toJoin) {
        StringBuilder sb = new StringBuilder();
        // A null iterable throws here; an empty one yields "".
        Iterator it = toJoin.iterator();
        if (it.hasNext()) {
            // The first element gets no leading delimiter: ["a","b"] with "," gives "a,b".
            sb.append(it.next());
            while (it.hasNext()) {
                sb.append(delimiter);
                sb.append(it.next());
            }
        }
        return sb.toString();
    }

    /**
     * Join a list of objects, which get converted via {@link Object#toString()} into one string.
     *
     * @param delimiter the delimiter that separates each element
     * @param source    array that contains the elements to join together
     * @return the joined string
     */
    public static String join(CharSequence delimiter, Object[] source) {
        final StringBuilder builder = new StringBuilder();
        boolean firstIteration = true;
        for (final Object key : source) {
            if (firstIteration) {
                firstIteration = false;
            } else {
                builder.append(delimiter);
            }
            // Null elements are appended as the text "null".
            builder.append(key);
        }
        return builder.toString();
    }
}
