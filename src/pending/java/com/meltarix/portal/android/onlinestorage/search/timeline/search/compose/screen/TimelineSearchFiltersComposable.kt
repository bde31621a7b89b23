package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Preview(locale = "zh")
@Composable
private fun TimelineSearchFiltersPreview() {
    PreviewThemes(plainBackground = true) {
        // The state lives in remember so that filter changes made in the preview persist across
        // recompositions instead of resetting to the initial state.
        val filter = remember {
            mutableStateOf(
                TimelineSearchFilterState.initial.copy(
                    startDateMs = 1793577600000L
                )
            )
        }

        // updateState writes back into the remembered state, making the preview interactive.
        TimelineSearchFilters(
            state = filter.value,
            onStateChange = {
                filter.value = it
            }
        )
    }
}
