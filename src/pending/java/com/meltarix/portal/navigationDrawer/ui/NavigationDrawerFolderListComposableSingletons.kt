/*
 * Keeps one composable lambda that draws the drawer folder list using the preview parameters.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.runtime.Composable
import com.meltarix.portal.navigationDrawer.compose.navigationDrawerParamsForPreview

object NavigationDrawerFolderListComposableSingletons {
    /**
     * Makes the lambda a static field for Java callers, with no getter.
     */
    @JvmField
    val lambda: @Composable () -> Unit = {
        NavigationDrawerFolderList(
            navigationDrawerParams = navigationDrawerParamsForPreview(),
        )
    }
}
