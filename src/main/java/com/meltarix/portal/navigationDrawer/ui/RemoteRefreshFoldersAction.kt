/*
 * Forwards each invocation to the view model's remote folder refresh.
 */
package com.meltarix.portal.navigationDrawer.ui

internal class RemoteRefreshFoldersAction(private val model: NavigationDrawerViewModel) : () -> Unit {
    override fun invoke() {
        model.remoteRefreshFolders()
    }
}
