package com.meltarix.portal.android.mail.advertising.domain.inboxad.google

import com.meltarix.portal.android.mail.advertising.domain.inboxad.InboxAdLoader
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.Ad

/**
 * Properties a Google ad row needs so it can be loaded and drawn inside the mail list.
 */
interface GoogleAd : Ad {

    val adUnitId: String

    val googleInboxAdLoader: InboxAdLoader

    val showVisuals: Boolean

    val uuid: String

    // used to define the initial read/unread status of the item.
    val isUnread: Boolean
}
