package com.meltarix.portal.android.lib.recyclerviewadapter;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.lib.cursorutil.IterableCursor;

/**
 *
 * Extended version of the CursorRecyclerViewAdapter with support for IterableCursors
 *
 * @param <T> - Viewholder
 * @param <K> - EntityType that is wrapped by cursor object
 */
public abstract class IterableCursorRecyclerViewAdapter<T extends RecyclerView.ViewHolder, K>
        extends RecyclerView.Adapter<T> {

    private IterableCursor<K> mCursor;

    private boolean mDataValid;

    private int mRowIdColumn;

    private DataSetObserver mDataSetObserver;

    /**
     * When true, no observer exists. Cursor changes arrive only through swapCursor or
     * changeCursor.
     */
    private final boolean mUseWithLoader;

    /**
     * Instantiates a new Cursor recycler view adapter.
     * @param cursor cursor
     * @param useWithLoader boolean value indicating if this adapter is used with loaders
     */
    public IterableCursorRecyclerViewAdapter(IterableCursor<K> cursor, boolean useWithLoader) {
        mCursor = cursor;
        mDataValid = cursor != null;
        // A missing _id column gives -1 here; swapCursor throws instead.
        mRowIdColumn = mDataValid ? cursor.getColumnIndex("_id") : -1;
        mUseWithLoader = useWithLoader;
        if (!useWithLoader) {
            mDataSetObserver = new NotifyingDataSetObserver();
            if (mCursor != null) {
                mCursor.registerDataSetObserver(mDataSetObserver);
            }
        }
    }

    /**
     * Returns the cursor.
     *
     * @return the cursor
     */
    public IterableCursor<K> getCursor() {
        return mCursor;
    }

    /**
     * Returns the size of the data set to the data
     * @return size of the dataset
     */
    @Override
    public int getItemCount() {
        if (mDataValid && mCursor != null) {
            return mCursor.getCount();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for invalid data or an unreachable position.
        if (mDataValid && mCursor != null && mCursor.moveToPosition(position)) {
            return mCursor.getLong(mRowIdColumn);
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // The holder stays unbound while data is invalid or the row cannot be reached.
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        // peek() is called only after a successful move, so the subclass receives the element of
        // the requested row.
        K peek = mCursor.peek();
        onBindViewHolder(holder, peek);
    }

    /**
     * Bind view holder.
     * Implement this to bind your view to the found row in the cursor
     *
     * @param holder  the view holder
     * @param element the current element
     */
    public abstract void onBindViewHolder(@NonNull T holder, @NonNull K element);

    /**
     * Change cursor.
     *
     * @param cursor the cursor
     */
    public void changeCursor(IterableCursor<K> cursor) {
        // Closes the replaced cursor. For an unchanged cursor swapCursor returns null, so nothing
        // is closed.
        IterableCursor<K> old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /**
     * Swap cursor.
     *
     * @param newCursor the new cursor
     * @return old cursor
     */
    public IterableCursor<K> swapCursor(IterableCursor<K> newCursor) {
        IterableCursor<K> oldCursor = mCursor;
        // The same cursor again is a no-op and returns null, which keeps changeCursor from closing
        // the active cursor.
        if (newCursor == oldCursor) {
            return null;
        }

        // Registration is touched only when no loader is used, because only then does an observer
        // exist.
        if (!mUseWithLoader && oldCursor != null && mDataSetObserver != null) {
            oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }

        mCursor = newCursor;

        if (newCursor != null) {
            if (!mUseWithLoader && mDataSetObserver != null) {
                newCursor.registerDataSetObserver(mDataSetObserver);
            }
            // The new cursor must have an _id column, or getColumnIndexOrThrow throws.
            mRowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
        } else {
            mRowIdColumn = -1;
            mDataValid = false;
        }
        // Every swap refreshes the whole list; this adapter does no diffing.
        notifyDataSetChanged();

        return oldCursor;
    }

    /**
     * Checks the cursor to see if there are records
     *
     * @return true when there is no cursor or no records exist
     */
    public boolean isEmpty() {
        Cursor cursor = getCursor();
        return cursor == null || cursor.getCount() == 0;
    }

    /**
     * Returns null without a cursor or for an unreachable position. Otherwise it returns the
     * element of that row.
     */
    public K getItem(int position) {
        IterableCursor<K> cursor = getCursor();
        if (cursor == null) {
            throw new IllegalStateException("Cursor is unavailable");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException();
        } else {
            return cursor.peek();
        }
    }

    public class NotifyingDataSetObserver extends DataSetObserver {

        private NotifyingDataSetObserver() {}

        @Override
        public void onChanged() {
            super.onChanged();
            // While invalid, getItemCount is 0. Each change in validity refreshes everything.
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            mDataValid = false;
            notifyDataSetChanged();
        }
    }
}
