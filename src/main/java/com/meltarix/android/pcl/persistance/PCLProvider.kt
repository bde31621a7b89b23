/*
 * Picks the first message to show from the database and records what the user did with it.
 * getMessageToDisplay asks for regular and persistent messages at the current time in seconds and
 * joins them, regular first. It returns the first message that passes its display filter and is
 * active. Close, user-action and shown updates run as commands on the RxCommandExecutor, while tag
 * lookup, delete and save call the database directly.
 */
package com.meltarix.android.pcl.persistance

import android.annotation.SuppressLint
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.validation.DisplayFilterValidator
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.util.Optional

class PCLProvider(private val database: PCLDatabase) {

    @SuppressLint("CheckResult")
    private val rxCommandExecutor: RxCommandExecutor = RxCommandExecutor()

    /**
     * Whole seconds since the epoch, truncated by integer division, so 12,345 ms becomes 12.
     */
    private fun getCurrentTime(): Long = System.currentTimeMillis() / 1000

    suspend fun getMessageToDisplay(customValidator : DisplayFilterValidator<*>): Optional<PCLMessage> {
        val messagesToDisplay = database.getMessagesToDisplay(getCurrentTime())
        val persistentMessagesToDisplay = database.getPersistentMessagesToDisplay(getCurrentTime())
        // Regular messages come before persistent ones, so a valid active regular message wins;
        // the validator runs before the isActive check on each candidate until one matches.
        return (messagesToDisplay + persistentMessagesToDisplay).filterNotNull()
                .firstOrNull { isPclValid(customValidator, it) && it.isActive}
                ?.let{ Optional.of(it) } ?: Optional.empty()
    }

    private suspend fun isPclValid(customValidator: DisplayFilterValidator<*>, messageToDisplay: PCLMessage): Boolean {
        val displayFilter = messageToDisplay.displayFilter
        // A message without a display filter always passes; otherwise the validator decides from
        // the filter, the display counter and the tag.
        return if (!StringUtils.isEmpty(displayFilter)) {
            customValidator.checkValid(
                displayFilter!!,
                messageToDisplay.displayCounter,
                messageToDisplay.tag
            )
        }
        else true
    }

    fun setMessageActionClose(productCommunicationMessage: PCLMessage) {
        rxCommandExecutor.execute {
            database.updateUserAction(
                productCommunicationMessage,
                USER_ACTION_CLOSE
            )
        }
    }

    fun setMessageActionUserAction(productCommunicationMessage: PCLMessage) {
        rxCommandExecutor.execute { database.updateUserAction(productCommunicationMessage, USER_ACTION) }
    }

    fun setMessageWasShown(productCommunicationMessage: PCLMessage) {
        rxCommandExecutor.execute {
            // The count increment and the shown-at time are written in the same command, count
            // first.
            database.incrementDisplayCount(productCommunicationMessage)
            database.updateShownAt(productCommunicationMessage, getCurrentTime())
        }
    }

    fun getMessagesByTag(tag: String): List<PCLMessage> {
        return database.getMessagesByTag(tag)
    }

    fun deleteMessage(id: String?) {
        database.deleteMessage(id)
    }

    fun saveMessage(message: PCLMessage) {
        database.saveMessage(message)
    }

    companion object {
        /**
         * Stored as the user-action value by setMessageActionClose; USER_ACTION is used by
         * setMessageActionUserAction.
         */
        val USER_ACTION_CLOSE = "close"
        val USER_ACTION = "useraction"
    }
}
