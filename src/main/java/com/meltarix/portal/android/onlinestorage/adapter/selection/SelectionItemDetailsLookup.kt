/*
 * Finds the row under a touch event and asks its view holder for its selection details. Only view
 * holders that implement ItemDetailsExtractor take part. A touch on empty space, or on a row whose
 * holder does not implement it, returns null, which the selection library treats as no item under
 * the touch.
 */
package com.meltarix.portal.android.onlinestorage.adapter.selection

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

internal class SelectionItemDetailsLookup(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<String>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<String>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y)

        return if (view != null) {
            (
                recyclerView.getChildViewHolder(view) as? ItemDetailsExtractor
                )?.extractItemDetails()
        } else {
            null
        }
    }

    interface ItemDetailsExtractor {
        fun extractItemDetails(): ItemDetails<String>
    }
}
