/*
 * Closed set of click kinds, each carrying only the data its handler needs, so a when over it can
 * be exhaustive.
 */
package com.meltarix.portal.trackandtrace

import com.meltarix.portal.mail.maillist.data.MailListItem

sealed class ShoppingListItemClickType {
    class OrderInboxAdClick(val mailListItem: MailListItem) : ShoppingListItemClickType()

    // items in grouped order inbox list view
    class ShoppingItem(val mailUidsForRelatedSearch: List<String>) : ShoppingListItemClickType()

    class SingleMailItemFavoriteClick(val mailId: Long, val newFavoriteState: Boolean) : ShoppingListItemClickType()
    /**
     * Unlike the other mail clicks, this one also carries a folder id.
     */
    class SingleMailItem(val mailId: Long, val folderId: Long) : ShoppingListItemClickType()
    class DiscountOfferClick(val mailId: Long) : ShoppingListItemClickType()
}
