package com.meltarix.portal.mailview.ui

/**
 * A handler class responsible for managing disposition notification actions within a
 * [MailViewFragment]. This class implements the `(Boolean) -> Unit` function type, making it
 * suitable for use wherever a lambda function or method reference is expected.
 *
 * @param fragment The [MailViewFragment] instance associated with this handler. The fragment
 *   provides access to UI components and other functionalities required to display the
 *   disposition notification.
 */
class DispositionNotificationHandler(val fragment: MailViewFragment) : (Boolean) -> Unit {
    /**
     * Displays or hides a disposition notification based on the provided value.
     *
     * It controls the visibility of a notification related to the disposition of an email.
     *
     * @param showDispositionNotification A boolean indicating whether to show the notification (true)
     *   or hide it (false).
     */
    override fun invoke(showDispositionNotification: Boolean) {
        // Both true and false are forwarded, so the fragment receives hide requests as well as
        // show requests. No state is kept here, so repeated values are passed on each time.
        fragment.showDispositionNotification(showDispositionNotification)
    }
}
