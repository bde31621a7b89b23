/*
 * Maps each emitted account id to a folder, using impl's replacement folder when non-null and
 * otherwise the folder manager's default for that account, then emits the id with that folder.
 */
package com.meltarix.portal.core

import com.meltarix.portal.model.Folder
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AccountDefaultFolderFlow(
    private val source: Flow<Long>,
    private val impl: SelectedStateRepositoryImpl,
) : Flow<Pair<Long, Folder?>> by source.map({ accountId ->
    val folder = impl.replacementFolderForDefaultFolder ?: impl.folderManager.getDefaultFolder(accountId)

    /**
     * Runs on every emission, before the pair goes downstream, so the mail list follows each
     * account change.
     */
    impl.updateMailList(folder)

    Timber.i("accountChangeFlow emitting $accountId ; defaultFolder $folder")
    accountId to folder
})
