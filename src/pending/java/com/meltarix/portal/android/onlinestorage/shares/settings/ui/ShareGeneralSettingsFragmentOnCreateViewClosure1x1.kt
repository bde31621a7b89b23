/*
 * Supplies the Compose content of the share general-settings screen: inside the app theme it logs
 * one expose event, starts four long-lived effects and draws a surface with rounded top corners.
 * The fragment, the snackbar host state and both settings states are handed in, so the effects and
 * the surface content all read the same instances.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.shape.token.NovaShapeKeyTokens
import com.meltarix.portal.android.designsystem.theme.shape.value

internal class ShareGeneralSettingsFragmentOnCreateViewClosure1x1(
    private val fragment: ShareGeneralSettingsFragment,
    private val accessSettingsState: State<ShareAccessSettingsScreen.AccessSettingsState>,
    private val snackbarHostState: SnackbarHostState,
    private val generalSettingsState: State<ShareGeneralSettingsContent.GeneralSettingsState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        NovaTheme {
            // Keyed on Unit, so the expose event is tracked once when this content enters
            // composition and not again on recomposition.
            DisposableEffect(Unit) {
                fragment.generalViewModel.trackExposeEvent()
                // The object built last is what DisposableEffect runs when this content leaves
                // composition.
                ShareGeneralSettingsFragmentOnCreateViewInvokeLambdaLambdaInlinedOnDisposeClosure1x1x1x2x1x1()
            }

            // Each Unit-keyed LaunchedEffect starts its coroutine once on entry and is cancelled
            // on leaving; the last two both get the snackbar host state.
            LaunchedEffect(Unit, ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x2x1(fragment))
            LaunchedEffect(Unit, ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x3x1(accessSettingsState, fragment))
            LaunchedEffect(Unit, ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x4x1(fragment, snackbarHostState))
            LaunchedEffect(Unit, ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x5x1(fragment, snackbarHostState))

            //TODO REVISIT ONCE EVERYTHING  FROM VIEWMODEL GETS FINALLY HOOKED UP TO THE UI
            Surface(
                modifier = Modifier
                    .wrapContentHeight()
                    .clip(shape = NovaShapeKeyTokens.CornerExtraLargeTop.value),
                color = NovaTheme.colorScheme.surface,
                content = ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x6(
                    fragment,
                    snackbarHostState,
                    generalSettingsState,
                    accessSettingsState
                )
            )
        }
    }
}
