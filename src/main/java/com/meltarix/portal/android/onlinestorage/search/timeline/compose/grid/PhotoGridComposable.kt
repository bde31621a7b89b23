/*
 * Renders a lazy grid of photo and video thumbnails, with full-width section headers, optional
 * backup-status headers and a footer between them, from an immutable list of PhotoGridItem values.
 * PhotoGrid takes its lazy grid state and selection state from the PhotoGridState it is given. A
 * tap on a thumbnail toggles selection when selection mode is on and no drag is active, and
 * otherwise goes to onResourceClick. The index of the first visible item is reported through a
 * debounced flow, and a fast-scroll overlay sits on the right edge when non-empty sections are
 * passed. Small composables draw each cell kind, while defaultKey and defaultColumnCount supply
 * item keys and a column count based on window width.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.grid

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.window.core.layout.WindowSizeClass
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.NovaScaffold
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.PlayCircle
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.compose.LocalCloudImageLoader
import com.meltarix.portal.android.onlinestorage.compose.ProvideCloudImageLoader
import com.meltarix.portal.android.onlinestorage.core.ui.fastscroll.FastScrollOverlay
import com.meltarix.portal.android.onlinestorage.core.ui.fastscroll.ListSection
import com.meltarix.portal.android.onlinestorage.core.ui.fastscroll.rememberAsFastScrollState
import com.meltarix.portal.android.onlinestorage.module.R as cloudR
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlin.time.Duration.Companion.milliseconds

/**
 * A scrollable grid of photos, videos, and section headers.
 *
 * @param items the items to display in the grid.
 * @param modifier the [Modifier] to be applied to the grid.
 * @param state the [PhotoGridState] to use for the grid.
 * @param sections optional list of sections to display for fast scroll.
 * @param contentPadding the [PaddingValues] to be applied to the grid.
 * @param columns the number of columns to display in the grid.
 * @param header an optional header to display at the top of the grid.
 * @param key the key for an item in the grid.
 * @param onBackupStatusClick the callback to be invoked when the backup status is clicked.
 * @param onResourceClick the callback to be invoked when a resource is clicked.
 * @param onScrollChanged the callback to be invoked when the top visible item index changes.
 * @param onFastScrollChanged the callback to be invoked when the fast scroll state changes.
 */
