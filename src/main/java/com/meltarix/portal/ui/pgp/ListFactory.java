/*
 * Wraps List.of for exactly five elements and returns a raw, unmodifiable List that rejects null
 * elements.
 */
package com.meltarix.portal.ui.pgp;

import java.util.List;

public final class ListFactory {

    public static List listOf(Object element1, Object element2,
            Object element3, Object element4, Object element5) {
        return List.of(element1, element2, element3, element4, element5);
    }
}
