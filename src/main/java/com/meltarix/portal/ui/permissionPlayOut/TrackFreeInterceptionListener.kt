/*
 * Callback for sending a given account on to the track-free product.
 */
package com.meltarix.portal.ui.permissionPlayOut

import com.meltarix.portal.android.mail.account.data.AccountId

interface TrackFreeInterceptionListener {
    fun onRedirectToTrackFreeProduct(accountId: AccountId)
}
