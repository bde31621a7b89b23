/*
 * Click callback that flips the view model's show-all-folders setting through its toggle method.
 */
package com.meltarix.portal.navigationDrawer.ui

class NavigationDrawerFolderListFoldersListLambdaLambdaInlinedPrimaryVarColorRippleClickableClosure25x24x1x1(
    private val model: NavigationDrawerViewModel,
) : () -> Unit {
    override operator fun invoke() {
        model.toggleShowAllFolders()
    }
}
