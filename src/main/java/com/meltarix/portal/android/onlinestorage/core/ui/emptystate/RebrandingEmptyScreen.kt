/*
 * Renders a full-screen empty state: a headline, an optional illustration, optional supporting
 * text, an optional tonal call-to-action button and optional trailing content, all taken from a
 * RebrandingEmptyScreenState. The illustration slot picks a Lottie animation first and a static
 * drawable second, and only fills it when the window is tall enough. A separate footer composable
 * draws a tinted-free icon beside faded small text. The previews feed the screen the same texts
 * with different drawables so each static illustration can be checked in light and dark themes.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.emptystate

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowSizeClass

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.meltarix.portal.android.designsystem.component.button.NovaTonalButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.graphics.NovaAnimatedIllustration
import com.meltarix.portal.android.designsystem.compound.state.EmptyStateContent
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.core.ui.R

/**
 * Every optional part of the state is null-checked, so a state with only a title still renders a
 * headline alone; content goes straight into the trailing slot, and null leaves that slot unused.
 */
@Composable
fun RebrandingEmptyScreen(
    modifier: Modifier = Modifier,
    state: RebrandingEmptyScreenState,
    content: (@Composable () -> Unit)? = null,
) {
    // Illustrations are only shown when the window is at least of medium height
    val shouldShowAnimation =
        currentWindowAdaptiveInfo(supportLargeAndXLargeWidth = true).windowSizeClass.isHeightAtLeastBreakpoint(
            WindowSizeClass.HEIGHT_DP_MEDIUM_LOWER_BOUND,
        )
    // Wrapping in NovaTheme here lets the spacing tokens read below resolve inside this screen's
    // own theme scope.
    NovaTheme {
        // The scroll state is remembered, so the scroll position survives recomposition; the xl
        // padding applies on all four sides of the content.
        EmptyStateContent(
            values = PaddingValues(NovaTheme.spacing.xl),
            modifier = modifier.fillMaxSize(),
            state = rememberScrollState(),
            headline = { Text(text = state.titleRes.text) },
            illustration = {
                if (shouldShowAnimation) {
                    // The animation wins over the drawable. If illustration and imageRes are both
                    // set, only the 160dp animation appears; if both are null, the slot stays
                    // empty even on tall windows.
                    if (state.illustration != null) {
                        // The animation uses a fixed 160dp square whatever the window width.
                        RebrandingAnimation(state.illustration, Modifier.size(160.dp))
                    } else if (state.imageRes != null) {
                        // This is reached only when illustration is null, so a drawable is a
                        // fallback rather than an addition.
                        RebrandingImage(imageRes = state.imageRes)
                    }
                }
            },
            supportingText = { state.subtitleRes?.let { Text(text = state.subtitleRes.text) } },
            actions = {
                state.ctaState?.let {
                    // The button exists only when ctaState is non-null, and its xxxl horizontal
                    // padding widens it beyond its label.
                    NovaTonalButton(
                        onClick = state.ctaState.onClick,
                        contentPadding = PaddingValues(horizontal = NovaTheme.spacing.xxxl),
                    ) {
                        // The label comes from the same StringValue type as the headline, so
                        // literal text and resource text are both accepted.
                        Text(text = state.ctaState.textRes.text)
                    }
                }
            },
            trailing = content,
        )
    }
}

/**
 * Top alignment keeps the icon level with the first line when the text wraps to several lines.
 */
@Composable
fun MadeInGermanyFooter() {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Color.Unspecified leaves the drawable's own colours untouched, and the null description
        // marks the icon as decorative for accessibility services.
        NovaIcon(
            painter = painterResource(id = R.drawable.cloud_ic_made_in_germany),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        // Gap inserts an xs space between the icon and the text.
        Gap(NovaTheme.spacing.xs)
        // The text uses onSurface at 60% alpha, so it follows the light or dark theme while
        // staying dimmer than body text.
        Text(
            text = stringResource(R.string.cloud_backup_made_in_germany_subtext),
            color = NovaTheme.colorScheme.onSurface.copy(alpha = .6f),
            textAlign = TextAlign.Center,
            style = NovaTheme.typography.bodySmall,
        )
    }
}

