/*
 * Renders the timeline search filter chips: a media-type chip with a dropdown menu, and two date
 * chips that open a date-picker dialog. TimelineSearchFilters keeps no filter state of its own.
 * Each chip reports one new value, which is written into a copy of the incoming
 * TimelineSearchFilterState and passed to onStateChange, so the caller must supply the updated
 * state again. The chips keep only a local expanded flag for their menu or dialog. Dates are epoch
 * milliseconds. The picker bounds keep the start date from passing the end date, and keep either
 * date from passing maxDateMs. Dates are shown formatted in UTC.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.chip.NovaFilterChip
import com.meltarix.portal.android.designsystem.component.date.NovaDatePicker
import com.meltarix.portal.android.designsystem.component.date.NovaDatePickerDialog
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenu
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenuItem
import com.meltarix.portal.android.designsystem.component.toggle.NovaCheckbox
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.CalendarWeek
import com.meltarix.portal.android.designsystem.icon.outlined.ChevronDownSmall
import com.meltarix.portal.android.designsystem.icon.outlined.Image
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A null type means no media filter: the chip shows the generic label, has no trailing icon and is
 * drawn unselected. The local expanded flag is flipped by a chip click and reset by a dismiss or a
 * selection.
 */
@Composable
private fun MediaTypeFilterChip(
    type: TimelineSearchFilterState.MediaType?,
    onTypeSelected: (TimelineSearchFilterState.MediaType?) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        NovaFilterChip(
            leadingIcon = {
                NovaIcon(
                    vector = NovaIcons.Outlined.Image,
                    contentDescription = null,
                    tint = NovaTheme.colorScheme.onSurfaceVariant,
                )
            },
            trailingIcon = when (type) {
                // With no type chosen, the chip has no trailing chevron. Both concrete types show
                // the same dropdown icon.
                null -> null
                // The outer braces are the when branch and the inner braces are the composable
                // lambda passed as trailingIcon, so each branch yields a lambda and not a call.
                TimelineSearchFilterState.MediaType.PHOTO -> { { FilterDropdownIcon() } }
                TimelineSearchFilterState.MediaType.VIDEO -> { { FilterDropdownIcon() } }
            },
            label = {
                Text(
                    stringResource(
                        when (type) {
                            // Falls back to the generic media-type label until a type is chosen,
                            // then shows that type's label.
                            null -> R.string.cloud_timeline_search_media_type
                            else -> getLabelRes(type)
                        },
                    ),
                    style = NovaTheme.typography.labelLarge,
                )
            },
            selected = type != null,
            onClick = {
                expanded = !expanded
            },
        )
        // The menu shares the chip's Box, so it opens from the chip's top-start corner. The
        // checkbox and the row click run the same toggle. For example, with PHOTO active, tapping
        // PHOTO sends null and tapping VIDEO sends VIDEO, and both close the menu.
        NovaDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            content = {
                TimelineSearchFilterState.MediaType.entries.forEach { entry ->
                    NovaDropdownMenuItem(
                        trailingIcon = {
                            NovaCheckbox(
                                checked = type == entry,
                                onCheckedChange = {
                                    onTypeSelected(if (type == entry) null else entry)
                                    expanded = false
                                },
                            )
                        },
                        text = {
                            Text(
                                stringResource(getLabelRes(entry)),
                                style = NovaTheme.typography.labelLarge,
                            )
                        },
                        onClick = {
                            // Selecting the active type again clears the filter
                            onTypeSelected(if (type == entry) null else entry)
                            expanded = false
                        },
                    )
                }
            },
        )
    }
}

/**
 * Stateless container. Every chip callback copies the given state with one or two fields changed
 * and hands the copy to onStateChange, so a caller that ignores the callback leaves the chips
 * unchanged.
 */
@Composable
fun TimelineSearchFilters(
    state: TimelineSearchFilterState,
    onStateChange: (TimelineSearchFilterState) -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(NovaTheme.spacing.m),
        horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
        verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xs),
    ) {
        MediaTypeFilterChip(
            type = state.mediaType,
            onTypeSelected = {
                onStateChange(state.copy(mediaType = it))
            },
        )
        // The start picker's upper bound is the end date when one is set, otherwise the overall
        // maximum. For example, with endDateMs 1000, choosing start 2000 gives takeIf false, so
        // the end date becomes null. Clearing the start (null) keeps the end date.
        DateFilterChip(
            dateMs = state.startDateMs,
            labelRes = R.string.cloud_timeline_search_from,
            labelWithDateRes = R.string.cloud_timeline_search_from_date,
            onDateChange = {
                // Drop the end date if it now lies before the new start date
                onStateChange(
                    state.copy(startDateMs = it, endDateMs = state.endDateMs?.takeIf { endDateMs -> it == null || endDateMs >= it }),
                )
            },
            maxDateMs = state.endDateMs ?: state.maxDateMs,
        )
        // The end picker's lower bound is the current start date. Changing the end date never
        // touches the start date.
        DateFilterChip(
            dateMs = state.endDateMs,
            labelRes = R.string.cloud_timeline_search_to,
            labelWithDateRes = R.string.cloud_timeline_search_to_date,
            minDateMs = state.startDateMs,
            maxDateMs = state.maxDateMs,
            onDateChange = {
                onStateChange(state.copy(endDateMs = it))
            },
        )
    }
}

/**
 * Maps each media type to its label resource. The when is an exhaustive expression, so adding a
 * MediaType entry will not compile until it gets a branch here.
 */
