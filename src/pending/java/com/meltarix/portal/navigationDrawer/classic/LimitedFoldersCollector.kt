package com.meltarix.portal.navigationDrawer.classic

import com.meltarix.portal.navigationDrawer.data.DrawerFolder

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the folder list on unchanged when all folders are shown, otherwise only the first four.
 */
class LimitedFoldersCollector(
    private val collector: FlowCollector<List<DrawerFolder>>,
    private val model: NavigationDrawerClassicViewModel
) : FlowCollector<List<DrawerFolder>> {
    /**
     * Reads showAllFolders on each emission, so toggling it takes effect at the next list; five
     * folders with the flag off give the first four.
     */
    override suspend fun emit(value: List<DrawerFolder>) {
        collector.emit(if (model.showAllFolders) value else value.take(4))
    }
}
