/*
 * Defines the closed set of commands for the bottom overlay, grouped into floating button, banner,
 * snackbar and whole-container visibility actions; because the interfaces are sealed, a when over
 * them can be checked for exhaustiveness.
 */
package com.meltarix.portal.mail.maillist.viewmodel.fab.container

import android.view.View
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction

sealed interface BottomOverlayContainerAction {

    sealed interface FabAction : BottomOverlayContainerAction {
        data class SetFabVisibility(val isVisible: Boolean) : FabAction
        /**
         * Holds the click handler as a lambda, so two instances are equal only when they share the
         * same lambda reference.
         */
        data class SetFabContent(
            val contentDescription: StringValue,
            val fabIcon: ImageVector,
            val onClickListener: () -> Unit,
        ) : FabAction
    }

    sealed interface BannerAction : BottomOverlayContainerAction {
        data class SetSmadiBanner(val view: View) : BannerAction
        object RemoveCurrentBanner : BannerAction
        data class RemoveCurrentBannerIfItsTagMatches(val tags: Set<String>) : BannerAction
    }

    data class SetFabAndBannerContainerVisibility(
        val isVisible: Boolean,
    ) : BottomOverlayContainerAction

    sealed interface SnackbarAction : BottomOverlayContainerAction {

        /**
         * onDismiss and onShown default to empty lambdas, so callers pass only the callbacks they
         * need.
         */
        data class ShowSnackbar(
            val message: StringValue,
            val snackbarUiAction: SnackbarUiAction?,
            val duration: SnackbarDuration,
            val shouldReshowAfterRotation: Boolean,
            val onDismiss: () -> Unit = {},
            val onShown: () -> Unit = {},
        ) : SnackbarAction

        object DismissSnackbar : SnackbarAction
    }
}
