/*
 * Holds sample top app bar content as composable lambdas kept in fields of one object, so every
 * use of a field gets the same lambda instance. Small title, subtitle, icon and action lambdas are
 * grouped by bar and handed to NovaTopAppBar slots. Two larger samples combine them.
 * topAppBarVariants shows bars with more and more slots filled, and pinnedTopAppBarSample places a
 * bar with a scroll behavior above a numbered list inside a Scaffold.
 */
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
 * As a Kotlin object, it has one instance whose fields are set up once on first access, so each
 * lambda below is built a single time and then shared.
 */
internal object ComposableSingletonsNovaTopAppBarKt {
    /**
     * This composes nothing, so passing it to a slot leaves that slot blank.
     */
    internal val emptyContent: @Composable () -> Unit =
        @Composable {
        }

    /**
     * The RowScope receiver matches the type of the actions slot, which actionsBarActions also
     * uses.
     */
    internal val emptyActions: @Composable RowScope.() -> Unit =
        @Composable {
        }

    internal val titleOnlyBarTitle: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val navIconBarTitle: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val navIconBarNavigationIcon: @Composable () -> Unit =
        @Composable {
            // onClick is empty, so the button shows tap feedback but does nothing; its icon comes
            // from the field below.
            IconButton(
                onClick = { },
                content = navIconBarBackIcon,
            )
        }

    /**
     * This value is declared after navIconBarNavigationIcon, which reads it when it runs, not when
     * it is created; because of that, the order here is safe.
     */
    internal val navIconBarBackIcon: @Composable () -> Unit =
        @Composable {
            // With a null contentDescription, accessibility services do not announce this icon.
            Icon(imageVector = NovaIcons.Outlined.ArrowLeft, contentDescription = null)
        }

    internal val subtitleBarTitle: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val subtitleBarSubtitle: @Composable () -> Unit =
        @Composable {
            Text(text = "Supporting text")
        }

    internal val subtitleBarNavigationIcon: @Composable () -> Unit =
        @Composable {
            // Like the other bars, this one has its own back-icon field, though every one of them
            // draws the same ArrowLeft.
            IconButton(
                onClick = { },
                content = subtitleBarBackIcon,
            )
        }

    internal val subtitleBarBackIcon: @Composable () -> Unit =
        @Composable {
            Icon(imageVector = NovaIcons.Outlined.ArrowLeft, contentDescription = null)
        }

    internal val actionsBarTitle: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val actionsBarSubtitle: @Composable () -> Unit =
        @Composable {
            Text(text = "Supporting text")
        }

    internal val actionsBarNavigationIcon: @Composable () -> Unit =
        @Composable {
            // This is the third identical back button, kept as its own field for the bar that also
            // carries actions.
            IconButton(
                onClick = { },
                content = actionsBarBackIcon,
            )
        }

    internal val actionsBarBackIcon: @Composable () -> Unit =
        @Composable {
            Icon(imageVector = NovaIcons.Outlined.ArrowLeft, contentDescription = null)
        }

    internal val actionsBarSearchIcon: @Composable () -> Unit =
        @Composable {
            Icon(imageVector = NovaIcons.Outlined.Search, contentDescription = null)
        }

    /**
     * The actions slot lays its content out in a row, so more IconButtons added here would sit
     * side by side.
     */
    internal val actionsBarActions: @Composable RowScope.() -> Unit =
        @Composable {
            IconButton(
                onClick = { },
                content = actionsBarSearchIcon,
            )
        }

    // Top app bar variants stacked in a column
    internal val topAppBarVariants: @Composable () -> Unit =
        @Composable {
            Column {
                // Each bar in this column fills one more slot than the one before it: title only,
                // then a navigation icon, then a subtitle, then actions.
                NovaTopAppBar(title = titleOnlyBarTitle)
                NovaTopAppBar(title = navIconBarTitle, navigationIcon = navIconBarNavigationIcon)
                NovaTopAppBar(
                    title = subtitleBarTitle,
                    subtitle = subtitleBarSubtitle,
                    navigationIcon = subtitleBarNavigationIcon,
                )
                NovaTopAppBar(
                    title = actionsBarTitle,
                    subtitle = actionsBarSubtitle,
                    navigationIcon = actionsBarNavigationIcon,
                    actions = actionsBarActions,
                )
            }
        }

    internal val pinnedBarTitle: @Composable () -> Unit =
        @Composable {
            Text(text = "Label")
        }

    internal val pinnedBarBackIcon: @Composable () -> Unit =
        @Composable {
            Icon(imageVector = NovaIcons.Outlined.ArrowLeft, contentDescription = null)
        }

    internal val pinnedBarNavigationIcon: @Composable () -> Unit =
        @Composable {
            IconButton(
                onClick = { },
                content = pinnedBarBackIcon,
            )
        }

    /**
     * This suppresses detekt's line-length rule for this field only.
     */
    @Suppress("detekt.MaxLineLength")
    internal val numberedListContent: @Composable (PaddingValues) -> Unit =
        @Composable { paddingValues ->
            LazyColumn(
                contentPadding = paddingValues,
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
            ) {
                // The range 0..30 is inclusive, so it gives 31 labels, from "0" to "30".
                val numbers = (0..30).map(Int::toString)
                // items(count) passes each index from 0 to 30 as it, and that index picks the
                // matching label.
                items(numbers.size) {
                    // Rows fill the width with medium horizontal padding, and the LazyColumn puts
                    // a small gap between them.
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
    internal val pinnedTopAppBarSample: @Composable () -> Unit =
        @Composable {
            // The pinned behavior keeps the bar on screen. It only learns about scrolling through
            // the nestedScroll connection on the Scaffold, so without that modifier the bar would
            // not react to the list.
            val behavior = TopAppBarDefaults.pinnedScrollBehavior()
            // The color is read once so that the container and contentColorFor use the same
            // surface, which keeps the text readable on it.
            val containerColor = NovaTheme.colorScheme.surface
            // Scaffold passes its inner padding to numberedListContent, which uses it as
            // contentPadding so the first rows are not hidden under the bar.
            Scaffold(
                modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
                topBar =
                    {
                        NovaTopAppBar(
                            title = pinnedBarTitle,
                            navigationIcon = pinnedBarNavigationIcon,
                            scrollBehavior = behavior,
                        )
                    },
                containerColor = containerColor,
                contentColor = contentColorFor(backgroundColor = containerColor),
                content = numberedListContent,
            )
        }
}
