/*
 * Paints a moving gradient in the node's shape outline, instead of its content, while the shimmer
 * is visible. The phase comes from the shared host state taken from LocalNovaShimmerHostState. A
 * visible node counts itself in that host's activeNodeCount, and the host's frame loop runs only
 * while that count is above zero. Detaching or hiding the node takes the count back down. The
 * gradient is rebuilt only when the size or theme changes, and the outline only when the size,
 * layout direction or shape changes. Each frame only moves the shader.
 */
package com.meltarix.portal.android.designsystem.modifier

import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.hypot

internal class ShimmerNode(
    visible: Boolean,
    shape: Shape,
    themeOverride: NovaShimmerTheme?,
) : Modifier.Node(),
    DrawModifierNode,
    CompositionLocalConsumerModifierNode,
    GlobalPositionAwareModifierNode,
    ObserverModifierNode {

    var visible: Boolean = visible
    var shape: Shape = shape
    var themeOverride: NovaShimmerTheme? = themeOverride

    /**
     * Window position from onGloballyPositioned. Subtracting it in draw places the gradient in
     * window space, so separate nodes show parts of one continuous wave.
     */
    private var globalX = 0f
    private var globalY = 0f
    private val shaderMatrix = Matrix()
    private val paint = Paint()

    // Cache keys for shader creation
    private var cachedTheme: NovaShimmerTheme? = null
    private var cachedSize: Size = Size.Unspecified

    // Cache keys for outline creation
    private var cachedOutline: Outline? = null
    private var cachedLayoutDirection: LayoutDirection? = null
    private var cachedShape: Shape? = null

    /**
     * Host whose activeNodeCount includes this node. It is null while the node is hidden or no
     * host is provided.
     */
    private var attachedHost: NovaShimmerHostState? = null

    override fun ContentDrawScope.draw() {
        if (!visible) {
            drawContent()
            return
        }

        val host = attachedHost
        val currentTheme = themeOverride ?: host?.theme
        if (currentTheme == null) {
            drawContent()
            return
        }

        // With no host, the wave falls back to twice the node's diagonal. For example, a 30×40
        // node gives 100.
        val waveSize = host?.waveSize ?: (hypot(size.width, size.height) * 2f)
        val progress = host?.progress ?: 0f

        val sizeChanged = cachedSize != size
        if (sizeChanged || cachedTheme != currentTheme) {
            createShader(currentTheme, waveSize)
            cachedSize = size
            cachedTheme = currentTheme
        }

        if (cachedOutline == null ||
            sizeChanged ||
            cachedLayoutDirection != layoutDirection ||
            cachedShape != shape
        ) {
            // Update Outline cache
            cachedOutline = shape.createOutline(size, layoutDirection, this)
            cachedLayoutDirection = layoutDirection
            cachedShape = shape
        }

        // Use Outline for drawing
        cachedOutline?.let {
            // As progress goes from 0 to 1, the offset moves from -waveSize/2 to +waveSize/2. For
            // example, waveSize 2000 with progress 0.25 gives -500.
            val xOffset = -waveSize / 2 + (progress * waveSize)
            shaderMatrix.reset()
            shaderMatrix.setRotate(currentTheme.angle)
            // The rotation is applied first and the translation after it, so the offset moves the
            // wave along the window's x axis, not the tilted one.
            shaderMatrix.postTranslate(xOffset - globalX, -globalY)

            paint.shader?.apply {
                setLocalMatrix(shaderMatrix)
                paint.shader = this
            }

            drawContext.canvas.drawOutline(it, paint)
        }
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        coordinates.positionInWindow().let {
            globalX = it.x
            globalY = it.y
        }
    }

    override fun onMeasureResultChanged() {
        super<DrawModifierNode>.onMeasureResultChanged()
    }

    override fun onAttach() {
        updateHostRegistration()
    }

    override fun onDetach() {
        // The safe calls do nothing when no host is attached, so a node that was never counted
        // does not change any count.
        attachedHost?.activeNodeCount = (attachedHost?.activeNodeCount ?: 1) - 1
        attachedHost = null
    }

    override fun onObservedReadsChanged() {
        updateHostRegistration()
    }

    fun update(visible: Boolean, shape: Shape, themeOverride: NovaShimmerTheme?) {
        val visibilityChanged = this.visible != visible
        this.visible = visible
        this.shape = shape
        this.themeOverride = themeOverride
        // Only a visibility change affects the count. Shape and theme changes just need a redraw.
        if (visibilityChanged) updateHostRegistration()
        invalidateDraw()
    }

    private fun updateHostRegistration() {
        // Reads inside observeReads make a later change of the composition local call
        // onObservedReadsChanged, which runs this registration again.
        observeReads {
            val host = currentValueOf(LocalNovaShimmerHostState)
            val old = attachedHost

            // A hidden node gives up its count, so an all-hidden screen lets the host's animation
            // stop.
            if (!visible) {
                if (old != null) {
                    old.activeNodeCount--
                }
                attachedHost = null
                return@observeReads
            }

            // Returning here on the same host stops repeated calls from counting this node twice.
            if (host == old) return@observeReads

            if (old != null) {
                old.activeNodeCount--
            }
            attachedHost = host
            if (host != null) {
                host.activeNodeCount++
            }
        }
    }

    private fun createShader(theme: NovaShimmerTheme, waveSize: Float) {
        // The gradient spans half the wave length along local x. CLAMP repeats the end colours
        // outside that span.
        paint.shader = LinearGradient(
            0f, // this will later be modified with a local matrix
            0f,
            waveSize / 2f,
            0f,
            theme.argbColors,
            theme.colorPositions,
            Shader.TileMode.CLAMP
        )
    }
}