@StringRes
private fun getLabelRes(mediaType: TimelineSearchFilterState.MediaType) = when (mediaType) {
    TimelineSearchFilterState.MediaType.PHOTO -> R.string.cloud_timeline_search_media_type_photos
    TimelineSearchFilterState.MediaType.VIDEO -> R.string.cloud_timeline_search_media_type_videos
}

/**
 * The label without a date is shown while dateMs is null. Otherwise the formatted date fills the
 * placeholder in labelWithDateRes. Clicks only toggle the local expanded flag, and the dialog
 * reports changes through onDateChange.
 */
@Composable
private fun DateFilterChip(
    dateMs: Long?,
    @StringRes labelRes: Int,
    @StringRes labelWithDateRes: Int,
    onDateChange: (Long?) -> Unit,
    minDateMs: Long? = null,
    maxDateMs: Long? = null,
) {
    var expanded by remember { mutableStateOf(false) }
    NovaFilterChip(
        leadingIcon = {
            NovaIcon(
                vector = NovaIcons.Outlined.CalendarWeek,
                contentDescription = null,
                tint = NovaTheme.colorScheme.onSurfaceVariant,
            )
        },
        label = {
            Text(
                text = when (dateMs) {
                    null -> stringResource(labelRes)
                    else -> stringResource(
                        labelWithDateRes,
                        dateMs.toFormattedDateString(),
                    )
                },
                style = NovaTheme.typography.labelLarge,
            )
        },
        selected = dateMs != null,
        onClick = { expanded = !expanded },
    )

    // The dialog is composed only while expanded, so its picker state is created fresh on each
    // open and starts from the current dateMs.
    if (expanded) {
        FilterDatePickerDialog(
            dateMs = dateMs,
            minDateMs = minDateMs,
            maxDateMs = maxDateMs,
            onDateChange = onDateChange,
            onDismiss = {
                expanded = false
            },
        )
    }
}

/**
 * The shared chevron used as the trailing icon of chips that open a dropdown.
 */
@Composable
internal fun FilterDropdownIcon() {
    NovaIcon(
        vector = NovaIcons.Outlined.ChevronDownSmall,
        contentDescription = null,
        tint = NovaTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * Apply sends the picked date only if it is within bounds, Remove sends null, and Cancel sends
 * nothing. All three close the dialog through onDismiss.
 */
@Composable
private fun FilterDatePickerDialog(
    dateMs: Long?,
    minDateMs: Long?,
    maxDateMs: Long?,
    onDateChange: (Long?) -> Unit,
    onDismiss: () -> Unit,
) {
    // Missing bounds become the Long extremes, so the range check below accepts every date on an
    // open side.
    val minMillis = minDateMs ?: Long.MIN_VALUE
    val maxMillis = maxDateMs ?: Long.MAX_VALUE
    // Keyed on both bounds, so a new SelectableDates is built when a bound changes. The range is
    // inclusive: a date equal to minMillis or maxMillis can be selected.
    val selectableDates = remember(minMillis, maxMillis) {
        object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis in minMillis..maxMillis
        }
    }

    val state = rememberDatePickerState(
        initialSelectedDateMillis = if (dateMs != null && selectableDates.isSelectableDate(dateMs)) {
            dateMs
        } else {
            null
        },
        selectableDates = selectableDates,
    )

    // The picker's selection is checked against the bounds again. Apply stays disabled while the
    // selection is null or falls outside them.
    val selectedDate = state.selectedDateMillis?.takeIf(selectableDates::isSelectableDate)

    NovaDatePickerDialog(
        confirmButton = {
            NovaTextButton(
                onClick = {
                    selectedDate?.let(onDateChange)
                    onDismiss()
                },
                enabled = selectedDate != null,
            ) { Text(stringResource(R.string.cloud_timeline_search_filter_apply)) }
        },
        dismissButton = {
            Row {
                // Remove clears this filter by sending null before closing.
                NovaTextButton(
                    onClick = {
                        onDateChange(null)
                        onDismiss()
                    },
                ) { Text(stringResource(R.string.cloud_timeline_search_filter_remove)) }
                // Cancel only closes the dialog and leaves the stored value as it is.
                NovaTextButton(
                    onClick = onDismiss,
                ) { Text(stringResource(R.string.cloud_timeline_search_filter_cancel)) }
            }
        },
        onDismissRequest = onDismiss,
    ) {
        // The vertical scroll lets the picker scroll when its content is taller than the space the
        // dialog gets.
        NovaDatePicker(
            state = state,
            modifier = Modifier.verticalScroll(rememberScrollState()),
        )
    }
}

/**
 * Formats epoch milliseconds as day.month.year in UTC, matching the UTC milliseconds the picker
 * works with; for example 0 becomes "01.01.1970". Locale.ROOT keeps the pattern's output
 * independent of the device locale.
 */
private fun Long.toFormattedDateString(): String = Instant
    .ofEpochMilli(this)
    .atZone(ZoneOffset.UTC)
    .toLocalDate()
    .format(DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.ROOT))

/**
 * Previews in the default locale and in zh. The state is held in a local mutable value that
 * onStateChange writes back, so the chips respond to input in the preview.
 */
@Preview
@Preview(locale = "zh")
@Composable
private fun TimelineSearchFiltersPreview() {
    PreviewThemes(plainBackground = true) {
        val filter = remember {
            mutableStateOf(
                TimelineSearchFilterState.initial.copy(
                    startDateMs = 1793577600000L
                )
            )
        }

        TimelineSearchFilters(
            state = filter.value,
            onStateChange = {
                filter.value = it
            }
        )
    }
}