/**
 * FillWidth scales the drawable to the fixed 360dp width and keeps its aspect ratio, so the height
 * follows from the image's proportions.
 */
@Composable
private fun RebrandingImage(@DrawableRes imageRes: Int) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier.width(360.dp),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Forwards the spec and modifier to NovaAnimatedIllustration, with the other two positional
 * arguments fixed at null and 1.
 */
@Composable
private fun RebrandingAnimation(lottieSpec: LottieCompositionSpec, modifier: Modifier = Modifier) {
    NovaAnimatedIllustration(
        lottieSpec,
        null,
        modifier,
        1,
    )
}

/**
 * Only imageRes is set and illustration is not, so this preview exercises the static drawable
 * path, and that path needs a preview tall enough to pass the height check.
 */
@LightDarkPreview
@Composable
private fun RebrandingEmptyScreenFolderPreview() {
    NovaTheme {
        RebrandingEmptyScreen(
            state = RebrandingEmptyScreenState(
                imageRes = R.drawable.core_ui_rebranding_illu_folder,
                titleRes = StringValue.of("Title"),
                subtitleRes = StringValue.of("The folder is empty. Take the time to take care of the folder content."),
                ctaState = RebrandingEmptyScreenCtaState(
                    textRes = StringValue.of("Upload file"),
                    onClick = {},
                ),
            ),
            content = null,
        )
    }
}

/**
 * Same state as the folder preview, differing only in the drawable.
 */
@LightDarkPreview
@Composable
private fun RebrandingEmptyScreenAllFilesRootPreview() {
    NovaTheme {
        RebrandingEmptyScreen(
            state = RebrandingEmptyScreenState(
                imageRes = R.drawable.core_ui_rebranding_illu_allfiles,
                titleRes = StringValue.of("Title"),
                subtitleRes = StringValue.of("The folder is empty. Take the time to take care of the folder content."),
                ctaState = RebrandingEmptyScreenCtaState(
                    textRes = StringValue.of("Upload file"),
                    onClick = {},
                ),
            ),
            content = null,
        )
    }
}

/**
 * Same texts and button; only the drawable changes.
 */
@LightDarkPreview
@Composable
private fun RebrandingEmptyScreenShareByMePreview() {
    NovaTheme {
        RebrandingEmptyScreen(
            state = RebrandingEmptyScreenState(
                imageRes = R.drawable.core_ui_rebranding_illu_sharebymee,
                titleRes = StringValue.of("Title"),
                subtitleRes = StringValue.of("The folder is empty. Take the time to take care of the folder content."),
                ctaState = RebrandingEmptyScreenCtaState(
                    textRes = StringValue.of("Upload file"),
                    onClick = {},
                ),
            ),
            content = null,
        )
    }
}

/**
 * Same texts and button; only the drawable changes.
 */
@LightDarkPreview
@Composable
private fun RebrandingEmptyScreenShareWithMePreview() {
    NovaTheme {
        RebrandingEmptyScreen(
            state = RebrandingEmptyScreenState(
                imageRes = R.drawable.core_ui_rebranding_illu_sharewithme,
                titleRes = StringValue.of("Title"),
                subtitleRes = StringValue.of("The folder is empty. Take the time to take care of the folder content."),
                ctaState = RebrandingEmptyScreenCtaState(
                    textRes = StringValue.of("Upload file"),
                    onClick = {},
                ),
            ),
            content = null,
        )
    }
}

/**
 * Same texts and button; only the drawable changes.
 */
@LightDarkPreview
@Composable
private fun RebrandingEmptyScreenTrashPreview() {
    NovaTheme {
        RebrandingEmptyScreen(
            state = RebrandingEmptyScreenState(
                imageRes = R.drawable.core_ui_rebranding_illu_trash,
                titleRes = StringValue.of("Title"),
                subtitleRes = StringValue.of("The folder is empty. Take the time to take care of the folder content."),
                ctaState = RebrandingEmptyScreenCtaState(
                    textRes = StringValue.of("Upload file"),
                    onClick = {},
                ),
            ),
            content = null,
        )
    }
}
