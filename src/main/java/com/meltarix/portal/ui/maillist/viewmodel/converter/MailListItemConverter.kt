/*
 * Passes every mail row through unchanged except for stamping the avatar color onto it, so it
 * never returns null.
 */
package com.meltarix.portal.ui.maillist.viewmodel.converter

import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.ui.maillist.data.MailListMailItem

class MailListItemConverter : MailListInboxAdItemConverterInterface {

    override fun convert(mailListItem: MailListMailItem, avatarColor: Int): MailListItem {
        mailListItem.contactColor = avatarColor

        return mailListItem
    }
}
