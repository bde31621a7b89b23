package com.meltarix.portal.android.mail.advertising.presentation.contract

/**
 * Implemented by inbox ads that need to release their resources.
 */
interface DisposableInboxAd {
    /**
     * Implementations free whatever their ad holds once the ad leaves the list.
     */
    fun disposeResources()
}
