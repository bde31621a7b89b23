/*
 * Maps between adapter positions and share-hash selection keys for the selection library by
 * reading the adapter in both directions; SCOPE_CACHED limits lookups to items the RecyclerView
 * currently has cached.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external.selection

import androidx.recyclerview.selection.ItemKeyProvider

import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListAdapter

internal class ExternalShareListItemKeyProvider(
    private val shareListAdapter: ExternalShareListAdapter
) : ItemKeyProvider<String>(ItemKeyProvider.SCOPE_CACHED) {
    override fun getKey(position: Int): String? {
        val shareItem = shareListAdapter.getItem(position)
        return if (shareItem is ExternalShareListItem.Resource) {
            shareItem.resource.shareHash
        } else {
            // Only resource items have a selection key
            null
        }
    }

    /**
     * The reverse lookup is delegated to the adapter, so what comes back for a hash it does not
     * hold is decided there.
     */
    override fun getPosition(key: String): Int = shareListAdapter.getPosition(key)
}
