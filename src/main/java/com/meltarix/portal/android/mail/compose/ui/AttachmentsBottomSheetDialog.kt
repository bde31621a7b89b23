/*
 * Bottom sheet that lets the user choose an attachment source: phone, gallery, cloud or scan. The
 * hosting activity must implement AttachmentsBottomSheetDialogListener. Each option calls the
 * matching listener method and then dismisses the sheet. The cloud option is shown only when the
 * listener's account reports SmartDrive capability, and the sheet is forced fully expanded once
 * the dialog is shown.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.android.mail.compose.R

class AttachmentsBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "AttachmentsBottomSheetDialog"

        fun newInstance(): AttachmentsBottomSheetDialog = AttachmentsBottomSheetDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fails at view creation with an IllegalStateException when the host activity is not a
        // listener, instead of failing later on a click.
        val listener = activity as? AttachmentsBottomSheetDialogListener
            ?: error("The activity of this view must implement AttachmentsViewListener")
        val bottomSheetView = layoutInflater.inflate(R.layout.compose_bottom_sheet_attachment, null)
        bottomSheetView.findViewById<TextView>(R.id.attachFromPhoneTextView).setOnClickListener {
            listener.onAttachFromPhoneClick()
            dismiss()
        }
        bottomSheetView.findViewById<TextView>(R.id.attachFromGalleryTextView).setOnClickListener {
            listener.onAttachFromGalleryClick()
            dismiss()
        }

        val smartDriveView = bottomSheetView.findViewById<TextView>(R.id.attachFromCloudTextView)
        // The capability is looked up through the plugin for listener.accountId on every view
        // creation, so it follows the current account state.
        if (listener.composeModulePlugin.getAccount(listener.accountId).capabilities.isSmartDriveCapable()) {
            smartDriveView.visibility = View.VISIBLE
            smartDriveView.setText(R.string.compose_bottom_sheet_attachment_from_cloud)
            smartDriveView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.compose_ic_photo_download, 0, 0, 0)
        } else {
            smartDriveView.visibility = View.GONE
        }
        // The listener is attached even when the view is GONE, but a GONE view receives no clicks,
        // so it only fires when the cloud option is visible.
        smartDriveView.setOnClickListener {
            listener.onAttachFromCloudClick()
            dismiss()
        }
        bottomSheetView.findViewById<TextView>(R.id.attachFromScanTextView).setOnClickListener {
            listener.onAttachFromScanClick()
            dismiss()
        }

        // setting the state of the bottomSheet to be always expanded.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet: View = bottomSheetView.getParent() as View
            // The sheet container is the inflated view's parent, which exists only after the
            // dialog has added the view; this is why the lookup happens in the show listener.
            val behaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // collapsed peek height.
            behaviour.skipCollapsed = true
        }
        return bottomSheetView
    }
}
