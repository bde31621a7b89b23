/*
 * Compares two snapshots of share list items for DiffUtil. Sections match by the intValue of their
 * type. Resources match by shareHash and then compare their full resource for content. A Section
 * and a Resource never match each other, so a change of kind at a position becomes a removal plus
 * an insertion.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external.adapter

import androidx.recyclerview.widget.DiffUtil

import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem

internal class ExternalShareListItemDiff(
    private val oldList: List<ExternalShareListItem>,
    private val newList: List<ExternalShareListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]
        return if (newItem is ExternalShareListItem.Section && oldItem is ExternalShareListItem.Section) {
            // Sections have nothing to compare beyond their type.
            newItem.type.intValue == oldItem.type.intValue
        } else if (newItem is ExternalShareListItem.Resource && oldItem is ExternalShareListItem.Resource) {
            oldItem.resource.shareHash == newItem.resource.shareHash
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]
        return if (newItem is ExternalShareListItem.Section && oldItem is ExternalShareListItem.Section) {
            // This repeats the identity test, so a matched section never reports a content change.
            newItem.type.intValue == oldItem.type.intValue
        } else if (newItem is ExternalShareListItem.Resource && oldItem is ExternalShareListItem.Resource) {
            // The shareHash matched already. If other fields of the resource differ, this yields a
            // change event for the row, not a remove and insert.
            newItem.resource == oldItem.resource
        } else {
            false
        }
    }
}