@Composable
fun PhotoGrid(
    items: ImmutableList<PhotoGridItem>,
    modifier: Modifier = Modifier,
    state: PhotoGridState = rememberPhotoGridState(),
    sections: ImmutableList<ListSection>? = null,
    contentPadding: PaddingValues = PaddingValues(NovaTheme.spacing.m),
    columns: Int = defaultColumnCount(),
    header: (@Composable () -> Unit)? = null,
    key: (index: Int, item: PhotoGridItem?) -> Any = ::defaultKey,
    onBackupStatusClick: () -> Unit = {},
    onResourceClick: (PhotoGridItem.Resource) -> Unit = {},
    onScrollChanged: ((Int) -> Unit)? = null,
    onFastScrollChanged: (Boolean) -> Unit = {},
) {
    // The same object as state.gridState; both spellings are used below and refer to one grid
    // state.
    val gridState = state.gridState

    // With a null callback no effect is launched and no flow is collected.
    if (onScrollChanged != null) {
        // Keyed on the grid state and the callback, so passing a new callback instance cancels the
        // running collection and starts a fresh one.
        LaunchedEffect(gridState, onScrollChanged) {
            // The index is the grid's own item index, which counts the header item. With a header
            // shown, items[0] is reported as 1. After null filtering and dropping repeats,
            // debounce passes on a value only after 50 ms without a change. If the index moves 0,
            // 5, 9 within 50 ms, only 9 reaches onScrollChanged.
            snapshotFlow { state.gridState.layoutInfo.visibleItemsInfo.firstOrNull()?.index }
                .mapNotNull { it } // Ignore null values for index
                .distinctUntilChanged()
                .debounce(50.milliseconds)
                .collectLatest { index ->
                    onScrollChanged(index)
                }
        }
    }

    // Stacks the grid and the fast-scroll overlay in one box, so the overlay can be aligned over
    // the grid's right edge.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The drag-select modifier gets the same grid state, item list and selection state that
        // the cells below read. The column count is fixed and cells are spaced by xxs both ways.
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxSize()
                .dragSelect(
                    gridState = state.gridState,
                    items = items,
                    selectionState = state.selectionState,
                ),
            state = gridState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xxs),
            horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xxs),
            columns = GridCells.Fixed(columns),
        ) {
            // The header is an extra leading item with a constant key that spans the whole row. It
            // shifts the grid index of every entry in items by one.
            if (header != null) {
                // maxLineSpan is the number of columns, so the header always fills its own row.
                item(
                    key = "grid_header",
                    span = { GridItemSpan(this.maxLineSpan) },
                ) {
                    header()
                }
            }

            // getOrNull turns an out-of-range index into null. The key function and the else
            // branches below then treat that slot as a placeholder.
            items(
                count = items.size,
                key = { index -> key(index, items.getOrNull(index)) },
                span = { index ->
                    when (items.getOrNull(index)) {
                        is PhotoGridItem.Section,
                        is PhotoGridItem.SectionWithStatus,
                        is PhotoGridItem.Footer,
                        -> {
                            // Headers and the footer take the full row, so they always start a new
                            // line. With 3 columns, a section that follows 2 resources leaves the
                            // third cell of that row empty.
                            GridItemSpan(maxLineSpan)
                        }
                        else -> {
                            // Resources and placeholders each take a single cell.
                            GridItemSpan(1)
                        }
                    }
                },
            ) { index ->
                when (val item = items.getOrNull(index)) {
                    is PhotoGridItem.Resource -> {
                        // A null thumbnailUrl becomes an empty string, so GridItem always gets a
                        // non-null request key.
                        GridItem(
                            thumbnailUrl = item.thumbnailUrl.orEmpty(),
                            video = item.isVideo,
                            selected = state.selectionState.isSelected(item.id),
                            selectionEnabled = state.selectionState.selectionEnabled,
                            onClick = {
                                if (!state.selectionState.isDragActive) {
                                    // Taps are ignored entirely while a drag selection is active.
                                    // Otherwise selection mode decides whether a tap selects or
                                    // opens.
                                    if (state.selectionState.selectionEnabled) {
                                        // In selection mode a tap flips this item's selection by
                                        // id and does not call onResourceClick.
                                        state.selectionState.toggleSelection(item.id)
                                    } else {
                                        onResourceClick(item)
                                    }
                                }
                            },
                        )
                    }
                    is PhotoGridItem.Section -> {
                        // A plain section title with no status icon and no click handling.
                        SectionHeader(value = item.title)
                    }
                    is PhotoGridItem.SectionWithStatus -> {
                        // Every status header calls the same onBackupStatusClick, whatever its
                        // title or state.
                        SectionHeaderWithStatus(
                            value = item.title,
                            state = item.backupUiState,
                            onClick = onBackupStatusClick,
                        )
                    }
                    is PhotoGridItem.Footer -> {
                        // The footer shows its own itemCount, not items.size.
                        FooterItem(itemCount = item.itemCount)
                    }
                    else -> {
                        // Reached for null slots and for any PhotoGridItem kind not matched above.
                        PlaceholderItem()
                    }
                }
            }
        }

        // The overlay is composed only when sections is non-null and non-empty. zIndex 1 draws it
        // above the grid, and minItemCount 100 is passed to it along with the drag callback.
        sections?.let {
            if (it.isNotEmpty()) {
                FastScrollOverlay(
                    list = sections,
                    state = state.gridState.rememberAsFastScrollState(),
                    modifier = Modifier
                        .fillMaxHeight()
                        .zIndex(1f)
                        .align(Alignment.CenterEnd),
                    minItemCount = 100,
                    onDraggingChanged = onFastScrollChanged,
                )
            }
        }
    }
}

