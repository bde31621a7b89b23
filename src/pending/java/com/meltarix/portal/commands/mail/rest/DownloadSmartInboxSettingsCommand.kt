/*
 * Fetches one account's smart inbox permissions over the mail communicator and returns them as a
 * Permissions result. Injection happens in the constructor, so doCommand can read the provider at
 * once. A 404 response yields an empty Permissions, and every other failure ends as
 * CommandException.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.commands.NetworkCommandHelper
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.permissions.api.model.Permissions
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider
import org.dmfs.httpessentials.HttpStatus
import timber.log.Timber
import javax.inject.Inject

class DownloadSmartInboxSettingsCommand(private val accountUuid: String) : Command<Permissions> {

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    init {
        // Fills the lateinit provider; reading it in doCommand before this ran would throw
        // UninitializedPropertyAccessException.
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this)
    }

    @Throws(CommandException::class)
    override fun doCommand(): Permissions {
        Timber.v("Start DownloadSmartInboxSettingsCommand $accountUuid")
        return try {
            val mailCommunicator = mailCommunicatorProvider.getMailCommunicator(accountUuid)
            val response = mailCommunicator.smartInboxPermissions
            if (response.isSuccessful) {
                // A successful status with a null body still fails.
                response.body() ?: throw CommandException("Could not get Permissions")
            } else {
                if (response.code() == HttpStatus.NOT_FOUND.statusCode()) {
                    // A 404 becomes an empty permission list instead of an error.
                    Permissions(ArrayList())
                } else {
                    throw CommandException("Could not get Permissions")
                }
            }
        } catch (e: RequestException) {
            // The helper sees the request error first; the caller then gets the same
            // CommandException as for other failures.
            NetworkCommandHelper.handleRequestException(e)
            throw CommandException("Could not get Permissions")
        }

    }
}
