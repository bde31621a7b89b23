/*
 * Exposes a default-folder lookup for one account as a suspend function of a CoroutineScope, whose
 * result may be null.
 */
package com.meltarix.portal.ui.hostactivity

import com.meltarix.portal.helper.FolderHelper
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineScope

/**
 * Determine the right default Folder for the given account.
 */
internal class HostActivityViewModelGetDefaultFolderClosure2(
    private val accountId: Long
) : suspend (CoroutineScope) -> Folder? {
    /**
     * The scope argument is never used, so the lookup runs in the caller's coroutine context.
     */
    override suspend fun invoke(scope: CoroutineScope): Folder? {
        return FolderHelper.getDefaultFolder(accountId)
    }
}
