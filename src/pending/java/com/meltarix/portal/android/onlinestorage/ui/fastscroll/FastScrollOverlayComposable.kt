/*
 * Draws a fast-scroll thumb at the right edge of a scrollable area, with a section-title bubble
 * beside it and a column of section legend labels while the user drags. FastScrollOverlay keeps
 * drag, visibility and thumb-override state in remembered holders. It maps a thumb fraction in [0,
 * 1] to a pixel offset along the measured track. It passes those holders to the gesture,
 * scroll-target and index-change handlers. Section lookups expect sections sorted by sectionIndex:
 * sectionTitleForItemIndex binary-searches them, and nonOverlappingLabels walks them top to
 * bottom.
 */
package com.meltarix.portal.android.onlinestorage.ui.fastscroll

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

private const val THUMB_HIDE_DELAY_MS = 2_000L
/**
 * Thumb scale while dragging; FastScrollLegend also uses it to keep its labels clear of the
 * enlarged thumb.
 */
private const val THUMB_DRAG_SCALE = 1.5f
/**
 * The legend shows only when at least this many sections carry a legend label; with two or fewer,
 * no labels are drawn.
 */
private const val MIN_SECTIONS_FOR_LEGEND = 3

/**
 * Also the width of the touch zone and the base for the horizontal offsets of the bubble and the
 * legend.
 */
private val THUMB_WIDTH = 30.dp
private val THUMB_HEIGHT = 57.dp
private val BUBBLE_HEIGHT = 32.dp
private val LEGEND_LABEL_WIDTH = 55.dp
private val LEGEND_LABEL_HEIGHT = 25.dp

private const val THUMB_SLIDE_ANIMATION_MS = 150

/**
 * Fast-scroll overlay. Add as a sibling in a [androidx.compose.foundation.layout.Box] above the scrollable composable.
 *
 * @param sections List of [ListSection]. Used to resolve bubble titles and legend labels.
 * @param scrollState Drives thumb position and is updated on user drag.
 * @param minItemsForVisibility Minimum item count before the overlay is rendered.
 */
