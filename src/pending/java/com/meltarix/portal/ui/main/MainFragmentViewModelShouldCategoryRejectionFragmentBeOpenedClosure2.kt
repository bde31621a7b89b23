package com.meltarix.portal.ui.main

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.ui.smartinbox.isActive
import kotlinx.coroutines.CoroutineScope

// Opened only for a smart folder while One Inbox is off and the smart inbox permission isn't active.
internal class MainFragmentViewModelShouldCategoryRejectionFragmentBeOpenedClosure2(
    private val folderType: FolderType?,
    private val folder: Folder?,
    private val viewModel: MainFragmentViewModel,
) : suspend (CoroutineScope) -> Boolean {

    /**
     * The scope is unused; evaluation stops early, so the permission is only fetched when the
     * earlier checks pass.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // A null permission counts as inactive, because only an explicit true from isActive()
        // blocks opening.
        return folderType is FolderType.SmartFolder && folder != null && !viewModel.isOneInboxActive() &&
            viewModel.getSIPermission()?.isActive() != true
    }
}
