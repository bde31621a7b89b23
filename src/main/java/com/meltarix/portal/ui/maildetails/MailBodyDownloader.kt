/*
 * Makes sure a mail's body exists locally and downloads it only when the stored body file is
 * missing. shouldDownloadBody reads the mail from the repository, skips unknown mails and inbox
 * ads, and may reset the stored body state when the file is present. download then requires
 * connectivity and runs the body download command under a 10-second timeout.
 */
package com.meltarix.portal.ui.maildetails

import android.net.Uri
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.mailsync.exception.NoNetworkCommandException
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.database.MailListItemTypeHelper
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.rx2.awaitSingle
import timber.log.Timber
import java.io.File

/**
 * 10000 ms is 10 seconds; when it runs out, download returns false.
 */
private const val MAIL_BODY_DOWNLOAD_TIMEOUT_IN_MS = 10000L

class MailBodyDownloader(
        private val commandFactory: CommandFactory,
        private val connectivityManagerWrapper: ConnectivityManagerWrapper,
        private val mailRepository: MailRepository
) {

    /**
     * @param mailId of the downloaded mail.
     * @return Boolean indicating if body download success or not.
     * Returns true in case the mail body is already downloaded.
     */
    @Throws(NoNetworkCommandException::class)
    suspend fun download(mailId: Long): Boolean {
        // Unknown mail ids and inbox ads also take this path and report true.
        if (!shouldDownloadBody(mailId)) {
            Timber.d("MailId: $mailId body already downloaded")
            return true
        }
        Timber.i("MailId: $mailId downloading body")
        // Checked only after the local check, so a body that is already present succeeds while
        // offline.
        if (!connectivityManagerWrapper.isConnectedToInternet()) {
            throw NoNetworkCommandException("Body couldn't downloaded due to no network.")
        }
        // withTimeoutOrNull gives null on timeout, and `?: false` maps that to a failed download.
        return withTimeoutOrNull(MAIL_BODY_DOWNLOAD_TIMEOUT_IN_MS) {
            commandFactory.createBodyDownloadCommand(mailId).awaitSingle()
        } ?: false
    }

    internal fun isMailBodyFileMissing(mail: Mail): Boolean {
        // A missing URI, or a URI with no path, counts as a missing file.
        val localBodyUri = mail.localBodyUri ?: return true
        val path = Uri.parse(localBodyUri).path ?: return true
        return File(path).exists().not()
    }

    private suspend fun shouldDownloadBody(mailId: Long): Boolean {
        val mail = mailRepository.getMail(mailId) ?: return false
        if (MailListItemTypeHelper.isInboxAd(mail)) {
            return false
        }
        if (isMailBodyFileMissing(mail)) {
            return true
        }
        // Only a stored state of 5 is rewritten to 1 when the file exists; any other state is left
        // unchanged.
        if (mail.bodyDownloaded == 5) {
            // Body file is present: reset the stored body download state
            mailRepository.updateMailBodyState(mailId, 1)
        }
        return false
    }
}
