/*
 * Private previews show EmptyStateContent and EmptyStateContentScaffold in several layout
 * variants. Every preview uses the same title resource and the Sunset illustration, with its width
 * capped at 200 dp, so only the layout arguments change from one preview to the next. The plain
 * content previews cover the component's default orientation and Orientation.Horizontal, each with
 * and without a trailing action Button. The scaffold previews add a top app bar alone, or a top
 * bar together with a bottom bar that holds a floating action button. Each preview is wrapped in
 * NovaTheme using the current brand.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.preview.ScreenSizePreviews

@Sampled
@Composable
@ScreenSizePreviews
private fun EmptyStateContentPortraitPreview() {
    NovaTheme(LocalNovaBrand.current) {
        // Orientation is left out here, so EmptyStateContent falls back to its own default; the
        // landscape preview below differs only by passing Orientation.Horizontal.
        EmptyStateContent(
            titleId = Res.string.mt,
            image = {
                IllustrationColor(
                    illustration = Illustrations.Sunset,
                    modifier = Modifier.widthIn(max = 200.dp),
                )
            },
        )
    }
}

@Sampled
@Composable
@ScreenSizePreviews
private fun EmptyStateContentLandscapePreview() {
    NovaTheme(LocalNovaBrand.current) {
        EmptyStateContent(
            orientation = Orientation.Horizontal,
            titleId = Res.string.mt,
            image = {
                IllustrationColor(
                    illustration = Illustrations.Sunset,
                    modifier = Modifier.widthIn(max = 200.dp),
                )
            },
        )
    }
}

@Sampled
@Composable
@ScreenSizePreviews
private fun EmptyStateContentWithActionPortraitPreview() {
    NovaTheme(LocalNovaBrand.current) {
        EmptyStateContent(
            titleId = Res.string.mt,
            image = {
                IllustrationColor(
                    illustration = Illustrations.Sunset,
                    modifier = Modifier.widthIn(max = 200.dp),
                )
            },
        ) {
            Button(
                onClick = {},
                text = { Text(literal("Hello")) },
            )
        }
    }
}

@Sampled
@Composable
@ScreenSizePreviews
private fun EmptyStateContentWithActionLandscapePreview() {
    NovaTheme(LocalNovaBrand.current) {
        EmptyStateContent(
            orientation = Orientation.Horizontal,
            titleId = Res.string.mt,
            image = {
                IllustrationColor(
                    illustration = Illustrations.Sunset,
                    modifier = Modifier.widthIn(max = 200.dp),
                )
            },
        ) {
            Button(
                onClick = {},
                text = { Text(literal("Hello")) },
            )
        }
    }
}

@Sampled
@Composable
@ScreenSizePreviews
private fun EmptyStateContentWithScaffoldTopNavigationPreview() {
    NovaTheme(LocalNovaBrand.current) {
        // The scaffold takes the same titleId and image as EmptyStateContent, along with app bar
        // slots; only topAppBar is filled here, which gives the top-navigation-only case.
        EmptyStateContentScaffold(
            topAppBar = {
                NovaTopAppBar(
                    title = {
                        Text(
                            text = literal("Title"),
                        )
                    },
                    navigationIcon = {
                        NovaIconButton(
                            icon = Icons.Filled.Menu,
                            onClick = {},
                        )
                    },
                )
            },
            titleId = Res.string.mt,
            image = {
                IllustrationFlat(
                    illustration = Illustrations.Sunset,
                    modifier = Modifier.widthIn(max = 200.dp),
                )
            },
        )
    }
}

@Sampled
@Composable
@ScreenSizePreviews
private fun EmptyStateContentWithScaffoldFullNavigationPreview() {
    NovaTheme(LocalNovaBrand.current) {
        EmptyStateContentScaffold(
            topAppBar = {
                NovaTopAppBar(
                    title = {
                        Text(
                            text = literal("Title"),
                        )
                    },
                    navigationIcon = {
                        NovaIconButton(
                            icon = Icons.Filled.Menu,
                            onClick = {},
                        )
                    },
                )
            },
            bottomAppBar = {
                NovaBottomAppBar(
                    navigationIcon = {
                        NovaIconButton(
                            icon = Icons.Filled.Menu,
                            onClick = {},
                        )
                    },
                    fab = {
                        NovaFloatingActionButton(
                            icon = Icons.Filled.Add,
                            contentDescription = "Add",
                            onClick = {},
                        )
                    },
                )
            },
            titleId = Res.string.mt,
            image = {
                IllustrationFlat(
                    illustration = Illustrations.Sunset,
                    modifier = Modifier.widthIn(max = 200.dp),
                )
            },
        )
    }
}
