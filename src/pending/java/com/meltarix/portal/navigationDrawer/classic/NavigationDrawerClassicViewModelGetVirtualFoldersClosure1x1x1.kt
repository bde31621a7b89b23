/*
 * Predicate over DrawerFolder that holds one SmartInboxNavDrawerEntriesVisibility fixed at
 * construction and asks the view model's isCategoryVisible whether each folder is shown.
 */
package com.meltarix.portal.navigationDrawer.classic

import com.meltarix.portal.manager.SmartInboxNavDrawerEntriesVisibility
import com.meltarix.portal.navigationDrawer.data.DrawerFolder

internal class NavigationDrawerClassicViewModelGetVirtualFoldersClosure1x1x1(
    private val model: NavigationDrawerClassicViewModel,
    private val smartInboxVisibility: SmartInboxNavDrawerEntriesVisibility
) : Function1<DrawerFolder, Boolean> {
    override fun invoke(drawerFolder: DrawerFolder): Boolean =
        model.isCategoryVisible(drawerFolder, smartInboxVisibility)
}
