/*
 * Shows upload queue rows in a RecyclerView. Each raw Cursor handed to swapCursor is wrapped so
 * that the base adapter iterates it as UploadQueueRow objects. View holders come from the injected
 * ViewHolderCreator, using one LayoutInflater built from the given context.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meltarix.portal.android.lib.cursorutil.IterableCursorWrapper;
import com.meltarix.portal.android.onlinestorage.transfer.model.UploadQueueRow;

public class UploadAdapter extends TransferAdapter<UploadQueueRow> {

    private final ViewHolderCreator viewHolderCreator;
    private final LayoutInflater layoutInflater;

    public UploadAdapter(Context context, ViewHolderCreator viewHolderCreator) {
        // Starts with no cursor, so rows arrive only through swapCursor; true is passed as the
        // autoClose flag.
        super(null, true);
        this.viewHolderCreator = viewHolderCreator;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final TransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderCreator.createViewHolder(layoutInflater, parent);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        CursorWrapper cursorWrapper = null;
        // A null cursor is passed on as null so the base adapter clears the list instead of
        // wrapping nothing.
        if (cursor != null) {
             cursorWrapper = new CursorWrapper(cursor);
        }

        return super.swapCursor(cursorWrapper);
    }

    public static class CursorWrapper extends IterableCursorWrapper<UploadQueueRow> {

        public CursorWrapper(Cursor cursor) {
            super(cursor);
        }

        /**
         * Builds a new UploadQueueRow from this wrapper on every call, so each read yields a fresh
         * row object for the current position.
         */
        @Override
        public UploadQueueRow peek() {
            return new UploadQueueRow(this);
        }
    }

}
