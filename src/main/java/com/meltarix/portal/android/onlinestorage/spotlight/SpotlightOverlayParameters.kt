/*
 * Derives the look of a spotlight overlay from the given Spotlight: a layout resource, a scrim
 * drawable with a round cutout, and a rounded speech-bubble shape with a triangular pointer. All
 * three are computed once, at construction, from the context's resources and the optional window
 * insets. FAB anchors its cutout bottom-right, lifted by the cloud_bottom_padding dimension plus
 * the navigation bar inset. GEO_SEARCH anchors top-right, lowered by the status bar inset.
 * setBottomMarginForText applies the same padding dimension to a caller's text view.
 */
package com.meltarix.portal.android.onlinestorage.spotlight

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager.Spotlight

class SpotlightOverlayParameters(
    val context: Context,
    val spotlight: Spotlight,
    private val windowInsets: WindowInsetsCompat? = null
) {
    /**
     * The when has no else branch, so any new Spotlight value must get its own layout here, and
     * likewise in the two properties below.
     */
    val layoutRes: Int = when (spotlight) {
        Spotlight.FAB -> R.layout.cloud_fab_spotlight_overlay
        Spotlight.GEO_SEARCH -> R.layout.cloud_timeline_search_spotlight_overlay
    }

    @Suppress("MagicNumber")
    val cutoutDrawable: Drawable = when (spotlight) {
        // The cutout is placed from the bottom-right corner, so every vertical offset is added to
        // marginBottom. For example, if 4.5dp converts to 9px, the padding dimension resolves to
        // 100px and the navigation bar inset is 48px, the cutout sits 157px above the bottom.
        Spotlight.FAB -> RightBottomCutoutDrawable.create(
            radius = dpToPx(40.0f),
            marginRight = dpToPx(4.5f),
            marginBottom = dpToPx(4.5f) + bottomMarginToAccountForMailNavigationBar() + navigationBarInsetBottom(),
            backgroundColor = context.resources.getColor(R.color.cloud_spotlight_scrim, null),
        )
        // Only the top offset includes an inset, the status bar inset, so the cutout stays level
        // with a toolbar drawn under a translucent status bar.
        Spotlight.GEO_SEARCH -> RightTopCutoutDrawable.create(
            radius = dpToPx(22.0f),
            marginRight = dpToPx(3.0f),
            marginTop = dpToPx(6.0f) + statusBarInsetTop(),
            backgroundColor = context.resources.getColor(R.color.cloud_spotlight_scrim, null),
        )
    }

    @Suppress("MagicNumber")
    val bubbleShape: ShapeAppearanceModel = when (spotlight) {
        // Corners are rounded by 12dp. The bottom edge carries an 8dp outward triangle, since
        // inside is false, wrapped with a 13dp offset, so the bubble points down toward the
        // bottom-right cutout.
        Spotlight.FAB ->
            ShapeAppearanceModel.Builder()
                .setAllCorners(
                    CornerFamily.ROUNDED,
                    DeviceUtils.dpToPx(context, 12.0f).toFloat(),
                )
                .setBottomEdge(
                    OffsetFromEndBottomEdgeTreatment(
                        TriangleEdgeTreatment(DeviceUtils.dpToPx(context, 8.0f).toFloat(), false),
                        DeviceUtils.dpToPx(context, 13.0f).toFloat(),
                    )
                )
                .build()
        // Mirrors the FAB shape, but the pointer is smaller (6dp, 11dp offset) and sits on the top
        // edge, so it points up toward the top-right cutout.
        Spotlight.GEO_SEARCH ->
            ShapeAppearanceModel.Builder()
                .setAllCorners(
                    CornerFamily.ROUNDED,
                    DeviceUtils.dpToPx(context, 12.0f).toFloat(),
                )
                .setTopEdge(
                    OffsetFromEndTopEdgeTreatment(
                        TriangleEdgeTreatment(DeviceUtils.dpToPx(context, 6.0f).toFloat(), false),
                        DeviceUtils.dpToPx(context, 11.0f).toFloat(),
                    )
                )
                .build()
    }

    /**
     * The parent must give the view FrameLayout.LayoutParams, or the cast throws. The padding is
     * added to the current bottom margin, so each call raises the margin again.
     */
    fun setBottomMarginForText(text: TextView) {
        val params = text.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin =
            ((text.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                bottomMarginToAccountForMailNavigationBar().toInt()
        // Reassigning the params makes the view take the changed margin into its next layout.
        text.layoutParams = params
    }

    /**
     * Resolves to 0 when no insets were passed, so the cutout then uses only its fixed margins.
     */
    private fun navigationBarInsetBottom() =
        windowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom?.toFloat() ?: 0.0f

    private fun statusBarInsetTop() =
        windowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top?.toFloat() ?: 0.0f

    /**
     * getDimension returns pixels already scaled for the display, so this value is added without
     * passing through dpToPx.
     */
    private fun bottomMarginToAccountForMailNavigationBar(): Float = context.resources.getDimension(
        R.dimen.cloud_bottom_padding
    )

    @Suppress("MagicNumber")
    private fun dpToPx(valueInDp: Float): Float = DeviceUtils.dpToPx(context, valueInDp).toFloat()
}
