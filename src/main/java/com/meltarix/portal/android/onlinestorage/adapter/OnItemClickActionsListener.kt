/*
 * Extends the item click listener with a callback for an item's more action, passing its position,
 * resource and popup menu.
 */
package com.meltarix.portal.android.onlinestorage.adapter

import androidx.appcompat.widget.PopupMenu
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

internal interface OnItemClickActionsListener : AbstractResourceViewHolder.OnItemClickListener {

    fun onMoreClicked(position: Int, explorerItem: Resource, popupMenu: PopupMenu)
}
