/*
 * Wraps one folder into a no-argument callback that, each time it runs, sends
 * IndividualFolderToggled for that folder to the action handler it was given.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel

internal class IndividualFolderToggleCallback(
    private val onAction: (PhotoBackupFolderListScreen.UiAction) -> Unit,
    private val folder: BackupFolderModel,
) : Function0<Unit> {
  override fun invoke() {
    onAction.invoke(PhotoBackupFolderListScreen.UiAction.IndividualFolderToggled(folder))
  }
}
