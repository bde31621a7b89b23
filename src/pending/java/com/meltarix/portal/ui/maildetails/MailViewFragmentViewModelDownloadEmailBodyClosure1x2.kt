/*
 * Receives the result of a body download. True loads the body of the current mail unless it is
 * encrypted; false shows the could-not-download state.
 */
package com.meltarix.portal.ui.maildetails

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class MailViewFragmentViewModelDownloadEmailBodyClosure1x2(
    private val model: MailViewFragmentViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The running flag takes the result itself, so after a successful download it stays set to
        // true.
        model.bodyDownloadRunning.set(value)
        // currentMail must be non-null even for a false result, since this log reads it.
        Timber.d("Downloaded mail body for id: %s ", model.currentMail!!.id)
        if (value) {
            // Encrypted bodies are loaded through decryption instead
            if (!model.mailViewItemConverter.isEncryptedMail(model.currentMail!!)) {
                model.loadMailBody(model.currentMail!!)
            }
        } else {
            model.showBodyCouldNotBeDownloaded(model.currentMail)
        }
    }
}
