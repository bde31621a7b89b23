/*
 * Graphics-layer callback that sets the layer's Z rotation from a float state.
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class NavigationDrawerFolderListFoldersListClosure1x1x1x3x1x1(
    private val angle: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        // The angle is read on each call, not at construction, so every invocation uses the
        // state's latest value.
        graphicsLayerScope.rotationZ = angle.value
    }
}
