/*
 * Removes mail accounts whose linked Android system account no longer exists in the
 * AccountManager. Construction injects the dependencies and finishes application setup. doCommand
 * then checks each available mail account against the system accounts of the app's account type.
 * When an account has a linked system account that is gone, it logs, records a breadcrumb and
 * blocks until the remover deletes the account by UUID.
 */
package com.meltarix.portal.receiver

import android.accounts.AccountManager
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import timber.log.Timber
import javax.inject.Inject

class AndroidAccountUpdateHandlerCommand : CompletableCommand {

    @Inject
    lateinit var context: MailApplication

    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var crashManager: CrashManager
    @Inject
    lateinit var accountRemover: AccountRemover

    init {
        // The fields are lateinit, so injection must run before the next line reads context, or
        // that read throws.
        ComponentProvider.getApplicationComponent().inject(this)
        context.initAfterOnCreate();
    }

    @Throws(CommandException::class)
    override fun doCommand() {
        val accountManager = AccountManager.get(context)
        val androidAccounts = accountManager.getAccountsByType(context.getString(R.string.account_type))
        // A hash set gives each mail account a quick lookup, relying on android.accounts.Account
        // equality by name and type.
        val androidAccountSet = HashSet(listOf(*androidAccounts))
        val mailAccounts = preferences.availableAccounts
        for (account in mailAccounts) {
            // Mail accounts with no linked system account are never removed here, only logged as
            // kept.
            if (account.hasAndroidAccount() && !androidAccountSet.contains(account.androidAccount)) {
                Timber.d("Account for %s is missing - removing mail account.", account.loginName)
                addBreadcrumb(
                    crashManager, GenericBreadcrumb(
                        type = Type.USER,
                        message = "System broadcast receiver: Initiate remove account",
                        category = "AMAIL-32406",
                    )
                )
                val accountUuid: String = account.uuid
                // Runs on the calling thread and waits, so the loop continues only after this
                // account is gone.
                accountRemover.removeAccountBlocking(accountUuid)
            } else {
                Timber.d("Account for %s never existed or still exists", account.loginName)
            }
        }
    }
}
