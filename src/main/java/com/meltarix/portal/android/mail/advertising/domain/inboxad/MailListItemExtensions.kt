/*
 * Gives mail list items a check for whether an entry is an ad rather than ordinary mail.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad

import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAd
import com.meltarix.portal.mail.maillist.data.GoogleInboxAd
import com.meltarix.portal.mail.maillist.data.InHouseInboxAd
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * True only for in-house, Google and Meta inbox ads; every other item type returns false.
 */
fun MailListItem.isAd(): Boolean = when (this) {
    is InHouseInboxAd, is GoogleInboxAd, is MetaInboxAd -> true
    else -> false
}
