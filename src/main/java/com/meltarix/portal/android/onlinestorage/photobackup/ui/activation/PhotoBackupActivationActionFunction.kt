/*
 * Wraps the view model as a one-argument function, so the screen can take a plain callable instead
 * of the view model type.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

// Forwards screen actions to the view model
class PhotoBackupActivationActionFunction(
    private val receiver: PhotoBackupActivationViewModel
) : Function1<PhotoBackupActivationScreen.Action, Unit> {
    override fun invoke(action: PhotoBackupActivationScreen.Action) {
        return receiver.onAction(action)
    }
}
