/*
 * Reports only success or failure of sending; neither singleton carries any detail.
 */
package com.meltarix.portal.android.mail.compose.data

sealed class SendMailState {
    object Success : SendMailState()

    object Error : SendMailState()
}
