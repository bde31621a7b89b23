package com.meltarix.portal.android.onlinestorage.shares.list.internal.selection

import androidx.recyclerview.selection.ItemKeyProvider

import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListAdapter

/**
 * [ItemKeyProvider] for the internal share list's [androidx.recyclerview.widget.RecyclerView].
 * It uses the resource id of resource items as the stable identifier; other items have no key.
 */
internal class InternalShareListItemKeyProvider(
    private val shareListAdapter: InternalShareListAdapter
) : ItemKeyProvider<String>(ItemKeyProvider.SCOPE_CACHED) {

    /**
     * Only resource rows get a key, so headers and other rows can never be selected; the selection
     * library skips positions whose key is null.
     */
    override fun getKey(position: Int): String? {
        val item = shareListAdapter.getItem(position)
        return if (item is InternalShareListItem.Resource) {
            item.resource.resourceId
        } else {
            null
        }
    }

    /**
     * The lookup is delegated to the adapter, so a key for an item that is no longer listed
     * resolves to whatever position the adapter reports for it.
     */
    override fun getPosition(key: String): Int {
        return shareListAdapter.getPosition(key)
    }
}
