/*
 * Shows a non-cancelable Material alert dialog whose title is a string resource and whose body is
 * a progress view. newInstance stores the resource id under ARG_MESSAGE and marks the fragment
 * retained. onCreate reads the id back before onCreateDialog resolves it with getString.
 */
package com.meltarix.portal.android.mail.compose.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import timber.log.Timber

class ProgressDialogFragment : DialogFragment() {

    private var message = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set, and getInt yields 0 for a missing key,
        // which then reaches getString in onCreateDialog.
        message = requireArguments().getInt(ARG_MESSAGE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(message))
        builder.setView(requireContext().createProgressComposeView())
        builder.setCancelable(false)

        // show() creates and displays the dialog in one step before handing it to the
        // DialogFragment.
        return builder.show()
    }

    override fun onDestroyView() {
        // The fragment survives configuration changes, so the dismiss listener is cleared first to
        // keep the dialog's teardown from dismissing the retained fragment.
        if (dialog != null && retainInstance) {
            dialog!!.setOnDismissListener(null)
        }
        super.onDestroyView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // super.show commits a fragment transaction, which throws IllegalStateException once state
        // is saved; the exception is only logged and nothing is shown.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.w(e, "trying to show progressdialog")
        }
    }

    companion object {
        const val TAG = "progressdialog"
        const val ARG_MESSAGE = "message"
        const val SHOW_PROGRESS = true
        const val HIDE_PROGRESS = false

        @JvmStatic
        fun newInstance(@StringRes message: Int): ProgressDialogFragment {
            val dialogFragment = ProgressDialogFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_MESSAGE, message)
            dialogFragment.arguments = bundle
            dialogFragment.retainInstance = true
            return dialogFragment
        }
    }
}
