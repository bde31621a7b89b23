/*
 * Callback for a password prompt: either the entered password or a cancellation.
 */
package com.meltarix.portal.ui.attachment.preview

interface PdfPasswordEntered {
    fun onPasswordEntered(password: String)
    fun onPasswordCanceled()
}
