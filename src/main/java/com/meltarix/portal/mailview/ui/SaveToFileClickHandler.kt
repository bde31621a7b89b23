package com.meltarix.portal.mailview.ui

/**
 * A handler for managing click events related to saving content to a file within the mail view.
 *
 * This class encapsulates the logic for responding to user interactions that trigger saving data to a file. It
 * interacts with the associated [MailViewFragment] to perform the actual saving operation.
 *
 * @param fragment The [MailViewFragment] instance to which this handler is bound. This fragment provides the context
 *   and methods necessary to execute the save-to-file operation.
 */
class SaveToFileClickHandler(val fragment: MailViewFragment) : (Long, Int) -> Unit {

    /**
     * This function is responsible for handling the user's request to save data to a file, likely
     * triggered by a UI event such as a button click. It takes a long ID and an integer value,
     * both of which are passed on to the fragment.
     *
     * @param id A unique identifier for the data to be saved.
     * @param type An integer value passed on to the fragment together with the ID.
     */
    override fun invoke(id: Long, type: Int) {
        // Both values are forwarded unchanged. The meaning of the Int is defined by
        // onSaveToFileClicked, not here.
        fragment.onSaveToFileClicked(id, type)
    }
}
