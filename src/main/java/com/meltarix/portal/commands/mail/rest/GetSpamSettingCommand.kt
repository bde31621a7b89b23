/*
 * Fetches an account's spam setting from the server at most once per refresh window and stores it
 * on the account. The init block injects preferences and the communicator provider before the
 * account property is resolved from them. doCommand skips the request until spamSettingNextCheck
 * has passed, unless omitTimeout is set. After any response it saves the mode on success and moves
 * the next check forward. Request failures are only logged.
 */
package com.meltarix.portal.commands.mail.rest

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.network.MailCommunicatorProvider
import timber.log.Timber

private const val DEBUG_SPAM_SETTING_REFRESH_TIMEOUT: Long = 5 * 60 * 1000

/**
 * 6 × 3600 × 1000 = 21,600,000 ms, six hours.
 */
private const val DEFAULT_SPAM_SETTING_REFRESH_TIMEOUT: Long = 6 * 3600 * 1000L

class GetSpamSettingCommand(
    accountId: Long,
    val omitTimeout: Boolean
) : CompletableCommand {

    /**
     * Must stay above the account initializer, because Kotlin runs init blocks and property
     * initializers in declaration order and that initializer reads the injected preferences.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    private val account = preferences.getAccount(accountId)

    @Throws(CommandException::class)
    override fun doCommand() {
        try {
            val account = this.account
            if (account != null) {
                val nextCheckTimestamp = account.spamSettingNextCheck
                val now = System.currentTimeMillis()
                // Example: with spamSettingNextCheck at 10:00, a call at 09:59 does nothing unless
                // omitTimeout is true.
                if (now > nextCheckTimestamp || omitTimeout) {
                    val accountUuid = account.uuid
                    val response = mailCommunicatorProvider
                        .getMailCommunicator(accountUuid)
                        .getSpamSetting()!!
                    if (response.isSuccessful) {
                        // A successful response without a body stores null as the mode.
                        account.spamSettingMode = response.body()?.spamMode
                    }
                    // The next check moves forward even after an unsuccessful response, so a
                    // failed fetch waits a full window before trying again unless omitTimeout is
                    // set.
                    account.spamSettingNextCheck = nextCheckTime
                    account.save(preferences)
                }
            }
        } catch (exception: RequestException) {
            Timber.e(exception, "Error while getting Spam Settings")
        }
    }

    lateinit var context: Context
    lateinit var preferences: Preferences
    lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    /**
     * For example, now plus 21,600,000 ms with the default timeout.
     */
    val nextCheckTime: Long
        get() = System.currentTimeMillis() + refreshTimeout

    val refreshTimeout: Long
        get() = DEFAULT_SPAM_SETTING_REFRESH_TIMEOUT
}
