/*
 * Function object that forwards each preferences action, unchanged, to the view model's onAction.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

private class PhotoBackupActionHandler(
    private val viewModel: PhotoBackupPreferencesViewModel,
) : (PhotoBackupPreferences.Action) -> Unit {
    override fun invoke(action: PhotoBackupPreferences.Action) {
        viewModel.onAction(action)
    }
}
