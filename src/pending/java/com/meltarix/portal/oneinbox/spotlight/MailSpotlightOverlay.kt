/*
 * Shows a full-screen translucent dialog that darkens the screen except for a circular hole near
 * the top-right corner, next to a text bubble with an arrow on its top edge. show attaches the
 * account id, onCreate injects the tracker and reads that id, and onCreateView wires three click
 * targets. Tapping the icon area reports a filter click, dismisses and posts a fragment result.
 * Tapping the text or empty space reports a dismissal and dismisses.
 */
package com.meltarix.portal.oneinbox.spotlight

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.tracking.MailTrackerSections

import de.alritor.mobile.android.mail.R

import javax.inject.Inject

import timber.log.Timber

/**
 * A dialog fragment that displays a spotlight overlay for the mail app.
 * It provides a way to highlight certain UI elements and interact with them.
 */
class MailSpotlightOverlay : DialogFragment() {

    @Inject
    lateinit var tracker: Tracker

    /**
     * This stays -1 until onCreate reads the argument, and every tracker call happens after that.
     */
    private var accountId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
        // requireArguments throws if the fragment has no arguments, and a bundle without the key
        // yields 0. show always sets the key.
        accountId = requireArguments().getLong(KEY_ACCOUNT_ID)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The translucent, title-less theme lets the screen behind show through the hole in the
        // scrim.
        return Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val localInflater = inflater.cloneInContext(context)
        val view = localInflater.inflate(R.layout.mail_spotlight_overlay, container, false)

        // set spotlight background color
        val spotlightRootView = view.findViewById<View>(R.id.spotlight_root_view)
        // The hole has a 22 dp radius, with its edge 3 dp from the right and 6 dp from the top of
        // the root view.
        spotlightRootView.background = CutoutDrawable.create(
            radius = 22f,
            marginRight = 3f,
            marginTop = 6f,
            context = view.context,
            backgroundColor = view.resources.getColor(R.color.mail_spotlight_scrim, null)
        )

        view.findViewById<View>(R.id.spotlight_icon_area).setOnClickListener {
            callTracker(MailTrackerSections.MAIL_SPOTLIGHT_FILTER_CLICKED_EVENT)
            dismissAllowingStateLoss()
            // The result is delivered to the manager the dialog was shown in, which is the one
            // show passes. A listener there under this request key receives IS_FILTER_ICON_CLICKED
            // as true.
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY_MAIL_SPOTLIGHT_DIALOG,
                bundleOf(IS_FILTER_ICON_CLICKED to true)
            )
        }

        // Below, this view gets a bubble background with 12 dp rounded corners and a 6 dp outward
        // triangle on its top edge, centered 11 dp before the edge's end.
        val spotlightTextView = view.findViewById<View>(R.id.spotlight_text)
        spotlightTextView.setOnClickListener {
            callTracker(MailTrackerSections.MAIL_SPOTLIGHT_DISMISSED_EVENT)
            dismissAllowingStateLoss()
        }

        // create shape for background and arrow
        val shape = ShapeAppearanceModel
            .Builder()
            .setAllCorners(CornerFamily.ROUNDED, DeviceUtils.dpToPx(view.context, 12f).toFloat())
            .setTopEdge(
                OffsetFromEndEdgeTreatment(
                    TriangleEdgeTreatment(DeviceUtils.dpToPx(spotlightTextView.context, 6f).toFloat(), false),
                    DeviceUtils.dpToPx(spotlightTextView.context, 11f).toFloat()
                )
            )
            .build()

        // create a mutable drawable
        val spotlightTextBubble = MaterialShapeDrawable
            .createWithElevationOverlay(spotlightTextView.context, spotlightTextView.elevation)
            .also { it.shapeAppearanceModel = shape }

        // assign a background to TextView
        spotlightTextView.background = spotlightTextBubble

        // allow dismissing of spotlight via empty space
        view.setOnClickListener {
            // Clicks that the icon area and the text do not consume reach the root, so any other
            // tap counts as a dismissal.
            callTracker(MailTrackerSections.MAIL_SPOTLIGHT_DISMISSED_EVENT)
            dismissAllowingStateLoss()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is sent each time a view is created for this dialog.
        callTracker(MailTrackerSections.MAIL_SPOTLIGHT_SHOWN_EVENT)
    }

    /**
     * Calls a tracker section with event.
     * @param trackerSection The tracker section to be called.
     */
    private fun callTracker(trackerSection: HostTrackerSection) {
        tracker.callTracker(accountId, trackerSection)
    }

    companion object {
        const val IS_FILTER_ICON_CLICKED = "is_filter_icon_clicked"
        private const val KEY_ACCOUNT_ID = "account_id"
        const val REQUEST_KEY_MAIL_SPOTLIGHT_DIALOG = "REQUEST_KEY_MAIL_SPOTLIGHT_DIALOG"

        @JvmStatic
        fun show(fragment: Fragment, accountId: Long) {
            val spotlightFragment = MailSpotlightOverlay()
            // The overlay is shown only while the host fragment is visible; otherwise an error is
            // logged and nothing is shown.
            if (fragment.isVisible) {
                try {
                    spotlightFragment.arguments = bundleOf(
                        KEY_ACCOUNT_ID to accountId
                    )
                    // The class name serves as the tag. An IllegalStateException from showing,
                    // such as after state was saved, is logged instead of thrown.
                    spotlightFragment.show(fragment.parentFragmentManager, MailSpotlightOverlay::class.java.name)
                } catch (e: IllegalStateException) {
                    Timber.e(e, "Failed to show MailSpotlightOverlay")
                }
            } else {
                Timber.e(IllegalStateException("Failed to show MailSpotlightOverlay, because the parent fragment was not visible"))
            }
        }
    }
}
