/*
 * Contract for a Google-served inbox ad: its loader, ad unit id, and visuals flag.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.advertising.domain.inboxad.InboxAdLoader

interface GoogleInboxAd {
    val googleInboxAdLoader: InboxAdLoader
    val showVisuals: Boolean
    val adUnitId: String
}
