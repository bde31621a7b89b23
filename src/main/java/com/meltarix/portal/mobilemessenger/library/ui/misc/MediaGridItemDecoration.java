/*
 * Splits the spacing between neighbouring cells so each column gets the same total horizontal
 * inset and every gap between cells is even. Rows after the first also get a top gap.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing between the cells of a grid with the given number of columns.
 */
public class MediaGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int columnCount;

    public MediaGridItemDecoration(int spacing, int columnCount) {
        this.spacing = spacing;
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columnCount;
        // For example, with spacing 12 and 3 columns: column 0 gets left 0 and right 8, column 1
        // gets 4 and 4, and column 2 gets 8 and 0, so each gap between cells is 12.
        outRect.left = column * spacing / columnCount;
        outRect.right = spacing - (column + 1) * spacing / columnCount;
        // The first row sits flush with the top; only later rows are pushed down by the spacing.
        if (position >= columnCount) {
            outRect.top = spacing;
        }
    }
}
