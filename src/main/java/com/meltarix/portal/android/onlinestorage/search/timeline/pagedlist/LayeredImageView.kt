package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.util.SortedMap
import java.util.TreeMap

/**
 * The LayeredImageView is a square ImageView which draws several bitmaps on top of each other,
 * ordered by their Z position.
 */
class LayeredImageView : AppCompatImageView {
    /**
     * layers holds a [SortedMap] of (the Z position and) the Image in each layer
     */
    private val layers: SortedMap<Int, Image> = TreeMap()
    /**
     * precomputedLayers is the sorted collection of images after being computed by the
     * [LayeredImageView]
     */
    private val precomputedLayers: SortedMap<Int, InternalImage> = TreeMap()

    /**
     * A constructor to safely call super with a [Context] parameter
     * @param context the [Context] carrying getResources and theme
     */

    constructor(context: Context) : super(context)

    /**
     * A constructor to safely call super with a [Context] parameter
     * @param context the [Context] carrying getResources and theme
     * @param attrs the [AttributeSet]
     */

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Overrides [View.onMeasure] to keep the width and height 1:1 with each other,
     * using the measured width for both.
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val calculatedWidth = measuredWidth
        // Height is forced equal to the measured width, which keeps the view square.
        setMeasuredDimension(calculatedWidth, calculatedWidth)
    }

    /**
     * Overrides [View.onSizeChanged] to recompute the matrices of all layers for the new size.
     * @param w     Current width of this view.
     * @param h     Current height of this view.
     * @param oldw  Old width of this view.
     * @param oldh  Old height of this view.
     *
     */

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Matrices depend on the view height and padding, so they are rebuilt for every new size.
        recalculateLayers()
    }

    /**
     * Overrides [View.onDraw] to draw all precomputed layers in ascending Z order
     * on top of the regular image content.
     * @param canvas a Canvas is always needed to have something drawn on in this View
     *
     */

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // TreeMap iterates in ascending key order, so higher Z layers are drawn over lower ones.
        precomputedLayers.forEach { canvas.drawBitmap(it.value.bitmap, it.value.matrix, null) }
    }

    /**
     * This method sets a list of [ImageWithZIndex] to hold on to a sorted collection of layers.
     * Each layer holds an [Image] and all of them are sorted by their Z-position.
     * An existing layer with the same Z-position is replaced.
     * The layers and the Z-position do not have any restriction yet.
     * @param zIndicesToBitmaps     vararg parameter with the list of [ImageWithZIndex] to be held
     */

    fun setLayers(vararg zIndicesToBitmaps: ImageWithZIndex) {
        zIndicesToBitmaps.forEach {
            val (zIndex, image) = it
            // A layer with an existing Z position replaces the old image. Other layers stay as
            // they are.
            layers[zIndex] = image
        }
        recalculateLayers()
    }

    /**
     * This method removes the layers at the given Z positions.
     *
     * @param zIndices vararg parameter with the Z positions of the layers to be deleted
     */
    fun removeLayers(vararg zIndices: Int) {
        for (zIndex in zIndices) {
            // Only Z positions present in precomputedLayers are removed from both maps.
            if (precomputedLayers.containsKey(zIndex)) {
                precomputedLayers.remove(zIndex)
                layers.remove(zIndex)
            }
        }
        invalidate()
    }

    /**
     * The method computes the bitmap layers, their matrices and dimensions to be drawn into this view
     */
    private fun recalculateLayers() {
        // Cleared first so no matrix computed for an old size survives.
        precomputedLayers.clear()

        layers.forEach {
            when (it.value.scaleType) {
                com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ScaleType.FILL ->
                    precomputedLayers[it.key] = InternalImage(
                        it.value.bitmap,
                        getScaledMatrix(it.value.bitmap)
                    )
                com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ScaleType.CENTER_INSIDE ->
                    precomputedLayers[it.key] = InternalImage(
                        it.value.bitmap,
                        getCenteredMatrix(it.value.bitmap)
                    )
                com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.ScaleType.TOP_LEFT ->
                    precomputedLayers[it.key] = InternalImage(it.value.bitmap, Matrix())
            }
        }
        invalidate()
    }

    private fun getScaledMatrix(bitmap: Bitmap): Matrix {
        val matrix = Matrix()
        val src = RectF(0F, 0F, bitmap.width.toFloat(), bitmap.height.toFloat())
        val dst = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (paddingLeft + height - (paddingBottom + paddingTop)).toFloat(),
            (paddingTop + height - (paddingBottom + paddingTop)).toFloat()
        )
        // FILL scales each axis on its own, so the bitmap's aspect ratio is not kept.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)

        return matrix
    }

    private fun getCenteredMatrix(bitmap: Bitmap): Matrix {
        val matrix = Matrix()
        val halfSize = (height - paddingBottom + paddingTop) / 2
        // Integer division is used, so odd sizes are rounded toward zero before conversion to
        // Float.
        matrix.setTranslate((halfSize - bitmap.width / 2).toFloat(), (halfSize - bitmap.height / 2).toFloat())

        return matrix
    }
}
