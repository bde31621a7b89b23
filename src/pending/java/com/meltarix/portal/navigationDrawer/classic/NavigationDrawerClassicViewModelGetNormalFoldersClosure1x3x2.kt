/*
 * Stateless function object that maps one DrawerFolder to its non-virtual representation by
 * delegating to NavigationDrawerFolderTypeConverter; as a singleton, the same instance serves
 * every mapping.
 */
package com.meltarix.portal.navigationDrawer.classic

import com.meltarix.portal.navigationDrawer.NavigationDrawerFolderTypeConverter
import com.meltarix.portal.navigationDrawer.data.DrawerFolder
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerNonVirtualFolderRepresentation

internal object NavigationDrawerClassicViewModelGetNormalFoldersClosure1x3x2 :
    Function1<DrawerFolder, NavigationDrawerNonVirtualFolderRepresentation> {
    override fun invoke(drawerFolder: DrawerFolder): NavigationDrawerNonVirtualFolderRepresentation =
        NavigationDrawerFolderTypeConverter.getNonVirtualFolderRepresentation(
            drawerFolder
        )
}