@Composable
fun FastScrollOverlay(
    sections: ImmutableList<ListSection>,
    scrollState: FastScrollState,
    modifier: Modifier = Modifier,
    minItemsForVisibility: Int = 0,
) {
    // An early return skips every remember below, so dropping under the threshold discards the
    // drag and visibility state, and it starts fresh once the count is reached again.
    if (scrollState.totalItemsCount < minItemsForVisibility) return

    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    val isDraggingState = remember { mutableStateOf(false) }
    val isDragging by isDraggingState
    val thumbFractionOverrideState = remember { mutableStateOf<Float?>(null) }
    val thumbFractionOverride by thumbFractionOverrideState
    val isThumbVisibleState = remember { mutableStateOf(false) }
    val isThumbVisible by isThumbVisibleState
    val pendingThumbHideJob = remember { mutableStateOf<Job?>(null) }

    // Keyed on scrollState so a new state object gets a new derivation; readers recompose only
    // when the fraction itself changes.
    val currentThumbFraction by remember(scrollState) { derivedStateOf { scrollState.scrollFraction() } }
    // Whenever an override fraction is set, it is drawn instead of the scroll-derived one, so the
    // thumb can follow the finger before the list has caught up.
    val displayedThumbFraction = thumbFractionOverride ?: currentThumbFraction
    // rememberUpdatedState lets the long-lived derivedStateOf and the gesture handler read the
    // latest fraction without being rebuilt.
    val currentThumbFractionState = rememberUpdatedState(displayedThumbFraction)
    val thumbHeightPx = with(density) { THUMB_HEIGHT.toPx() }
    val bubbleHeightPx = with(density) { BUBBLE_HEIGHT.toPx() }
    var trackHeightPx by remember { mutableFloatStateOf(0f) }
    // The track height is 0 until the first measure, so the clamp keeps the thumb's travel from
    // going negative.
    val availableTrackPx = (trackHeightPx - thumbHeightPx).coerceAtLeast(0f)
    val thumbOffsetPx = displayedThumbFraction * availableTrackPx
    // Thumb centre in overlay pixels: with an offset of 500px and a 114px thumb, this is 557px.
    val currentThumbCenterY = rememberUpdatedState(thumbOffsetPx + thumbHeightPx / 2f)
    val thumbOffsetDp = with(density) { thumbOffsetPx.toDp() }

    val currentSections = rememberUpdatedState(sections)

    val currentBubbleTitle by remember(scrollState) {
        derivedStateOf {
            // The item lying under the thumb centre is preferred; when the viewport reports none,
            // the index is estimated from the fraction alone.
            val currentThumbItemIndex = scrollState.itemIndexAtViewportY(currentThumbCenterY.value)
                ?: scrollState.thumbItemIndexFor(currentThumbFractionState.value)
            sectionTitleForItemIndex(currentSections.value, currentThumbItemIndex)
        }
    }

    val legendEntries by remember(scrollState) {
        derivedStateOf {
            // The clamp to 1 avoids dividing by zero when there are no items.
            val total = scrollState.totalItemsCount.coerceAtLeast(1)
            // Each labelled section sits at its first item's share of all items: a section
            // starting at item 50 of 200 gets 0.25.
            currentSections.value.mapNotNull { section ->
                section.legendLabel?.let { label -> label to (section.sectionIndex.toFloat() / total) }
            }
        }
    }

    // Serialises scroll targets so only one coroutine drives scrollState at a time.
    val scrollTargetFlow = remember { MutableStateFlow<Int?>(null) }
    // Restarts when scrollState changes. collectLatest cancels the handling of an older target
    // once a newer one arrives. The StateFlow drops a repeat of the current target, so setting the
    // same index twice emits only once.
    LaunchedEffect(scrollState) {
        scrollTargetFlow.filterNotNull().collectLatest(
            FastScrollOverlayComposableFastScrollOverlayClosure3x1x1(scrollState),
        )
    }

    // drop(1) skips the index that is current when collection starts, so the handler reacts only
    // to later scroll changes.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.firstVisibleItemIndex }
            .drop(1)
            .collectLatest(
                FastScrollOverlayComposableFastScrollOverlayClosure4x1x2(
                    isDraggingState,
                    pendingThumbHideJob,
                    thumbFractionOverrideState,
                    isThumbVisibleState,
                ),
            )
    }

    // A damping ratio of 0.5 lets the scale overshoot and settle, for both growing and shrinking.
    val thumbScale by animateFloatAsState(
        targetValue = if (isDragging) THUMB_DRAG_SCALE else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = Spring.StiffnessMedium),
        label = "thumbScale",
    )

    // The overlay's own height is the track the thumb moves along; onSizeChanged feeds it back
    // into trackHeightPx.
    Box(
        modifier = modifier
            .onSizeChanged { trackHeightPx = it.height.toFloat() },
        contentAlignment = Alignment.TopStart,
    ) {
        // Box draws children in order, so the legend lies beneath the bubble, thumb and touch
        // zone.
        if (isDragging) {
            FastScrollLegend(
                entries = legendEntries,
                availableTrackPx = availableTrackPx,
                thumbHeightPx = thumbHeightPx,
            )
        }

        // Given the displayed fraction rather than the scroll one, so the bubble stays aligned
        // with the thumb during an override.
        DragBubble(
            isDragging = isDragging,
            bubbleTitle = currentBubbleTitle,
            thumbFraction = displayedThumbFraction,
            availableTrackPx = availableTrackPx,
            thumbHeightPx = thumbHeightPx,
            bubbleHeightPx = bubbleHeightPx,
            thumbScale = thumbScale,
        )

        // The lambdas return the full width, so the thumb slides in from and out past the right
        // edge.
        AnimatedVisibility(
            visible = isThumbVisible || isDragging,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(y = thumbOffsetDp),
            enter = slideInHorizontally(animationSpec = tween(THUMB_SLIDE_ANIMATION_MS)) { it },
            exit = slideOutHorizontally(animationSpec = tween(THUMB_SLIDE_ANIMATION_MS)) { it },
        ) {
            // scale draws around the centre without changing layout size, so growing the thumb
            // does not move its neighbours.
            Image(
                painter = painterResource(R.drawable.cloud_timeline_scroll_thumb_icon),
                contentDescription = null,
                modifier = Modifier
                    .width(THUMB_WIDTH)
                    .height(THUMB_HEIGHT)
                    .scale(thumbScale),
            )
        }

        // Transparent touch zone aligned with the thumb column.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .width(THUMB_WIDTH)
                .fillMaxHeight()
                .pointerInput(availableTrackPx, thumbHeightPx) {
                    // The pointerInput keys restart this block when the track or thumb size
                    // changes, because both reach the handler as plain values rather than states.
                    awaitEachGesture(
                        FastScrollOverlayComposableFastScrollOverlayClosure6x4x1x1(
                            currentThumbFractionState,
                            availableTrackPx,
                            thumbHeightPx,
                            coroutineScope,
                            isDraggingState,
                            pendingThumbHideJob,
                            thumbFractionOverrideState,
                            scrollTargetFlow,
                            scrollState,
                            isThumbVisibleState,
                        ),
                    )
                },
        )
    }
}

