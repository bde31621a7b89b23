/*
 * Sealed set of click variants for shopping list items: related-search mail uids, a mail and
 * folder id, or a favorite toggle.
 */
package com.meltarix.portal.trackandtrace.ui.orders

sealed class ShoppingListItemClickType {

    class ShoppingItem(val mailUidsForRelatedSearch: List<String>): ShoppingListItemClickType()
    class SingleMailItem(val mailId: Long,val folderId: Long) : ShoppingListItemClickType()
    class SingleMailItemFavoriteClick(val mailId: Long, val newFavoriteState: Boolean) : ShoppingListItemClickType()

}
