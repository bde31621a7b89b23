/*
 * Adapts DiffUtil's position-based callback to two cursors. List sizes are each cursor's row
 * count. The final position-based checks move the old and new cursor to the given rows, then hand
 * both cursors to the abstract cursor-based checks that a subclass implements.
 */
package com.meltarix.portal.android.lib.recyclerviewadapter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public abstract class CursorDiffCallback extends DiffUtil.Callback {

    private final Cursor old;
    private final Cursor neu;

    public CursorDiffCallback(Cursor old, Cursor neu) {
        this.old = old;
        this.neu = neu;
    }

    @Override
    public int getOldListSize() {
        return old.getCount();
    }

    @Override
    public int getNewListSize() {
        return neu.getCount();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Each call repositions both cursors before comparing, so the subclass check reads
        // whatever row is current.
        old.moveToPosition(oldItemPosition);
        neu.moveToPosition(newItemPosition);
        return areItemsTheSame(old, neu);
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        old.moveToPosition(oldItemPosition);
        neu.moveToPosition(newItemPosition);
        return areContentsTheSame(old, neu);
    }

    public abstract boolean areContentsTheSame(@NonNull Cursor oldCursor, @NonNull Cursor newCursor);

    public abstract boolean areItemsTheSame(@NonNull Cursor oldCursor, @NonNull Cursor newCursor);
}
