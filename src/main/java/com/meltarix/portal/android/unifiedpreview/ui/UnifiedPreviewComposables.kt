/*
 * Draws overlay chrome on top of other content: a top bar and a bottom bar that each slide in from
 * their own edge over a dark-to-clear gradient, a snackbar host pinned to the bottom, and an icon
 * button with an optional label for use inside the bars. The three overlay functions are BoxScope
 * extensions, so they must be called inside a Box, and each one aligns itself to an edge of that
 * Box. The bottom bar reports its measured pixel height through a callback. That value has the
 * same unit as the snackbar's bottomOffsetPx, so a caller can pass it on to lift snackbars above
 * the bar. Both bars tint their content with the color that contentColorFor gives for
 * inverseSurface.
 */
package com.meltarix.portal.android.unifiedpreview.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.compound.button.NovaTooltipIconButton
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

/**
 * Stacks a tooltip icon button above an optional text label. The tooltip text becomes the button's
 * content description, and iconDescription is set on the icon itself. When label is null, only the
 * button is drawn.
 */
@Composable
internal fun AppBarItem(
    label: String? = null,
    tooltip: String,
    iconDescription: String,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NovaTooltipIconButton(
            onClick = onClick,
            contentDescription = tooltip,
        ) {
            NovaIcon(
                vector = icon,
                contentDescription = iconDescription,
            )
        }
        if (label != null) {
            Text(
                text = label,
                style = NovaTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
internal fun BoxScope.UnifiedPreviewSnackBar(
    snackbarHostState: SnackbarHostState,
    bottomOffsetPx: Int,
) {
    // Converts the pixel offset to dp with the current density. For example, 168 px at density 2.0
    // gives 84 dp.
    val bottomOffset = with(LocalDensity.current) { bottomOffsetPx.toDp() }

    // The host is aligned to the Box's bottom center. Each snackbar gets only horizontal
    // safe-drawing insets, which keep it clear of side bars and cutouts. Its bottom spacing comes
    // entirely from bottomOffset, not from any bottom inset.
    NovaSnackbarHost(
        state = snackbarHostState,
        modifier = Modifier.align(Alignment.BottomCenter),
    ) { snackbarData ->
        NovaSnackbar(
            data = snackbarData,
            modifier = Modifier
                .padding(
                    WindowInsets.safeDrawing
                        .only(WindowInsetsSides.Horizontal)
                        .asPaddingValues(),
                )
                .padding(bottom = bottomOffset),
        )
    }
}

@Composable
internal fun BoxScope.UnifiedPreviewTopBar(
    visible: Boolean,
    navigationIcon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable (RowScope.() -> Unit),
) {
    // Takes, for each side, the larger of the system-bar and display-cutout insets, then keeps
    // only the top and horizontal sides. The bottom inset is dropped because this bar is anchored
    // at the top.
    val insets = WindowInsets.systemBars
        .union(WindowInsets.displayCutout)
        .only(
            WindowInsetsSides.Horizontal +
                WindowInsetsSides.Top,
        )
    // Both enter and exit use an offset of -it, the bar's own full height, so the bar slides down
    // from just above the top edge and leaves the same way, fading as it moves.
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.TopCenter),
        visible = visible,
        enter = fadeIn() + slideInVertically(
            initialOffsetY = { -it },
        ),
        exit = fadeOut() + slideOutVertically(
            targetOffsetY = { -it },
        ),
    ) {
        // The container and scrolled colors are both transparent, so the only backdrop is the
        // gradient from 60% black at the top to clear at the bottom. A scrolled state therefore
        // never paints a solid fill.
        TopAppBar(
            modifier = Modifier.background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = 0.6f),
                        Color.Transparent,
                    ),
                ),
            ),
            title = title,
            navigationIcon = navigationIcon,
            actions = actions,
            windowInsets = insets,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent,
                titleContentColor = contentColorFor(NovaTheme.colorScheme.inverseSurface),
                actionIconContentColor = contentColorFor(NovaTheme.colorScheme.inverseSurface),
                navigationIconContentColor = contentColorFor(NovaTheme.colorScheme.inverseSurface),
            ),
        )
    }
}

@Composable
internal fun BoxScope.UnifiedPreviewBottomBar(
    visible: Boolean,
    onHeightChanged: (Int) -> Unit,
    content: @Composable () -> Unit,
) {
    // Mirrors the top bar but keeps the bottom and horizontal sides, so content clears the
    // navigation bar and any side cutouts.
    val insets = WindowInsets.systemBars
        .union(WindowInsets.displayCutout)
        .only(
            WindowInsetsSides.Horizontal +
                WindowInsetsSides.Bottom,
        )
    // An offset of +it, the bar's full height, makes the bar rise from below the bottom edge and
    // sink back out the same way.
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.BottomCenter),
        visible = visible,
        enter = fadeIn() + slideInVertically(
            initialOffsetY = { it },
        ),
        exit = fadeOut() + slideOutVertically(
            targetOffsetY = { it },
        ),
    ) {
        // Content that does not set its own color picks up the content color for inverseSurface,
        // which matches the top bar's tint.
        CompositionLocalProvider(
            LocalContentColor provides
                contentColorFor(NovaTheme.colorScheme.inverseSurface),
        ) {
            // onSizeChanged comes before the inset and xxs paddings, so the reported height covers
            // the whole bar, padding included. The callback fires on first layout and again
            // whenever that height changes. The gradient runs from clear at the top to 60% black
            // at the bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { size ->
                        onHeightChanged(size.height)
                    }
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.6f),
                            ),
                        ),
                    )
                    .windowInsetsPadding(insets)
                    .padding(
                        vertical = NovaTheme.spacing.xxs,
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
            }
        }
    }
}
