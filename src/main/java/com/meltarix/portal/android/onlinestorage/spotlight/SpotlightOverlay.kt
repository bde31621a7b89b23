/*
 * Shows one spotlight as a full-screen dialog: a background with a circular cutout plus a text
 * bubble. SpotlightOverlayParameters builds both from the spotlight passed through newInstance's
 * arguments and from the activity's window insets. Tapping the icon area or the text dismisses the
 * dialog and reports the spotlight to the parent fragment's Callback, while tapping anywhere else
 * only dismisses. The parent fragment must implement Callback, since onCreateDialog casts it.
 */
package com.meltarix.portal.android.onlinestorage.spotlight

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import java.util.Objects

class SpotlightOverlay : DialogFragment() {

    private lateinit var callback: Callback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        ComponentProvider.getApplicationComponent().inject(this)
        // The cast throws if there is no parent fragment or it doesn't implement Callback.
        this.callback = parentFragment as Callback
        return Dialog(requireActivity(), R.style.Cloud_Spotlight_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments must come from newInstance; without them requireArguments throws.
        val spotlight = requireArguments().getSerializable(EXTRA_SPOTLIGHT) as SpotlightManager.Spotlight

        // The insets are null while the decor view is not attached; they are passed on as they
        // are.
        val windowInsets =
            ViewCompat.getRootWindowInsets(requireActivity().window.decorView)
        val parameters = SpotlightOverlayParameters(
            Objects.requireNonNull(requireContext()),
            spotlight,
            windowInsets
        )

        val expandedLayoutInflater = inflater.cloneInContext(context)

        val root = expandedLayoutInflater.inflate(parameters.layoutRes, container, false)

        root.findViewById<View>(R.id.root).background = parameters.cutoutDrawable
        root.findViewById<View>(R.id.icon_area).setOnClickListener {
            dismissAllowingStateLoss()
            callback.onSpotlightClicked(spotlight)
        }
        val textView = root.findViewById<View>(R.id.text) as TextView

        parameters.setBottomMarginForText(textView)

        textView.setOnClickListener {
            dismissAllowingStateLoss()
            callback.onSpotlightClicked(spotlight)
        }

        val bubbleShape = parameters.bubbleShape

        // The bubble background takes its elevation overlay from the text view's elevation, then
        // gets the bubble shape.
        val textBackground = MaterialShapeDrawable
            .createWithElevationOverlay(textView.context, textView.elevation)
        textBackground.shapeAppearanceModel = bubbleShape
        textView.background = textBackground

        root.setOnClickListener {
            dismissAllowingStateLoss()
        }
        return root
    }

    interface Callback {
        fun onSpotlightClicked(spotlight: SpotlightManager.Spotlight)
    }

    companion object {
        const val TAG = "SpotlightOverlay"
        private const val EXTRA_SPOTLIGHT = "extra_spotlight_name"

        fun newInstance(spotlight: SpotlightManager.Spotlight): SpotlightOverlay =
            SpotlightOverlay().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_SPOTLIGHT, spotlight)
                }
            }
    }
}
