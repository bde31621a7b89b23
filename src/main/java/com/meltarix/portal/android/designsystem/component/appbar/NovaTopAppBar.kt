package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.icon.outlined.Person
import com.meltarix.portal.android.designsystem.icon.outlined.Settings
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

/**
 * Top app bar showing a title with an optional subtitle below it.
 * It is intended to be used as the content of a [Scaffold].
 *
 * @param title The title to be displayed in the top app bar.
 * @param modifier The [Modifier] to be applied to this top app bar.
 * @param subtitle An additional subtitle to be displayed below the title.
 * @param navigationIcon The navigation icon displayed at the start of the top app bar.
 * It is typically an IconButton with an icon.
 * @param actions The action icons displayed at the end of the top app bar.
 * It is typically a RowScope with IconButton items, each with an icon.
 * @param windowInsets A window insets of the app bar, it is platform dependent.
 * @param scrollBehavior A [TopAppBarScrollBehavior] which holds various offset values that
 * will be applied by this top app bar to a content composable.
 */
@ExperimentalNovaApi
@Composable
fun NovaTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = NovaTopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {

    val containerColor = NovaTheme.colorScheme.surface
    val scrolledContainerColor = NovaTheme.colorScheme.surfaceContainer

    // TopAppBar has a single title slot, so the subtitle is stacked inside it. Without a subtitle,
    // the title is passed through with no extra Column.
    val compositeTitle: @Composable () -> Unit = {
        if (subtitle == null) {
            title()
        } else {
            // No spacing is added, so the subtitle sits directly under the title.
            Column(
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.none),
            ) {
                title()
                // Only the subtitle gets labelMedium. The title keeps the text style that
                // TopAppBar provides.
                ProvideTextStyle(NovaTheme.typography.labelMedium) {
                    subtitle()
                }
            }
        }
    }

    // The container is surface while the content is at rest and switches to surfaceContainer once
    // content scrolls under the bar. That switch only happens when a scrollBehavior is given. The
    // title and action colors are derived from the resting container color.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrolledContainerColor,
        navigationIconContentColor = contentColorFor(containerColor),
        titleContentColor = contentColorFor(containerColor),
        actionIconContentColor = contentColorFor(containerColor),
    )

    // With a null scrollBehavior the bar keeps a fixed height and the resting container color.
    TopAppBar(
        title = compositeTitle,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

@Preview(showBackground = true)
@Composable
private fun NovaTopAppBarPreview() {
    // Uses whichever brand is currently provided, so the preview follows the surrounding brand
    // setup.
    NovaTheme(LocalNovaBrand.current) {
        NovaTopAppBar(
            title = { Text(text = "Title") },
            navigationIcon = {
                IconButton(onClick = { }) {
                    Icon(
                        imageVector = NovaIcons.Outlined.ArrowLeft,
                        contentDescription = "Localized description",
                    )
                }
            },
            actions = {
                IconButton(onClick = { }) {
                    Icon(
                        imageVector = NovaIcons.Outlined.Settings,
                        contentDescription = "Localized description",
                    )
                }
            },
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ScrollableNovaTopAppBarPreview() {
    NovaTheme(LocalNovaBrand.current) {
        // enterAlways hides the bar while scrolling down and brings it back on any upward scroll.
        val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

        // The nested scroll connection has to sit on an ancestor of the scrolling list. Without it
        // the bar never receives scroll deltas and neither collapses nor changes color.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                NovaTopAppBar(
                    title = { Text(text = "Title") },
                    navigationIcon = {
                        IconButton(onClick = { }) {
                            Icon(
                                imageVector = NovaIcons.Outlined.ArrowLeft,
                                contentDescription = "Localized description",
                            )
                        }
                    },
                    actions = {
                        IconButton(onClick = { }) {
                            Icon(
                                imageVector = NovaIcons.Outlined.Settings,
                                contentDescription = "Localized description",
                            )
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            },
        ) { innerPadding ->
            LazyColumn(
                contentPadding = innerPadding,
            ) {
                // Fifty rows overflow the screen so the list can scroll, which shows the collapse
                // and color change in the preview.
                items(50) { index ->
                    ListItem(
                        headlineContent = { Text("Header content") },
                        overlineContent = { Text("Overline content") },
                        supportingContent = { Text("Supporting content") },
                        leadingContent = {
                            Icon(
                                NovaIcons.Outlined.Person,
                                contentDescription = "Localized description",
                            )
                        },
                        trailingContent = { Text("Meta") },
                    )
                }
            }
        }
    }
}
