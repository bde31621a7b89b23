package com.meltarix.portal.android.lib.string;

import java.util.Iterator;

/**
 * Various String utilities.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * @param s String to be checked
     * @return True when the string is null or empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Checks if two strings are equal. Takes into account strings which might be null.
     * @param string1 The first string.
     * @param string2 The second string.
     * @return True if both strings are {@code null}, or if both strings contain the same value.
     *         False otherwise.
     */
    public static boolean areEqual(String string1, String string2) {
        // A null first string equals only a null second string; otherwise equals() handles a null
        // second string by returning false.
        return string1 != null ? string1.equals(string2) : string2 == null;
    }

    /**
     * Joins the elements of the iterable, separated by the delimiter.
     */
    public static String join(String delimiter, Iterable iterable) {
        StringBuilder buffer = new StringBuilder();
        Iterator iterator = iterable.iterator();

        // The first element is appended without a delimiter, so delimiters only go between
        // elements: [a, b, c] with "," gives "a,b,c".
        if (iterator.hasNext()) {
            buffer.append(iterator.next());

            while (iterator.hasNext()) {
                buffer.append(delimiter);
                buffer.append(iterator.next());
            }
        }

        return buffer.toString();
    }

    /**
     * Joins the elements of the array, separated by the delimiter.
     */
    public static String join(CharSequence delimiter, Object[] tokens) {
        boolean firstTime = true;
        StringBuilder sb = new StringBuilder();
        for (Object token : tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(token);
        }
        return sb.toString();
    }
}
