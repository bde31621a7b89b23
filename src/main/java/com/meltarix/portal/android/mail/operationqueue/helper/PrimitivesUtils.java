/*
 * Converts between boxed and primitive long arrays, and from a Long collection to a primitive
 * array; the collection overload cleans its input first and then reuses the Long[] overload.
 */
package com.meltarix.portal.android.mail.operationqueue.helper;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PrimitivesUtils {
    private PrimitivesUtils() {
    }

    public static Long[] toArray(long[] primitiveLongArray) {
        Long[] result = new Long[primitiveLongArray.length];

        for (int i = 0; i < primitiveLongArray.length; i++) {
            result[i] = primitiveLongArray[i];
        }

        return result;
    }

    /**
     * Unboxes element by element, so a null entry throws NullPointerException; the collection
     * overload removes nulls before calling this for that reason.
     */
    public static long[] toPrimitiveArray(Long[] longArray) {
        long[] primitiveLongArray = new long[longArray.length];

        for (int i = 0; i < longArray.length; i++) {
            primitiveLongArray[i] = longArray[i];
        }

        return primitiveLongArray;
    }

    public static long[] toPrimitiveArray(Collection<Long> collection) {
        // The HashSet drops duplicates and does not keep input order: for [3, null, 3, 5] the
        // result has length 2, holding 3 and 5 in set iteration order.
        Set<Long> collectionWithoutNulls = new HashSet<>(collection);
        List<Long> listWithANull = Collections.singletonList(null);
        collectionWithoutNulls.removeAll(listWithANull);

        return toPrimitiveArray(collectionWithoutNulls.toArray(new Long[collectionWithoutNulls.size()]));
    }
}
