/*
 * Holds composable lambdas as values in an object, so each lambda is created once and the same
 * instance is reused wherever it is passed: one draws the back-arrow icon and one renders a
 * snackbar.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.screen

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft

object ComposableSingletonsNewInAppPurchaseScreen {

    /**
     * Draws the outlined left arrow with a null content description, so accessibility services
     * read no label for this icon.
     */
    internal val lambda1708543169: @Composable () -> Unit = {
        NovaIcon(
            NovaIcons.Outlined.ArrowLeft,
            null,
        )
    }

    /**
     * Matches the snackbar slot of a SnackbarHost, drawing each queued snackbar with the
     * design-system snackbar.
     */
    internal val lambda1685028748: @Composable (SnackbarData) -> Unit = { it: SnackbarData ->
        NovaSnackbar(it)
    }
}
