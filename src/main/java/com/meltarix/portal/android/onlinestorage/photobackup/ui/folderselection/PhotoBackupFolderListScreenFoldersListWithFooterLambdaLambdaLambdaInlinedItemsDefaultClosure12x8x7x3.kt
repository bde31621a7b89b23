package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel

// Maps a lazy list index to the content type of the item at that index.
class PhotoBackupFolderListScreenFoldersListWithFooterLambdaLambdaLambdaInlinedItemsDefaultClosure12x8x7x3(
    private val contentType: Function1<BackupFolderModel, Any?>,
    private val items: List<BackupFolderModel>,
) : Function1<Int, Any?> {
  /**
   * Same lookup as the key mapping, but applies contentType. An index outside items throws as
   * well.
   */
  override operator fun invoke(index: Int): Any? {
    return contentType.invoke(items.get(index))
  }
}
