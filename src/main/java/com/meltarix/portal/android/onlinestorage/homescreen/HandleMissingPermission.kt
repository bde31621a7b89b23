package com.meltarix.portal.android.onlinestorage.homescreen

/** Emits the missing-permission dialog event unless the host runs in all-in-one mode. */
internal suspend fun SmartDriveViewModel.handleMissingPermission(value: Boolean) {
    // The value parameter is ignored; all-in-one hosts never get the dialog.
    if (!hostApi.isAllInOne()) {
        _events.emit(SmartDriveScreen.Event.ShowMissingPermissionDialog)
    }
}
