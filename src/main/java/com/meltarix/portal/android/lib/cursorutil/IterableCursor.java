package com.meltarix.portal.android.lib.cursorutil;

import android.database.Cursor;

import java.util.Iterator;

/**
 * A cursor that can read elements of type {@code T} from its rows and can be iterated.
 *
 * @param <T> The type of element read from a cursor row.
 */
public interface IterableCursor<T> extends Cursor, Iterable<T> {

    /**
     * Returns the element at the next cursor position.
     *
     * @return A new element, if cursor can move to next position, or null if cursor
     * cannot move to next position.
     */
    T nextDocument();

    /**
     * Returns the element at the previous cursor position.
     *
     * @return A new element, if cursor can move to previous position, or null if cursor
     * cannot move to previous position.
     */
    T previousDocument();

    /**
     * Returns the element of the current position if available.
     *
     * @return A new element, or null if none is available.
     */
    T peek();

    /**
     * Redeclared so that Iterable's iterator() is the one this cursor type exposes, typed to the
     * row element T.
     */
    @Override
    Iterator<T> iterator();
}
