package com.meltarix.portal.magazine

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.magazine.push.RegisterNewsPushCommand
import com.meltarix.portal.magazine.push.SubscriptionType

/**
 * Wrapper for registering for news push via commands
 */
internal class NewsPushCommandWrapper {

    /**
     * call to register for news push
     *
     * @param account which should be registered
     * @param subscriptionType type of the subscription
     *
     * @return true on success, false otherwise
     */
    @Throws(CommandException::class)
    fun registerForNewsPush(account: Account, subscriptionType: SubscriptionType): Boolean {
        // A new command is built for each call, so no state carries over between registrations.
        val registerNewsPushCommand = RegisterNewsPushCommand(account, subscriptionType)
        // Runs synchronously on the caller's thread; a CommandException propagates to the caller
        // rather than turning into false.
        return registerNewsPushCommand.doCommand()
    }
}
