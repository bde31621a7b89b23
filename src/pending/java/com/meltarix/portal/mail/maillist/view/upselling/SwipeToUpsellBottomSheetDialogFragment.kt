package com.meltarix.portal.mail.maillist.view.upselling

import android.content.DialogInterface
import android.os.Bundle

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.mail.maillist.R

class SwipeToUpsellBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Resolved on first use, so the parent fragment or activity only has to implement the listener
     * by the time an event fires; otherwise this throws.
     */
    private val callback: SwipeToUpsellBottomSheetDialogFragmentListener by lazy {
        (parentFragment as? SwipeToUpsellBottomSheetDialogFragmentListener)
            ?: (activity as? SwipeToUpsellBottomSheetDialogFragmentListener)
            ?: error("Parent of $this has to implement SwipeToUpsellBottomSheetDialogFragmentListener interface")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val fragment = this
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            R.style.Theme_Android_Mail_Material_MailList_BottomSheetDialog,
        )
        // Each showing reports a view and forces the sheet fully open, and skipping the collapsed
        // state makes a downward drag dismiss it instead of stopping half-way.
        bottomSheetDialog.setOnShowListener { dialog ->
            callback.onSwipe2UpsellBottomSheetView()
            (dialog as? BottomSheetDialog)?.behavior?.run {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }

        val composeView = ComposeView(bottomSheetDialog.context).apply {
            setContent {
                LooksTheme {
                    // Keyed on the dialog and fragment so recomposition reuses the same lambda
                    // instead of handing BottomSheet a new one each time.
                    val onCancel = remember(bottomSheetDialog, fragment) {
                        {
                            // Dismissing before calling back means a button press never reaches
                            // onCancel, so the listener hears either a cancel or a dismiss, not
                            // both.
                            bottomSheetDialog.dismiss()
                            callback.onSwipe2UpsellBottomSheetUserCancel()
                        }
                    }
                    val onAction = remember(bottomSheetDialog, fragment) {
                        {
                            bottomSheetDialog.dismiss()
                            callback.onSwipe2UpsellBottomSheetAction()
                        }
                    }
                    BottomSheet(
                        onCancel,
                        onAction,
                    )
                }
            }
        }
        bottomSheetDialog.setContentView(composeView)

        return bottomSheetDialog
    }

    /**
     * Only back press or an outside tap land here; the in-sheet buttons report through their own
     * callbacks.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback.onSwipe2UpsellBottomSheetDismiss()
    }

    companion object {
        const val TAG = "SwipeToUpsellBottomSheetDialogFragment"

        @JvmStatic
        fun newInstance(): SwipeToUpsellBottomSheetDialogFragment = SwipeToUpsellBottomSheetDialogFragment()
    }
}
