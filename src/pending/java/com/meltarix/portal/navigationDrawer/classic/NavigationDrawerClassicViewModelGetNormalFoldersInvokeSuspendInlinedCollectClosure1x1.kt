/*
 * Collects non-virtual folder lists into the view model: the first entry becomes the selected
 * folder, and the whole list is posted to normalFolderListLiveData.
 */
package com.meltarix.portal.navigationDrawer.classic

import com.meltarix.portal.navigationDrawer.data.NavigationDrawerNonVirtualFolderRepresentation

import kotlinx.coroutines.flow.FlowCollector

class NavigationDrawerClassicViewModelGetNormalFoldersInvokeSuspendInlinedCollectClosure1x1(
    private val model: NavigationDrawerClassicViewModel
) : FlowCollector<List<NavigationDrawerNonVirtualFolderRepresentation>> {
    override suspend fun emit(value: List<NavigationDrawerNonVirtualFolderRepresentation>) {
        // An empty list throws here, before anything is posted.
        model.selectedFolderId = value.first().folderId
        model.normalFolderListLiveData.postValue(value)
    }
}
