/*
 * Widens the grid's last attached child as a side effect of looking it up: each getChildAt call
 * for index childCount - 1 sets that view's right edge to the layout manager's width, then returns
 * the view.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

class TimelineGridLayoutManager(context: Context?, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun getChildAt(index: Int): View? {
        return if (index == childCount - 1) {
            stretchItemToTheEndOfTheRow(super.getChildAt(index))
        } else {
            super.getChildAt(index)
        }
    }

    private fun stretchItemToTheEndOfTheRow(lastChildInRow: View?): View? {
        return lastChildInRow?.apply {
            right = this@TimelineGridLayoutManager.width // stretch
        }
    }
}
