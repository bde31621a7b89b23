/*
 * Runs the additional-service command for an account, logging command failures with Timber instead
 * of passing them to the caller.
 */
package com.meltarix.portal.gradlemoduleadapter

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.commands.DoAdditionalServiceCommand
import timber.log.Timber

class CommandsHelper {

    fun runAdditionalServiceCommand(account: AccountInterfaceJava) {
        try {
            // The account must really be an Account, or the cast throws an exception that is not
            // caught here.
            DoAdditionalServiceCommand(account as Account).doCommand()
        } catch (exception: CommandException) {
            Timber.e(exception, "some error happened during executing additionalServiceCalls")
        }
    }
}
