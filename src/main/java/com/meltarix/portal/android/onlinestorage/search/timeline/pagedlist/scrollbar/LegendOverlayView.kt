/*
 * Draws year labels along the right edge of a scrollbar overlay. submitState replaces the
 * year-to-position map, clears cached labels and asks for a redraw. onDraw then rebuilds the
 * labels lazily: for each year it sets the text of a TextView, renders it to a bitmap and keeps it
 * only if it fits. The TextView is inflated in onAttachedToWindow, so labels can only be built
 * after the view is attached. Nothing is drawn unless at least three labels fit.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.onlinestorage.module.R

import java.util.TreeMap

class LegendOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        /**
         * Applies to labels that survive placement, not to the number of years submitted.
         */
        const val MIN_NUMBER_OF_YEARS_FOR_LEGEND = 3;
    }

    private val marginRightDp = DeviceUtils.dpToPx(context, 48f);
    private var marginTopAndBottomDp = DeviceUtils.dpToPx(context, 40f);
    private val drawPaint = Paint();
    private val layoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
    /**
     * Keys sort as strings, so years are visited in ascending text order, and that order decides
     * which overlapping labels are kept.
     */
    private val yearsToPosition: TreeMap<String, Float> = TreeMap();
    /**
     * Rendered labels cache; an empty list makes the next onDraw rebuild it.
     */
    private val labels: MutableList<Label> = arrayListOf();

    private lateinit var view: TextView;

    data class Label(val bitmap: Bitmap, val topPosition: Float, val leftPosition: Float)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow();
        /**
         * Inflation casts parent to ViewGroup, so it is done here, when a parent exists.
         */
        view = inflateLegendItemView();
    }

    private fun inflateLegendItemView(): TextView {
        val resultView = layoutInflater.inflate(
            R.layout.cloud_item_timeline_legend,
            parent as ViewGroup,
            false
        ) as TextView;
        measureView(resultView);
        return resultView;
    }

    private fun measureView(resultView: TextView) {
        val lp = resultView.layoutParams;
        // Width and height come straight from the layout params as exact sizes.
        resultView.measure(
            MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
        );
        resultView.layout(
            0,
            0,
            resultView.measuredWidth,
            resultView.measuredHeight
        );
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas);

        if (labels.isEmpty()) {
            createLabelsWithPositions();
        }
        if (labels.size >= MIN_NUMBER_OF_YEARS_FOR_LEGEND) {
            labels.forEach {
                canvas.drawBitmap(
                    it.bitmap,
                    it.leftPosition,
                    it.topPosition,
                    drawPaint
                );
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Label positions depend on width and height, so a size change forces a rebuild.
        labels.clear();
    }

    private fun createLabelsWithPositions() {
        var lastDrawnLabelPosition = Float.MAX_VALUE
        yearsToPosition.forEach {
            val year = it.key;
            val position = it.value;

            view.text = year
            val bitmap = loadBitmapFromView(view);
            // Margins are in pixels. With height 1000 and a 40 px margin, position 0.5 maps to 0.5
            // * 920 + 40 = 540, and position 0 maps to 20.
            val adjustedHeight = when (position) {
                0f -> {
                    marginTopAndBottomDp / 2f
                }
                else -> {
                    position * (height - (2 * marginTopAndBottomDp)) + marginTopAndBottomDp
                }
            };
            val adjustedWidth = width - (bitmap.width + marginRightDp);

            // A label at position 0 is kept without any spacing check.
            val isValidScrollThumbPosition = position == 0f;
            val isLabelSpaceAboveLastDrawn =
                lastDrawnLabelPosition - bitmap.height > adjustedHeight;
            val isLabelSpaceBelowTop = adjustedHeight > (marginTopAndBottomDp / 2f) + bitmap.height;
            val isLabelValidPlaceToDraw = isLabelSpaceAboveLastDrawn && isLabelSpaceBelowTop;
            if (isValidScrollThumbPosition || isLabelValidPlaceToDraw) {
                labels.add(Label(bitmap, adjustedHeight, adjustedWidth.toFloat()));
                lastDrawnLabelPosition = adjustedHeight;
            }
        }
    }

    fun submitState(state: LegendState) {
        labels.clear();
        yearsToPosition.clear();
        yearsToPosition.putAll(state.positionToYear);
        // Labels are rebuilt during the next onDraw.
        invalidate();
    }

    private fun loadBitmapFromView(v: View): Bitmap {
        // Each call allocates a new bitmap the size of the measured view.
        val b = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_4444)
        val c = Canvas(b)
        v.layout(v.left, v.top, v.right, v.bottom)
        v.draw(c)
        return b
    }
}
