package com.meltarix.portal.ui.maillist.data

/**
 * Abstract class for an item displayed in the mail list.
 * Represents a general item without specific data only needed for the appearance.
 * @property id the unique id of this item.
 * @property isSelected flag whether the item is currently selected by the user.
 */
abstract class MailListItem(open val id: Long, open var isSelected: Boolean): Cloneable {
    /**
     * Widens Object.clone to public and narrows the return type so callers get a MailListItem copy
     * without casting.
     */
    public override fun clone(): MailListItem {
        // Object.clone copies fields shallowly, so referenced objects in subclasses stay shared
        // with the copy.
        return super.clone() as MailListItem
    }
}
