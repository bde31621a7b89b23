/*
 * Shows a modal dialog with a title, an optional message and an indeterminate spinner. The
 * companion factories store the title and message in the fragment arguments, so onCreateDialog can
 * read them back after the system recreates the fragment, and they fix isCancelable at creation. A
 * cancel listener given through setCancelListener lives only in a plain field, so a recreated
 * fragment starts without one.
 */
package com.meltarix.portal.android.onlinestorage.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Progress dialog with a spinner, a title and an optional message; not cancelable unless made so
 * by [newCancelableInstance], which then reports a cancel to the [setCancelListener] listener.
 */
class IndeterminateProgressDialogFragment : DialogFragment() {

    /**
     * Not kept in the arguments, so it is null after recreation and a cancel then reaches only the
     * framework.
     */
    private var cancelListener: DialogInterface.OnCancelListener? = null

    fun setCancelListener(cancelListener: DialogInterface.OnCancelListener?) {
        this.cancelListener = cancelListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        return MaterialAlertDialogBuilder(requireActivity(), R.style.Cloud_ThemeOverlay_MaterialAlertDialog_Rounded)
            .setTitle(arguments.getString(TITLE_EXTRA))
            .setMessage(arguments.getString(MESSAGE_EXTRA))
            .setView(ProgressBar(requireContext()).apply { isIndeterminate = true })
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only for cancelable instances, on back press or outside touch, after the framework
        // has handled the cancel.
        cancelListener?.onCancel(dialog)
    }

    companion object {
        private const val TITLE_EXTRA = "title"
        private const val MESSAGE_EXTRA = "message"

        @JvmStatic
        fun newInstance(title: String, message: String? = null): IndeterminateProgressDialogFragment =
            create(title, message, false)

        @JvmStatic
        fun newCancelableInstance(title: String, message: String?): IndeterminateProgressDialogFragment =
            create(title, message, true)

        private fun create(title: String, message: String?, cancelable: Boolean) =
            IndeterminateProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_EXTRA, title)
                    putString(MESSAGE_EXTRA, message)
                }
                // False blocks dismissal by back press and outside touch, so the caller must
                // dismiss the dialog itself.
                isCancelable = cancelable
            }
    }
}
