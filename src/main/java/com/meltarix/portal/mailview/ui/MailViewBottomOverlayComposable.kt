/*
 * Draws the mail view's bottom overlay: a snackbar host stacked above a floating button that
 * slides in and out. When the snackbar state is Show, an effect resolves the message and optional
 * action label against the current context, shows the snackbar, runs the action if the user taps
 * it, and then calls onSnackbarDisappear so the caller can clear the state. The button's icon and
 * visibility come from MailViewFabState, and a click hands the current icon back to the caller.
 */
package com.meltarix.portal.mailview.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.designsystem.component.button.NovaFloatingButton
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Reply
import com.meltarix.portal.android.designsystem.icon.outlined.ReplyAll
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.mailview.R

@Composable
internal fun MailViewBottomOverlay(
    modifier: Modifier = Modifier,
    state: MailViewFabState,
    snackbarState: MailViewSnackbarState,
    onFabClick: (ImageVector) -> Unit,
    onSnackbarDisappear: () -> Unit,
) {
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    if (snackbarState is MailViewSnackbarState.Show) {
        // Keyed on the id, so recompositions with the same Show state do not show it again. A new
        // id cancels the running effect and starts a new one. Leaving the Show state also cancels
        // it, and then onSnackbarDisappear is not called.
        LaunchedEffect(snackbarState.id) {
            val message = snackbarState.message.resolve(context)
            val actionLabel = snackbarState.snackbarUiAction?.actionLabel?.resolve(context)
            val duration = snackbarState.duration
            // Only indefinite snackbars get a dismiss button, because timed ones close by
            // themselves.
            val withDismissAction = snackbarState.duration == SnackbarDuration.Indefinite

            val result = snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
                withDismissAction = withDismissAction,
                duration = duration,
            )
            when (result) {
                // Dismissed covers both a timeout and a manual dismissal. Only an action tap runs
                // performAction.
                SnackbarResult.ActionPerformed -> snackbarState.snackbarUiAction?.performAction?.invoke()
                SnackbarResult.Dismissed -> Unit
            }

            // Reached after either result, once showSnackbar returns.
            onSnackbarDisappear()
        }
    }

    // The bottom system-bar height in pixels. The exit offset adds it so the button clears the
    // inset padding the Column applies. For example, a 56px button over a 48px bar slides 104px
    // down.
    val bottomInset = WindowInsets.systemBars.getBottom(LocalDensity.current)

    // Snackbar host above a FAB that slides in and out
    Column(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom + WindowInsetsSides.Right)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NovaSnackbarHost(
            state = snackbarHostState,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        AnimatedVisibility(
            visible = state.isVisible,
            enter = slideInVertically(
                initialOffsetY = { fullHeight -> fullHeight },
            ),
            exit = slideOutVertically(
                targetOffsetY = { fullHeight -> fullHeight + bottomInset },
            ),
        ) {
            // Only the two reply icons get a spoken label. Any other icon gets null, so screen
            // readers announce no description.
            val a11yDescription = when (state.icon) {
                NovaIcons.Outlined.ReplyAll -> stringResource(id = R.string.reply_all_action)
                NovaIcons.Outlined.Reply -> stringResource(id = R.string.reply_action)
                else -> null
            }
            // BottomEnd keeps the button at the trailing corner, while the snackbar above stays
            // centred.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomEnd,
            ) {
                NovaFloatingButton(
                    onClick = { onFabClick(state.icon) },
                    modifier = Modifier.padding(all = NovaTheme.spacing.m),
                    content = {
                        Icon(imageVector = state.icon, contentDescription = a11yDescription)
                    },
                )
            }
        }
    }
}
