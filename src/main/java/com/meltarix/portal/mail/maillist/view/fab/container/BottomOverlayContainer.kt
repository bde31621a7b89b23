/*
 * Bridges the view model into Compose: inside NovaTheme it collects the container state
 * lifecycle-aware, splits it into visibility, ad banner, FAB and snackbar parts, and passes them
 * to the BottomOverlayContainer composable, routing snackbar dismissal back to the view model.
 */
package com.meltarix.portal.mail.maillist.view.fab.container

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.mail.maillist.view.ComposeProvider
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModel

internal class BottomOverlayContainer(
    private val viewModel: BottomOverlayContainerViewModel,
) : ComposeProvider {

    @Composable
    override fun ProvideComposableContent() {
        NovaTheme {
            // Collection pauses while the lifecycle is below STARTED, so recomposition follows the
            // latest state only while visible.
            val containerState by viewModel.bottomOverlayContainerState.collectAsStateWithLifecycle()
            val isFabBannerContainerVisible = containerState.isFabBannerContainerVisible
            val adState = containerState.adBannerState
            val fabState = containerState.fabState
            val snackbarState = containerState.snackbarState
            // The named arguments select the composable function, not this class's single-argument
            // constructor.
            BottomOverlayContainer(
                visible = isFabBannerContainerVisible,
                adBannerState = adState,
                fabState = fabState,
                snackbarState = snackbarState,
                onSnackbarDismissed = { viewModel.dismissSnackbar() },
            )
        }
    }
}
