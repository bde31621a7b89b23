/*
 * Function object that ignores its argument and always returns null.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

object BackupFolderListScreenBackupFolderListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x4x3x2x1 :
    Function1<Any?, Nothing?> {
    override fun invoke(value: Any?): Nothing? = null
}
