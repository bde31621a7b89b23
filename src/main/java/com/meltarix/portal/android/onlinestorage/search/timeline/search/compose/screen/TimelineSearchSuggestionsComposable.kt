/*
 * Renders the timeline search suggestion panel: an optional status area stacked above a scrolling
 * list of suggestion rows. TimelineSearchSuggestions reads the status to decide whether a loading
 * indicator or an error row with a retry button goes on top. It then passes each list entry to
 * TimelineSearchSuggestionRow, wrapping the per-item callbacks so each row only needs no-argument
 * lambdas. getIcon picks the leading icon from the suggestion's kind. The list is drawn whatever
 * the status, so entries already in the list stay visible below the loading indicator or the error
 * row.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.list.NovaListItem
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Close
import com.meltarix.portal.android.designsystem.icon.outlined.Clock
import com.meltarix.portal.android.designsystem.icon.outlined.Globe
import com.meltarix.portal.android.designsystem.icon.outlined.PhotosFiles
import com.meltarix.portal.android.designsystem.icon.outlined.Photos
import com.meltarix.portal.android.designsystem.icon.outlined.PlayCircle
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.collections.immutable.ImmutableList

/**
 * The caller owns the list and the status. Statuses other than Loading and Error add nothing above
 * the list.
 */
@Composable
fun TimelineSearchSuggestions(
    list: ImmutableList<TimelineSearchSuggestion>,
    status: TimelineSearchScreen.SuggestionsStatus,
    onRetry: () -> Unit,
    onClick: (suggestion: TimelineSearchSuggestion) -> Unit,
    onDelete: (suggestion: TimelineSearchSuggestion) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The loading and error checks are separate, but the status is a single value, so at most
        // one of the two blocks is shown.
        if (status == TimelineSearchScreen.SuggestionsStatus.Loading) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(NovaTheme.spacing.m),
                contentAlignment = Alignment.Center,
            ) {
                NovaLoadingIndicator()
            }
        }
        if (status == TimelineSearchScreen.SuggestionsStatus.Error) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = NovaTheme.spacing.m,
                            vertical = NovaTheme.spacing.s,
                        ),
                horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight makes the message take all the width the button leaves, which keeps
                // Retry pinned to the row's end. A long message wraps rather than pushing the
                // button off screen.
                Text(
                    text = stringResource(R.string.cloud_content_load_failure),
                    modifier = Modifier.weight(1f),
                    color = NovaTheme.colorScheme.error,
                    style = NovaTheme.typography.bodyMedium,
                )
                NovaButton(onClick = onRetry) { Text(text = "Retry") }
            }
        }

        // The weight gives the list whatever height the status row leaves in the full-size column.
        // For example, in a 600 dp panel with a 56 dp error row, the list gets 544 dp and scrolls
        // inside that space.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Each row's lambdas capture its own suggestion, so the caller's onClick or onDelete
            // learns which entry was tapped without the row knowing about the outer callbacks.
            items(list) { suggestion ->
                TimelineSearchSuggestionRow(
                    suggestion = suggestion,
                    onClick = { onClick(suggestion) },
                    onDelete = { onDelete(suggestion) },
                )
            }
        }
    }
}

/**
 * Lays out one suggestion as a clickable list item: the kind icon at the start, the query text in
 * the middle, and the optional count and delete button at the end.
 */
@Composable
internal fun TimelineSearchSuggestionRow(
    suggestion: TimelineSearchSuggestion,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    NovaListItem(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        leadingContent = {
            NovaIcon(
                vector = getIcon(suggestion.kind),
                contentDescription = null,
                tint = NovaTheme.colorScheme.onSurfaceVariant,
            )
        },
        trailingContent = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The check is for null only, so a count of zero is still shown as "0".
                if (suggestion.count != null) {
                    Text(
                        text = suggestion.count.toString(),
                        color = NovaTheme.colorScheme.onSurfaceVariant,
                        style = NovaTheme.typography.bodyMedium,
                    )
                }
                // The close button appears only for deletable suggestions, and its clicks go to
                // onDelete rather than the row's onClick.
                if (suggestion.canDelete) {
                    NovaIconButton(
                        onClick = onDelete,
                    ) { NovaIcon(vector = NovaIcons.Outlined.Close, contentDescription = null) }
                }
            }
        },
    ) {
        // Long queries are cut to one line with an ellipsis, so every row keeps a single-line
        // height.
        Text(
            text = suggestion.query,
            color = NovaTheme.colorScheme.onSurface,
            style = NovaTheme.typography.bodyLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * This is a when expression with no else branch, so it must cover every Kind. Adding a new kind
 * without an icon here stops the code compiling.
 */
@Composable
private fun getIcon(kind: TimelineSearchSuggestion.Kind) =
    when (kind) {
        TimelineSearchSuggestion.Kind.History -> NovaIcons.Outlined.Clock
        TimelineSearchSuggestion.Kind.Location -> NovaIcons.Outlined.Globe
        TimelineSearchSuggestion.Kind.All -> NovaIcons.Outlined.PhotosFiles
        TimelineSearchSuggestion.Kind.Photos -> NovaIcons.Outlined.Photos
        TimelineSearchSuggestion.Kind.Videos -> NovaIcons.Outlined.PlayCircle
    }
