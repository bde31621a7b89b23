/*
 * Suspend callback that reports a virtual-folder click to the view model's tracking. It passes the
 * folder taken from the given representation together with the selected account id.
 */
package com.meltarix.portal.navigationDrawer.ui

import com.meltarix.portal.navigationDrawer.data.NavigationDrawerFolderRepresentation
import kotlinx.coroutines.CoroutineScope

internal class NavigationDrawerFolderListFoldersListClosure1x2x1x1x3x1(
    private val model: NavigationDrawerViewModel,
    private val representation: NavigationDrawerFolderRepresentation,
    private val selectedAccountId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        model.trackVirtualFolderClick(
            representation.folder,
            selectedAccountId,
        )
    }
}
