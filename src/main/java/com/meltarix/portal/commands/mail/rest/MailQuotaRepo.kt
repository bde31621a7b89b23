/*
 * Refreshes mail quotas from the server and stores them on the accounts. refreshQuota walks all
 * accounts held by Preferences. The id overload returns null for an unknown account and otherwise
 * delegates to the Account overload. That overload returns the stored quota, or null when the
 * response is missing, unsuccessful or has no body, or when any exception is thrown and logged.
 */
package com.meltarix.portal.commands.mail.rest

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.core.restmail.MailAccountQuota
import com.meltarix.portal.network.MailCommunicatorProvider
import timber.log.Timber

class MailQuotaRepo(
    private val preferences: Preferences,
    private val mailCommunicatorProvider: MailCommunicatorProvider
) : QuotaRefresher {

    override fun refreshQuota() {
        val accounts = preferences.accounts
        // Return values are dropped; the quotas are only persisted on the accounts.
        accounts.forEach { this.refresh(it) }
    }

    fun refresh(accountId: Long): MailAccountQuota? {
        val account = preferences.getAccount(accountId)
        return if (account != null) {
            refresh(account)
        } else {
            null
        }
    }

    fun refresh(account: Account): MailAccountQuota? = try {
        val accountUuid = account.uuid
        mailCommunicatorProvider.getMailCommunicator(accountUuid)
            .getMailQuota()
            ?.takeIf { it.isSuccessful }?.body()
            ?.run { MailAccountQuota(this) }
            ?.also { account.setMailQuota(preferences, it) }
    } catch (ex: Exception) {
        Timber.e(ex, "Error getting MailQuota %s", account)
        null
    }
}
