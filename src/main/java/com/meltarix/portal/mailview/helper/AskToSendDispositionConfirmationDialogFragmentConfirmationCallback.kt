/*
 * Receives the user's answer to the disposition notification request: send it or deny it.
 */
package com.meltarix.portal.mailview.helper

interface AskToSendDispositionConfirmationDialogFragmentConfirmationCallback {
    fun onSendDispositionNotification()
    fun onDenyDispositionNotification()
}
