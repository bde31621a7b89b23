package com.meltarix.portal.mailview.ui

/**
 * A lambda expression for handling item click events in a mail view fragment.
 * This class acts as a bridge between a generic click event and the specific
 * handling logic within the [MailViewFragment]. It encapsulates the necessary
 * data and fragment instance to perform the appropriate actions when an item is clicked.
 *
 * @param fragment The [MailViewFragment] instance where the item click event originated.
 */
class ItemClickHandler(val fragment: MailViewFragment) : (Long, Long, Long) -> Unit {
    /**
     * Handles an item click event.
     * This function is called when a user clicks on an item in the mail view.
     * It delegates the handling of the click event to the associated [MailViewFragment].
     *
     * @param itemId The unique identifier of the clicked item.
     * @param threadId The unique identifier of the thread to which the item belongs.
     * @param messageId The unique identifier of the message associated with the clicked item.
     */
    override fun invoke(itemId: Long, threadId: Long, messageId: Long) {
        // The argument order must match the function type's (Long, Long, Long). Because all three
        // values are Long, a mix-up compiles without error, so callers must pass itemId, threadId
        // and messageId in that order.
        fragment.onItemClicked(itemId, threadId, messageId)
    }
}
