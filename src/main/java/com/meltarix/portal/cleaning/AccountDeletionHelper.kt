package com.meltarix.portal.cleaning

import android.content.Context
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.cloud.SmartDriveContentProviderHelper
import com.meltarix.portal.news.push.UnregisterNewsPushCommand

/**
 * Utility class for operations needed during the deletion of an account.
 */
class AccountDeletionHelper {

    /**
     * Removes the RestFS database for the given account.
     * @param context a context.
     * @param accountUuid the uuid of the account for which the RestFS database needs to be removed.
     */
    fun removeCloudDbForAccount(context: Context, accountUuid: String): Boolean {
        // Returns the result of the content provider helper; callers treat false as "not deleted"
        // and exceptions separately.
        return SmartDriveContentProviderHelper.deleteCloudDbForAccountId(context.contentResolver, accountUuid)
    }

    /**
     * Executes the UnregisterNewsPushCommand synchronously.
     * @param account the account for which the unregister news push should be executed.
     */
    @Throws(CommandException::class)
    fun executeUnregisterNewsPushCommand(account: Account) {
        val command = UnregisterNewsPushCommand(account)
        // Runs on the calling thread and throws CommandException on failure, so callers should not
        // invoke this from the main thread.
        command.doCommand()
    }
}
