/*
 * Previews the pagination control at the first, middle and last page of a three-page set, and at a
 * middle page of a long set. Every preview draws NovaPagination over the frame background and
 * passes empty click callbacks, so taps change nothing and each preview stays on its fixed page.
 * Going by the values used, currentIndex counts from zero and runs from 0 to pageCount minus 1.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.preview.ScreenSizePreviews

// region preview
@Composable
@LightDarkPreview @ScreenSizePreviews
private fun NovaPagination1of3Preview() {
    NovaTheme(LocalNovaBrand.current) {
        // The background is on the Box while the padding is on the pagination, so the frame colour
        // also fills the padded margin around the control.
        Box(
            modifier = Modifier.background(NovaTheme.colors.backgroundFrame)
        ) {
            // Index 0 of 3 is the first page, where there is no earlier page.
            NovaPagination(
                modifier = Modifier.padding(NovaTheme.spacing.m),
                pageCount = 3,
                currentIndex = 0,
                onClickPage = {},
                onClickNext = {},
                onClickPrevious = {},
            )
        }
    }
}
// endregion

// region preview
@Composable
@LightDarkPreview @ScreenSizePreviews
private fun NovaPagination2of3Preview() {
    NovaTheme(LocalNovaBrand.current) {
        Box(
            modifier = Modifier.background(NovaTheme.colors.backgroundFrame)
        ) {
            NovaPagination(
                modifier = Modifier.padding(NovaTheme.spacing.m),
                pageCount = 3,
                currentIndex = 1,
                onClickPage = {},
                onClickNext = {},
                onClickPrevious = {},
            )
        }
    }
}
// endregion

// region preview
@Composable
@LightDarkPreview @ScreenSizePreviews
private fun NovaPagination3of3Preview() {
    NovaTheme(LocalNovaBrand.current) {
        Box(
            modifier = Modifier.background(NovaTheme.colors.backgroundFrame)
        ) {
            // Index 2 of 3 is the last page, where there is no later page.
            NovaPagination(
                modifier = Modifier.padding(NovaTheme.spacing.m),
                pageCount = 3,
                currentIndex = 2,
                onClickPage = {},
                onClickNext = {},
                onClickPrevious = {},
            )
        }
    }
}
// endregion

// region preview
@Composable
@LightDarkPreview @ScreenSizePreviews
private fun NovaPaginationManyPreview() {
    NovaTheme(LocalNovaBrand.current) {
        Box(
            modifier = Modifier.background(NovaTheme.colors.backgroundFrame)
        ) {
            // Twelve pages with index 5 puts the current page well away from both ends, so a long
            // set is shown rather than three pages.
            NovaPagination(
                modifier = Modifier.padding(NovaTheme.spacing.m),
                pageCount = 12,
                currentIndex = 5,
                onClickPage = {},
                onClickNext = {},
                onClickPrevious = {},
            )
        }
    }
}
// endregion
