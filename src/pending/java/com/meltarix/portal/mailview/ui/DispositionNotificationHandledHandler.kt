package com.meltarix.portal.mailview.ui

/**
 * A handler class responsible for processing disposition notifications and encapsulating the logic
 * to determine if a notification should be displayed as handled. It uses a [MailViewFragment] to
 * interact with the UI and invoke the [showDispositionNotificationHandled] method.
 *
 * @param fragment The [MailViewFragment] instance to interact with the UI.
 */
class DispositionNotificationHandledHandler(val fragment: MailViewFragment) : (Boolean) -> Unit {
    /**
     * This function is responsible for displaying a notification indicating whether a disposition
     * has been handled. It takes a boolean value that determines whether the notification is
     * considered handled or not and updates the UI accordingly.
     *
     * @param showDispositionNotificationHandled A boolean indicating if the disposition notification
     *   is handled or needs attention.
     */
    override fun invoke(showDispositionNotificationHandled: Boolean) {
        // This forwards to a different fragment method than DispositionNotificationHandler, even
        // though both accept the same Boolean type. The two handlers must not be swapped when
        // wiring observers.
        fragment.showDispositionNotificationHandled(showDispositionNotificationHandled)
    }
}
