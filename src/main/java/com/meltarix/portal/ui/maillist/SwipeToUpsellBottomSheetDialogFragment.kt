/*
 * Shows an expanded bottom sheet with an upsell message that includes the branded app name, and
 * reports user interaction to a listener. The listener is looked up on first use, from the parent
 * fragment first and then from the hosting activity. Once the dialog is shown, the sheet reports
 * that it was viewed and opens fully expanded. The action button and close icon each dismiss the
 * sheet before notifying, while back presses and outside taps arrive through onCancel.
 */
package com.meltarix.portal.ui.maillist

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.alritor.mobile.android.mail.R

class SwipeToUpsellBottomSheetDialogFragment: BottomSheetDialogFragment() {

    /**
     * Lazy, so the lookup happens on the first callback after attachment; if neither the parent
     * fragment nor the activity implements the listener, that first callback throws
     * IllegalArgumentException.
     */
    private val callback: SwipeToUpsellBottomSheetDialogFragmentListener by lazy {
        (parentFragment as? SwipeToUpsellBottomSheetDialogFragmentListener
                ?: activity as? SwipeToUpsellBottomSheetDialogFragmentListener
                ?: throw IllegalArgumentException("Parent of $this has to implement SwipeToUpsellBottomSheetDialogFragmentListener interface"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_swipe_to_upsell, container)

        val brandName = getString(R.string.branded_app_name)
        view.findViewById<TextView>(R.id.bottomSheetSwipeToUpSellMessageTextView)
            .setText(getString(R.string.bottom_sheet_upsell_message_text, brandName))

        view.findViewById<View>(R.id.bottomSheetSwipeToUpSellButton).setOnClickListener {
            dismiss()
            callback.onSwipeToUpsellBottomSheetAction()
        }

        view.findViewById<View>(R.id.bottomSheetSwipeToUpSellCloseImageView).setOnClickListener {
            dismiss()
            callback.onSwipeToUpsellBottomSheetUserCancel()
        }

        // Runs only once the dialog is actually shown; skipCollapsed makes a downward drag hide
        // the sheet instead of stopping at the peek height.
        dialog?.setOnShowListener {
            callback.onSwipeToUpsellBottomSheetView()
            val parent = view.parent as View
            val behaviour = BottomSheetBehavior.from(parent)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }

        return view
    }

    /**
     * Only cancels such as a back press or an outside tap reach this; dismiss() from the buttons
     * does not, so those paths report action or close but never a dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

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
