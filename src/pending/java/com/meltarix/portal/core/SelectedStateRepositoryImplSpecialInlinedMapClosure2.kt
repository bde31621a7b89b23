/*
 * Maps each account value from the source flow to a folder, refreshes the repository's mail list
 * for that folder, logs the pair, then emits the account value paired with the folder. The folder
 * choice reads state held on the repository, and the mail list is updated before each emission.
 */
package com.meltarix.portal.core

import com.meltarix.portal.model.Folder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class SelectedStateRepositoryImplSpecialInlinedMapClosure2(
    private val source: Flow<Long>,
    private val impl: SelectedStateRepositoryImpl
) : Flow<Pair<Long, Folder>> {
    override suspend fun collect(collector: FlowCollector<Pair<Long, Folder>>) {
        // A non-null replacementFolderForDefaultFolder wins; only when it is null is the default
        // folder fetched for this account value.
        source.collect { accountMail ->
            val folder =
                impl.replacementFolderForDefaultFolder
                    ?: impl.folderHelperWrapper.getDefaultFolder(accountMail)
            // This runs before emit, so downstream collectors receive the pair only after the mail
            // list has been updated for that folder.
            impl.updateMailList(folder)
            Timber.i(
                "accountChangeFlow " +
                    "emitting $accountMail ; defaultFolder $folder"
            )
            collector.emit(accountMail to folder)
        }
    }
}
