/*
 * Handles a tap on a resource inside a coroutine: containers that are not temporary are entered,
 * and anything else is handed to the view model's opener. Entering goes through the navigation
 * manager and is followed by a fresh content request. Opening needs the folder content already
 * held by the state machine, the list or grid view mode, the selected account and the current
 * folder's id.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.NavigationSegment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.utils.FileMode
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class ExplorerViewModelClickOnResourceClosure(
    private val resource: Resource,
    private val viewModel: ExplorerViewModel,
    private val fileMode: FileMode,
    private val bypassMalwareDialog: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Temporary resources fall through to the opener even when they are containers.
        if (resource.isContainer && !ResourceHelper.isTempResource(resource.resourceId)) {
            // The segment must be pushed before requesting content so the request targets the new
            // folder.
            viewModel.navigationManager.goDown(NavigationSegment(resource))
            viewModel.requestFolderContent()
        } else {
            val folderContent = viewModel.folderContentStateMachine.currentFolderContent
            if (folderContent != null) {
                // Falls back to the default mode when no content state has been posted yet.
                val viewMode = viewModel.folderContentLiveData.value?.viewMode ?: FileViewMode.DEFAULT_VIEW_MODE
                // The when has no else branch, so a new FileViewMode value must get a branch here.
                val screen = when (viewMode) {
                    FileViewMode.LIST -> FileOpenScreen.LIST
                    FileViewMode.GRID -> FileOpenScreen.GALLERY
                }

                // The !! throws if no account is selected when the tap is handled.
                viewModel.resourceOpenerDecider.handleResource(
                    resource,
                    folderContent,
                    viewModel.onlineStorageAccountManager.selectedAccountId!!,
                    viewModel.navigationManager.currentNavigationSegment.resource.resourceId,
                    fileMode,
                    bypassMalwareDialog,
                    null,
                    screen
                )
            } else {
                // Without loaded content nothing is opened; the tap is only logged.
                Timber.e("Cant open resource without resource list")
            }
        }
    }
}
