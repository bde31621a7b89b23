/*
 * Sends the given Permissions for one account through the mail communicator and reports whether
 * the server accepted them. The provider is injected at construction, before doCommand reads it.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.commands.NetworkCommandHelper
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.permissions.api.model.Permissions
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider
import timber.log.Timber
import javax.inject.Inject

class SetSmartInboxSettingsCommand(private val accountUuid: String, val permissions: Permissions) : Command<Boolean> {

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    init {
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this)
    }

    @Throws(CommandException::class)
    override fun doCommand(): Boolean {
        Timber.v("Start SetSmartInboxSettingsCommand $accountUuid")
        return try {
            val mailCommunicator = mailCommunicatorProvider.getMailCommunicator(accountUuid)
            val response = mailCommunicator.setSmartInboxPermissions(permissions)
            // A non-successful HTTP status returns false rather than throwing, so callers must
            // check the result.
            response.isSuccessful
        } catch (e: RequestException) {
            // Only request errors reach here; they pass to the helper and then surface as
            // CommandException.
            NetworkCommandHelper.handleRequestException(e)
            throw CommandException("Could not set Permissions")
        }
    }
}
