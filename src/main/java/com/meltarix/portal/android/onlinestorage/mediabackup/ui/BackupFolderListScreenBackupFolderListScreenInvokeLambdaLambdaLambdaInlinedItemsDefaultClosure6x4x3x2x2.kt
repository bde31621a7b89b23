package com.meltarix.portal.android.onlinestorage.mediabackup.ui

// Maps an item index to the key of the item at that index
class BackupFolderListScreenBackupFolderListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x4x3x2x2(
    private val key: Any?.() -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The index must be within items, or List indexing throws.
        return items[index].key()
    }
}
