/*
 * Shows a bottom sheet with an upsell message and reports the user's response to a listener. The
 * listener is the parent fragment if it implements SwipeToUpsellBottomSheetDialogFragmentListener,
 * otherwise the hosting activity. View is reported when the dialog shows. Action and UserCancel
 * are reported after the button or the close icon dismisses the sheet, and Dismiss when the dialog
 * is cancelled.
 */
package com.meltarix.portal.mail.maillist.view.ads

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.meltarix.portal.mail.maillist.R

@StabilityInferred(parameters = 0)
class SwipeToUpsellBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val callback: SwipeToUpsellBottomSheetDialogFragmentListener by lazy {

        // The parent fragment takes precedence over the activity. Because the value is resolved
        // lazily, a host that implements neither interface fails only at the first callback, not
        // when the fragment is created.
        parentFragment as? SwipeToUpsellBottomSheetDialogFragmentListener
            ?: activity as? SwipeToUpsellBottomSheetDialogFragmentListener
            ?: throw IllegalArgumentException("Parent of $this has to implement SwipeToUpsellBottomSheetDialogFragmentListener interface")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_swipe_to_upsell, container)

        val branded_app_name = getString(R.string.branded_app_name)
        // The branded app name fills the placeholder in the message string.
        val upsell_message = getString(R.string.bottom_sheet_upsell_message_text, branded_app_name)
        view.findViewById<TextView>(R.id.bottomSheetSwipeToUpSellMessageTextView).text = upsell_message

        view.findViewById<View>(R.id.bottomSheetSwipeToUpSellButton).setOnClickListener {
            // dismiss() does not trigger onCancel, so each button reports only its own callback
            // and never Dismiss as well.
            dismiss()
            callback.onSwipeToUpsellBottomSheetAction()
        }

        view.findViewById<View>(R.id.bottomSheetSwipeToUpSellCloseImageView).setOnClickListener {
            dismiss()
            callback.onSwipeToUpsellBottomSheetUserCancel()
        }

        // Registered here because the sheet's container view exists only once the dialog is shown.
        // It expands the sheet fully, and skipCollapsed makes a downward drag hide the sheet
        // instead of stopping at the collapsed height.
        dialog?.setOnShowListener {
            callback.onSwipeToUpsellBottomSheetView()
            (view.parent as View).apply {
                val bottomSheetBehavior = BottomSheetBehavior.from(this)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.skipCollapsed = true
            }
        }
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reached on cancellation, such as a back press or a touch outside the sheet, but not from
        // the dismiss() calls above.
        callback.onSwipeToUpsellBottomSheetDismiss()
    }

    companion object {

        const val TAG = "SwipeToUpsellBottomSheetDialogFragment"

        @JvmStatic
        fun newInstance(): SwipeToUpsellBottomSheetDialogFragment {
            return SwipeToUpsellBottomSheetDialogFragment()
        }
    }
}
