/*
 * Contract for turning a mail row plus its avatar color into a list item, or null to drop the row.
 */
package com.meltarix.portal.ui.maillist.viewmodel.converter

import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.ui.maillist.data.MailListMailItem

interface MailListInboxAdItemConverterInterface {

    fun convert(mailListItem: MailListMailItem, avatarColor: Int): MailListItem?
}
