package com.meltarix.portal.mail.maillist.view.adapter

import android.content.Context
import android.view.View

/**
 * Implemented by an adapter so a sticky header can be found and drawn for any item position.
 */
interface StickyHeaderInterface {
    /**
     * Fetches the position of the header item in the adapter
     * that is used for (represents) item at specified position.
     * @param itemPosition int. Adapter's position of the item for which to do the search of the position of the header item.
     * @return int. Position of the header item in the adapter.
     */
    fun getHeaderPositionForItem(itemPosition: Int): Int

    /**
     * Sets up the header View.
     * @param header View. Header to set the data on.
     * @param headerPosition int. Position of the header item in the adapter.
     */
    fun bindHeaderData(context: Context, header: View, headerPosition: Int)

    /**
     * Tells whether item in adapter is a header item or not.
     * @param itemPosition int.
     * @return true, if item at the specified adapter's position represents a header item.
     */
    fun isHeader(itemPosition: Int): Boolean
}
