/*
 * Forwards each emitted folder list unfiltered to smartInboxFolderListLiveData via postValue,
 * which may be called off the main thread.
 */
package com.meltarix.portal.navigationDrawer.classic

import com.meltarix.portal.navigationDrawer.data.DrawerFolder

import kotlinx.coroutines.flow.FlowCollector

class NavigationDrawerClassicViewModelGetVirtualFoldersClosure1x1(
    private val model: NavigationDrawerClassicViewModel
) : FlowCollector<List<DrawerFolder>> {
    override suspend fun emit(value: List<DrawerFolder>) {
        model.smartInboxFolderListLiveData.postValue(value)
    }
}
