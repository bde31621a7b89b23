/*
 * Composes one row of the folder list for a given lazy-list index. It reads that folder from items
 * and draws a BackupFolderItem with the folder's name, size and enabled flag. A click on the row
 * runs an IndividualFolderToggleCallback for that folder. Before drawing, it records whether scope
 * and index changed, skips the body when the composer allows, and keys the row by folderId.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.FunctionKeyMeta
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel

class PhotoBackupFolderListScreenFoldersListWithFooterLambdaLambdaLambdaInlinedItemsDefaultClosure12x8x7x4(
    private val items: List<BackupFolderModel>,
    private val onAction: (PhotoBackupFolderListScreen.UiAction) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  @Composable
  @FunctionKeyMeta(startOffset = 8824, endOffset = 8862, key = 802480018)
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    var dirty: Int
    // When the caller has not already set the scope bits, they are filled in here: 0x4 if scope
    // changed, 0x2 if not; the same happens for index with 0x20 or 0x10 below.
    if (changed and 0x6 == 0) {
      dirty = changed or if (composer.changed(scope)) 0x4 else 0x2
    } else {
      dirty = changed
    }
    if (changed and 0x30 == 0) {
      dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
    }
    // Runs the body only if the masked dirty bits differ from the unchanged pattern or the force
    // bit allows it; otherwise the old row is kept.
    if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
      if (isTraceInProgress()) {
        traceEventStart(802480018, dirty, -1,
            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
      }

      // index comes from the lazy list, so it must be within items; an index out of range throws.
      val folder: BackupFolderModel = items.get(index)
      composer.startReplaceGroup(1291392085)
      // Keying the group by folderId lets the composer move a row's stored state along with its
      // folder when the list order changes.
      composer.startMovableGroup(1011489134, folder.folderId)
      val name = folder.name
      val size = folder.size
      val enabled = folder.isEnabled
      composer.startReplaceGroup(1011496060)
      // The callback is rebuilt only when the handler or the folder instance changes, so
      // BackupFolderItem otherwise gets the same onClick object.
      val onClick = composer.cache(composer.changed(this.onAction) or
          composer.changedInstance(folder)) {
        IndividualFolderToggleCallback(onAction, folder)
      }
      composer.endReplaceGroup()
      BackupFolderItem(name = name, size = size, isEnabled = enabled, onClick = onClick)
      composer.endMovableGroup()
      composer.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
