/*
 * Gives the selection library one row's adapter position and its key. The key is the resource id,
 * or null when no resource is bound; a null key makes hasSelectionKey false for that row.
 */
package com.meltarix.portal.android.onlinestorage.adapter.selection

import androidx.recyclerview.selection.ItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

internal class ExplorerItemDetails(
    private val position: Int,
    private val explorerItem: Resource?
) : ItemDetailsLookup.ItemDetails<String>() {

    override fun getPosition(): Int {
        return position
    }

    override fun getSelectionKey(): String? {
        return explorerItem?.resourceId
    }
}
