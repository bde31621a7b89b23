/*
 * Base for mail list rows. Equality and hash combine the id with the mutable selection flag, so
 * toggling isSelected changes both. clone returns a shallow copy typed as MailListItem.
 */
package com.meltarix.portal.mail.maillist.data

abstract class MailListItem(
        open val id: Long,
        open var isSelected: Boolean
) : Cloneable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MailListItem) return false

        if (id != other.id) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    public override fun clone(): MailListItem {
        return super.clone() as MailListItem
    }
}
