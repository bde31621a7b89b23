/*
 * Lambda-implementable callback that MetaInboxAdViewHolder calls after binding and showing a
 * cached ad.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.recycler

import com.meltarix.portal.mail.maillist.data.MailListItem

fun interface InboxAdDisplayedListener {
    fun inboxAdDisplayed(mailListItem: MailListItem)
}
