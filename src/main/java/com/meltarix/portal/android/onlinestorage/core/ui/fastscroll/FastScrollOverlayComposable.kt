package com.meltarix.portal.android.onlinestorage.core.ui.fastscroll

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
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.verticalDrag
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberUpdatedState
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
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.core.ui.R

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

private const val THUMB_HIDE_DELAY_MS = 2000L
private val THUMB_WIDTH = 30.dp
private val THUMB_HEIGHT = 57.dp
private val BUBBLE_HEIGHT = 32.dp
private val LEGEND_LABEL_WIDTH = 55.dp
private val LEGEND_LABEL_HEIGHT = 25.dp

/**
 * The fast scroller is only shown if the list has at least [minItemCount] items.
 */
@Composable
@Suppress("LongMethod")
fun FastScrollOverlay(
    list: ImmutableList<ListSection>,
    state: FastScrollState,
    modifier: Modifier = Modifier,
    minItemCount: Int = 0,
    onDraggingChanged: (Boolean) -> Unit = {},
) {
    // This returns before any remember call, so the state held here is dropped and recreated
    // whenever the count crosses minItemCount.
    if (state.totalItemsCount < minItemCount) {
        return
    }
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    var isDragging by remember { mutableStateOf(false) }
    // Set by dragging the thumb; the value is the dragged position.
    // null = follow the list scroll (normal sync mode).
    var thumbFractionOverride by remember { mutableStateOf<Float?>(null) }
    var isThumbVisible by remember { mutableStateOf(false) }
    var pendingThumbHideJob by remember { mutableStateOf<Job?>(null) }
    // derivedStateOf so that we only recompose when the actual fraction value changes,
    // not on every tiny pixel scroll.
    val scrollFraction by remember(state) { derivedStateOf { state.scrollFraction() } }
    val fraction = thumbFractionOverride ?: scrollFraction
    // pointerInput is keyed only on track and thumb sizes, so its long-lived gesture coroutine
    // reads fraction, list and visibility through these updated states instead of stale captured
    // values.
    val fractionState = rememberUpdatedState(fraction)
    val listState = rememberUpdatedState(list)
    val isThumbVisibleState = rememberUpdatedState(isThumbVisible)

    val thumbHeightPx = with(density) { THUMB_HEIGHT.toPx() }
    val bubbleHeightPx = with(density) { BUBBLE_HEIGHT.toPx() }
    var trackHeightPx by remember { mutableFloatStateOf(0f) } // Height of the Box/Track

    // We define availableTrackPx so the thumb's bottom edge stops exactly at the track bottom.
    val availableTrackPx = (trackHeightPx - thumbHeightPx).coerceAtLeast(0f)

    var thumbOffsetPx = fraction * availableTrackPx
    // This is read inside the derivedStateOf below, which is remembered only on state, so it must
    // be a State to stay current.
    val thumbCenterState = androidx.compose.runtime.rememberUpdatedState(thumbOffsetPx + thumbHeightPx / 2f)

    // derivedStateOf so that recompose only happens when the resulting title changes.
    // Viewport-based bubble lookup: the item under the thumb's vertical center is used
    // (falling back to the item the thumb fraction points at) and its section's title is shown.
    val bubbleTitle by remember(state) {
        derivedStateOf {
            val itemIndex =
                state.itemIndexAtViewportY(thumbCenterState.value)
                    ?: state.thumbItemIndexFor(fractionState.value)
            sectionTitleForItemIndex(listState.value, itemIndex)
        }
    }

    // Legend labels with the relative position of every section that has a legend label
    val legendLabels by remember(state) {
        derivedStateOf {
            // Coercing to at least 1 avoids a division by zero when the list is empty. Positions
            // are section start index divided by item count, in 0..1.
            val totalItems = state.totalItemsCount.coerceAtLeast(1)
            val result = mutableListOf<Pair<StringValue, Float>>()
            for (section in listState.value) {
                section.legendLabel?.let { label ->
                    result.add(label to section.sectionIndex.toFloat() / totalItems)
                }
            }
            result
        }
    }
    // Accumulates scroll targets from rapid drag events. They are collected via collectLatest,
    // so only the most recent target is scrolled to; stale targets are cancelled.
    val scrollTargetFlow = androidx.compose.runtime.remember { MutableStateFlow<Int?>(null) }
    LaunchedEffect(state) {
        scrollTargetFlow.filterNotNull().collectLatest { target ->
            state.scrollToItem(target)
        }
    }
    LaunchedEffect(state) {
        // drop(1) skips the initial value, so the thumb is not shown merely because the overlay
        // was composed.
        snapshotFlow { state.firstVisibleItemIndex }
            .drop(1)
            .collectLatest {
                // The list was scrolled: show the thumb and hide it again after a delay, unless a
                // drag is running by then
                if (!isDragging) {
                    // A hide job left over from a finished drag is cancelled, so it cannot hide
                    // the thumb during this scroll's visible period.
                    pendingThumbHideJob?.cancel()
                    thumbFractionOverride = null
                    isThumbVisible = true
                    delay(THUMB_HIDE_DELAY_MS)
                    if (!isDragging) isThumbVisible = false
                }
            }
    }

    // Thumb Physics/Animation
    val targetScale = if (isDragging) THUMB_DRAG_SCALE else 1f
    val thumbScale by animateFloatAsState(
        targetValue = targetScale,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = 1500f),
        label = "thumbScale",
    )

    val thumbHideSpec = tween<IntOffset>(durationMillis = THUMB_SLIDE_ANIMATION_MS)
    val thumbOffsetDp = with(density) { thumbOffsetPx.toDp() }
    // The track height is taken from this overlay's own measured size, so the overlay must span
    // the list's height for the thumb to track it.
    val trackModifier = modifier.onSizeChanged { trackHeightPx = it.height.toFloat() }

    Box(modifier = trackModifier, contentAlignment = Alignment.TopStart) {
        if (isDragging) {
            FastScrollLegend(
                scope = this,
                list = legendLabels,
                availableTrackPx = availableTrackPx,
                thumbHeightPx = thumbHeightPx,
            )
        }
        DragBubble(
            scope = this,
            isDragging = isDragging,
            value = bubbleTitle,
            fraction = fraction,
            availableTrackPx = availableTrackPx,
            thumbHeightPx = thumbHeightPx,
            bubbleHeightPx = bubbleHeightPx,
            thumbScale = thumbScale,
        )
        // Custom thumb drawable with scale effect on drag.
        // The thumb is shown while it is visible or while it is being dragged.
        // Its visibility is animated with a horizontal slide.
        AnimatedVisibility(
            visible = isThumbVisible || isDragging,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .offset(y = thumbOffsetDp),
            enter = slideInHorizontally(animationSpec = thumbHideSpec) { it },
            exit = slideOutHorizontally(animationSpec = thumbHideSpec) { it },
        ) {
            Image(
                painter = painterResource(R.drawable.cloud_timeline_scroll_thumb_icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .width(THUMB_WIDTH)
                        .height(THUMB_HEIGHT)
                        .scale(thumbScale),
            )
        }
        // Touch layer: accepts touches ONLY when the thumb is visible.
        // When not visible, pointer events pass through to the list below (normal scrolling).
        Box(
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .width(THUMB_WIDTH)
                    .fillMaxHeight()
                    .pointerInput(availableTrackPx, thumbHeightPx) {
                        awaitEachGesture {
                            val down = awaitFirstDown()
                            // The down is not consumed here while the thumb is hidden, so a touch
                            // on the hidden thumb starts no drag.
                            if (!isThumbVisibleState.value) return@awaitEachGesture
                            // Keep the finger's offset inside the thumb so the thumb does not jump
                            val thumbTopPx = fractionState.value * availableTrackPx
                            // This is the finger's position relative to the thumb's top, clamped
                            // to the thumb height. Example: thumb top 200px, touch at 230px gives
                            // 30px, so dragging keeps the thumb 30px above the finger instead of
                            // snapping its top to the finger.
                            val touchOffsetInThumb = (down.position.y - thumbTopPx).coerceIn(0f, thumbHeightPx)
                            down.consume()
                            // This cancels a hide scheduled by a previous drag, so the thumb does
                            // not disappear mid-drag.
                            pendingThumbHideJob?.cancel()
                            isDragging = true
                            onDraggingChanged(true)
                            // verticalDrag returns when the pointer is lifted or the drag is
                            // cancelled, and the cleanup below runs in both cases.
                            verticalDrag(down.id) { change ->
                                change.consume()
                                val newFraction =
                                    computeNewFraction(change.position.y, touchOffsetInThumb, availableTrackPx)
                                // The override pins the thumb to the finger at once, rather than
                                // waiting for the list scroll to catch up. It is cleared again on
                                // the next list scroll that happens outside a drag.
                                thumbFractionOverride = newFraction
                                // Only the latest target is scrolled to, because the collector
                                // uses collectLatest.
                                scrollTargetFlow.value = state.thumbItemIndexFor(newFraction)
                            }
                            isDragging = false
                            onDraggingChanged(false)
                            // The thumb stays visible for the hide delay after release. The next
                            // drag or list scroll cancels this job.
                            pendingThumbHideJob =
                                coroutineScope.launch {
                                    delay(THUMB_HIDE_DELAY_MS)
                                    isThumbVisible = false
                                }
                        }
                    },
        )
    }
}

