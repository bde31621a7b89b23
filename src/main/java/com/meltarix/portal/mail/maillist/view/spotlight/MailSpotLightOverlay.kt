/*
 * Shows a full-screen translucent dialog that darkens the screen around a spotlight and explains
 * the highlighted icon in a speech-bubble text. newInstance packs the mode and a pixel top offset
 * into arguments, onCreate reads them back, and onCreateView uses them to draw the scrim
 * background and place the circular icon area. Once the view exists, onViewCreated launches a
 * coroutine that moves and fills the text bubble and makes the whole overlay clickable. Every
 * click is forwarded to the parent fragment through SpotLightClickListeners and then dismisses the
 * overlay; cancelling the dialog is also forwarded.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.mail.maillist.MailListModule
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.helper.OneInboxTextProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A [DialogFragment] subclass that displays a spotlight overlay.
 */
class MailSpotLightOverlay : DialogFragment() {
    /**
     * Cast again on each access, so it fails unless the overlay is hosted by a parent fragment
     * that implements SpotLightClickListeners.
     */
    private val listener get() = parentFragment as SpotLightClickListeners
    /**
     * Vertical offset of the spot, added to the layout's own top margins and to the cutout
     * position.
     */
    private var spotlightTopMarginInPixels: Int = 0
    private var spotLightMode: SpotLightMode = SpotLightMode.NONE
    /**
     * Read from the text view at click time, so it maps whatever text the bubble shows then;
     * requireView makes it valid only while the view exists.
     */
    private val spotLightText
        get() = oneInboxTextProvider.getOneInboxTrackingText(
            requireView().findViewById<TextView>(R.id.spotlight_text).text.toString()
        )

