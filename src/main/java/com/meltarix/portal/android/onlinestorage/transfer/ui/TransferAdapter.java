/*
 * Common base for the upload and download lists. It binds each row K by passing it, together with
 * a shared LruCache of progress values keyed by database id, to the holder's update. Callers can
 * write progress into that cache.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.database.Cursor;
import android.util.LruCache;

import com.meltarix.portal.android.lib.cursorutil.IterableCursor;
import com.meltarix.portal.android.lib.recyclerviewadapter.IterableCursorRecyclerViewAdapter;

public abstract class TransferAdapter<K> extends IterableCursorRecyclerViewAdapter<TransferViewHolder, K> {

    /**
     * Marks a transfer that has begun but has no percentage yet; the holder shows it as an
     * indeterminate bar.
     */
    static final int TRANSFER_STARTED = -1;
    private LruCache<String, Integer> progressCache;

    public TransferAdapter(IterableCursor<K> cursor, boolean autoClose) {
        super(cursor, autoClose);
    }

    @Override
    public void onBindViewHolder(TransferViewHolder viewHolder, K row) {
        viewHolder.update(row, progressCache);
    }

    public void updateItemProgress(String databaseId, int progress) {
        // Only stores the value; a PROCESSING row shows it on its next bind.
        progressCache.put(databaseId, progress);
    }

    /**
     * Must be called before updateItemProgress, and before any row with PROCESSING status is
     * bound, because both read this field.
     */
    public void setProgressCache(LruCache<String, Integer> progressCache) {
        this.progressCache = progressCache;
    }

    public abstract Cursor swapCursor(Cursor cursor);
}
