/*
 * Shows a list of actions in a full-height modal bottom sheet styled with the Nova theme.
 * ActionBottomSheet builds one row per entry through BottomSheetAction, and each row shows the
 * entry's label, an optional beta badge and optional leading and trailing icons. A preview feeds
 * two sample entries through the same path.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.designsystem.component.badge.NovaBadge
import com.meltarix.portal.android.designsystem.component.badge.NovaBadgeType
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Camera
import com.meltarix.portal.android.designsystem.icon.outlined.Upload
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.R

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ActionBottomSheet(list: ImmutableList<ActionBottomSheetEntry>, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height stop.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    NovaTheme {
        // Swiping down or tapping the scrim only calls onDismiss, so the caller must stop
        // composing this sheet to close it.
        ModalBottomSheet(
            modifier = modifier,
            onDismissRequest = onDismiss,
            sheetState = state,
        ) {
            LazyColumn {
                // Tapping a row runs only that entry's onClick and does not close the sheet by
                // itself.
                items(list) { entry ->
                    BottomSheetAction(entry = entry, modifier = Modifier.fillParentMaxWidth())
                }
            }
        }
    }
}

@Composable
private fun BottomSheetAction(entry: ActionBottomSheetEntry, modifier: Modifier = Modifier) {
    // The interaction source is remembered so the ripple keeps its press state across
    // recompositions of the row.
    val interactionSource = remember { MutableInteractionSource() }

    ListItem(
        modifier = modifier.combinedClickable(interactionSource = interactionSource, indication = ripple(), onClick = entry.onClick),
        headlineContent = {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // Adds a small gap before the label so the text does not sit flush against the
                // leading icon or row edge.
                Gap(NovaTheme.spacing.xs)
                Text(entry.label.text)

                // Only beta entries get the wider gap and the low-emphasis badge after the label.
                if (entry.isBeta) {
                    Gap(NovaTheme.spacing.s)
                    NovaBadge(type = NovaBadgeType.LowEmphasis { Text(stringResource(R.string.beta_badge_label)) })
                }
            }
        },
        leadingContent = entry.leadingIcon?.let { novaIcon ->
            { NovaIcon(contentDescription = null, vector = novaIcon) }
        },
        trailingContent = entry.trailingIcon?.let { novaIcon ->
            { NovaIcon(contentDescription = null, vector = novaIcon) }
        },
        colors = ListItemDefaults.colors(
            containerColor = NovaTheme.colorScheme.surfaceContainerLow,
            headlineColor = contentColorFor(backgroundColor = NovaTheme.colorScheme.surfaceContainerLow),
            trailingIconColor = LocalContentColor.current,
            leadingIconColor = LocalContentColor.current,
        ),
    )
}

@LightDarkPreview
@Composable
private fun ActionBottomSheetPreview() {
    NovaTheme(LocalNovaBrand.current) {
        // Provides a content color because the row icons take their tint from LocalContentColor.
        CompositionLocalProvider(LocalContentColor provides NovaTheme.colorScheme.onSurfaceVariant) {
            actionBottomSheetPreviewContent()
        }
    }
}

@Composable
private fun actionBottomSheetPreviewContent() {
    ActionBottomSheet(
        persistentListOf(
            ActionBottomSheetEntry(label = StringValue.of("Take a picture"), onClick = { }, leadingIcon = NovaIcons.Outlined.Camera),
            ActionBottomSheetEntry(label = StringValue.of("Upload photos"), onClick = { }, leadingIcon = NovaIcons.Outlined.Upload),
        ),
        { },
    )
}
