/*
 * Result callback for the folder settings launcher that ignores whatever result comes back.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.activity.result.ActivityResult

internal object NavigationDrawerFolderListFoldersListFolderSettingsLauncherClosure : (ActivityResult) -> Unit {
    override operator fun invoke(it: ActivityResult) {
        // do nothing on result
    }
}
