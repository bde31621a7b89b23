package com.meltarix.portal.android.onlinestorage.mediabackup.ui

// Maps an item index to the content type of the item at that index
class BackupFolderListScreenBackupFolderListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x4x3x2x3(
    private val contentType: Any?.() -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The index must be within items, and the contentType lambda is applied to the element
        // found there.
        return items[index].contentType()
    }
}
