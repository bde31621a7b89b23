/*
 * Stateless function object mapping a DrawerFolder to its virtual-folder representation through
 * NavigationDrawerFolderTypeConverter, mirroring the non-virtual mapping that uses
 * getNonVirtualFolderRepresentation.
 */
package com.meltarix.portal.navigationDrawer.classic

import com.meltarix.portal.navigationDrawer.NavigationDrawerFolderTypeConverter
import com.meltarix.portal.navigationDrawer.data.DrawerFolder
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerVirtualFolderRepresentation

internal object NavigationDrawerClassicViewModelGetVirtualFoldersClosure1x1x2 :
    Function1<DrawerFolder, NavigationDrawerVirtualFolderRepresentation> {
    override fun invoke(drawerFolder: DrawerFolder): NavigationDrawerVirtualFolderRepresentation =
        NavigationDrawerFolderTypeConverter.getVirtualFolderRepresentation(drawerFolder)
}
