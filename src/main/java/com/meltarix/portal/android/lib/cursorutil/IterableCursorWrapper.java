package com.meltarix.portal.android.lib.cursorutil;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A cursor that reads its rows as documents: subclasses turn the current row into one in
 * {@link #peek()}; the other reads move the cursor first.
 */
public abstract class IterableCursorWrapper<T> extends CursorWrapper implements IterableCursor<T> {

    public IterableCursorWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    public T nextDocument() {
        return moveToNext() ? peek() : null;
    }

    @Override
    public T previousDocument() {
        return moveToPrevious() ? peek() : null;
    }

    /**
     * Iterates over all rows from the first one on; it moves this cursor.
     */
    @Override
    public Iterator<T> iterator() {
        moveToPosition(-1);
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return getPosition() + 1 < getCount();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return nextDocument();
            }
        };
    }
}