/**
 * Draws one square thumbnail tile, with a play badge for videos and a selection circle in
 * selection mode.
 */
@Composable
internal fun GridItem(
    thumbnailUrl: String,
    video: Boolean,
    selected: Boolean,
    selectionEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val imageLoader = LocalCloudImageLoader.current
    // The request is rebuilt only when thumbnailUrl changes. context is not a key, so a new
    // context alone reuses the old request.
    val imageRequest = remember(key1 = thumbnailUrl) {
        ImageRequest.Builder(context)
            .data(thumbnailUrl)
            .crossfade(true)
            .build()
    }

    // fillMaxWidth with aspectRatio 1 makes the tile's height equal the cell width. Clipping
    // before combinedClickable keeps the click area and its indication inside the rounded shape.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(NovaTheme.shapes.medium)
            .combinedClickable(onClick = onClick),
        color = NovaTheme.colorScheme.surfaceContainerHigh,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // matchParentSize stops the image from setting the box size, and Crop fills the square
            // while cutting off the overflow.
            AsyncImage(
                model = imageRequest,
                imageLoader = imageLoader,
                modifier = Modifier.matchParentSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // The video badge is a 24 dp play icon centered on the thumbnail, drawn at 70% opacity
            // on a round surface-colored background.
            if (video) {
                NovaIcon(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                        .alpha(0.7f)
                        .background(
                            color = NovaTheme.colorScheme.surface,
                            shape = NovaTheme.shapes.full,
                        ),
                    vector = NovaIcons.Outlined.PlayCircle,
                    contentDescription = null,
                    tint = LocalContentColor.current,
                )
            }
            // The selection overlay exists only in selection mode. Crossfade animates between the
            // selected and unselected SelectionCircle when selected changes.
            if (selectionEnabled) {
                Crossfade(
                    targetState = selected,
                    modifier = Modifier.matchParentSize(),
                ) { selected ->
                    SelectionCircle(selected = selected)
                }
            }
        }
    }
}

/**
 * A section title row with a tappable backup-status icon pushed to the row's end.
 */
@Composable
internal fun SectionHeaderWithStatus(
    value: StringValue,
    state: PhotoGridItem.BackupUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when has no else branch, so every BackupUiState value must be listed here for the
    // expression to compile. Inactive uses the error color and Paused uses the attention color.
    val color = when (state) {
        PhotoGridItem.BackupUiState.Inactive -> colorResource(cloudR.color.cloud_timeline_photobackup_status_error)
        PhotoGridItem.BackupUiState.InProgress -> colorResource(cloudR.color.cloud_timeline_photobackup_status_ongoing)
        PhotoGridItem.BackupUiState.Active -> colorResource(cloudR.color.cloud_timeline_photobackup_status_done)
        PhotoGridItem.BackupUiState.Paused -> colorResource(cloudR.color.cloud_attention)
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title is uppercased and padded only vertically, matching SectionHeader so both
        // header kinds line up.
        Text(
            modifier = Modifier.padding(vertical = NovaTheme.spacing.xs),
            text = value.text.uppercase(),
            style = NovaTheme.typography.labelLarge,
            color = NovaTheme.colorScheme.onSurface,
        )
        // The weighted spacer takes all the leftover width, so the status icon sits at the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        PhotoBackupStatusIcon(
            color = color,
            onClick = onClick,
        )
    }
}

/**
 * A full-width uppercase section title with the same style and padding as the status variant.
 */
@Composable
internal fun SectionHeader(
    value: StringValue,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = NovaTheme.spacing.xs),
        text = value.text.uppercase(),
        style = NovaTheme.typography.labelLarge,
        color = NovaTheme.colorScheme.onSurface,
    )
}

/**
 * A backup icon tinted with the status color, wrapped in an icon button that forwards the click.
 */
