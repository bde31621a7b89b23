package com.meltarix.portal.android.designsystem.component.pageindicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Step indicator drawn as a row of dots joined by short connector lines.
 *
 * - Dots up to and including the active index are a ring in the outline color with a
 *   solid inner circle in the primary color.
 * - Dots after the active index are smaller stroke-only rings in the outline color.
 * - Connectors use the primary color when both neighbors are at-or-before the active
 *   index, otherwise the outline color.
 *
 * Nothing is drawn when [count] is not positive; [activeIndex] is clamped to the valid range.
 */
@Composable
fun NovaStepper(count: Int, activeIndex: Int, modifier: Modifier = Modifier) {
    // Returning early also keeps count - 1 from going negative in coerceIn, which would throw when
    // the range is empty.
    if (count <= 0) return

    // Out-of-range values stick to the ends. For example, -2 becomes 0, and 9 with count 4 becomes
    // 3.
    val safeIndex = activeIndex.coerceIn(0, count - 1)

    // Theme colors are read here in composition, because the draw lambda runs outside it.
    val activeFillColor = NovaStepperDefaults.activeFillColor
    val ringColor = NovaStepperDefaults.ringColor
    val activeConnectorColor = NovaStepperDefaults.activeConnectorColor
    val inactiveConnectorColor = NovaStepperDefaults.inactiveConnectorColor

    val dotOuter = NovaStepperDefaults.dotOuterSize
    val dotInner = NovaStepperDefaults.dotInnerSize
    val strokeWidth = NovaStepperDefaults.strokeWidth
    val connectorInner = NovaStepperDefaults.connectorInnerLength
    val connectorOuter = NovaStepperDefaults.connectorOuterLength

    // Dots plus the gaps between them. For count 3, this is 15*3 + 16*2 = 77dp; for count 1, it is
    // just 15dp.
    val totalWidth = dotOuter * count + connectorOuter * (count - 1).coerceAtLeast(0)

    Box(
        modifier = modifier.defaultMinSize(minWidth = totalWidth, minHeight = dotOuter),
        contentAlignment = Alignment.Center,
    ) {
        // Only changes to these keys rebuild the lambda. The sizes come from fixed constants, so
        // they are not keys.
        val drawScope: DrawScope.() -> Unit = remember(
            count,
            safeIndex,
            activeConnectorColor,
            inactiveConnectorColor,
            ringColor,
            activeFillColor,
        ) {
            {
                // All dots and connectors sit on the vertical midline of the canvas.
                val cy = size.height / 2f
                val stroke = strokeWidth.toPx()
                val outerRadius = dotOuter.toPx() / 2f
                val innerRadius = dotInner.toPx() / 2f
                // The stroke is centered on its path. Pulling the radius in by half a stroke keeps
                // the ring inside dotOuterSize, so 7.5px becomes 7px at density 1.
                val ringRadius = outerRadius - stroke / 2f

                val connectorOuterPx = connectorOuter.toPx()
                val connectorInnerPx = connectorInner.toPx()
                // This centers the drawn connector between dots. With 16dp spacing and an 8dp
                // line, 4dp is left on each side.
                val gap = (connectorOuterPx - connectorInnerPx) / 2f

                // Each step advances one dot width plus one spacing. At density 1, the centers are
                // 7.5, 38.5, 69.5 and so on.
                fun dotCenter(index: Int): Float = outerRadius + index * (2 * outerRadius + connectorOuterPx)

                // 1. Connectors between adjacent dots; active color where both dots are <= safeIndex.
                for (i in 0 until count - 1) {
                    // The line starts from the ring's edge plus the gap. For i = 0 at density 1,
                    // it runs from 18.5 to 26.5.
                    val startX = dotCenter(i) + ringRadius + gap
                    val endX = startX + connectorInnerPx
                    // Connector i joins dots i and i+1, so i < safeIndex means both dots are at or
                    // before the active one.
                    val color = if (i < safeIndex) activeConnectorColor else inactiveConnectorColor
                    drawLine(
                        color = color,
                        start = Offset(startX, cy),
                        end = Offset(endX, cy),
                        strokeWidth = stroke,
                    )
                }

                // 2. Dots: completed and active dots draw their ring outline plus an inner
                //    solid circle; inactive dots are stroked only.
                for (i in 0 until count) {
                    val cx = dotCenter(i)
                    when {
                        i < safeIndex -> {
                            // Completed: ring outline + inner solid circle.
                            drawCircle(
                                color = ringColor,
                                radius = ringRadius,
                                center = Offset(cx, cy),
                                style = Stroke(width = stroke),
                            )
                            drawCircle(
                                color = activeFillColor,
                                radius = innerRadius,
                                center = Offset(cx, cy),
                            )
                        }

                        // Today this draws the same as the completed branch. It is kept separate
                        // so the two states can be styled on their own.
                        i == safeIndex -> {
                            // Active: ring outline + inner solid circle.
                            drawCircle(
                                color = ringColor,
                                radius = ringRadius,
                                center = Offset(cx, cy),
                                style = Stroke(width = stroke),
                            )
                            drawCircle(
                                color = activeFillColor,
                                radius = innerRadius,
                                center = Offset(cx, cy),
                            )
                        }

                        else -> {
                            // Inactive: stroke-only ring.
                            drawCircle(
                                color = ringColor,
                                radius = innerRadius,
                                center = Offset(cx, cy),
                                style = Stroke(width = stroke),
                            )
                        }
                    }
                }
            }
        }

        // The canvas is fixed to the natural size. The Box may grow larger through its modifier,
        // and it centers the canvas inside it.
        Canvas(
            modifier = Modifier.size(totalWidth, dotOuter),
            onDraw = drawScope,
        )
    }
}
