/*
 * Declares one cleanup hook, which GoogleInboxAdViewHolder implements to destroy its native ad
 * view.
 */
package com.meltarix.portal.mail.maillist.view.adapter

interface DisposableInboxAd {
    fun disposeResources()
}
