/*
 * Draws the all-folders entry of a lazy list as a BackupFolderItem. The entry shows the
 * all-folders string resource, the total size and the isEnabled flag, and a click sends
 * AllFoldersToggled to onAction. The click callback is cached across recompositions and rebuilt
 * only when onAction or isEnabled changes.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.onlinestorage.module.R

internal class PhotoBackupFolderListScreenFoldersListWithFooterClosure1x1x1x1(
    private val size: Long,
    private val isEnabled: Boolean,
    private val onAction: (PhotoBackupFolderListScreen.UiAction) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // Returns early when the changed bits mark the input as unchanged and the composer is
    // skipping, so the previous output is kept; skipToGroupEnd keeps the composer's group position
    // in step.
    if (changed and 0x11 == 0x10 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }

    // Start and end tracing are each guarded by isTraceInProgress, so they stay paired.
    if (isTraceInProgress()) {
      traceEventStart(-630481453, changed, -1,
          "com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.FoldersListWithFooter.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PhotoBackupFolderListScreen.kt:145)")
    }

    val name = stringResource(R.string.cloud_backup_folders_all)
    // size is read as a byte count, so it is converted with the BYTES unit.
    val storageSize = size.toStorageSize(DigitalStorageUnit.BYTES)
    composer.startReplaceGroup(1011477745)
    // Without this cache a new lambda would be built on every recomposition; keying it on both
    // captured values keeps it from holding a stale handler or flag.
    val onClick = composer.cache(composer.changed(onAction) or composer.changed(isEnabled)) {
      { this.toggleAllFolders(onAction, isEnabled) }
    }
    composer.endReplaceGroup()
    BackupFolderItem(name = name, size = storageSize, isEnabled = this.isEnabled,
        onClick = onClick)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }

  /**
   * Sends newState unchanged inside AllFoldersToggled; the cached click passes the current
   * isEnabled here.
   */
  private fun toggleAllFolders(
    onAction: (PhotoBackupFolderListScreen.UiAction) -> Unit,
    newState: Boolean,
  ) {
    onAction.invoke(PhotoBackupFolderListScreen.UiAction.AllFoldersToggled(newState))
  }
}
