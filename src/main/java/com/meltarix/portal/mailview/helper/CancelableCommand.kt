package com.meltarix.portal.mailview.helper

import com.meltarix.portal.android.lib.commands.Command

/**
 * A cancelable command with a given result.
 */
interface CancelableCommand<T> : Command<T> {
    /**
     * Cancels the command.
     */
    fun cancel()
}
