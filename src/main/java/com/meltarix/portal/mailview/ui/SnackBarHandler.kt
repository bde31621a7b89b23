package com.meltarix.portal.mailview.ui

/**
 * This class handles snackbar messages for the [MailViewFragment].
 *
 * It receives message IDs and displays them as long snackbars.
 *
 * @property fragment The [MailViewFragment] instance used to display snackbars.
 */
class SnackBarHandler(val fragment: MailViewFragment) : (Int) -> Unit {
    /**
     * This method displays a long snackbar with the specified message.
     *
     * @param message The integer resource ID of the message to display.
     */
    override fun invoke(message: Int) {
        // The value must be a string resource id. A plain number that is not a valid resource id
        // fails inside the fragment.
        fragment.showLongSnackBar(message)
    }
}
