package com.meltarix.portal.android.mail.advertising.domain.inboxad.recycler

/**
 * Implemented by ViewHolders that must clean up native ad SDK resources.
 */
interface DisposableInboxAd {
    /**
     * Called when the holder is recycled or detached; must release SDK registrations held by the
     * view.
     */
    fun disposeResources()
}
