package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

// Default content type of a lazy list item: none.
object PhotoBackupFolderListScreenFoldersListWithFooterLambdaLambdaLambdaInlinedItemsDefaultClosure12x8x7x1 : Function1<Any?, Nothing?> {
  /**
   * Every item gets the same null content type, so rows can be reused for any item.
   */
  override fun invoke(data: Any?): Nothing? = null
}
