package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.commands.mail.rest.OneClickUnsubscribeCommand

import dagger.Reusable

/**
 * Provider for [OneClickUnsubscribeCommand]
 */
@Reusable
class NewsletterUnsubscribeCommandProvider {

    /**
     * Provides [OneClickUnsubscribeCommand].
     * @return the one click unsubscribe command.
     */
    fun getNewsletterOneClickUnsubscribeCommand(unsubscribeUri: String): OneClickUnsubscribeCommand {
        // A new command is created on each call, with the URI passed through unchanged.
        return OneClickUnsubscribeCommand(unsubscribeUri)
    }
}
