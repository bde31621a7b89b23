package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel

// Maps a lazy list index to the key of the item at that index.
class PhotoBackupFolderListScreenFoldersListWithFooterLambdaLambdaLambdaInlinedItemsDefaultClosure12x8x7x2(
    private val key: Function1<BackupFolderModel, Any>,
    private val items: List<BackupFolderModel>,
) : Function1<Int, Any> {
  /**
   * Looks up the item by index and applies key to it. An index outside items throws
   * IndexOutOfBoundsException.
   */
  override operator fun invoke(index: Int): Any {
    return key.invoke(items.get(index))
  }
}
