package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a gap of the given size between the items of a horizontal list.
 */
public class HorizontalDividersItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public HorizontalDividersItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = padding;
        }
    }
}
