/*
 * Drives drag-to-reorder for the folder management list. Rows can be dragged only up or down,
 * swiping is off, and each move step is forwarded to the adapter's onItemMove. Long-press dragging
 * is disabled, so a drag has to be started explicitly, as the row's drag handle does through its
 * startDrag callback.
 */
package com.meltarix.portal.ui.foldermanagement;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This recycler view touch helper handles the gesture inside the folder management menu.
 */
public class FolderListDragTouchHelper extends ItemTouchHelper.Callback {

    private final FolderManagementListAdapter mAdapter;

    public FolderListDragTouchHelper(final FolderManagementListAdapter adapter) {
        this.mAdapter = adapter;
    }


    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {

    }


    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(
            @NonNull final RecyclerView recyclerView,
            @NonNull final RecyclerView.ViewHolder source,
            @NonNull final RecyclerView.ViewHolder target) {

        // Adapter positions include the header at 0, and the adapter ignores any move that touches
        // it.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull final RecyclerView recyclerView,
                                @NonNull final RecyclerView.ViewHolder viewHolder) {

        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }
}
