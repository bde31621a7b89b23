/*
 * Maps between adapter positions and resource id keys by passing both directions to the resource
 * adapter. SCOPE_CACHED tells the selection library that keys can be looked up only for recently
 * bound items.
 */
package com.meltarix.portal.android.onlinestorage.adapter.selection

import androidx.recyclerview.selection.ItemKeyProvider
import com.meltarix.portal.android.onlinestorage.adapter.ResourceAdapter

internal class ExplorerItemKeyProvider(private val adapter: ResourceAdapter) : ItemKeyProvider<String>(SCOPE_CACHED) {

    override fun getKey(position: Int): String? {
        return adapter.getItem(position).resourceId
    }

    override fun getPosition(key: String): Int {
        return adapter.getPosition(key)
    }
}
