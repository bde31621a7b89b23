/*
 * Declares one no-argument cleanup method, disposeResources, that returns nothing.
 */
package com.meltarix.portal.mail.maillist.view.adapter

interface DisposableViewHolder {
    fun disposeResources()
}
