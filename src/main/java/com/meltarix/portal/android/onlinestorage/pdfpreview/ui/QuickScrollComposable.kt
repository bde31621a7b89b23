/*
 * Draws a fast-scroll handle at the end edge of a pager. The handle's vertical position follows
 * the current page, and dragging the handle scrolls the pager to the page under it. Pager position
 * maps to pixels through offsetPerPage. The handle's travel is clamped by maxOffset, which is the
 * measured track height minus the measured handle height, so clamping only becomes meaningful
 * after both onSizeChanged callbacks fire. Both the page-follow effect and the drag handler write
 * to the dragOffsetY Animatable, while a shared MutableInteractionSource feeds press and drag
 * state into the hide timer, the alpha fade and the page-number bubble.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.android.looksui.preview_brand
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds

private val topDefaultOffset = 78.dp
private val bottomDefaultOffset = 108.dp
private val verticalImmersiveOffset = 24.dp

@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
fun QuickScroll(
    state: PagerState,
    totalPages: Int,
    isImmersiveViewEnabled: Boolean,
    defaultImageColor: Color = LooksTheme.colors.surface,
    iconColor: Color = LooksTheme.colors.primaryVariant
) {
    // With zero or one page there is nothing to scroll through, so nothing is drawn.
    if (totalPages < 2) return

    val scope = rememberCoroutineScope()
    val isScrollBarVisible = remember { mutableStateOf(false) }
    // Opacity of the handle, changed only by the fade effect below; it starts fully transparent.
    val alpha = remember { Animatable(0f) }
    // Pixel offset of the handle from the top of the track, read by the offset modifier.
    val dragOffsetY = remember { Animatable(0f) }
    // height of the whole scroll area
    val offsetState = remember { mutableIntStateOf(0) }
    // height of the scroll handle
    val sizeState = remember { mutableIntStateOf(0) }

    // Immersive view uses the larger top and bottom insets; otherwise both sides use the 24dp
    // value.
    val topPadding = if (isImmersiveViewEnabled) topDefaultOffset else verticalImmersiveOffset
    val bottomPadding = if (isImmersiveViewEnabled) bottomDefaultOffset else verticalImmersiveOffset
    val density = LocalDensity.current

    // Sum of both insets in pixels, e.g. 78dp + 108dp = 186dp, which is 465px at density 2.5.
    val verticalPadding = with(density) { (topPadding + bottomPadding).toPx() }.roundToInt()
    // Pixels of handle travel per page, taken from the pager's viewport length. The integer math
    // binds as (rawOffset / totalPages) - 1, so a 2000px viewport over 10 pages gives 199. It is
    // recomputed when the pager state or the immersive flag changes.
    val offsetPerPage by remember(state, isImmersiveViewEnabled) {
        derivedStateOf {
            // if immersive, then subtract padding
            val bar = state.layoutInfo.let { it.viewportEndOffset - it.viewportStartOffset }
            val rawOffset = if (isImmersiveViewEnabled) bar - verticalPadding else bar

            // without usable height fall back to a single step; else scale the pages against the offset
            if (rawOffset <= 0) 1 else rawOffset / totalPages - 1
        }
    }
    // Furthest the handle may sit from the track top, e.g. a 1500px track and a 130px handle give
    // 1370. It is 0 until both sizes are measured, which pins the handle at the top.
    val maxOffset = remember(offsetState.intValue, sizeState.intValue) {
        (offsetState.intValue - sizeState.intValue).toFloat()
    }

    val pagePositionText by remember {
        // Pager pages are zero-based, so one is added for the visible label.
        derivedStateOf { state.currentPage + 1 }
    }

    // Uses the fractional page position, so the handle glides during a swipe: page 3 with fraction
    // 0.5 at 199px per page gives 696.5px.
    val offsetTop by remember {
        // Offset from the top of the viewport
        derivedStateOf { (state.currentPage + state.currentPageOffsetFraction) * offsetPerPage }
    }

    val interactionSource = remember { MutableInteractionSource() }
    val isInteractingWithScrollBar by interactionSource.collectIsPressedAsState()
    val isDragging by interactionSource.collectIsDraggedAsState()
    val scrollBarInteractionRole: Role = Role.Button

    // Every page or fraction change animates the handle to offsetTop, clamped to the track. A new
    // animateTo on the same Animatable cancels one still running.
    LaunchedEffect(state.currentPage, state.currentPageOffsetFraction) {
        scope.launch {
            dragOffsetY.animateTo(offsetTop.coerceIn(0f, maxOffset))
        }
    }

    // Shows the handle while the pager scrolls or the handle is pressed or dragged, and otherwise
    // hides it after one quiet second. A key change restarts the effect and cancels a pending
    // delay, so continued scrolling keeps postponing the hide.
    LaunchedEffect(offsetTop, isInteractingWithScrollBar, isDragging) {
        if (state.isScrollInProgress || isInteractingWithScrollBar || isDragging) {
            isScrollBarVisible.value = true
        } else if (!state.isScrollInProgress && isScrollBarVisible.value) {
            delay(1.seconds)
            isScrollBarVisible.value = false
        }
    }

    // Fades in quickly (200ms) and out more slowly (400ms) each time visibility flips.
    LaunchedEffect(isScrollBarVisible.value) {
        if (isScrollBarVisible.value) {
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 200)
            )
        } else {
            alpha.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = 400)
            )
        }
    }

    // Track that fills the screen minus the insets; its height becomes offsetState, the space the
    // handle can travel in.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = topPadding, bottom = bottomPadding)
            .onSizeChanged { offsetState.intValue = it.height },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Handle row, shifted down by dragOffsetY. The clickable has an empty onClick and no
        // indication; it exists so that presses reach interactionSource and set
        // isInteractingWithScrollBar. The draggable reports to the same source for isDragging.
        // When a drag stops, the handle animates back to offsetTop, which lines it up with the
        // page the pager settled on.
        Row(
            modifier = Modifier
                .offset {
                    IntOffset(0, dragOffsetY.value.roundToInt())
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    role = scrollBarInteractionRole,
                    onClick = {}
                )
                .draggable(
                    state = rememberDraggableState { delta ->
                        scope.launch {
                            // Drag deltas add to the current offset and are clamped to the track,
                            // so the handle cannot leave it.
                            val newOffset = (dragOffsetY.value + delta).coerceIn(0f, maxOffset)
                            dragOffsetY.snapTo(newOffset)
                            // The check keeps the division away from zero. The nearest page is
                            // chosen, e.g. 500px / 199px = 2.51 rounds to page 3, and the result
                            // is then clamped to the last page index.
                            if (offsetPerPage > 0) {
                                state.scrollToPage((newOffset / offsetPerPage).roundToInt().coerceIn(0, totalPages - 1))
                            }
                        }
                    },
                    orientation = Orientation.Vertical,
                    interactionSource = interactionSource,
                    onDragStopped = { dragOffsetY.animateTo(offsetTop.coerceIn(0f, maxOffset)) }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Page-number bubble, shown only while the handle is pressed or dragged. It slides in
            // from one bubble width to the right and exits over twice that distance.
            AnimatedVisibility(
                visible = isInteractingWithScrollBar || isDragging,
                enter = slideInHorizontally(animationSpec = tween(225)) { it },
                exit = slideOutHorizontally(animationSpec = tween(225)) { it * 2 }
            ) {
                TextInCircle(
                    pagePositionText.toString(),
                )
            }
            Spacer(Modifier.width(8.dp))
            // Visible grip with a fixed 30x52dp size, faded by alpha; its height becomes
            // sizeState, which feeds maxOffset. Corners are round on the start side and square on
            // the end side.
            Surface(
                modifier = Modifier
                    .size(30.dp, 52.dp)
                    .graphicsLayer { this.alpha = alpha.value }
                    .onSizeChanged { sizeState.intValue = it.height },
                shape = CircleShape.copy(
                    topStart = CornerSize(100),
                    topEnd = CornerSize(0),
                    bottomEnd = CornerSize(0),
                    bottomStart = CornerSize(100)
                ),
                color = defaultImageColor,
                elevation = 4.dp
            ) {
                val iconModifier = Modifier
                    .size(36.dp)
                    .align(Alignment.CenterVertically)
                // Both arrows share one 36dp modifier; the opposite 10dp paddings push the up
                // arrow higher and the down arrow lower.
                Icon(
                    imageVector = Icons.Filled.ArrowDropUp,
                    contentDescription = null,
                    modifier = iconModifier.padding(bottom = 10.dp),
                    tint = iconColor
                )
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null,
                    modifier = iconModifier.padding(top = 10.dp),
                    tint = iconColor
                )
            }
        }
    }
}

/**
 * Draws text centered in a circular surface sized to fit the text.
 */
@Composable
private fun TextInCircle(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = LooksTheme.colors.surface,
    contentColor: Color = looksContentColorFor(backgroundColor),
    padding: Dp = 16.dp
) {
    val textMeasurer = rememberTextMeasurer()
    val textStyle = LooksTheme.typography.button
    val measuredText = textMeasurer.measure(text, textStyle)
    // Diameter is the larger text dimension plus padding applied once, not per side: a 40x24px
    // label at density 2 is 20dp + 16dp = 36dp.
    val size = with(LocalDensity.current) {
        (measuredText.size.let { maxOf(it.width, it.height).toDp() }) + padding
    }
    Surface(
        modifier.size(size),
        shape = CircleShape,
        color = backgroundColor,
        elevation = 4.dp
    ) {
        Box(Modifier, contentAlignment = Alignment.Center) {
            Text(
                text = text,
                color = contentColor,
                style = textStyle
            )
        }
    }
}

@Composable
@Preview
private fun QuickScrollPreview() {
    // Two pages is the fewest for which QuickScroll draws anything.
    LooksTheme(preview_brand) {
        QuickScroll(
            state = rememberPagerState { 2 },
            totalPages = 2,
            isImmersiveViewEnabled = true // Preview with immersive view enabled
        )
    }
}
