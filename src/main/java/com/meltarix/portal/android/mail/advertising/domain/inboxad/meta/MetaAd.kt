/*
 * Adds an ad unit id, uuid, visuals flag and unread state to Ad.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.meta

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.Ad

interface MetaAd : Ad {

    val adUnitId : String
    val showVisuals : Boolean
    val uuid: String
    val isUnread : Boolean
}
