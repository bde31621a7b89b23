/*
 * Represents an inbox ad in the mail list, ordered by internalDate and optionally carrying its ad
 * data.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData

data class InboxAdItem(
    override val internalDate: Long,
    val inboxAdResponse: InboxAdData? = null
) :  Item(internalDate)
