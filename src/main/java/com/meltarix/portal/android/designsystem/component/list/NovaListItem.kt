package com.meltarix.portal.android.designsystem.component.list

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.ListItemElevation
import androidx.compose.material3.SegmentedListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * NovaListItem composable:
 * It represents a flexible list item that can be customized with different contents & styles.
 *
 * @param onClick Lambda invoked when the list item is clicked.
 * @param modifier Modifier object for styling or layout adjustments.
 * @param selected Boolean indicating if this list item is selected.
 * @param enabled Boolean indicating if the list item is enabled for interaction.
 * @param interactionSource Remembered MutableInteractionSource for handling interaction events.
 * @param overlineContent Optional composable for displaying content above the headline.
 * @param supportingContent Optional composable for displaying supporting content below the headline.
 * @param leadingContent Optional composable for displaying content at the start of the list item.
 * @param trailingContent Optional composable for displaying content at the end of the list item.
 * @param trailingClick Optional lambda for handling click events on the trailing content.
 * @param headlineContent Composable for displaying the main headline content of the list item.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun NovaListItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    overlineContent: @Composable (() -> Unit)? = null,
    supportingContent: @Composable (() -> Unit)? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    trailingClick: (() -> Unit)? = null,
    headlineContent: @Composable () -> Unit,
) {
    // Alignment, shape, elevation and padding are fixed to Material defaults here, so callers of
    // NovaListItem cannot change them; NovaSegmentedListItem exposes alignment, elevation and
    // padding as parameters instead.
    val verticalAlignment = ListItemDefaults.verticalAlignment()
    val shape = ListItemDefaults.shapes()
    // Only the selected-state colors are overridden; every unselected, disabled and other state
    // keeps the Material default from ListItemDefaults.colors.
    val colors = ListItemDefaults.colors(
        selectedContainerColor = NovaListItemDefaults.selectedContainerColor,
        selectedContentColor = NovaListItemDefaults.selectedContentColor,
        selectedOverlineContentColor = NovaListItemDefaults.selectedOverlineContentColor,
        selectedSupportingContentColor = NovaListItemDefaults.selectedSupportingContentColor,
    )
    val elevation = ListItemDefaults.elevation()
    val contentPadding = ListItemDefaults.ContentPadding
    // Arguments are passed by position, so their order must match the Material ListItem parameter
    // order exactly; swapping two lambdas or two nullable slots of the same type would still
    // compile. The null fills the slot between trailingClick and shape.
    ListItem(
        selected,
        onClick,
        modifier,
        enabled,
        overlineContent,
        supportingContent,
        leadingContent,
        trailingContent,
        verticalAlignment,
        trailingClick,
        null,
        shape,
        colors,
        elevation,
        contentPadding,
        interactionSource,
        headlineContent,
    )
}

@Preview
@Composable
private fun NovaListItemPreview() {
    // The preview applies the brand from LocalNovaBrand.current, so it renders with whatever brand
    // that composition local provides in the preview environment.
    NovaTheme(LocalNovaBrand.current) {
    }
}

/**
 * Material Segmented ListItem composable:
 * A segmented list item whose shape depends on its [index] within a group of [count] items.
 *
 * This component wraps the Material [SegmentedListItem] component.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun NovaSegmentedListItem(
    index: Int,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    overlineContent: (@Composable () -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    verticalAlignment: Alignment.Vertical = ListItemDefaults.verticalAlignment(),
    trailingClick: (() -> Unit)? = null,
    elevation: ListItemElevation = ListItemDefaults.elevation(),
    contentPadding: PaddingValues = ListItemDefaults.ContentPadding,
    headlineContent: @Composable () -> Unit,
) {
    // The shape depends on where the item sits in its group, so callers must pass a consistent
    // index and count for every item; for example index 0 of count 3 gets the first-item shape and
    // index 2 the last-item shape.
    val shapes = ListItemDefaults.segmentedShapes(index = index, count = count)
    val colors = ListItemDefaults.colors(
        selectedContainerColor = NovaListItemDefaults.selectedContainerColor,
        selectedContentColor = NovaListItemDefaults.selectedContentColor,
        selectedOverlineContentColor = NovaListItemDefaults.selectedOverlineContentColor,
        selectedSupportingContentColor = NovaListItemDefaults.selectedSupportingContentColor,
    )

    // The leading arguments are positional and must follow the SegmentedListItem parameter order;
    // those after trailingClick are named, so their order there does not matter.
    SegmentedListItem(
        selected,
        onClick,
        shapes,
        modifier,
        enabled,
        overlineContent,
        supportingContent,
        leadingContent,
        trailingContent,
        verticalAlignment,
        trailingClick,
        colors = colors,
        elevation = elevation,
        contentPadding = contentPadding,
        content = headlineContent,
    )
}
