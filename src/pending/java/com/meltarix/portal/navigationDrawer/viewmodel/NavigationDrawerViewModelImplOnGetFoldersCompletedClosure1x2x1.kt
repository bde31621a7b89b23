package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.model.Folder

/**
 * Handles folder completion events by refreshing the mail list of [outerFolder]
 * when the loaded folder is invalid, or is the inbox while One Inbox is active.
 */
internal class NavigationDrawerViewModelImplOnGetFoldersCompletedClosure1x2x1(
    private val viewModel: NavigationDrawerViewModelImpl,
    private val outerFolder: Folder
) : suspend (Folder) -> Unit {
    /**
     * Mail list of outerFolder is refreshed only when folder is invalid, or when it is the inbox
     * while One Inbox is active for the selected account; any other folder returns early.
     */
    override suspend fun invoke(folder: Folder) {
        val isOneInboxEnabled = viewModel.featureManager.isFeatureActivatedForAccount(
            viewModel.selectedAccountId,
            FeatureEnum.ONE_INBOX
        )

        // Both conditions must hold to skip refreshing; the feature check runs before the type
        // check, so it is queried even for invalid folders.
        val isValidFolder = !folder.isInvalidFolder() &&
            (viewModel.folderHelperWrapper.getFolderType(folder) !is FolderType.ImapFolder.Inbox || !isOneInboxEnabled)
        if (isValidFolder) return

        viewModel.selectedStateRepository.updateMailList(outerFolder)
    }
}
