/*
 * Posts each emitted DrawerFolder list unchanged to the view model's normalFolderListLiveData,
 * without touching the selected folder id.
 */
package com.meltarix.portal.navigationDrawer.classic

import com.meltarix.portal.navigationDrawer.data.DrawerFolder

import kotlinx.coroutines.flow.FlowCollector

class NormalFolderCollector(
    private val model: NavigationDrawerClassicViewModel
) : FlowCollector<List<DrawerFolder>> {
    override suspend fun emit(value: List<DrawerFolder>) {
        model.normalFolderListLiveData.postValue(value)
    }
}
