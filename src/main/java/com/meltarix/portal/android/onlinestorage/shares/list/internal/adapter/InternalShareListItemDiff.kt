/*
 * Tells DiffUtil how two versions of the share list relate: items are matched by identity first,
 * then compared field by field to decide whether a matched row must be rebound. Sections are
 * identified and compared by their type's intValue alone, and resources by resourceId. An item is
 * never matched with an item of the other kind.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter

import androidx.recyclerview.widget.DiffUtil

import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem

internal class InternalShareListItemDiff(
    private val oldList: List<InternalShareListItem>,
    private val newList: List<InternalShareListItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]

        return when {
            newItem is InternalShareListItem.Section &&
                oldItem is InternalShareListItem.Section -> {
                newItem.type.intValue == oldItem.type.intValue
            }
            newItem is InternalShareListItem.Resource &&
                oldItem is InternalShareListItem.Resource -> {
                newItem.resource.resourceId == oldItem.resource.resourceId
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]

        return when {
            newItem is InternalShareListItem.Section &&
                oldItem is InternalShareListItem.Section -> {
                newItem.type.intValue == oldItem.type.intValue
            }
            newItem is InternalShareListItem.Resource &&
                oldItem is InternalShareListItem.Resource -> {
                // Resources count as unchanged only when every listed display field agrees,
                // including name, thumbnail, eTag, offline flag, share state and modification
                // time.
                newItem.resource.name == oldItem.resource.name &&
                    newItem.resource.getSystemFolder() == oldItem.resource.getSystemFolder() &&
                    newItem.resource.thumbnailUri == oldItem.resource.thumbnailUri &&
                    newItem.resource.eTag == oldItem.resource.eTag &&
                    newItem.resource.isKeepOffline == oldItem.resource.isKeepOffline &&
                    newItem.resource.isFile() == oldItem.resource.isFile() &&
                    newItem.resource.isContainer() == oldItem.resource.isContainer() &&
                    newItem.resource.isShared == oldItem.resource.isShared &&
                    newItem.resource.hasSharePin == oldItem.resource.hasSharePin &&
                    newItem.resource.shareExpirationDateMillis ==
                    oldItem.resource.shareExpirationDateMillis &&
                    newItem.resource.modificationMillis == oldItem.resource.modificationMillis &&
                    (
                        newItem.resource.isContainer() == true ||
                            (
                                newItem.resource.creationMillis ==
                                    oldItem.resource.creationMillis &&
                                    newItem.resource.size == oldItem.resource.size
                                )
                        )
            }
            else -> false
        }
    }
}
