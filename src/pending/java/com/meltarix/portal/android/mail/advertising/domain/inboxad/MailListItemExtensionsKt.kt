@file:JvmName("MailListItemExtensionsKt")

package com.meltarix.portal.android.mail.advertising.domain.inboxad

import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaAd
import com.meltarix.portal.mail.maillist.data.MailListItem

/**
 * True only when this list item is an in-house, Google or Meta ad; any other MailListItem, such as
 * a regular mail, gives false.
 */
fun MailListItem.isAd(): Boolean = this is InHouseAd || this is GoogleAd || this is MetaAd
