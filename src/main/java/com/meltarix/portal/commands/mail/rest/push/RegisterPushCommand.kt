/*
 * Registers the device for one account's mail push notifications and returns true only when the
 * server answers HTTP 204. doCommand reads the stored push token and, on the calling thread via
 * runBlocking, loads the account's sync-enabled folders. It joins their uids into a
 * comma-separated list and posts that list with the token to the account's mail communicator. A
 * null account, an empty token, no sync-enabled folders or a RequestException each yield false.
 */
package com.meltarix.portal.commands.mail.rest.push

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.network.requests.RegisterPushBody
import com.meltarix.portal.push.FirebasePushPreferences
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class RegisterPushCommand(private val account: Account?) : Command<Boolean> {

    internal var pushPreferences: FirebasePushPreferences

    init {
        // Fills the lateinit fields declared below; they have no initializers, so running this
        // before their declarations does not overwrite them.
        ComponentProvider.getApplicationComponent().inject(this)
        pushPreferences = FirebasePushPreferences()
    }

    @Inject
    lateinit var folderRepository: FolderRepository

    @Inject
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Throws(CommandException::class)
    override fun doCommand(): Boolean {
        val pushToken = pushPreferences.getPushToken()
        if (account == null) {
            return false
        }
        if (pushToken.isEmpty()) {
            Timber.e("There is no Firebase token for Push Notification")
            return false
        }

        // Blocks the calling thread until the repository query finishes.
        val folders = runBlocking {
            folderRepository.getSyncEnabledFolderList(account.getId())
        }

        // For folders with uids a and b this yields "a,b"; with no folders it is empty, which
        // returns false below.
        val projection = folders.joinToString(
            separator = ","
        ) { folder: MailFolder ->
            folder.uid
        }

        if (projection.isEmpty()) {
            return false
        }

        // The token gets the urn:fcm: prefix, so token abc is sent as urn:fcm:abc.
        val body = RegisterPushBody(
            account.getUuid(),
            NOTIFICATION_TYPE_MAIL,
            "urn:fcm:$pushToken",
            projection
        )

        return try {
            val response = mailCommunicatorProvider.getMailCommunicator(account.getUuid()).registerPush(body)!!
            response.code() == HttpURLConnection.HTTP_NO_CONTENT
        } catch (e: RequestException) {
            Timber.e(e, "Could not register push: %s", account.getEmail())
            false
        }
    }

    companion object {
        private const val NOTIFICATION_TYPE_MAIL = "MAIL"
    }
}
