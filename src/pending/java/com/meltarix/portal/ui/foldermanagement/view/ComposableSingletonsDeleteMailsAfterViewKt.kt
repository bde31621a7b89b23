package com.meltarix.portal.ui.foldermanagement.view

import androidx.compose.runtime.Composable
import com.meltarix.portal.ui.foldermanagement.ExpireTimeObject

/**
 * Renders DeleteMailsAfterView with fixed sample values: a long folder name, two expire options
 * and a final argument of 0.
 */
internal val lambda1: @Composable () -> Unit = {
    DeleteMailsAfterView(
        "PreviewTestFolder test long string few more",
        listOf(
            ExpireTimeObject(0, "Never Delete"),
            ExpireTimeObject(1, "1 day")
        ),
        0
    )
}
