package com.meltarix.portal.android.mail.mailutils.inboxad

/**
 * Implemented by view holders that keep resources which must be released when they are no longer
 * shown.
 */
interface DisposableViewHolder {
    /**
     * Dispose any held resources depending on *parameters* given to the provider
     * (e.g.: receivers, ...)
     */
    fun disposeResources()
}
