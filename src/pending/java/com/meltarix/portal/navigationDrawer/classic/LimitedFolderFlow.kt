/*
 * Wraps a folder-list flow so each collection routes emissions through LimitedFoldersCollector,
 * which trims lists to four folders unless the view model's showAllFolders is set.
 */
package com.meltarix.portal.navigationDrawer.classic

import com.meltarix.portal.navigationDrawer.data.DrawerFolder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LimitedFolderFlow(
    private val flow: Flow<List<DrawerFolder>>,
    private val model: NavigationDrawerClassicViewModel
) : Flow<List<DrawerFolder>> {
    override suspend fun collect(collector: FlowCollector<List<DrawerFolder>>) {
        flow.collect(LimitedFoldersCollector(collector, model))
    }
}
