/*
 * Renders a full-screen empty state from an EmptyScreenState: an illustration, a headline, and
 * optionally supporting text and a tonal button built from its nested EmptyScreenCtaState. When a
 * CTA state is present, its title replaces the base title and its body shows if set. Its callback
 * is wired to the button. The previews cover the variant without a CTA and the variant with one.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.emptystate

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.button.NovaTonalButton
import com.meltarix.portal.android.designsystem.compound.state.EmptyStateContent
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.core.ui.R

/**
 * The headline falls back to state.titleRes when emptyScreenCtaState is null. Supporting text and
 * the action render only with a CTA, so a null CTA gives just the image and base title.
 */
@Composable
fun EmptyScreen(
    modifier: Modifier = Modifier,
    state: EmptyScreenState,
) {
    // Read from the current configuration, so rotating recomposes this; for example, landscape
    // with a CTA hides the image, while portrait with a CTA keeps it.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // In landscape the image is dropped when a CTA is shown, to leave room for it
    val shouldHideImage = isLandscape && state.emptyScreenCtaState != null
    NovaTheme {
        // Content scrolls with a remembered scroll state and is padded on all sides by the theme's
        // xl spacing.
        EmptyStateContent(
            illustration = {
                if (!shouldHideImage) {
                    // The image height is capped at 160 dp and it scales to fill that height. The
                    // null contentDescription marks it as decorative for accessibility services.
                    Image(
                        painter = painterResource(id = state.imageRes),
                        contentDescription = null,
                        modifier = Modifier.heightIn(max = 160.dp),
                        contentScale = ContentScale.FillHeight,
                    )
                }
            },
            modifier = modifier.fillMaxSize(),
            values = PaddingValues(all = NovaTheme.spacing.xl),
            state = rememberScrollState(),
            headline = { Text(text = stringResource(id = state.emptyScreenCtaState?.titleRes ?: state.titleRes)) },
            supportingText = {
                state.emptyScreenCtaState?.bodyRes?.let { bodyRes ->
                    Text(text = stringResource(id = bodyRes))
                }
            },
            actions = {
                state.emptyScreenCtaState?.let { ctaState ->
                    NovaTonalButton(
                        onClick = ctaState.onCtaClick,
                    ) {
                        // The button label comes from ctaTextRes, separate from the CTA title used
                        // as the headline.
                        Text(text = stringResource(id = ctaState.ctaTextRes))
                    }
                }
            },
        )
    }
}

@LightDarkPreview
@Composable
private fun SimpleEmptyScreenComposablePreview() {
    NovaTheme {
        EmptyScreen(
            state = EmptyScreenState(
                imageRes = R.drawable.img_empty_screen_no_items,
                titleRes = R.string.coredata_emptyview_title,
            ),
        )
    }
}

/**
 * With a CTA state, the headline switches to the CTA title, and the body and button appear.
 */
@LightDarkPreview
@Composable
private fun DisabledPhotoBackupEmptyScreenComposablePreview() {
    NovaTheme {
        EmptyScreen(
            state = EmptyScreenState(
                imageRes = R.drawable.img_empty_screen_no_items,
                titleRes = R.string.coredata_emptyview_title,
                emptyScreenCtaState = EmptyScreenCtaState(
                    titleRes = R.string.files_empty_home_cta_title,
                    bodyRes = R.string.files_empty_home_cta_body,
                    ctaTextRes = R.string.files_empty_home_cta_button_text,
                    onCtaClick = {},
                ),
            ),
        )
    }
}

/**
 * Same state as the simple preview, with no CTA, so only the image and base title render.
 */
@LightDarkPreview
@Composable
private fun EnabledPhotoBackupEmptyScreenComposablePreview() {
    NovaTheme {
        EmptyScreen(
            state = EmptyScreenState(
                imageRes = R.drawable.img_empty_screen_no_items,
                titleRes = R.string.coredata_emptyview_title,
            ),
        )
    }
}
