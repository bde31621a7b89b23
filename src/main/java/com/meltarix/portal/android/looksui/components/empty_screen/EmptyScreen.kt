/*
 * Renders an empty-state screen from EmptyScreenData, showing a Lottie animation, a title and body
 * text, and picks a landscape or portrait layout from the current device orientation. EmptyScreen
 * reads the orientation and hands the same data, modifier and scroll state to one of two private
 * layouts. Both layouts load the animation the same way and share TitleAndText for the strings.
 * Each layout tags its root so tests can tell which branch was rendered.
 */
package com.meltarix.portal.android.looksui.components.empty_screen

import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksLottieAnimation
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview
import com.meltarix.portal.android.looksui.preview.PortraitLandscapePreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout

/**
 * Each tag is set on the root of one layout, so a test can check which orientation branch is
 * showing.
 */
const val EMPTY_SCREEN_PORTRAIT_TEST_TAG = "EMPTY_SCREEN_PORTRAIT_TEST_TAG"
const val EMPTY_SCREEN_LANDSCAPE_TEST_TAG = "EMPTY_SCREEN_LANDSCAPE_TEST_TAG"

/**
 * The ScrollState is created here, or passed in by the caller, and the same object goes to
 * whichever layout is chosen.
 */
@Composable
fun EmptyScreen(
    data: EmptyScreenData,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState()
) {
    val configuration = LocalConfiguration.current
    // Keyed on orientation, so the check is recomputed only when the orientation changes. Any
    // value other than landscape, including undefined, falls through to the portrait layout.
    val isLandscape = remember(configuration.orientation) {
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    if (isLandscape) {
        EmptyScreenLandscape(modifier = modifier, data = data, state = state)
    } else {
        EmptyScreenPortrait(modifier = modifier, data = data, state = state)
    }
}

@Composable
private fun EmptyScreenLandscape(
    data: EmptyScreenData,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState()
) {
    // Padding comes before verticalScroll here, so the 24dp margin sits outside the scrolling
    // area. Portrait applies scroll first, so its margin scrolls with the content.
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .verticalScroll(state)
            .testTag(EMPTY_SCREEN_LANDSCAPE_TEST_TAG),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The composition state's value is null until Lottie finishes loading the raw resource, so
        // the first frames get a null composition.
        LooksLottieAnimation(
            composition = rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(data.emptyStateAnimRes)
            ).value,
            modifier = Modifier.size(120.dp)
        )
        // A horizontal gap, since the animation and text sit side by side rather than stacked.
        Spacer(Modifier.width(16.dp))
        // fillMaxHeight lets the Column fill the Row's height, so Arrangement.Center centres the
        // text vertically within it.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            TitleAndText(data = data, textAlign = TextAlign.Start)
        }
    }
}

@Composable
private fun EmptyScreenPortrait(
    data: EmptyScreenData,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState()
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(state)
            .padding(horizontal = 24.dp)
            .testTag(EMPTY_SCREEN_PORTRAIT_TEST_TAG),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        val lottieValue = rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(data.emptyStateAnimRes)
        )
        LooksLottieAnimation(
            composition = lottieValue.value,
            modifier = Modifier.size(120.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Centre alignment matches the Column's CenterHorizontally, so the body text lines up
        // under the animation.
        TitleAndText(data = data, textAlign = TextAlign.Center)
    }
}

@Composable
private fun TitleAndText(data: EmptyScreenData, textAlign: TextAlign = TextAlign.Center) {
    Text(
        text = stringResource(id = data.emptyStateTitleTextId),
        style = LooksTheme.typography.h6,
        color = LooksTheme.colors.textColorSecondary
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(id = data.emptyStateContentTextId),
        style = LooksTheme.typography.body2,
        textAlign = textAlign,
        color = LooksTheme.colors.textColorSecondary
    )
}

/**
 * The stacked preview annotations produce one preview per combination of theme, language and
 * orientation for each brand that BrandPreviewParameter supplies.
 */
@LightDarkPreview
@MultipleLanguagePreview
@PortraitLandscapePreview
@Composable
private fun Preview(@PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand) {
    PreviewLayout(brand) {
    }
}
