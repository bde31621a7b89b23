/*
 * Stacks a snackbar host above an animated block holding an optional floating action button and an
 * ad banner, all driven by state objects passed in. BottomOverlayContainer shows one snackbar per
 * state id, sends its result to the action or dismiss callback, then calls onSnackbarDismissed.
 * MailListFab and AdBanner render the two parts of the block. The last shown id is saved across
 * configuration changes, so a snackbar is not shown again unless the state asks for it.
 */
package com.meltarix.portal.mail.maillist.view.fab.container

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.viewinterop.AndroidView
import com.meltarix.portal.android.designsystem.component.button.NovaFloatingButton
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.AdBannerState
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.FabState
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.SnackbarState
import java.util.UUID

/**
 * Exposed as a resource id through testTagsAsResourceId, so UI tests outside Compose can find the
 * button.
 */
private const val COMPOSE_FAB_TEST_TAG = "compose_fab"

@Composable
internal fun BottomOverlayContainer(
    modifier: Modifier = Modifier,
    visible: Boolean,
    adBannerState: AdBannerState,
    fabState: FabState,
    snackbarState: SnackbarState,
    onSnackbarDismissed: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps the id through activity recreation, which the check in the effect
    // relies on.
    val lastShownId = rememberSaveable { mutableStateOf<UUID?>(null) }
    val context = LocalContext.current

    // Show the snackbar when the state requests one; skip re-showing after a config change unless asked to
    if (snackbarState is SnackbarState.Show) {
        LaunchedEffect(snackbarState.id) {
            // Example: after a rotation the effect starts again with the same id. If
            // shouldReshowAfterConfigChange is false and lastShownId already holds that id, it
            // returns without showing anything.
            if (!snackbarState.shouldReshowAfterConfigChange && lastShownId.value == snackbarState.id) return@LaunchedEffect
            lastShownId.value = snackbarState.id

            // Called before showSnackbar, because showSnackbar suspends until the snackbar is
            // dismissed or its action is pressed.
            snackbarState.onShown()
            val result = snackbarHostState.showSnackbar(
                message = snackbarState.message.resolve(context),
                actionLabel = snackbarState.snackbarUiAction?.actionLabel?.resolve(context) ,
                duration = snackbarState.duration
            )
            // An action press runs only the action, not onDismiss. A null snackbarUiAction makes
            // that branch a no-op.
            when (result) {
                SnackbarResult.ActionPerformed -> snackbarState.snackbarUiAction?.performAction?.invoke()
                SnackbarResult.Dismissed -> snackbarState.onDismiss()
            }
            // Runs after either result, so the caller is told to clear the state in both cases.
            onSnackbarDismissed()
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The host sits outside AnimatedVisibility, so snackbars still show while visible is
        // false.
        NovaSnackbarHost(snackbarHostState, Modifier.align(Alignment.CenterHorizontally))
        // Enters by sliding up from a full height below. With ExitTransition.None it disappears at
        // once.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = ExitTransition.None,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (fabState.isVisible) {
                    MailListFab(fabState, modifier = Modifier.align(Alignment.End))
                }
                AdBanner(adBannerState, modifier = Modifier.align(Alignment.CenterHorizontally))
            }
        }
    }
}

@Composable
private fun MailListFab(state: FabState, modifier: Modifier = Modifier) {
    val brand = LocalNovaBrand.current
    // Computed on first composition only; later changes to brand do not recompute the sides.
    val insetSides = remember {
        if (brand == NovaBrand.Eue) {
            // Only the Eue brand also pads for the bottom system bar inset.
            WindowInsetsSides.Right + WindowInsetsSides.Bottom
        } else {
            WindowInsetsSides.Right
        }
    }

    NovaFloatingButton(
        onClick = state.onClick,
        modifier = modifier
            .padding(NovaTheme.spacing.m)
            .windowInsetsPadding(WindowInsets.systemBars.only(insetSides))
            .semantics {
                testTagsAsResourceId = true
            }
            .testTag(COMPOSE_FAB_TEST_TAG),
    ) {
        Icon(state.icon, state.contentDescription.text)
    }
}

@Composable
private fun AdBanner(state: AdBannerState, modifier: Modifier = Modifier) {
    val adView: View? = state.view

    // A new view or instanceId discards the old AndroidView and runs the factory again.
    key(adView, state.instanceId) {
        // A null view renders nothing, leaving only the FAB in the block.
        adView?.let {
            // The factory detaches the view from any earlier parent, since a View can have only
            // one. It then forces a transparent background and VISIBLE before handing the view to
            // Compose.
            AndroidView(
                modifier = modifier,
                factory = {
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    adView.setBackgroundColor(Color.TRANSPARENT)
                    adView.visibility = View.VISIBLE
                    adView
                },
            )
        }
    }
}