@Composable
private fun DragBubble(
    scope: BoxScope,
    isDragging: Boolean,
    value: StringValue,
    fraction: Float,
    availableTrackPx: Float,
    thumbHeightPx: Float,
    bubbleHeightPx: Float,
    thumbScale: Float
) {
    // bubble is only visible while dragging and when there is a title to show
    if (isDragging && value.text.isNotEmpty()) {
        // the bubble is vertically centered on the thumb's center
        val density = LocalDensity.current
        // This centers the bubble on the thumb's center. Example: fraction 0.5, track 543px, thumb
        // 57px and bubble 32px give 271.5 + 28.5 - 16 = 284px.
        val bubbleTopPx = fraction * availableTrackPx + thumbHeightPx / 2f - bubbleHeightPx / 2f
        val bubbleTopDp = with(density) { bubbleTopPx.toDp() }
        // Add half of the extra width of the scaled thumb so the bubble also clears the scaled thumb
        val scaledWidthExtra = (thumbScale - 1f) * THUMB_WIDTH / 2f
        val bubbleOffsetX = -(THUMB_WIDTH + 4.dp + scaledWidthExtra)
        SectionBubble(
            value.text,
            modifier = with(scope) {
                Modifier
                    .align(Alignment.TopEnd)
            }.offset(x = bubbleOffsetX, y = bubbleTopDp)
        )
    }
}