    @Inject
    lateinit var oneInboxTextProvider: OneInboxTextProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches oneInboxTextProvider.
        MailListModule.mailListInjectionComponent.inject(this)
        spotlightTopMarginInPixels = requireArguments().getInt(KEY_SPOTLIGHT_SPOT_TOP_MARGIN_IN_PIXELS, 0)
        // Arguments hold the ordinal (ICON 0, NONE 1); a missing key reads as 0 and therefore
        // ICON, and an unknown number throws.
        spotLightMode = SpotLightMode.values()[requireArguments().getInt(KEY_SPOTLIGHT_MODE)]
    }

    /**
     * The translucent theme lets the app show through wherever the scrim drawable is cut out.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val viewWithCustomTheme = inflater.cloneInContext(context)
        val mailSpotLightOverlay = viewWithCustomTheme.inflate(R.layout.mail_spotlight_overlay, container, false)
        // Both helpers depend on the mode and margin read in onCreate.
        showSpotLightRoot(mailSpotLightOverlay)
        showSpotLightCircle(mailSpotLightOverlay)
        val spotLightTextView: TextView = mailSpotLightOverlay.findViewById(R.id.spotlight_text)
        // Bubble with 12dp rounded corners and an outward 6dp triangle on the top edge, centred
        // 11dp before the edge's end so it points at the icon.
        val shapeAppearanceModel =
            ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, DeviceUtils.dpToPx(mailSpotLightOverlay.context, 12f).toFloat())
                .setTopEdge(
                    OffsetFromEndEdgeTreatment(
                        TriangleEdgeTreatment(DeviceUtils.dpToPx(spotLightTextView.context, 6f).toFloat(), false),
                        DeviceUtils.dpToPx(spotLightTextView.context, 11f).toFloat(),

                    )
                )
                .build()
        // The elevation overlay tint uses the text view's elevation at this moment.
        val shapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(spotLightTextView.context, spotLightTextView.elevation)
            .apply { setShapeAppearanceModel(shapeAppearanceModel) }
        spotLightTextView.background = shapeDrawable

        return mailSpotLightOverlay
    }

    /**
     * A tap anywhere on the overlay counts as a holder click.
     */
    private fun setSpotLightHolderListener() {
        require(spotLightMode == SpotLightMode.ICON)
        requireView().setOnClickListener {
            listener.onSpotLightHolderClick()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Adjusting the text runs before the root listener is set.
     */
    private fun setSpotLightText() =
        lifecycleScope.launch {
            adjustSpotLightTextView()
            setSpotLightHolderListener()
        }

    /**
     * Margins are added to the current ones, so running this twice would shift the bubble twice.
     */
    private fun adjustSpotLightTextView() {
        require(spotLightMode == SpotLightMode.ICON)
        val spotLightTextView = requireView().findViewById<TextView>(R.id.spotlight_text)
        val layoutParams = spotLightTextView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.TOP or GravityCompat.END
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin + spotlightTopMarginInPixels,
            layoutParams.rightMargin,
            layoutParams.bottomMargin,
        )
        spotLightTextView.text = oneInboxTextProvider.getOneInboxIconSpotLightText()
        spotLightTextView.setOnClickListener {
            listener.onSpotLightTextClick()
            dismissAllowingStateLoss()
        }
        spotLightTextView.visibility = View.VISIBLE
    }

    private fun showSpotLightCircle(view: View) {
        val shapeCircleView: View? = view.findViewById(R.id.spotlight_icon_area)
        if (shapeCircleView != null) {
            val layoutParams = shapeCircleView.layoutParams as FrameLayout.LayoutParams
            // ICON puts the circle at the end side, NONE at the start side.
            layoutParams.gravity = if (spotLightMode == SpotLightMode.ICON) GravityCompat.END else GravityCompat.START
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin + spotlightTopMarginInPixels,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            // Passes the tracking form of the bubble's current text to the parent.
            shapeCircleView.setOnClickListener {
                listener.onSpotLightIconClick(spotLightText)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun showSpotLightRoot(view: View) {
        val spotLightRootView = view.findViewById<View>(R.id.spotlight_root_view)
        // Converts the pixel offset to dp and adds it to a 62dp base, e.g. 240px at density 3
        // gives 62 + 80 = 142dp.
        val marginTopInDp = 62f + (spotlightTopMarginInPixels / requireContext().resources.displayMetrics.density)
        // Cutout with a 20dp-based corner radius, half of it as the second value, and the computed
        // top in dp.
        spotLightRootView.background =
            CutoutDrawable.create(
                SPOT_LIGHT_CORNER_RADIUS,
                SPOT_LIGHT_CORNER_RADIUS / 2,
                marginTopInDp,
                view.context,
                resources.getColor(R.color.mail_spotlight_scrim, null),
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A NONE overlay throws IllegalArgumentException here.
        require(spotLightMode == SpotLightMode.ICON)
        setSpotLightText()
    }

    /**
     * Back press or an outside touch is reported like a holder click before the default cancel
     * handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        require(spotLightMode == SpotLightMode.ICON)
        listener.onSpotLightHolderClick()
        super.onCancel(dialog)
    }

    companion object {
        const val MAIL_SPOTLIGHT_FRAGMENT_TAG: String = "MAIL_SPOTLIGHT_FRAGMENT_TAG"
        /**
         * Keys are shared by newInstance and onCreate, so both sides must use the same names.
         */
        const val KEY_SPOTLIGHT_SPOT_TOP_MARGIN_IN_PIXELS: String = "spotlight_top_margin"
        const val KEY_SPOTLIGHT_MODE: String = "spotlight_mode"
        private const val SPOT_LIGHT_CORNER_RADIUS = 20f
        private const val SPOT_LIGHT_RIGHT_MARGIN = 10f

        /**
         * Factory method to create a new instance of the spotlight overlay.
         *
         * @return A new instance of fragment MailSpotLightOverlay.
         */
        @JvmStatic
        fun newInstance(spotLightMode: SpotLightMode, spotLightTopMarginInPx: Int) =
            MailSpotLightOverlay().apply {
                // The mode is stored by ordinal, so the enum order must not change between writing
                // and reading.
                arguments =
                    bundleOf(
                        KEY_SPOTLIGHT_MODE to spotLightMode.ordinal,
                        KEY_SPOTLIGHT_SPOT_TOP_MARGIN_IN_PIXELS to spotLightTopMarginInPx,
                    )
            }
    }
}
