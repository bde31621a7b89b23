package com.meltarix.portal.mail.maillist.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Google [AdListener] that forwards a failure and a click of the ad identified by [uuid] to the [callback].
 */
class GoogleInboxAdLoaderProvideGoogleAdBuilderClosure2 internal constructor(
    private val callback: GoogleInboxAdLoaderHelper.AdBuilderCallBack,
    private val uuid: String
) : AdListener() {
    /**
     * The uuid is passed along so the callback can tell which ad failed.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback.onAdFailedToLoad(uuid, loadAdError)
    }

    /**
     * Impressions and other listener events are not forwarded; only clicks and failures are.
     */
    override fun onAdClicked() {
        callback.onAdClicked(uuid)
    }
}
