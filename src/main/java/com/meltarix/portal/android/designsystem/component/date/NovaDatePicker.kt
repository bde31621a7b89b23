package com.meltarix.portal.android.designsystem.component.date

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * `Nova` date picker.
 *
 * A comfortable date picker UI element displayed inline aims to help users input a date selection
 * from a predefined set.
 *
 * Although no date is selected by default, it can be changed by providing an initial selected date
 * using the `DatePickerState` API.
 *
 * @param state the state of this date picker. See [rememberDatePickerState].
 * @param modifier the [Modifier] to be applied to this date picker.
 * @param formatter a [DatePickerFormatter] to provide short, medium, and long strings format
 *   pattern.
 * @param showTitle indicates if the title of the date picker should be visible or not.
 * @param showHeadline indicates if the headline of the date picker should be visible or not.
 * @param showModeToggle indicates if the mode toggle button should be visible or not.
 * @param requester the [FocusRequester] passed to the date picker.
 */
@Composable
@Suppress("VariableNaming")
fun NovaDatePicker(
    state: DatePickerState,
    modifier: Modifier = Modifier,
    formatter: DatePickerFormatter = remember { DatePickerDefaults.dateFormatter() },
    showTitle: Boolean = true,
    showHeadline: Boolean = true,
    showModeToggle: Boolean = true,
    requester: FocusRequester = remember { FocusRequester() },
) {
    // Colors are read once so the picker and the custom title and headline slots share the same
    // scheme; the slots pass these colors explicitly instead of resolving their own.
    val colors = DatePickerDefaults.colors()
    DatePicker(
        state = state,
        modifier = modifier,
        dateFormatter = formatter,
        colors = colors,
        title =
            if (showTitle) {
                {
                    // The title and headline slots are rebuilt here only to apply Nova spacing;
                    // they follow the state's display mode, so switching between picker and input
                    // mode changes their text.
                    DatePickerDefaults.DatePickerTitle(
                        displayMode = state.displayMode,
                        modifier =
                            Modifier.padding(
                                start = NovaTheme.spacing.l,
                                top = NovaTheme.spacing.m,
                                end = NovaTheme.spacing.s,
                                bottom = 0.dp,
                            ),
                        contentColor = colors.titleContentColor,
                    )
                }
            } else {
                // Passing null removes the title slot entirely, so no space is kept for it.
                null
            },
        headline =
            if (showHeadline) {
                {
                    // The headline gets the same formatter as the picker, so the selected date
                    // shows in the same format in both places. A null selection is passed through
                    // as is.
                    DatePickerDefaults.DatePickerHeadline(
                        selectedDateMillis = state.selectedDateMillis,
                        displayMode = state.displayMode,
                        dateFormatter = formatter,
                        modifier =
                            Modifier.padding(
                                start = NovaTheme.spacing.l,
                                top = NovaTheme.spacing.s,
                                end = NovaTheme.spacing.s,
                                bottom = 0.dp,
                            ),
                        contentColor = colors.headlineContentColor,
                    )
                }
            } else {
                // As with the title, null drops the headline slot and its padding.
                null
            },
        showModeToggle = showModeToggle,
        focusRequester = requester,
    )
}
