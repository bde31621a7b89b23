/*
 * Shows a modal alert saying storage permission for auto-backup was revoked. Back press and
 * outside touches do not close it. Each button posts a boolean under REQUEST_KEY to the parent
 * fragment manager, so the host must register a result listener for that key to learn which button
 * was pressed.
 */
package com.meltarix.portal.ui.maillist.view

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.alritor.mobile.android.mail.R

class StoragePermissionRevokedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancellation is set on the fragment as well as on the builder below, because the
        // DialogFragment decides whether its shown dialog can be cancelled.
        isCancelable = false

        return MaterialAlertDialogBuilder(requireActivity()).apply {
            setTitle(R.string.autobackup_storage_permission_revoked_title)
            setMessage(R.string.autobackup_storage_permission_revoked_description)
            setCancelable(false)

            setNegativeButton(R.string.autobackup_storage_permission_revoked_negative_button) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY, Bundle().apply { putBoolean(RESULT_POSITIVE_CLICK, false) },
                )
                // dismissAllowingStateLoss avoids an exception if state was already saved. The
                // positive path leaves closing to the alert's default dismiss-on-click.
                dismissAllowingStateLoss()
            }

            setPositiveButton(R.string.autobackup_storage_permission_revoked_positive_button) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    REQUEST_KEY, Bundle().apply { putBoolean(RESULT_POSITIVE_CLICK, true) },
                )
            }
        }.create()
    }

    companion object {
        const val TAG = "StoragePermissionRevokedDialog"
        const val REQUEST_KEY = "StoragePermissionRevokedDialogRequestKey"
        /**
         * This is the bundle key for the click result: true means the positive button and false
         * the negative.
         */
        const val RESULT_POSITIVE_CLICK = "result_positive_click"

        @JvmStatic
        fun newInstance() = StoragePermissionRevokedDialog()
    }
}
