package com.meltarix.portal.android.lib.recyclerviewadapter;

import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The {@link CursorRecyclerViewAdapter} exposes a list of items from
 * a {@link Cursor} to a {@link androidx.recyclerview.widget.RecyclerView}.
 */
public abstract class CursorRecyclerViewAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T> {

    private Cursor cursor;

    private boolean isDataValid;

    private int rowIdColumn;

    private DataSetObserver dataSetObserver;

    private final CursorDiffCreator diffCallbackCreator;

    /**
     * Instantiates a new Cursor recycler view adapter.
     *
     * @param cursor       the cursor
     * @param autoRequery boolean indicating if the adapter should automatically requesty the cursor data
     */
    public CursorRecyclerViewAdapter(Cursor cursor, boolean autoRequery) {
        this(cursor, null, autoRequery);
    }

    /**
     * Instantiates a new Cursor recycler view adapter.
     *
     * @param cursor       the cursor
     * @param autoRequery boolean indicating if the adapter should automatically requesty the cursor data
     */
    public CursorRecyclerViewAdapter(Cursor cursor, CursorDiffCreator diffCallbackCreator, boolean autoRequery) {
        this.cursor = cursor;
        isDataValid = cursor != null;
        // A missing _id column gives -1 here, while swapCursor throws for the same case.
        rowIdColumn = isDataValid ? this.cursor.getColumnIndex("_id") : -1;
        // With autoRequery the observer is never created. Cursor changes then reach the adapter
        // only through swapCursor or changeCursor, and swapCursor skips registration.
        if (!autoRequery) {
            dataSetObserver = new NotifyingDataSetObserver();
            if (this.cursor != null){
                this.cursor.registerDataSetObserver(dataSetObserver);
            }
        }
        this.diffCallbackCreator = diffCallbackCreator;
    }

    /**
     * Returns the cursor.
     *
     * @return the cursor
     */
    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public int getItemCount() {
        if (isDataValid && cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for invalid data or an unreachable position, so ids carry meaning only while
        // the cursor is valid.
        if (isDataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(rowIdColumn);
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // The holder is left unbound, keeping its earlier content, when the data is invalid or the
        // row cannot be reached.
        if (!isDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        onBindViewHolder(holder, cursor);
    }

    /**
     * Bind view holder.
     * Implement this to bind your view to the found row in the cursor
     *
     * @param holder  the view holder
     * @param cursor  the current cursor
     */
    public abstract void onBindViewHolder(T holder, Cursor cursor);

    /**
     * Change cursor.
     *
     * @param cursor the cursor
     */
    public void changeCursor(Cursor cursor) {
        // Unlike swapCursor, this closes the replaced cursor. swapCursor returns null for an
        // unchanged cursor, so the cursor still in use is never closed here.
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    /**
     * Swap cursor.
     *
     * @param newCursor the new cursor
     * @return the cursor
     */
    public Cursor swapCursor(Cursor newCursor) {
        Cursor oldCursor = cursor;
        if (newCursor == oldCursor) {
            return null;
        }

        // The observer is moved from the old cursor to the new one, so the replaced cursor no
        // longer triggers refreshes.
        if (dataSetObserver != null && oldCursor != null) {
            oldCursor.unregisterDataSetObserver(dataSetObserver);
        }

        cursor = newCursor;

        if (newCursor != null) {
            if (dataSetObserver != null) {
                newCursor.registerDataSetObserver(dataSetObserver);
            }
            // The new cursor must contain an _id column; getColumnIndexOrThrow throws otherwise.
            rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
            isDataValid = true;
            // The diff reads both cursors, so the old cursor must still be open. changeCursor
            // closes it only after this method returns. calculateDiff runs on the calling thread.
            if (diffCallbackCreator != null && oldCursor != null) {
                DiffUtil.Callback callback = diffCallbackCreator.createCallback(oldCursor, newCursor);
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
                result.dispatchUpdatesTo(this);
            } else {
                // Without a creator, or on the first cursor, the whole list is refreshed.
                notifyDataSetChanged();
            }
        } else {
            rowIdColumn = -1;
            isDataValid = false;
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    public class NotifyingDataSetObserver extends DataSetObserver {

        private NotifyingDataSetObserver() {}

        @Override
        public void onChanged() {
            super.onChanged();
            // While invalid, getItemCount reports 0 and binding is skipped. Becoming valid again
            // refreshes everything.
            isDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            isDataValid = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Checks the cursor to see if there are records
     *
     * @return true when there is no cursor or no records exist
     */
    public boolean isEmpty() {
        // Looks only at the cursor, not at isDataValid. It can report rows while getItemCount
        // returns 0.
        return cursor == null || cursor.getCount() == 0;
    }

    /**
     * Gets item.
     *
     * @param position the position
     * @return the item
     */
    public Cursor getItem(int position) {
        // Returns null when there is no cursor or the row cannot be reached. Otherwise it returns
        // the shared cursor positioned on that row, which any later move changes.
        if (cursor == null) {
            throw new IllegalStateException("Cursor is unavailable");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException();
        } else {
            return cursor;
        }
    }
}
