/*
 * Renders one bottom-sheet action as a Material 3 list item with a leading icon, a label and, for
 * beta items, a "Beta" badge. A tap hands the item's id to onClick, so the caller tells actions
 * apart by id rather than by a separate lambda per row.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.component.badge.NovaBadge
import com.meltarix.portal.android.designsystem.component.badge.NovaBadgeType
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Composable
internal fun ActionListItem(
    item: ActionBottomSheetItem,
    onClick: (id: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same interaction source, and with it the ripple's press state, is kept
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Rebuilt only when onClick or item changes. It reports item.id, so items that leave id at its
    // default of 0 all report 0.
    val clickFunction = remember(onClick, item) { { onClick(item.id) } }

    // Only the leading icon color is overridden, tinting the icon with the theme's onSurface
    // color. The other list item colors keep their defaults.
    val listItemColors = ListItemDefaults.colors(leadingIconColor = NovaTheme.colorScheme.onSurface)
    ListItem(
        modifier = modifier.combinedClickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onClick = clickFunction,
        ),
        headlineContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Gap(NovaTheme.spacing.xs)
                Text(item.text.text)
                // The extra s-sized gap and the badge appear only for beta items, so other rows
                // end at the label.
                if (item.isBeta) {
                    Gap(NovaTheme.spacing.s)
                    NovaBadge(type = NovaBadgeType.LowEmphasis { Text(text = "Beta") })
                }
            }
        },
        leadingContent = {
            NovaIcon(item.icon, null)
        },
        colors = listItemColors,
    )
}