@Composable
private fun FastScrollLegend(
    scope: BoxScope,
    list: List<Pair<StringValue, Float>>,
    availableTrackPx: Float,
    thumbHeightPx: Float
) {
    val density = LocalDensity.current
    val labelHeightPx = with(density) { LEGEND_LABEL_HEIGHT.toPx() }
    // Legend labels — hidden when the list has fewer than MIN_SECTIONS_FOR_LEGEND sections,
    // and greedily filtered to avoid overlap: a label is kept only if it has room above the
    // previously shown one, so labels are never compressed against each other or touching.
    val legendLabels = remember(list, availableTrackPx, thumbHeightPx, labelHeightPx) {
        // With fewer than this many labelled sections no legend is drawn at all.
        if (list.size >= MIN_SECTIONS_FOR_LEGEND)
            nonOverlappingLabels(list, availableTrackPx, thumbHeightPx, labelHeightPx)
        else emptyList()
    }
    for ((label, sectionFraction) in legendLabels) {
        // This uses the same centering formula as the bubble and nonOverlappingLabels, so labels
        // line up with where the thumb's center would be at that fraction.
        val labelTopPx = sectionFraction * availableTrackPx + thumbHeightPx / 2f - labelHeightPx / 2f
        val labelTopDp = with(density) { labelTopPx.toDp() }
        LegendLabel(
            label,
            modifier =
            with(scope) {
                Modifier
                    .align(Alignment.TopEnd)
            }
                .offset(
                    x = -(THUMB_WIDTH * 1.5f + 4.dp),
                    y = labelTopDp,
                ),
        )
    }
}

