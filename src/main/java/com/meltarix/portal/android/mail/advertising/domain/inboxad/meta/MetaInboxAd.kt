/*
 * Declares the identifying and display fields shared by inbox ad list items.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

interface MetaInboxAd {
    val uuid: String
    val adUnitId: String
    val showVisuals: Boolean
}
