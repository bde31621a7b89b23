package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.Search
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

/**
 * Each lambda is created once and held in this object, so every composition reuses the same
 * instance.
 */
internal object ComposableSingletonsNovaTopAppBarKt {
    /**
     * Empty slot contents; they render nothing.
     */
    internal val lambda1: @Composable () -> Unit =
        @Composable {
        }

    internal val lambda2: @Composable RowScope.() -> Unit =
        @Composable {
        }

    internal val lambda3: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val lambda4: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val lambda5: @Composable () -> Unit =
        @Composable {
            // The click handler is empty, so the button renders and takes touches but does
            // nothing.
            IconButton(
                onClick = { },
                content = lambda6,
            )
        }

    /**
     * This value is declared after lambda5, which reads it when it runs, not when it is created;
     * because of that, the order here is safe.
     */
    internal val lambda6: @Composable () -> Unit =
        @Composable {
            // A null content description means accessibility services do not announce this icon
            // separately.
            Icon(imageVector = NovaIcons.Outlined.ArrowLeft, contentDescription = null)
        }

    internal val lambda7: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val lambda8: @Composable () -> Unit =
        @Composable {
            Text(text = "Supporting text")
        }

    internal val lambda9: @Composable () -> Unit =
        @Composable {
            IconButton(
                onClick = { },
                content = lambda10,
            )
        }

    internal val lambda10: @Composable () -> Unit =
        @Composable {
            Icon(imageVector = NovaIcons.Outlined.ArrowLeft, contentDescription = null)
        }

    internal val lambda11: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val lambda12: @Composable () -> Unit =
        @Composable {
            Text(text = "Supporting text")
        }

    internal val lambda13: @Composable () -> Unit =
        @Composable {
            IconButton(
                onClick = { },
                content = lambda14,
            )
        }

    internal val lambda14: @Composable () -> Unit =
        @Composable {
            Icon(imageVector = NovaIcons.Outlined.ArrowLeft, contentDescription = null)
        }

    internal val lambda15: @Composable () -> Unit =
        @Composable {
            Icon(imageVector = NovaIcons.Outlined.Search, contentDescription = null)
        }

    /**
     * The actions slot takes a RowScope receiver, unlike the other slots here, so action buttons
     * are laid out in a row.
     */
    internal val lambda16: @Composable RowScope.() -> Unit =
        @Composable {
            IconButton(
                onClick = { },
                content = lambda15,
            )
        }

    // Top app bar variants stacked in a column
    internal val lambda17: @Composable () -> Unit =
        @Composable {
            // Going top to bottom, each bar adds one slot: title only, then a navigation icon,
            // then a subtitle, then actions.
            Column {
                NovaTopAppBar(title = lambda3)
                NovaTopAppBar(title = lambda4, navigationIcon = lambda5)
                NovaTopAppBar(title = lambda7, subtitle = lambda8, navigationIcon = lambda9)
                NovaTopAppBar(
                    title = lambda11,
                    subtitle = lambda12,
                    navigationIcon = lambda13,
                    actions = lambda16,
                )
            }
        }

    internal val lambda18: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val lambda19: @Composable () -> Unit =
        @Composable {
            Icon(imageVector = NovaIcons.Outlined.ArrowLeft, contentDescription = null)
        }

    internal val lambda20: @Composable () -> Unit =
        @Composable {
            IconButton(
                onClick = { },
                content = lambda19,
            )
        }

    /**
     * Receives the Scaffold's inner padding and passes it to the list as content padding, so the
     * first rows start below the top bar instead of under it.
     */
    @Suppress("detekt.MaxLineLength")
    internal val lambda21: @Composable (PaddingValues) -> Unit =
        @Composable { paddingValues ->
            LazyColumn(
                contentPadding = paddingValues,
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
            ) {
                // 31 entries, "0" through "30", since the range is inclusive; enough rows to
                // overflow the screen so scrolling under the pinned bar can be seen.
                val numbers = (0..30).map(Int::toString)
                items(numbers.size) {
                    Text(
                        text = numbers[it],
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = NovaTheme.spacing.m),
                    )
                }
            }
        }

    // Pinned top app bar above a scrolling list
    @OptIn(ExperimentalMaterial3Api::class)
    internal val lambda22: @Composable () -> Unit =
        @Composable {
            // The same behavior object goes to both the Scaffold's nestedScroll modifier and the
            // bar; without the modifier the bar never receives the list's scroll events.
            val behavior = TopAppBarDefaults.pinnedScrollBehavior()
            val containerColor = NovaTheme.colorScheme.surface
            // The content color is derived from the same surface color used for the container, so
            // text in the list stays paired with its background.
            Scaffold(
                modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
                topBar =
                    {
                        NovaTopAppBar(
                            title = lambda18,
                            navigationIcon = lambda20,
                            scrollBehavior = behavior,
                        )
                    },
                containerColor = containerColor,
                contentColor = contentColorFor(backgroundColor = containerColor),
                content = lambda21,
            )
        }
}
