/*
 * Describes one list row to the RecyclerView selection library, reporting the position it was
 * built with and a string selection key.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external.selection

import androidx.recyclerview.selection.ItemDetailsLookup

import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem

class ExternalShareItemDetails(
    private val position: Int,
    private val shareItem: ExternalShareListItem
) : ItemDetailsLookup.ItemDetails<String>() {
    override fun getPosition(): Int = position

    /**
     * Only a resource item yields a key, its share hash; any other item type returns null.
     */
    override fun getSelectionKey(): String? {
        return if (shareItem is ExternalShareListItem.Resource) {
            shareItem.resource.shareHash
        } else {
            null
        }
    }
}