@Composable
private fun PhotoBackupStatusIcon(
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon has no content description, so the button carries no accessible label of its own.
    NovaIconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        NovaIcon(
            painter = painterResource(cloudR.drawable.cloud_ic_timeline_photobackup),
            contentDescription = null,
            tint = color,
        )
    }
}

/**
 * Same square shape and surface color as GridItem, so an unloaded slot takes exactly the space of
 * a thumbnail.
 */
@Composable
internal fun PlaceholderItem(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(NovaTheme.shapes.medium),
        color = NovaTheme.colorScheme.surfaceContainerHigh,
    ) {
        Box {
            // Empty placeholder
        }
    }
}

/**
 * Centered summary text. itemCount is the format argument of the footer string resource.
 */
@Composable
internal fun FooterItem(
    itemCount: Int,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = NovaTheme.spacing.s),
        text = stringResource(id = cloudR.string.cloud_timeline_footer, itemCount),
        style = NovaTheme.typography.bodySmall,
        color = NovaTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
}

/**
 * Resources are keyed by id, so two resources with the same id would give the grid duplicate keys.
 * Section keys include the index, so two sections with equal titles at positions 0 and 20 still
 * get different keys. Placeholders are keyed by index and the footer by its count.
 */
internal fun defaultKey(index: Int, item: PhotoGridItem?): Any {
    return when (item) {
        is PhotoGridItem.Resource -> item.id
        is PhotoGridItem.Section -> "section_${item.title}_$index"
        is PhotoGridItem.SectionWithStatus -> "section_${item.title}_$index"
        is PhotoGridItem.Footer -> "footer_${item.itemCount}"
        else -> "placeholder_$index"
    }
}

@Composable
private fun defaultColumnCount(): Int {
    // The column count comes from the current window width class.
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass

    // Checks run from widest to narrowest. A window at least 1200 dp wide gets 12 columns, one at
    // least the medium lower bound gets 6, and any narrower window gets 3. Checking the medium
    // bound first would give wide windows 6 columns.
    return when {
        windowSizeClass.isWidthAtLeastBreakpoint(1200) -> 12
        windowSizeClass.isWidthAtLeastBreakpoint(WindowSizeClass.WIDTH_DP_MEDIUM_LOWER_BOUND) -> 6
        else -> 3
    }
}

@PreviewLightDark
@Composable
private fun PhotoGridLargePreview() {
    // Builds 200 entries plus a footer. Every 20th index is a section, giving 10 sections and 190
    // resources.
    val items = buildList {
        repeat(200) { index ->
            if (index % 20 == 0) {
                add(PhotoGridItem.Section(StringValue.of("April 22, 2026")))
            } else {
                // index % 10 == 0 marks a video. Multiples of 20 are already sections, so only
                // indices 10, 30, …, 190 become videos, which is 10 in all.
                add(PhotoGridItem.Resource("resource_$index", null, index % 10 == 0))
            }
        }
        // The footer shows 200 even though only 190 of the entries are resources.
        add(PhotoGridItem.Footer(200))
    }

    NovaTheme {
        // The scaffold padding is applied and consumed, and horizontal safe-drawing insets are
        // added on top.
        NovaScaffold { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .consumeWindowInsets(innerPadding)
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
            ) {
                // Supplies the image loader that GridItem reads from LocalCloudImageLoader.
                ProvideCloudImageLoader {
                    PhotoGrid(
                        items = items.toImmutableList(),
                        modifier = Modifier.fillMaxSize(),
                        sections = items
                            .withIndex()
                            .filter { it.value is PhotoGridItem.Section }
                            .map { (index, item) ->
                                val section = item as PhotoGridItem.Section
                                // sectionIndex is the position in items. No header is passed here,
                                // so these positions match the grid indices 0, 20, …, 180.
                                ListSection(section.title, sectionIndex = index)
                            }
                            .toImmutableList(),
                    )
                }
            }
        }
    }
}
