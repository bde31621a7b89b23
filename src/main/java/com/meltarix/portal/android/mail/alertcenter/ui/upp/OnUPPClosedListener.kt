package com.meltarix.portal.android.mail.alertcenter.ui.upp

/**
 * Fun interface so a lambda can stand in for the listener.
 */
fun interface OnUPPClosedListener {

    /**
     * Gets called when the UPP gets closed
     */
    fun onUppClosed()
}