@Composable
private fun LegendLabel(
    value: StringValue,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
        modifier
            .width(LEGEND_LABEL_WIDTH)
            .height(LEGEND_LABEL_HEIGHT)
            .shadow(elevation = 1.dp, shape = RoundedCornerShape(15.dp))
            .background(
                color = NovaTheme.colorScheme.surfaceBright,
                shape = RoundedCornerShape(15.dp),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = value.text.uppercase(),
            color = NovaTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

@Composable
private fun SectionBubble(
    s: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
        modifier
            .height(BUBBLE_HEIGHT)
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(15.dp))
            .background(
                color = NovaTheme.colorScheme.surfaceBright,
                shape = RoundedCornerShape(15.dp),
            ).padding(horizontal = 12.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Text(
            text = s.uppercase(),
            color = NovaTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
            maxLines = 1,
        )
    }
}

/**
 * Greedy filter over section start positions (sorted ascending).
 * Keeps a label only when there is at least [labelHeightPx] between its top edge and the top edge
 * of the last kept label — so kept labels never overlap and are never compressed up against each other.
 */
private fun nonOverlappingLabels(
    sectionPositions: List<Pair<StringValue, Float>>,
    availableTrackPx: Float,
    thumbHeightPx: Float,
    labelHeightPx: Float,
): List<Pair<StringValue, Float>> {
    val result = mutableListOf<Pair<StringValue, Float>>()
    var lastTop = Float.MAX_VALUE
    for ((label, fraction) in sectionPositions) {
        val top = fraction * availableTrackPx + thumbHeightPx / 2f - labelHeightPx / 2f
        // The first label is always kept, so the starting lastTop value never takes part in the
        // comparison. Input must be in ascending position order. Example with labelHeightPx 25:
        // tops 0, 10 and 30 keep 0 and 30, and 10 is dropped for being only 10px below.
        if (result.isEmpty() || top - lastTop >= labelHeightPx) {
            result.add(label to fraction)
            lastTop = top
        }
    }
    return result
}

/**
 * Returns the section title for the item at [itemIndex] by finding the nearest
 * preceding anchor in the sorted [sections] list. Prefers [ListSection.bubbleTitle]
 * over the full title.
 */
private fun sectionTitleForItemIndex(
    sections: List<ListSection>,
    itemIndex: Int,
): StringValue {
    if (sections.isEmpty()) return StringValue.of("")
    // The search assumes sections are sorted ascending by sectionIndex. Unsorted input gives an
    // arbitrary section.
    val insertion = sections.binarySearch { it.sectionIndex.compareTo(itemIndex) }
    // binarySearch returns -(insertionPoint) - 1 on a miss, so this picks the section just before
    // the insertion point. Example: sectionIndex values [0, 10, 25] and itemIndex 12 give
    // insertion -3, so idx is 1 (the section starting at 10). An item before the first anchor
    // gives idx -1, and the getOrNull below then yields an empty title.
    val idx = if (insertion >= 0) insertion else -(insertion + 1) - 1 // last anchor before itemIndex
    val anchor = sections.getOrNull(idx) ?: return StringValue.of("")
    // the alternative title is used
    val title = anchor.bubbleTitle ?: anchor.title
    return title ?: StringValue.of("")
}

/**
 * The item index the thumb currently points at, mapped by `fraction * totalItemsCount`
 * and clamped to the valid index range.
 */
internal fun FastScrollState.thumbItemIndexFor(
    fraction: Float,
): Int {
    val total = totalItemsCount
    // Multiplying by the item count and clamping keeps the result a valid index. Example: 40
    // items, fraction 0.5 gives 20, and fraction 1.0 gives 40, clamped to 39. With 0 items the
    // upper bound is coerced to 0, so the result is 0.
    return (fraction * total).toInt().coerceIn(0, (total - 1).coerceAtLeast(0))
}

private const val THUMB_DRAG_SCALE = 1.5f
private const val THUMB_SLIDE_ANIMATION_MS = 150
private const val MIN_SECTIONS_FOR_LEGEND = 3

internal fun computeNewFraction(
    positionY: Float,
    touchOffsetInThumb: Float,
    availableTrackPx: Float,
): Float = ((positionY - touchOffsetInThumb) / availableTrackPx).coerceIn(0f, 1f)