/**
 * Shows the title bubble left of the thumb, centred on it vertically, only while dragging and only
 * when the title has text.
 */
@Composable
private fun BoxScope.DragBubble(
    isDragging: Boolean,
    bubbleTitle: StringValue,
    thumbFraction: Float,
    availableTrackPx: Float,
    thumbHeightPx: Float,
    bubbleHeightPx: Float,
    thumbScale: Float,
) {
    if (!isDragging || bubbleTitle.text.isEmpty()) return

    val density = LocalDensity.current

    // Thumb centre minus half the bubble: fraction 0.5, track 1000px, thumb 114px and bubble 64px
    // give 500 + 57 − 32 = 525px.
    val bubbleOffsetPx = thumbFraction * availableTrackPx + thumbHeightPx / 2f - bubbleHeightPx / 2f

    val bubbleOffsetDp = with(density) { bubbleOffsetPx.toDp() }

    // The scaled thumb spreads equally both ways, so its left edge moves by half the added width:
    // at scale 1.5 that is 0.5 × 30dp / 2 = 7.5dp. The bubble then sits 41.5dp in from the right.
    val scaledThumbHalfShift = (thumbScale - 1f) * THUMB_WIDTH / 2f

    SectionBubble(
        title = bubbleTitle.text,
        modifier = Modifier
            .align(Alignment.TopEnd)
            // 4.dp buffer
            .offset(x = -(THUMB_WIDTH + 4.dp + scaledThumbHalfShift), y = bubbleOffsetDp),
    )
}

/**
 * Places the legend labels that survive overlap filtering, each centred on where the thumb centre
 * would be at that label's fraction.
 */
@Composable
private fun BoxScope.FastScrollLegend(
    entries: List<Pair<StringValue, Float>>,
    availableTrackPx: Float,
    thumbHeightPx: Float,
) {
    val density = LocalDensity.current
    val labelHeightPx = with(density) { LEGEND_LABEL_HEIGHT.toPx() }

    // The overlap filtering reruns only when the entries or any of the sizes change, not on every
    // drag frame.
    val labels = remember(availableTrackPx, entries, thumbHeightPx, labelHeightPx) {
        if (entries.size >= MIN_SECTIONS_FOR_LEGEND) {
            nonOverlappingLabels(entries, availableTrackPx, thumbHeightPx, labelHeightPx)
        } else {
            emptyList()
        }
    }

    labels.forEach { (title, fraction) ->
        val labelOffsetPx = fraction * availableTrackPx + thumbHeightPx / 2f - labelHeightPx / 2f

        val labelOffsetDp = with(density) { labelOffsetPx.toDp() }

        LegendLabel(
            title = title,
            modifier = Modifier
                .align(Alignment.TopEnd)
                // 4.dp buffer
                .offset(x = -(THUMB_WIDTH * THUMB_DRAG_SCALE + 4.dp), y = labelOffsetDp),
        )
    }
}

/**
 * Label shown in the legend column.
 */
