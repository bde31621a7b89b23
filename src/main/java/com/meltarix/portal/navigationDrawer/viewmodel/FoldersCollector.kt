package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.navigationDrawer.data.DrawerFolder
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerFolderRepresentation
import com.meltarix.portal.navigationDrawer.data.toNavigationDrawerFolderRepresentation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

private class FoldersCollector(
    private val viewModel: NavigationDrawerViewModelImpl,
    private val completedListener: Ref.ObjectRef<((List<NavigationDrawerFolderRepresentation>) -> Unit)?>,
) : FlowCollector<List<DrawerFolder>> {

    override suspend fun emit(value: List<DrawerFolder>) {
        val numberOfDisplayedFolders = if (viewModel.showAllFolders.value) {
            Int.MAX_VALUE
        } else {
            8
        }

        val totalUnreadMails =
            viewModel.selectedAccount?.uuid?.let { viewModel.navigationDrawerRepo.sumOfNewMessagesInAllCategories(it) }
                ?: 0

        viewModel._folders.value = value.take(numberOfDisplayedFolders)
            .toNavigationDrawerFolderRepresentation(
                viewModel._smartInboxPermissionGranted.value,
                viewModel.categoriesMode.value.oneInboxActive,
                totalUnreadMails,
            )

        // complete the pull to refresh
        viewModel._remoteRefreshingFolders.value = false

        // call the completed listener if there is one
        completedListener.element?.invoke(viewModel.folders.value)
        completedListener.element = null
    }
}

internal fun foldersCollector(
    viewModel: NavigationDrawerViewModelImpl,
    completedListener: ((List<NavigationDrawerFolderRepresentation>) -> Unit)?,
): FlowCollector<List<DrawerFolder>> =
    FoldersCollector(viewModel, Ref.ObjectRef<((List<NavigationDrawerFolderRepresentation>) -> Unit)?>().apply { element = completedListener })
