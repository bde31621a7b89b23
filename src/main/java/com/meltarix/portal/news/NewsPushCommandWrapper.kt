/*
 * Builds a RegisterNewsPushCommand for an account and subscription type and runs it in one call,
 * returning its Boolean result.
 */
package com.meltarix.portal.news

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.news.push.RegisterNewsPushCommand
import com.meltarix.portal.news.push.SubscriptionType

/**
 * Wrapper for [RegisterNewsPushCommand].
 */
class NewsPushCommandWrapper {

    /**
     * Intermediate method for [RegisterNewsPushCommand.doCommand]
     */
    @Throws(CommandException::class)
    fun registerForNewsPush(account: Account, subscriptionType: SubscriptionType): Boolean {
        // A new command is made for each call and nothing is kept afterwards; a CommandException
        // passes straight to the caller.
        return RegisterNewsPushCommand(account, subscriptionType).doCommand()
    }

}
