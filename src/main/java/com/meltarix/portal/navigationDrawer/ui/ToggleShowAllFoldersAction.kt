/*
 * Each invocation asks the view model to toggle showing all folders.
 */
package com.meltarix.portal.navigationDrawer.ui

internal class ToggleShowAllFoldersAction(private val model: NavigationDrawerViewModel) :
    () -> Unit {
    override fun invoke() {
        model.toggleShowAllFolders()
    }
}