@Composable
private fun LegendLabel(
    title: StringValue,
    modifier: Modifier = Modifier,
) {
    // Fixed size, so long titles are cut to one line inside the 55dp box.
    Box(
        modifier = modifier
            .width(LEGEND_LABEL_WIDTH)
            .height(LEGEND_LABEL_HEIGHT)
            .shadow(elevation = 1.dp, shape = RoundedCornerShape(15.dp))
            .background(NovaTheme.colorScheme.surfaceBright, RoundedCornerShape(15.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = title.text.uppercase(),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/**
 * Section title bubble shown next to the thumb while dragging.
 */
@Composable
private fun SectionBubble(
    title: String,
    modifier: Modifier = Modifier,
) {
    // Unlike a legend label, the bubble has no fixed width, so it grows with the title plus 12dp
    // padding on each side.
    Box(
        modifier = modifier
            .height(BUBBLE_HEIGHT)
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(15.dp))
            .background(NovaTheme.colorScheme.surfaceBright, RoundedCornerShape(15.dp))
            .padding(horizontal = 12.dp, vertical = 0.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Text(
            text = title.uppercase(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
            maxLines = 1,
        )
    }
}

/** New scroll fraction [0, 1] from an absolute Y position and the grab offset within the thumb. */
internal fun computeNewFraction(positionY: Float, touchOffsetInThumb: Float, availableTrackPx: Float): Float =
    ((positionY - touchOffsetInThumb) / availableTrackPx).coerceIn(0f, 1f)

/**
 * Item index -> bubble title of the section containing it (falling back to the section title); binary search on the
 * sorted [sections] list. Returns empty [StringValue] if no title applies.
 */
private fun sectionTitleForItemIndex(sections: List<ListSection>, itemIndex: Int): StringValue {
    // Without sections there is nothing to look up, so the result is an empty title.
    if (sections.isEmpty()) return StringValue.of("")
    // The search assumes sections sorted by sectionIndex. If two sections share an index, either
    // may be found.
    val insertionPoint = sections.binarySearch { it.sectionIndex.compareTo(itemIndex) }
    // A miss yields the section starting just before itemIndex: with starts 0, 10 and 25 and item
    // 17, the search returns −3, giving −(−2) − 1 = 1, the section at 10. An item before the first
    // start gives −1, and getOrNull turns that into the empty title.
    val resolvedIndex = if (insertionPoint >= 0) insertionPoint else -(insertionPoint + 1) - 1
    return sections.getOrNull(resolvedIndex)?.let { section -> section.bubbleTitle ?: section.title }
        ?: StringValue.of("")
}

/**
 * Select visible labels for [sectionPositions] ((title, normalised position)) pairs whilst avoiding overlaps. The first
 * label is always kept.
 */
private fun nonOverlappingLabels(
    sectionPositions: List<Pair<StringValue, Float>>,
    availableTrackPx: Float,
    thumbHeightPx: Float,
    labelHeightPx: Float,
): List<Pair<StringValue, Float>> {
    val result = mutableListOf<Pair<StringValue, Float>>()
    // The starting value is never compared, because the first label is added while result is still
    // empty.
    var lastRenderedOffsetPx = Float.MAX_VALUE
    for ((title, fraction) in sectionPositions) {
        val offsetPx = fraction * availableTrackPx + thumbHeightPx / 2f - labelHeightPx / 2f
        // Each label is measured against the last one kept, not the last one seen. With 50px
        // labels at offsets 0, 30 and 60, the label at 30 is dropped and the one at 60 is kept,
        // since 60 − 0 ≥ 50. A label above the last one kept gives a negative gap and is dropped
        // as well.
        val tooCloseToPrevious = result.isNotEmpty() && offsetPx - lastRenderedOffsetPx < labelHeightPx
        if (!tooCloseToPrevious) {
            result.add(title to fraction)
            lastRenderedOffsetPx = offsetPx
        }
    }
    return result
}

/**
 * Item index under the thumb for the thumb position [fraction] in [0, 1], clamped to the valid item range.
 */
internal fun FastScrollState.thumbItemIndexFor(fraction: Float): Int {
    // For example, with 40 items a fraction of 0.26 gives 10.4, truncated to 10, and a fraction of
    // 1.0 gives 40, clamped to 39.
    val total = totalItemsCount
    // The inner clamp keeps the upper bound at 0 when there are no items, so an empty list maps
    // every fraction to index 0.
    return (fraction * total).toInt().coerceIn(0, (total - 1).coerceAtLeast(0))
}
