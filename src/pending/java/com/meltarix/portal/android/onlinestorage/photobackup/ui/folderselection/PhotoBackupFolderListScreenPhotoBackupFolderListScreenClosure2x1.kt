/*
 * Draws the close button of the folder list screen as a LooksIconButton whose click sends
 * CloseSettings to onAction, caching that click lambda so it is rebuilt only when onAction
 * changes.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.meltarix.portal.android.looksui.components.LooksIconButton

internal class PhotoBackupFolderListScreenPhotoBackupFolderListScreenClosure2x1(
    private val onAction: (PhotoBackupFolderListScreen.UiAction) -> Unit,
) : Function2<Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(composer: Composer, changed: Int) {
    // Skips the whole body when the changed bits report no change and the composer is skipping,
    // which leaves the earlier button in place.
    if (changed and 0x3 == 0x2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }

    if (isTraceInProgress()) {
      traceEventStart(2077154862, changed, -1,
          "com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFolderListScreen.<anonymous>.<anonymous> (PhotoBackupFolderListScreen.kt:93)")
    }

    composer.startReplaceGroup(-775282724)
    // If this is not cached, each recomposition would pass a new onClick object to
    // LooksIconButton.
    val onClick = composer.cache(composer.changed(this.onAction)) {
      { onAction.invoke(PhotoBackupFolderListScreen.UiAction.CloseSettings) }
    }
    composer.endReplaceGroup()
    LooksIconButton(onClick = onClick,
        icon = `ComposableSingletons$PhotoBackupFolderListScreenKt`.`lambda-2`)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
